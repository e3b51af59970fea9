/*
 * Holds fixed build constants for the welfare module: debugging off, a release build type, one
 * flavor name, and version code 1 named "1.0".
 */
package welfare;

public final class WelfareBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.beltevio.module_welfare";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qbyb";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
