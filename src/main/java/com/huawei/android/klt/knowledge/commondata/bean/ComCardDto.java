package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;

import java.util.ArrayList;

/**
 * 圈子首页卡片列表
 */
public class ComCardDto extends KDto {
    public ArrayList<ComCardEntity> data;

    /**
     * Never null: an absent list gives an empty one.
     */
    public ArrayList<ComCardEntity> getShowData() {
        return data == null ? new ArrayList<>() : data;
    }
}
