/*
 * Registers InvoiceViewModel in two maps keyed by its class. BindsModule maps the class to the
 * view model, typed as ViewModel. KeyModule maps the same class to the marker value true.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings("ClassNameShadow")
public final class InvoiceViewModel_HiltModules {
  /**
   * The private constructor keeps this class a holder for the two modules only.
   */
  private InvoiceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body. The InvoiceViewModel built by the graph is used directly as this map
     * entry's ViewModel value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(InvoiceViewModel.class)
    public abstract ViewModel binds(InvoiceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InvoiceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
