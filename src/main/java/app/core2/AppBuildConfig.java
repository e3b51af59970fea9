/*
 * Fixed build metadata for the release build: application id, build type, flavor, version code and
 * name, and a debug flag that is false.
 */
package app.core2;

public final class AppBuildConfig {
    public static final String APPLICATION_ID = "com.ralrobex.lib_common";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "qbyb";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
}
