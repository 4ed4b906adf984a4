/*
 * A KDto carrying a list of articles, plus a pass that asks each article to parse its own content.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.entity.FindArticleEntity;

import java.util.ArrayList;

/**
 * 文章列表
 */
public class FindArticleDto extends KDto {
    public ArrayList<FindArticleEntity> data;

    /**
     * Never null: an absent list gives an empty one.
     */
    public ArrayList<FindArticleEntity> getShowData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * 解析每篇文章的正文类型与摘要
     */
    public void parsingContent() {
        // This loop goes through getShowData, so a missing list is a no-op. A null entry inside
        // the list would throw NullPointerException.
        for (FindArticleEntity entity : getShowData()) {
            entity.parsingContent();
        }
    }
}
