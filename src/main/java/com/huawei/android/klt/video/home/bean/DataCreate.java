package com.huawei.android.klt.video.home.bean;

import java.util.List;

/**
 * Holds the comment refresh listener and exposes static accessors that the response callback in
 * this package uses.
 */
public class DataCreate {

    public RefreshDanMakListener listener;

    /**
     * 刷新评论的回调
     */
    public interface RefreshDanMakListener {
        void onSuccess(List<CommentListBean> list, boolean isRefresh);

        void onFailure();
    }

    /**
     * Does nothing when no listener is set, so the failure is dropped silently.
     */
    public final void notifyFailure() {
        if (null != listener) {
            listener.onFailure();
        }
    }

    public static RefreshDanMakListener getListener(DataCreate owner) {
        return owner.listener;
    }

    public static void callFailure(DataCreate owner) {
        owner.notifyFailure();
    }

}
