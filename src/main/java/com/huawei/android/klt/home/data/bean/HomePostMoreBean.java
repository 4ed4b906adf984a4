/*
 * Reply of the post card more call: DataBean holds total and a page of PostBean. PostBean.convert
 * maps each post onto a HomePageBean ContentsBean so posts can go through the same card code as
 * other home content. Each DataBean or PostBean level has its own serialVersionUID.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Page of posts of a post card: data.data.
 */
public class HomePostMoreBean extends BaseBean {

    private static final long serialVersionUID = -1463064293658516653L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1368162811920888076L;

        public int total;
        public List<PostBean> data;
    }

    public static class PostBean extends BaseBean {

        private static final long serialVersionUID = -1300755341804964129L;

        public String id;
        public String title;
        public String summary;
        public String content;
        public String cover;
        public String author;
        public String authorId;
        public String avatar;
        public String viewCount;
        public int likeCount;
        public String type;
        public String createdTime;
        public String modifiedTime;

        /**
         * Turns a post into the card content the home adapters show.
         */
        public static HomePageBean.DataBean.PageDetailsBean.ContentsBean convert(PostBean postBean) {
            // A new ContentsBean is built on every call and postBean is only read. A null postBean
            // throws NullPointerException on the first field access.
            HomePageBean.DataBean.PageDetailsBean.ContentsBean content = new HomePageBean.DataBean.PageDetailsBean.ContentsBean();
            content.id = postBean.id;
            // The title is written to both name and title, so code reading either field shows the
            // post title.
            content.name = postBean.title;
            content.title = postBean.title;
            content.summary = postBean.summary;
            content.content = postBean.content;
            content.cover = postBean.cover;
            content.author = postBean.author;
            content.authorId = postBean.authorId;
            content.avatar = postBean.avatar;
            // viewCount stays a String and likeCount an int, copied without conversion.
            content.viewCount = postBean.viewCount;
            content.likeCount = postBean.likeCount;
            content.type = postBean.type;
            content.createdTime = postBean.createdTime;
            content.modifiedTime = postBean.modifiedTime;
            // ContentsBean fields not assigned above keep their default values.
            return content;
        }
    }
}
