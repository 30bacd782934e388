/*
 * Declares the single method through which Dagger injects fields into a MainActivity.
 */
package com.selberen.fsa.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
