/*
 * Supplies the true marker from KeyModule as a Dagger Factory<Boolean>, sharing one stateless
 * instance returned by create().
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.work;

import dagger.internal.Factory;

public final class WorkDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WorkDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WorkDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes the holder class on first access, so INSTANCE is created once, when
   * create() is first called.
   */
  private static final class InstanceHolder {
    private static final WorkDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
