/*
 * View binding for one note list item: inflate builds the item layout, and bind finds fifteen
 * required child views and returns an object holding them as final fields. The binding only
 * exposes the views; showing or hiding groups such as layoutUser, layoutOwn, layoutImage,
 * layoutResource and layoutSource is left to whoever holds it. bind throws NullPointerException
 * naming the first missing id, and the root must be a LinearLayout.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.msg.view.QFolderTextView;

/**
 * Binding for R.layout.me_item_note_new_list.
 */
public final class MeItemNoteNewListBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to LinearLayout, so the item layout's root
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout layoutUser;

    /**
     * Typed as the Material ShapeableImageView. findChildViewById returns a generic type that is
     * assigned to this field type, so a view of another class under avatar_view fails with
     * ClassCastException inside bind.
     */
    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvUserTime;

    @NonNull
    public final LinearLayout layoutOwn;

    @NonNull
    public final TextView tvOwnTime;

    @NonNull
    public final ImageView ivMore;

    /**
     * Same type rule: the view under tv_content must be a QFolderTextView or a subclass of it.
     */
    @NonNull
    public final QFolderTextView tvContent;

    @NonNull
    public final LinearLayout layoutImage;

    @NonNull
    public final ImageView ivScreenshot;

    @NonNull
    public final LinearLayout layoutResource;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final LinearLayout layoutSource;

    @NonNull
    public final TextView tvSource;

    /**
     * Only bind calls this private constructor, passing the views in lookup order.
     */
    private MeItemNoteNewListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout layoutUser, @NonNull ShapeableImageView avatarView, @NonNull TextView tvName, @NonNull TextView tvUserTime, @NonNull LinearLayout layoutOwn, @NonNull TextView tvOwnTime, @NonNull ImageView ivMore, @NonNull QFolderTextView tvContent, @NonNull LinearLayout layoutImage, @NonNull ImageView ivScreenshot, @NonNull LinearLayout layoutResource, @NonNull ImageView ivThumbnail, @NonNull LinearLayout layoutSource, @NonNull TextView tvSource) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.layoutUser = layoutUser;
        this.avatarView = avatarView;
        this.tvName = tvName;
        this.tvUserTime = tvUserTime;
        this.layoutOwn = layoutOwn;
        this.tvOwnTime = tvOwnTime;
        this.ivMore = ivMore;
        this.tvContent = tvContent;
        this.layoutImage = layoutImage;
        this.ivScreenshot = ivScreenshot;
        this.layoutResource = layoutResource;
        this.ivThumbnail = ivThumbnail;
        this.layoutSource = layoutSource;
        this.tvSource = tvSource;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeItemNoteNewListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's layout_ attributes are not turned into
        // LayoutParams; the container assigns its own when the item is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeItemNoteNewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the root LayoutParams of the parent's
        // type without adding it yet.
        View root = inflater.inflate(R.layout.me_item_note_new_list, parent, false);
        // A true attachToParent with a null parent ends in NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeItemNoteNewListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the view that
        // was missing, skipping the constructor call.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.layout_user;
            LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
            if (layoutUser == null) {
                break missingId;
            }
            id = R.id.avatar_view;
            ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_user_time;
            TextView tvUserTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUserTime == null) {
                break missingId;
            }
            id = R.id.layout_own;
            LinearLayout layoutOwn = ViewBindings.findChildViewById(rootView, id);
            if (layoutOwn == null) {
                break missingId;
            }
            id = R.id.tv_own_time;
            TextView tvOwnTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOwnTime == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.tv_content;
            QFolderTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.layout_image;
            LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutImage == null) {
                break missingId;
            }
            id = R.id.iv_screenshot;
            ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (ivScreenshot == null) {
                break missingId;
            }
            id = R.id.layout_resource;
            LinearLayout layoutResource = ViewBindings.findChildViewById(rootView, id);
            if (layoutResource == null) {
                break missingId;
            }
            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }
            id = R.id.layout_source;
            LinearLayout layoutSource = ViewBindings.findChildViewById(rootView, id);
            if (layoutSource == null) {
                break missingId;
            }
            id = R.id.tv_source;
            TextView tvSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }
            // Only reachable when all fifteen views were found, which is why every field can be
            // marked NonNull.
            return new MeItemNoteNewListBinding((LinearLayout) rootView, tvTitle, layoutUser, avatarView, tvName, tvUserTime, layoutOwn, tvOwnTime, ivMore, tvContent, layoutImage, ivScreenshot, layoutResource, ivThumbnail, layoutSource, tvSource);
        }
        // For example, if iv_more is absent, the message ends with the full resource name,
        // package:id/iv_more.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
