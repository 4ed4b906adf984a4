package com.huawei.hae.mcloud.bundle.base.network;

import java.util.Map;

/**
 * Result of a synchronous request: HTTP code (-1 failure, -2 canceled), the converted body or
 * the exception, and the response headers.
 */
public class NetworkResponse<T> {
    public int code;
    public T result;
    public Exception exception;
    public Map<String, String> headers;

    public NetworkResponse(int code, Exception exception) {
        this(code, exception, null);
    }

    public NetworkResponse(int code, Exception exception, Map<String, String> headers) {
        this.code = code;
        this.exception = exception;
        this.headers = headers;
    }

    public NetworkResponse(int code, T result, Map<String, String> headers) {
        this.code = code;
        this.result = result;
        this.headers = headers;
    }
}
