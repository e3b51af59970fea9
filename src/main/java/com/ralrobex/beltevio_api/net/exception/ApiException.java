/*
 * Carries the server's error code and message for a rejected request, passing both to
 * BaseException.
 */
package com.ralrobex.beltevio_api.net.exception;

/**
 * A request the server answered with a non-zero code; getMessage() is the server's message.
 */
public class ApiException extends BaseException {

    public ApiException(int code, String error) {
        super(code, error);
    }
}
