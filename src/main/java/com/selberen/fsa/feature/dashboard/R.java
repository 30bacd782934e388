package com.selberen.fsa.feature.dashboard;

public final class R {
  private R() {}

  public static final class color {
    public static final int colorPrimary = 2131034159;

    public static final int colorSecondary = 2131034160;

    public static final int white = 2131034880;

    private color() {}
  }

  public static final class drawable {
    public static final int mail = 2131165393;

    public static final int tool = 2131165487;

    public static final int trash = 2131165490;

    private drawable() {}
  }

  public static final class style {
    public static final int AppThemeDialog = 2131886089;

    public static final int CalendarViewCustom = 2131886362;

    private style() {}
  }
}
