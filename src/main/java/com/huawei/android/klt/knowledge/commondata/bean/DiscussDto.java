/*
 * A KDto for one page of discussions. The list sits one level down, in data.data, beside the
 * page's total count.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.entity.DiscussEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 讨论列表，分页数据在data.data中
 */
public class DiscussDto extends KDto {
    public DiscussPage data;

    /**
     * Never null: an absent page or list gives an empty one.
     */
    public ArrayList<DiscussEntity> getShowData() {
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    /**
     * Serializable, so a DiscussDto can be serialized together with its page.
     */
    public static class DiscussPage implements Serializable {
        private static final long serialVersionUID = 1L;

        public ArrayList<DiscussEntity> data;
        /**
         * Defaults to 0 when the page carries no total.
         */
        public int total;
    }
}
