/*
 * Exposes the true marker from KeyModule through the Factory interface, using a single shared
 * instance that holds no state.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EstimatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EstimatesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EstimatesViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class initializes on the first create() call, and JVM class initialization yields
  // exactly one INSTANCE even across threads.
  private static final class InstanceHolder {
    private static final EstimatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EstimatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
