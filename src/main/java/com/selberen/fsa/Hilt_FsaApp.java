package com.selberen.fsa;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of FsaApp, standing in for the one Hilt's Gradle plugin would generate. It owns the
 * singleton component and injects FsaApp before Application.onCreate runs.
 */
public abstract class Hilt_FsaApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The component is built on the first generatedComponent() call and kept for the life of the
   * process. EntryPointAccessors.fromApplication and every Hilt activity and service reach it
   * through this manager.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerFsaApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_FsaApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injects before super.onCreate(), so workerFactory is set by the time FsaApp.onCreate's
    // super call returns.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // FsaApp extends Hilt_FsaApp
      ((FsaApp_GeneratedInjector) generatedComponent()).injectFsaApp(UnsafeCasts.<FsaApp>unsafeCast(this));
    }
  }
}
