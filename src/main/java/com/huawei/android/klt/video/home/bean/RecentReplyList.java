/*
 * Holds the recent replies to a comment as a serializable list, each reply carrying its text, the
 * avatar url of its writer and a flag for the video's author; the getters return the public fields
 * unchanged.
 */
package com.huawei.android.klt.video.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The latest replies of a comment.
 */
public class RecentReplyList implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Not initialized here, so it stays null until filled, and getRepliesList then returns null.
     */
    public List<RepliesList> repliesList;

    public List<RepliesList> getRepliesList() {
        return repliesList;
    }

    /**
     * One reply.
     */
    public static class RepliesList implements Serializable {
        private static final long serialVersionUID = 1L;

        public String reply_content;

        public String reply_user_url;

        /**
         * Written by the author of the video.
         */
        public boolean isAuthor;

        public String getReply_content() {
            return reply_content;
        }

        public String getReply_user_url() {
            return reply_user_url;
        }
    }
}
