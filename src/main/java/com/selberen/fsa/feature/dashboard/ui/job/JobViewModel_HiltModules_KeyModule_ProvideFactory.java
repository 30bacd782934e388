/*
 * Supplies the constant true from JobViewModel_HiltModules.KeyModule as a Dagger factory, shared
 * as one stateless instance.
 */
package com.selberen.fsa.feature.dashboard.ui.job;

import dagger.internal.Factory;

public final class JobViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JobViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JobViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, and JVM class
   * initialization runs that assignment once, so every caller gets the same object.
   */
  private static final class InstanceHolder {
    private static final JobViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
