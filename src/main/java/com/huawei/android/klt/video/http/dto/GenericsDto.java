package com.huawei.android.klt.video.http.dto;

/**
 * Envelope of the video service answers: code, message and the payload under "data".
 *
 * @param <T> type of the payload
 */
public class GenericsDto<T> extends AbstractDto {
    private static final long serialVersionUID = 1L;

    public Integer code;

    public String message;

    public T data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GenericsDto{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
