package com.huawei.hae.mcloud.bundle.base.common;

/**
 * Checked exception of the bundle with an error code.
 */
public class BaseException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int code;

    public BaseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public BaseException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
