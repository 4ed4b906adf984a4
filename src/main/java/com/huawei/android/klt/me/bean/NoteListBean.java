/*
 * Paged note list: resultCode and details at the top, paging totals in data, and one RecordsBean
 * per note. Each record carries its own image, timing and author fields, plus a parameter object
 * for opening the source resource.
 */
package com.huawei.android.klt.me.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;
import java.util.Map;

/**
 * 笔记列表的分页结果
 */
public class NoteListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * total, pages and current are ints, so they stay 0 when missing.
         */
        public int total;
        public int pages;
        public int current;
        public List<RecordsBean> records;

        /**
         * 一条笔记。type：1 文字笔记，4 截图笔记，5 课程笔记；resourceType 在列表头占位行上表示列表类型
         */
        public static class RecordsBean extends BaseBean {

            private static final long serialVersionUID = 1L;

            public String id;
            public int type;
            public int resourceType;
            public String title;
            public String content;
            public boolean isOpen;
            // "1" 手写笔记
            public String resourceFrom;
            public long timeline;
            public String screenshotUrl;
            public String coverUrl;
            public String liveId;
            /**
             * created_by and created_time keep the response's snake_case key names, because fields
             * bind by name.
             */
            public long created_by;
            public String created_time;
            public String displayName;
            public String avatarUrl;
            /**
             * Maps parameter names to string values; the map may be null.
             */
            public Map<String, String> jumpUrlParamsMap;
            public long courseTimeline;
            public ResourceRedirectParam resourceRedirectParam;

            /**
             * 笔记的配图：截图笔记为截图，其他为资源封面
             */
            public String getScreenshotUrl() {
                // The screenshot comes first. When it is null or empty, coverUrl is returned, and
                // that may itself be null. For example, screenshotUrl null and coverUrl "c" give
                // "c".
                if (!TextUtils.isEmpty(screenshotUrl)) {
                    return screenshotUrl;
                }
                return coverUrl;
            }

            /**
             * 打开笔记所属资源的参数
             */
            public static class ResourceRedirectParam extends BaseBean {

                private static final long serialVersionUID = 1L;

                public String redirectType;
            }
        }
    }
}
