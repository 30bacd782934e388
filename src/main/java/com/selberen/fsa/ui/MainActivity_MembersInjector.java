/*
 * Fills MainActivity's navigator field: injectMembers fetches a Navigator from the stored provider
 * and hands it to the static injectNavigator, which assigns it directly.
 */
package com.selberen.fsa.ui;

import com.selberen.fsa.core.data.navigator.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Navigator> navigatorProvider;

  public MainActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Navigator> navigatorProvider) {
    return new MainActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    // The direct assignment needs navigator to be non-private; until this runs, the field holds
    // its default null.
    instance.navigator = navigator;
  }
}
