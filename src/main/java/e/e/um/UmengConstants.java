/*
 * Build metadata for the Umeng library; DEBUG here switches UMConfigure logging in
 * UmengInitializer and is off in this release build.
 */
package e.e.um;

public final class UmengConstants {
  public static final String LIBRARY_PACKAGE_NAME = "com.example.lib_um";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qbyb";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
