package step.counter;

public final class StepConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_MODE = false;
    public static final String PACKAGE_NAME = "com.beltevio.lib_step";
    public static final String CHANNEL = "qbyb";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
