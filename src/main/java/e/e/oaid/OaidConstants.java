/*
 * Build metadata for the OAID library: package name, release build type, flavor and version, with
 * debug off.
 */
package e.e.oaid;

public final class OaidConstants {
  public static final String LIBRARY_PACKAGE_NAME = "com.example.lib_oaid";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qbyb";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
