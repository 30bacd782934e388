package com.selberen.fsa.core.database;

public final class R {
  private R() {
  }

  public static final class xml {
    public static final int file_paths = 2132017154;

    private xml() {
    }
  }
}
