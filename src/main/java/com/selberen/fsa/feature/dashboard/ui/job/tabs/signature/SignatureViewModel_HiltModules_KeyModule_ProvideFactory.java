/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, shared as one instance.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.signature;

import dagger.internal.Factory;

public final class SignatureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean.
    return provide();
  }

  public static SignatureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignatureViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created lazily on first create call. The JVM's class initialization
   * makes that happen once, safely across threads.
   */
  private static final class InstanceHolder {
    private static final SignatureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignatureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
