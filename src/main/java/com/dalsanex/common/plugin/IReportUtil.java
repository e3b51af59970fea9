package com.dalsanex.common.plugin;

/**
 * The report plugin slot of CommonUtils; no member is called yet.
 */
public interface IReportUtil {
}
