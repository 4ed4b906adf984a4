package com.huawei.android.klt.video.http.dto;

/**
 * Payload that holds its content under "data", e.g. one page of a list (with its total) or one
 * object.
 *
 * @param <T> type of the content
 */
public class GenericsDataDto<T> extends AbstractDto {
    private static final long serialVersionUID = 1L;

    public Integer code;

    public String message;

    public Integer total;

    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Integer getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "GenericsDataDto{total=" + total + ", data=" + data + '}';
    }
}
