/*
 * Declares no fields beyond serialVersionUID, so any data it holds comes from BaseBean.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学习地图详情，由MapDetailViewModel发布
 */
public class LearningMapBean extends BaseBean {
    private static final long serialVersionUID = -2390188741318962512L;
}
