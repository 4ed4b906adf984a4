/*
 * Binds the photo edit layout to typed view fields. inflate builds the tree from
 * R.layout.video_activity_photo_edit. bind then finds the bottom bar, the image view, the next
 * button and the title bar by ID, in that order. A binding is returned only when all four exist;
 * the first absent one ends the search with an exception naming its ID.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

/**
 * 图片编辑页面
 */
public final class VideoActivityPhotoEditBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final ImageView liveWindow;

    @NonNull
    public final TextView next;

    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * Arguments are stored as given and in the same order as the call in bind. No view is checked
     * here.
     */
    public VideoActivityPhotoEditBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout layoutBottom,
            @NonNull ImageView liveWindow,
            @NonNull TextView next,
            @NonNull CommonTitleBar titleBar) {
        this.rootView = rootView;
        this.layoutBottom = layoutBottom;
        this.liveWindow = liveWindow;
        this.next = next;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating detached and then calling addView means bind always gets the layout's own root and
     * not the container. The parent, when given, still supplies layout parameters.
     */
    @NonNull
    public static VideoActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_activity_photo_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoActivityPhotoEditBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at each step. If layout_bottom resolves but liveWindow does
        // not, the break leaves id equal to R.id.liveWindow.
        int id;
        missingId:
        {
            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.liveWindow;
            ImageView liveWindow = ViewBindings.findChildViewById(rootView, id);
            if (liveWindow == null) {
                break missingId;
            }

            id = R.id.next;
            TextView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            // The lookup uses the ID spelled titlebar, even though the field is titleBar. The
            // layout must use the titlebar spelling.
            id = R.id.titlebar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other root type raises ClassCastException
            // here.
            return new VideoActivityPhotoEditBinding((RelativeLayout) rootView, layoutBottom, liveWindow, next,
                    titleBar);
        }
        // getResourceName expands the failing id into package:id/entry, so the message names the
        // missing view and not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
