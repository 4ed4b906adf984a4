/*
 * Response shape for a message list: a result code and details, plus data groups that each pair a
 * creation time with its messages.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 消息列表bean
 *
 */
public class MessageListBean extends BaseBean {
    public int resultCode;
    public String details;
    public List<DataBean> data;

    public static class DataBean extends BaseBean {
        public String createdTime;
        public List<MsgBean> msgList;
    }

}
