package com.selberen.fsa.feature.syncing;

public final class R {

  public static final class raw {
    public static final int syncing_anim = 2131755012;

    private raw() {}
  }

  private R() {}
}
