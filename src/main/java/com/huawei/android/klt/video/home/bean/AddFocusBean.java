package com.huawei.android.klt.video.home.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of the follow and unfollow requests: resultCode 200 with details "success" when the
 * follow state changed.
 */
public class AddFocusBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public int resultCode;

    public String details;

    public DataBean data;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = 1L;

        public String id;

        public String userId;

        public String focusUserId;

        /**
         * "0" not followed, "1" followed, "2" following each other.
         */
        public String focusedUserType;
    }
}
