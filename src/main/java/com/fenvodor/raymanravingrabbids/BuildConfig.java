package com.fenvodor.raymanravingrabbids;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
