package com.ralvedex.bocialphabet;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name is the application package followed by .permission.C2D_MESSAGE.
     */
    public static final String C2D_MESSAGE="com.ralvedex.bocialphabet.permission.C2D_MESSAGE";
  }
}
