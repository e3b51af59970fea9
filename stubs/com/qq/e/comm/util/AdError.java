package com.qq.e.comm.util;

/**
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e), only what this project uses: an error with its code and message.
 */
public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
