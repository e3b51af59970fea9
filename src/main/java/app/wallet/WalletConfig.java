/*
 * Holds fixed build constants for the wallet module: a release build with debug off, version code
 * 1 and version name 1.0.
 */
package app.wallet;

public final class WalletConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.beltevio.module_wallet";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR = "qbyb";
}
