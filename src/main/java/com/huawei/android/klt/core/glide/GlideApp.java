package com.huawei.android.klt.core.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Both methods cast the returned manager to GlideRequests and throw ClassCastException if it is
 * another type.
 */
public final class GlideApp {
    /**
     * with GlideRequests
     *
     * @param context context
     * @return GlideRequests
     */
    public static GlideRequests withContext(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * with GlideRequests
     *
     * @param fragment fragment
     * @return GlideRequests
     */
    public static GlideRequests withFragment(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
