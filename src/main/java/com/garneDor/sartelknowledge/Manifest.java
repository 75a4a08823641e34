/*
 * Holds the custom C2D_MESSAGE permission name as a constant for code.
 */
package com.garneDor.sartelknowledge;

public final class Manifest {

  /** Permissions */
  public static final class permission {
    public static final String C2D_MESSAGE =
        "com.garneDor.sartelknowledge.permission.C2D_MESSAGE";
  }
}
