/*
 * Plain step entry: id, name, its order index and resourceCount, with no behaviour.
 */
package com.huawei.android.klt.data.bean.learningmap;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学习地图关卡
 */
public class MapStepBean extends BaseBean {
    public String id;
    public String name;
    // 关卡序号
    public int index;
    public int resourceCount;
}
