/*
 * A KDto holding library search results.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;

import java.util.ArrayList;

/**
 * 资源库搜索结果
 */
public class LibraryListDto extends KDto {
    public ArrayList<LibraryInfoDto> data;

    /**
     * Never returns null. A missing list gives a new empty list, which is not stored back into
     * data.
     */
    public ArrayList<LibraryInfoDto> getShowData() {
        return data == null ? new ArrayList<>() : data;
    }
}
