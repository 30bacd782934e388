package com.selberen.fsa;

/**
 * A component implements this to fill FsaApp's injected fields. Hilt_FsaApp casts the singleton
 * component to it in onCreate.
 */
public interface FsaApp_GeneratedInjector {
  void injectFsaApp(FsaApp fsaApp);
}
