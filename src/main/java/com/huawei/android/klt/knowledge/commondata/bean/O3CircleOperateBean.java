/*
 * Models the status reply of a circle operation, with Chinese and English messages. It also holds
 * request beans naming the circle to act on and, for joining, the reason and the recommender.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.utility.LanguageUtils;

/**
 * 根据 klt 接口对应请求实体对象
 */
public class O3CircleOperateBean extends BaseBean {

    private static final long serialVersionUID = -5995377450096613940L;

    // 状态码
    public int code;

    // 提示消息
    public String message;

    // 英文提示消息
    public String messageEn;

    public String getMessageTip() {
        // Picks message when the app language is Chinese and messageEn otherwise; the chosen one
        // may be null if the server left it out.
        return LanguageUtils.isChineseLanguage() ? message : messageEn;
    }

    public static class QueryParams extends BaseBean {

        private static final long serialVersionUID = -5011740343950866887L;

        // 圈子编号
        public String circleId;
    }

    public static class JoinQueryParams extends BaseBean {

        private static final long serialVersionUID = -3918979025325662125L;

        // 申请人填写的申请理由
        public String joinReason;

        // 推荐人员
        public String recommendUserId;

        // 要加入的圈子编号
        public String circleId;
    }
}
