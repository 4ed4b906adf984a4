/*
 * A KDto carrying a library's article list, plus a pass that asks each article to parse its own
 * content.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.entity.LibArticlesEntity;

import java.util.ArrayList;

/**
 * 资源库文章列表
 */
public class LibArticlesDto extends KDto {
    public ArrayList<LibArticlesEntity> data;

    /**
     * Never null: an absent list gives an empty one.
     */
    public ArrayList<LibArticlesEntity> getShowData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * 解析每篇文章的正文类型与摘要
     */
    public void parsingContent() {
        // Iterating getShowData makes a missing list a no-op. A null entry inside the list would
        // throw NullPointerException.
        for (LibArticlesEntity entity : getShowData()) {
            entity.parsingContent();
        }
    }
}
