/*
 * Pairs a library search string with the libraries it found.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源库搜索结果及其关键字
 */
public class SearchingLibInfoDto implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty list, so it stays non-null unless it is reassigned.
     */
    public List<LibraryInfoDto> list = new ArrayList<>();
    public String searchStr;
}
