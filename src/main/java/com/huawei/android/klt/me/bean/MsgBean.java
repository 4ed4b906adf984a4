package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 一条消息。icon 为消息类型（决定图标、文案和点击去向）；defParam 为 Base64 编码的跳转 uri，
 * isLink 为 1 时可点击；意见反馈消息带 opinionId 和处理回复 feedback
 */
public class MsgBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String id;
    public int icon;
    public String title;
    public String content;
    public String createdTime;
    public String defParam;
    public int isLink;
    public String opinionId;
    public String feedback;
}
