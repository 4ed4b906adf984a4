/*
 * A frame layout that inflates a header layout and loads either a bundled default head image or an
 * image path into its ShapeableImageView through the project's ImageLoader, in both cases with the
 * default avatar as the placeholder.
 */
package com.huawei.android.klt.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.widget.R;

/**
 * 显示头像图标的 view
 */
public class HeadIconView extends FrameLayout {

    public ShapeableImageView avatarView;

    public HeadIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // Inflating with this view as the root attaches the layout and returns the root itself,
        // from which the avatar view is then looked up.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.host_user_header_view, this);
        if (view == null) {
            return;
        }
        avatarView = view.findViewById(R.id.iv_header);
    }

    public void loadDefaultHead(){
        // The bundled mipmap replaces any earlier image, and the placeholder is shown until it
        // loads.
        ImageLoader.getInstance().loadResource(R.mipmap.live_guding_head)
                .withContext(getContext())
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill)
                .into(avatarView);
    }

    public void loadAvatar(String guid,String headIcon, long updateTime) {
        // Only the headIcon path decides which image is loaded; the placeholder is shown while it
        // loads and stays if the path cannot be loaded.
        ImageLoader.getInstance().loadPath(headIcon)
                .withContext(getContext())
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill)
                .into(avatarView);

    }
}
