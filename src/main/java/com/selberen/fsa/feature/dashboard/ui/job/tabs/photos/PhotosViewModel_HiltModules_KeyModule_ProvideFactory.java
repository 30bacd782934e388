/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, handed out as one shared instance.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.photos;

import dagger.internal.Factory;

public final class PhotosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean.
    return provide();
  }

  public static PhotosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhotosViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested class defers creating INSTANCE until create first touches it. The JVM runs that
   * initialization once.
   */
  private static final class InstanceHolder {
    private static final PhotosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
