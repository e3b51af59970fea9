package app.config2;

public final class BuildConfig {
    public static final boolean debug = false;
    public static final String applicationId = "com.ralrobex.beltevio_api";
    public static final String buildType = "release";
    public static final String flavor = "qbyb";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
}
