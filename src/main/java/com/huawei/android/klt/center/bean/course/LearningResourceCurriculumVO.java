/*
 * Describes the course in a learning record. The getters turn null into an empty string, so views
 * can show the values without null checks, and getResourceName chooses the Chinese or English name
 * according to the current language.
 */
package com.huawei.android.klt.center.bean.course;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.utility.LanguageUtils;

/**
 * 课程学习记录中的课程信息
 */
public class LearningResourceCurriculumVO extends BaseBean {
    private static final long serialVersionUID = -7727512845420135313L;

    public String resourceId;
    public String courseResourceId;
    public String resourceName;
    public String resourceNameEn;
    public String coverUrl;
    public String applicationId;
    public int applicationType;
    public String beginTime;
    public String endTime;

    public String getResourceId() {
        return resourceId == null ? "" : resourceId;
    }

    /**
     * Languages other than Chinese get the English name when there is one.
     */
    public String getResourceName() {
        // A missing English name falls back to the Chinese one. For example, in a non-Chinese
        // language with resourceNameEn null and resourceName "Java", the result is "Java".
        if (!LanguageUtils.isChineseLanguage() && !TextUtils.isEmpty(resourceNameEn)) {
            return resourceNameEn;
        }
        return resourceName == null ? "" : resourceName;
    }

    public String getCover() {
        return TextUtils.isEmpty(coverUrl) ? "" : coverUrl;
    }
}
