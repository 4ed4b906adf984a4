package com.huawei.android.klt.video.publish.bean;

/**
 * The server's answer to a posted comment or reply, as the reply dialog hands it on: the status
 * code (200 on success) and the comment that was written.
 */
public class CommentSuccessBean {
    public int code;
    public String message;
    public CommentDataBean data;
}
