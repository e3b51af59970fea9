package com.dalsanex.common.plugin;

/**
 * The system plugin slot of CommonUtils; no member is called yet.
 */
public interface ISystemUtil {
}
