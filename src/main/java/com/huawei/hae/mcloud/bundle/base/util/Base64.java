package com.huawei.hae.mcloud.bundle.base.util;

/**
 * Base64 (standard alphabet, padded, no line breaks) of the bundle's encryption helpers.
 */
public final class Base64 {
    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }
}
