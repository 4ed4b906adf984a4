/*
 * Pairs one comment and one reply. Each carries its text, a user URL and an author flag. The
 * snake_case fields are public, and the accessors expose them under camel-case names.
 */
package com.huawei.android.klt.video.publish.bean;

import com.huawei.android.klt.core.data.BaseBean;

public class CommentDataBean extends BaseBean {
    public CommentsDto commentsDto;
    public RepliesDto repliesDto;

    /**
     * Non-static inner class, so creating one directly needs an enclosing instance, as in
     * outer.new CommentsDto().
     */
    public class CommentsDto extends BaseBean {
        public String content;
        public String from_user_url;
        public boolean isAuthor;

        public String getContent() {
            return this.content;
        }

        /**
         * No matching setter exists, so from_user_url can only be set through the public field.
         */
        public String getFromUserUrl() {
            return this.from_user_url;
        }

        public boolean isAuthor() {
            return this.isAuthor;
        }

        public void setAuthor(boolean isAuthor) {
            this.isAuthor = isAuthor;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Also non-static. Unlike CommentsDto, it has setters for both its text and its user URL.
     */
    public class RepliesDto extends BaseBean {
        public boolean isAuthor;
        public String reply_content;
        public String reply_user_url;

        public String getReplyContent() {
            return this.reply_content;
        }

        public String getReplyUserUrl() {
            return this.reply_user_url;
        }

        public boolean isAuthor() {
            return this.isAuthor;
        }

        public void setAuthor(boolean isAuthor) {
            this.isAuthor = isAuthor;
        }

        public void setReplyContent(String replyContent) {
            this.reply_content = replyContent;
        }

        public void setReplyUserUrl(String replyUserUrl) {
            this.reply_user_url = replyUserUrl;
        }
    }

    public CommentsDto getCommentsDto() {
        return this.commentsDto;
    }

    public RepliesDto getRepliesDto() {
        return this.repliesDto;
    }

    public void setCommentsDto(CommentsDto commentsDto) {
        this.commentsDto = commentsDto;
    }

    public void setRepliesDto(RepliesDto repliesDto) {
        this.repliesDto = repliesDto;
    }
}
