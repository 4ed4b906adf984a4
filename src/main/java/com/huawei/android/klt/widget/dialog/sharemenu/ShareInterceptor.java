package com.huawei.android.klt.widget.dialog.sharemenu;

import android.content.Context;

/**
 * 分享拦截器
 */
public interface ShareInterceptor {
    /**
     * 对分享进行拦截
     *
     * @param context            context
     * @param content            content
     * @return 是否拦截
     */
    boolean shouldInterceptShare(Context context, String content);
}
