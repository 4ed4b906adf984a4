package com.huawei.hae.mcloud.bundle.base.login.internal;

/**
 * The face image of a face login.
 */
public class LoginInfo {
    private final byte[] data;

    public LoginInfo(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
