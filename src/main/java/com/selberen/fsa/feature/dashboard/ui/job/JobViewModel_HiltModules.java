/*
 * Registers JobViewModel in two Dagger map multibindings under the JobViewModel class key:
 * BindsModule maps that key to the view model as a ViewModel, and KeyModule maps the same key to
 * the constant true.
 */
package com.selberen.fsa.feature.dashboard.ui.job;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JobViewModel_HiltModules {
  private JobViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(JobViewModel.class)
    public abstract ViewModel binds(JobViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(JobViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
