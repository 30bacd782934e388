/*
 * Registers PhotosViewModel in two class-keyed Dagger maps. One maps it to its ViewModel binding
 * and one to a boolean marker under the same key.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.photos;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhotosViewModel_HiltModules {
  private PhotosViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhotosViewModel.class)
    public abstract ViewModel binds(PhotosViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PhotosViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
