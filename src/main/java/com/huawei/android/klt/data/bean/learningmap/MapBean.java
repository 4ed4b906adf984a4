/*
 * Learning map summary held in public fields; getName chooses the display name according to the UI
 * language.
 */
package com.huawei.android.klt.data.bean.learningmap;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.utility.LanguageUtils;

/**
 * 学习地图
 */
public class MapBean extends BaseBean {
    public String id;
    public String name;
    public String nameEn;
    // 封面
    public String image;
    // 状态，1：已发布
    public int status;
    public boolean open2All;
    // 是否允许逾期
    public boolean overdue;
    public int stepCount;
    public int targetMemberCount;
    public int complishedCount;
    // 格式 yyyy-MM-dd HH:mm:ss
    public String startedTime;
    public String endTime;

    /**
     * 非中文环境且有英文名时用英文名，不返回null
     */
    public String getName() {
        // The English name is used only outside Chinese and only when nameEn is non-empty;
        // otherwise name is used, then "". For example, an empty nameEn in an English UI returns
        // name.
        if (!LanguageUtils.isChineseLanguage() && !TextUtils.isEmpty(nameEn)) {
            return nameEn;
        }
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
