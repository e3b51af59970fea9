package com.dalsanex.common.plugin;

/**
 * The ad plugin slot of CommonUtils; no member is called yet.
 */
public interface IAdUtil {
}
