/*
 * Generic answer type whose typed payload is read through getData, next to the status fields it
 * inherits.
 */
package com.ralrobex.beltevio_api.net;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * Envelope whose payload sits under "data".
 */
public class Response<T> extends BaseBean {
    public T data;

    public T getData() {
        return data;
    }
}
