/*
 * Static holder for three pluggable helpers (ad, report, system): each setter installs an
 * implementation and the matching getter returns whatever was last set. Nothing is assigned here,
 * so each getter returns null until its setter has run.
 */
package com.dalsanex.common.plugin;

public class CommonUtils {
    public static IAdUtil adUtilImpl;
    public static IReportUtil reportUtilImpl;
    public static ISystemUtil systemUtilImpl;

    public static IAdUtil getAdUtil() {
        return adUtilImpl;
    }

    public static IReportUtil getReportUtil() {
        return reportUtilImpl;
    }

    public static ISystemUtil getSystemUtil() {
        return systemUtilImpl;
    }

    public static void setAdUtilImpl(IAdUtil adUtil) {
        CommonUtils.adUtilImpl = adUtil;
    }

    public static void setReportUtilImpl(IReportUtil reportUtil) {
        CommonUtils.reportUtilImpl = reportUtil;
    }

    public static void setSystemUtilImpl(ISystemUtil systemUtil) {
        CommonUtils.systemUtilImpl = systemUtil;
    }
}
