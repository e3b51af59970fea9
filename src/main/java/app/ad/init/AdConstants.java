/*
 * Fixed build settings for the ad module, kept as compile-time constants: debugging is off, the
 * build type is release and the version is 1 / "1.0".
 */
package app.ad.init;

/**
 * 广告模块的构建配置常量
 */
public final class AdConstants {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.lib_common_ad";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "qbyb";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
