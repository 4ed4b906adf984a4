package com.huawei.his.uem.sdk;

import com.huawei.his.uem.sdk.model.PageData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Page data waiting to be written to the upload file.
 */
public class UemDataQueue<T extends PageData> extends ConcurrentLinkedDeque<T> {
    private static final long serialVersionUID = 1L;

    public boolean hasData() {
        return !isEmpty();
    }

    @Override
    public T getLast() {
        return super.getLast();
    }

    /**
     * Takes every queued item out, oldest first.
     */
    public List<T> drain() {
        List<T> list = new ArrayList<>();
        T item;
        while ((item = pollFirst()) != null) {
            list.add(item);
        }
        return list;
    }
}
