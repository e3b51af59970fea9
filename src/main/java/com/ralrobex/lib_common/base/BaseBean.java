/*
 * Plain fields filled from the answer's JSON, with getters for the status fields only; alert and
 * download are read as fields directly.
 */
package com.ralrobex.lib_common.base;

/**
 * Envelope of every backend answer: ret/code 0 means success, otherwise msg says why. alert and
 * download come with an update notice.
 */
public class BaseBean {
    public int ret;
    public int code;
    public String msg;
    public String alert;
    public String download;

    public int getRet() {
        return ret;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
