/*
 * Registers EstimatesViewModel in two maps keyed by its class. BindsModule maps the class to the
 * view model, typed as ViewModel. KeyModule maps the same class to the marker value true.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings("ClassNameShadow")
public final class EstimatesViewModel_HiltModules {
  /**
   * The private constructor leaves this class as a holder for the two modules only.
   */
  private EstimatesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body. The EstimatesViewModel the graph builds becomes this map entry's
     * ViewModel value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EstimatesViewModel.class)
    public abstract ViewModel binds(EstimatesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EstimatesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
