/*
 * Plain member entry with id, userId, userName and headPhoto strings and no behaviour.
 */
package com.huawei.android.klt.data.bean.learningmap;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学习地图学员
 */
public class MapMemberBean extends BaseBean {
    public String id;
    public String userId;
    public String userName;
    public String headPhoto;
}
