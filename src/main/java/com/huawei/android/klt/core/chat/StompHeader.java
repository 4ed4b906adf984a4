/*
 * Immutable key/value pair for one STOMP header line; both strings are stored exactly as given,
 * nulls included.
 */
package com.huawei.android.klt.core.chat;

/**
 * STOMP帧的一个头部，key:value
 */
public class StompHeader {
    private final String key;
    private final String value;

    public StompHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
