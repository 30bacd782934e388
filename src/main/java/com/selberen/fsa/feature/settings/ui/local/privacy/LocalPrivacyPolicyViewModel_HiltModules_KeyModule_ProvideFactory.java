/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, whose get() boxes the constant true.
 * create() returns one shared instance kept in a nested holder class, which the JVM initializes
 * only on first access.
 */
package com.selberen.fsa.feature.settings.ui.local.privacy;

import dagger.internal.Factory;

public final class LocalPrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocalPrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocalPrivacyPolicyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LocalPrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocalPrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
