package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveChatMsg; fields as the live module reads them from the server's JSON.
 */
public class LiveChatMsg extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String fromUserId;
    public FromUserInfo fromUserInfo;
    public String messageContent;
    public String deliveryTimeStr;
    
    public static class FromUserInfo extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String id;
        public String nickName;
        public String realName;
        public String avatarUrl;
        public boolean lecturer;
        public boolean anonymous;

        /**
         * The real name when known, otherwise the nickname.
         */
        public String getShowName() {
            return !android.text.TextUtils.isEmpty(realName) ? realName : nickName;
        }
    }
}
