package com.huawei.android.klt.video.home.bean;

/**
 * One danmaku (scrolling comment) shown over a landscape video: the text, the avatar of its writer
 * and whether the writer is the video's author.
 */
public class DanMakBean {
    public String content;

    public String imageUrl;

    public boolean author;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isAuthor() {
        return author;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }
}
