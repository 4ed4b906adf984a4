/*
 * One chat message, built by the createChat factories. The two-argument form passes a null flag,
 * so such a message has no flag by which it could be found later.
 */
package com.huawei.android.klt.data.bean.guide;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 创建学校引导页的对话消息
 */
public class GuideChatBean extends BaseBean {
    // 是否为用户自己的消息（右侧显示）
    public boolean self;
    public String content;
    // 消息标识，用于更新指定消息的内容
    public String flag;

    public boolean isSelf() {
        return self;
    }

    public static GuideChatBean createChat(boolean self, String content) {
        return createChat(self, content, null);
    }

    public static GuideChatBean createChat(boolean self, String content, String flag) {
        GuideChatBean bean = new GuideChatBean();
        bean.self = self;
        bean.content = content;
        bean.flag = flag;
        return bean;
    }
}
