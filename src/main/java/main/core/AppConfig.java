/*
 * Holds compile-time build constants: a debug flag, package name, build type, channel, and version
 * code and name.
 */
package main.core;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.ralrobex.module_main";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "qbyb";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
