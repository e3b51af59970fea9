/*
 * Carries a code and message for a request that failed in transport, passing both to
 * BaseException.
 */
package com.ralrobex.beltevio_api.net.exception;

/**
 * A request that failed before the server answered (no network, host, timeout, other).
 */
public class NetworkException extends BaseException {

    public NetworkException(int code, String error) {
        super(code, error);
    }
}
