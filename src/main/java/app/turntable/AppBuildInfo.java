/*
 * Holds fixed build metadata as compile-time constants: application ID, build type, flavor,
 * version code and name, and a debug flag set to false.
 */
package app.turntable;

public final class AppBuildInfo {

    /** Application ID */
    public static final String APPLICATION_ID = "com.weltetro.module_turntable";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "qbyb";

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0";

    public static final boolean DEBUG = false;
}
