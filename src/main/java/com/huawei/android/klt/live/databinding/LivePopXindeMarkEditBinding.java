/*
 * Binds the note-editing panel that LivePopXindeMarkBinding.bind attaches to its layout_edit view.
 * There is no inflate here: callers pass an already inflated view. bind walks sixteen child ids in
 * a fixed order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException that names the first id missing. The passed view itself becomes rootLayout
 * and must be a ShapeConstraintLayout. All fields are final and set once in the constructor.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.ScrollEditText;
import com.huawei.android.klt.widget.custom.RadiusImageView;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * Holds the edit panel's views unchanged after construction; instances come from bind, or from the
 * public constructor when a caller already holds every view.
 */
public final class LivePopXindeMarkEditBinding implements ViewBinding {
    /**
     * The view passed to bind, held as the panel root and returned by getRoot.
     */
    public final ShapeConstraintLayout rootLayout;
    /**
     * Text input for the note body, and the first child bind requires.
     */
    public final ScrollEditText markEditText;
    public final ImageView backIcon;
    public final ImageView closeIcon;
    /**
     * Screenshot preview, typed as the widget library's RadiusImageView rather than a plain
     * ImageView.
     */
    public final RadiusImageView screenshotImage;
    /**
     * Layer helper found under the l_mark id; as a ConstraintLayout helper, it is looked up like
     * any other child.
     */
    public final Layer markLayer;
    public final NestedScrollView scrollView;
    /**
     * Plain View under the statusBar id; bind checks only that it exists, with no type beyond
     * View.
     */
    public final View statusBar;
    public final TextView nowCountText;
    /**
     * Uses the widget library's ShapeTextView, so the lookup for tv_private_tag yields that
     * subtype.
     */
    public final ShapeTextView privateTagText;
    public final TextView publishText;
    /**
     * Tip text under tv_see_type_tip; LivePopXindeMarkBinding holds a separate see-type label
     * under tv_xinde_see_type.
     */
    public final TextView seeTypeTipText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView totalCountText;
    /**
     * v_line and v_shadow are kept as plain Views, so any view type satisfies these lookups.
     */
    public final View dividerLine;
    public final View shadowView;

    /**
     * Stores the arguments unchanged in matching fields; unlike bind it checks nothing, so null
     * arguments pass through.
     */
    public LivePopXindeMarkEditBinding(ShapeConstraintLayout rootLayout, ScrollEditText markEditText,
            ImageView backIcon, ImageView closeIcon, RadiusImageView screenshotImage,
            Layer markLayer, NestedScrollView scrollView, View statusBar,
            TextView nowCountText, ShapeTextView privateTagText, TextView publishText,
            TextView seeTypeTipText, TextView timeText, TextView titleText,
            TextView totalCountText, View dividerLine, View shadowView) {
        this.rootLayout = rootLayout;
        this.markEditText = markEditText;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.screenshotImage = screenshotImage;
        this.markLayer = markLayer;
        this.scrollView = scrollView;
        this.statusBar = statusBar;
        this.nowCountText = nowCountText;
        this.privateTagText = privateTagText;
        this.publishText = publishText;
        this.seeTypeTipText = seeTypeTipText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.totalCountText = totalCountText;
        this.dividerLine = dividerLine;
        this.shadowView = shadowView;
    }

    /**
     * Each lookup is nested in the previous one's null check, so a miss stops the walk. For
     * example, with tv_publish absent, tv_see_type_tip through v_shadow are never searched and the
     * message names tv_publish.
     */
    public static LivePopXindeMarkEditBinding bind(View view) {
        // id is reassigned before every lookup and read only by the final throw.
        int id = R.id.et_mark;
        ScrollEditText markEditText = ViewBindings.findChildViewById(view, id);
        if (markEditText != null) {
            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(view, id);
            if (backIcon != null) {
                id = R.id.iv_close;
                ImageView closeIcon = ViewBindings.findChildViewById(view, id);
                if (closeIcon != null) {
                    id = R.id.iv_screenshot;
                    // The generic findChildViewById takes its result type from the assignment
                    // target, so a view of another class under this id fails with
                    // ClassCastException rather than with the missing-view exception.
                    RadiusImageView screenshotImage = ViewBindings.findChildViewById(view, id);
                    if (screenshotImage != null) {
                        id = R.id.l_mark;
                        Layer markLayer = ViewBindings.findChildViewById(view, id);
                        if (markLayer != null) {
                            id = R.id.scrollView;
                            NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                            if (scrollView != null) {
                                id = R.id.statusBar;
                                View statusBar = ViewBindings.findChildViewById(view, id);
                                if (statusBar != null) {
                                    id = R.id.tv_now_count;
                                    TextView nowCountText = ViewBindings.findChildViewById(view, id);
                                    if (nowCountText != null) {
                                        id = R.id.tv_private_tag;
                                        ShapeTextView privateTagText = ViewBindings.findChildViewById(view, id);
                                        if (privateTagText != null) {
                                            id = R.id.tv_publish;
                                            TextView publishText = ViewBindings.findChildViewById(view, id);
                                            if (publishText != null) {
                                                id = R.id.tv_see_type_tip;
                                                TextView seeTypeTipText = ViewBindings.findChildViewById(view, id);
                                                if (seeTypeTipText != null) {
                                                    id = R.id.tv_time;
                                                    TextView timeText = ViewBindings.findChildViewById(view, id);
                                                    if (timeText != null) {
                                                        id = R.id.tv_title;
                                                        TextView titleText = ViewBindings.findChildViewById(view, id);
                                                        if (titleText != null) {
                                                            id = R.id.tv_total_count;
                                                            TextView totalCountText =
                                                                    ViewBindings.findChildViewById(view, id);
                                                            if (totalCountText != null) {
                                                                id = R.id.v_line;
                                                                View dividerLine =
                                                                        ViewBindings.findChildViewById(view, id);
                                                                if (dividerLine != null) {
                                                                    id = R.id.v_shadow;
                                                                    View shadowView =
                                                                            ViewBindings.findChildViewById(view, id);
                                                                    if (shadowView != null) {
                                                                        // The root is cast only here, after all sixteen
                                                                        // children are found, so a wrong root type is
                                                                        // reported only once every id exists.
                                                                        return new LivePopXindeMarkEditBinding(
                                                                                (ShapeConstraintLayout) view,
                                                                                markEditText, backIcon, closeIcon,
                                                                                screenshotImage, markLayer, scrollView,
                                                                                statusBar, nowCountText,
                                                                                privateTagText, publishText,
                                                                                seeTypeTipText, timeText, titleText,
                                                                                totalCountText, dividerLine,
                                                                                shadowView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Resolves the int in id to its full resource name so the message identifies the missing
        // child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Narrowed return type: callers get the ShapeConstraintLayout without casting.
     */
    @Override
    public ShapeConstraintLayout getRoot() {
        return rootLayout;
    }
}
