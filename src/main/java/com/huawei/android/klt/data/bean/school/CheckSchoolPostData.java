/*
 * Request body of three strings: the text to check, its name and a scene code.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校信息文本审核的请求参数
 */
public class CheckSchoolPostData extends BaseBean {
    public String content;
    public String contentName;
    public String sceneCode;
}
