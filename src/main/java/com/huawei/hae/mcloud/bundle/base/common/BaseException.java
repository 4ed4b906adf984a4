package com.huawei.hae.mcloud.bundle.base.common;

/**
 * Checked exception of the bundle with an error code.
 */
public class BaseException extends Exception {
    private static final long serialVersionUID = 1L;
    public final int code;

    public BaseException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
