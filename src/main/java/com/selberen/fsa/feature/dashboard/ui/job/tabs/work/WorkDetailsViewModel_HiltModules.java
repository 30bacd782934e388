/*
 * Registers WorkDetailsViewModel with Dagger's map multibindings. BindsModule puts it into a map
 * of ViewModel bindings, and KeyModule adds a true marker under the same key.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.work;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WorkDetailsViewModel_HiltModules {
  private WorkDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WorkDetailsViewModel.class)
    public abstract ViewModel binds(WorkDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Both modules use the same lazy class key, so the marker and the binding line up under one
     * entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WorkDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
