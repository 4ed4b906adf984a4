package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;

import java.util.ArrayList;

/**
 * 圈子列表
 */
public class CommunityDto extends KDto {
    public ArrayList<CommunityEntity> data;

    /**
     * Never null: an absent list gives an empty one.
     */
    public ArrayList<CommunityEntity> getShowData() {
        return data == null ? new ArrayList<>() : data;
    }
}
