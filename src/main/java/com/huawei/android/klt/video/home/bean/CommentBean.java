package com.huawei.android.klt.video.home.bean;

/**
 * One row of the comment list: a comment or, with type "sub_comment", a reply.
 */
public class CommentBean {
    public String type;

    public String content;

    public long likeCount;

    public UserBean userBean;

    public String getContent() {
        return content;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    /**
     * The author of the row.
     */
    public static class UserBean {
        /**
         * Drawable of the head image.
         */
        public int head;

        public String nickName;

        public int getHead() {
            return head;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
