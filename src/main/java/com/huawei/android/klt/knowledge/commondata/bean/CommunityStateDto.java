/*
 * A KDto response for joining or leaving, whose data is a plain Object with no fixed shape.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;

/**
 * 加入/退出圈子的返回
 */
public class CommunityStateDto extends KDto {
    public Object data;
}
