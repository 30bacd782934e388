package com.selberen.fsa.core.data.fcm;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of FsaMessagingService, standing in for the one Hilt's Gradle plugin would generate.
 * It builds a service component from the application's singleton component and injects the
 * service's fields before FirebaseMessagingService starts handling intents.
 */
public abstract class Hilt_FsaMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // onMessageReceived and onNewToken run only after onCreate, so the lateinit fields are set by
    // then.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    // ServiceComponentManager throws IllegalStateException when the application is not a Hilt
    // application (FsaApp extending Hilt_FsaApp).
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // FsaMessagingService extends Hilt_FsaMessagingService
      ((FsaMessagingService_GeneratedInjector) this.generatedComponent()).injectFsaMessagingService(UnsafeCasts.<FsaMessagingService>unsafeCast(this));
    }
  }
}
