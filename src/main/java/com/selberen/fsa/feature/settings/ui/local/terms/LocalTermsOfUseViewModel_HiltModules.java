/*
 * Registers LocalTermsOfUseViewModel in two Dagger maps, each keyed lazily by its class: KeyModule
 * puts a constant true flag under that key, and BindsModule puts the view model itself, typed as
 * ViewModel, under the same key.
 */
package com.selberen.fsa.feature.settings.ui.local.terms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocalTermsOfUseViewModel_HiltModules {
  private LocalTermsOfUseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocalTermsOfUseViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocalTermsOfUseViewModel.class)
    public abstract ViewModel binds(LocalTermsOfUseViewModel vm);
  }
}
