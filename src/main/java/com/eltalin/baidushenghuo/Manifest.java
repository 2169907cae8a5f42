/*
 * Holds the app's custom permission names for cloud-to-device and JPush messages as string
 * constants.
 */
package com.eltalin.baidushenghuo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.eltalin.ezhaowo.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.eltalin.ezhaowo.permission.JPUSH_MESSAGE";
  }
}
