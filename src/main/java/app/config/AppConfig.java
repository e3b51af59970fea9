/*
 * Compile-time constants for a release, non-debug build: application id, flavor and version. As
 * static final primitives and strings, they are inlined where read.
 */
package app.config;

public final class AppConfig {
  /**
   * Whether it is a debug version.
   */
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.lib_base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qbyb";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

}
