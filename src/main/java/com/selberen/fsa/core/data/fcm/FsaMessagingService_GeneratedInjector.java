package com.selberen.fsa.core.data.fcm;

/**
 * A component implements this to fill FsaMessagingService's injected fields.
 * Hilt_FsaMessagingService casts its service component to it in onCreate.
 */
public interface FsaMessagingService_GeneratedInjector {
  void injectFsaMessagingService(FsaMessagingService fsaMessagingService);
}
