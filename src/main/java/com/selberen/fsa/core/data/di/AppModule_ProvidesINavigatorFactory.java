package com.selberen.fsa.core.data.di;

import com.selberen.fsa.core.data.navigator.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory: create() always hands back the one shared instance, while get() builds a new
 * Navigator each time. Sharing one Navigator is the component's DoubleCheck's job.
 */
public final class AppModule_ProvidesINavigatorFactory implements Factory<Navigator> {
  @Override
  public Navigator get() {
    return providesINavigator();
  }

  public static AppModule_ProvidesINavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Navigator providesINavigator() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesINavigator());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesINavigatorFactory INSTANCE = new AppModule_ProvidesINavigatorFactory();
  }
}
