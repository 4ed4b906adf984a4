/*
 * Binds the publish page layout to typed view fields. There are thirty-five child views, plus a
 * LinearLayout root. inflate builds the tree from R.layout.video_activity_publish and hands its
 * root to bind. bind looks up every child by resource ID in a fixed sequence and stops at the
 * first one absent, throwing with that ID's name. Only when every lookup succeeds does it call the
 * constructor with all references. The constructor fills the final fields that callers read. Apart
 * from these references the class holds no state.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.KltTitleBarHosView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.lihang.ShadowLayout;

/**
 * 发布视频页面
 */
public final class VideoActivityPublishBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns. bind casts it to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView addUrlName;

    /**
     * Declared as plain View, so any view class under the addUrlViewLine ID satisfies the lookup.
     */
    @NonNull
    public final View addUrlViewLine;

    @NonNull
    public final TextView authors;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final CardView cvUploadPic;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivAddUrl;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivAuthors;

    @NonNull
    public final ImageView ivSeriesArrow;

    @NonNull
    public final ImageView ivValidityPeriod;

    @NonNull
    public final ImageView radiusImageView;

    @NonNull
    public final RelativeLayout rlAddUrl;

    @NonNull
    public final RelativeLayout rlAuthors;

    @NonNull
    public final RelativeLayout rlSeries;

    @NonNull
    public final RelativeLayout rlValidityPeriod;

    @NonNull
    public final RelativeLayout rlWho;

    @NonNull
    public final TextView seriesName;

    @NonNull
    public final ShapeLinearLayout shapeLayout;

    /**
     * slDraft, slPublish and up share the type ShadowLayout. Their constructor positions are the
     * easiest to swap without a compile error.
     */
    @NonNull
    public final ShadowLayout slDraft;

    /**
     * Filled from the resource ID sl_pulish; the field and the ID are spelled differently.
     */
    @NonNull
    public final ShadowLayout slPublish;

    /**
     * Filled from the ID titlebar and typed KltTitleBarHosView. A view of another class under that
     * ID fails the cast in bind.
     */
    @NonNull
    public final KltTitleBarHosView titleBar;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final TextView tvAuthors;

    @NonNull
    public final TextView tvEditCount;

    @NonNull
    public final TextView tvEditTotalCount;

    @NonNull
    public final TextView tvHintContent;

    @NonNull
    public final TextView tvHintTitle;

    @NonNull
    public final TextView tvSeriesName;

    /**
     * The one ShapeTextView in this binding; it is looked up from R.id.tvTopic.
     */
    @NonNull
    public final ShapeTextView tvTopic;

    @NonNull
    public final TextView tvUploadPic;

    @NonNull
    public final TextView tvValidityPeriod;

    @NonNull
    public final TextView tvVisibleRange;

    @NonNull
    public final ShadowLayout up;

    /**
     * The one ConstraintLayout field here, filled from the ID video_push_content.
     */
    @NonNull
    public final ConstraintLayout videoPushContent;

    /**
     * Takes thirty-six views in the order used by the single call in bind. Many parameters share a
     * type: fourteen are TextView and six are ImageView. Swapping two of them still compiles but
     * binds the wrong widgets, so any new view must go in the same slot here and at the call.
     */
    public VideoActivityPublishBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addUrlName, @NonNull View addUrlViewLine,
            @NonNull TextView authors, @NonNull LinearLayout bottom,
            @NonNull CardView cvUploadPic, @NonNull EditText etTitle,
            @NonNull ImageView ivAddUrl, @NonNull ImageView ivArrow,
            @NonNull ImageView ivAuthors, @NonNull ImageView ivSeriesArrow,
            @NonNull ImageView ivValidityPeriod, @NonNull ImageView radiusImageView,
            @NonNull RelativeLayout rlAddUrl, @NonNull RelativeLayout rlAuthors,
            @NonNull RelativeLayout rlSeries, @NonNull RelativeLayout rlValidityPeriod,
            @NonNull RelativeLayout rlWho, @NonNull TextView seriesName,
            @NonNull ShapeLinearLayout shapeLayout, @NonNull ShadowLayout slDraft,
            @NonNull ShadowLayout slPublish, @NonNull KltTitleBarHosView titleBar,
            @NonNull RelativeLayout top, @NonNull TextView tvAuthors,
            @NonNull TextView tvEditCount, @NonNull TextView tvEditTotalCount,
            @NonNull TextView tvHintContent, @NonNull TextView tvHintTitle,
            @NonNull TextView tvSeriesName, @NonNull ShapeTextView tvTopic,
            @NonNull TextView tvUploadPic, @NonNull TextView tvValidityPeriod,
            @NonNull TextView tvVisibleRange, @NonNull ShadowLayout up,
            @NonNull ConstraintLayout videoPushContent) {
        // Plain assignments with no checks. The non-null promise on each field depends on bind
        // having found every view first.
        this.rootView = rootView;
        this.addUrlName = addUrlName;
        this.addUrlViewLine = addUrlViewLine;
        this.authors = authors;
        this.bottom = bottom;
        this.cvUploadPic = cvUploadPic;
        this.etTitle = etTitle;
        this.ivAddUrl = ivAddUrl;
        this.ivArrow = ivArrow;
        this.ivAuthors = ivAuthors;
        this.ivSeriesArrow = ivSeriesArrow;
        this.ivValidityPeriod = ivValidityPeriod;
        this.radiusImageView = radiusImageView;
        this.rlAddUrl = rlAddUrl;
        this.rlAuthors = rlAuthors;
        this.rlSeries = rlSeries;
        this.rlValidityPeriod = rlValidityPeriod;
        this.rlWho = rlWho;
        this.seriesName = seriesName;
        this.shapeLayout = shapeLayout;
        this.slDraft = slDraft;
        this.slPublish = slPublish;
        this.titleBar = titleBar;
        this.top = top;
        this.tvAuthors = tvAuthors;
        this.tvEditCount = tvEditCount;
        this.tvEditTotalCount = tvEditTotalCount;
        this.tvHintContent = tvHintContent;
        this.tvHintTitle = tvHintTitle;
        this.tvSeriesName = tvSeriesName;
        this.tvTopic = tvTopic;
        this.tvUploadPic = tvUploadPic;
        this.tvValidityPeriod = tvValidityPeriod;
        this.tvVisibleRange = tvVisibleRange;
        this.up = up;
        this.videoPushContent = videoPushContent;
    }

    /**
     * Returns rootView as a LinearLayout, which is narrower than the View declared by the
     * ViewBinding interface.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container. The root then gets no layout parameters from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static VideoActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and added with addView only when asked. With attachToRoot
     * true, LayoutInflater would return the parent, and bind would search and cast the wrong view.
     * attachToParent true needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static VideoActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_activity_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any View. It must be the root of a tree from this layout, or one with the same IDs
     * and view classes, because nothing else is checked before the lookups.
     */
    @NonNull
    public static VideoActivityPublishBinding bind(@NonNull View rootView) {
        // id is overwritten before each of the thirty-five lookups, so after a break it still
        // holds the failing ID. If addUrlName, addUrlViewLine and authors resolve but bottom does
        // not, id is R.id.bottom and the later lookups never run.
        int id;
        missingId:
        {
            // Lookups run top to bottom, and only the first absent view is reported. A layout
            // missing both authors and up reports authors.
            id = R.id.addUrlName;
            TextView addUrlName = ViewBindings.findChildViewById(rootView, id);
            if (addUrlName == null) {
                break missingId;
            }

            id = R.id.addUrlViewLine;
            View addUrlViewLine = ViewBindings.findChildViewById(rootView, id);
            if (addUrlViewLine == null) {
                break missingId;
            }

            id = R.id.authors;
            TextView authors = ViewBindings.findChildViewById(rootView, id);
            if (authors == null) {
                break missingId;
            }

            id = R.id.bottom;
            LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.cvUploadPic;
            CardView cvUploadPic = ViewBindings.findChildViewById(rootView, id);
            if (cvUploadPic == null) {
                break missingId;
            }

            // The ID is et_title; its camel-case field is etTitle.
            id = R.id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.ivAddUrl;
            ImageView ivAddUrl = ViewBindings.findChildViewById(rootView, id);
            if (ivAddUrl == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivAuthors;
            ImageView ivAuthors = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthors == null) {
                break missingId;
            }

            id = R.id.ivSeriesArrow;
            ImageView ivSeriesArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSeriesArrow == null) {
                break missingId;
            }

            id = R.id.ivValidityPeriod;
            ImageView ivValidityPeriod = ViewBindings.findChildViewById(rootView, id);
            if (ivValidityPeriod == null) {
                break missingId;
            }

            id = R.id.radiusImageView;
            ImageView radiusImageView = ViewBindings.findChildViewById(rootView, id);
            if (radiusImageView == null) {
                break missingId;
            }

            // The five IDs rl_addUrl, rl_authors, rl_series, rl_validity_period and rl_who fill
            // the rl-prefixed RelativeLayout fields.
            id = R.id.rl_addUrl;
            RelativeLayout rlAddUrl = ViewBindings.findChildViewById(rootView, id);
            if (rlAddUrl == null) {
                break missingId;
            }

            id = R.id.rl_authors;
            RelativeLayout rlAuthors = ViewBindings.findChildViewById(rootView, id);
            if (rlAuthors == null) {
                break missingId;
            }

            id = R.id.rl_series;
            RelativeLayout rlSeries = ViewBindings.findChildViewById(rootView, id);
            if (rlSeries == null) {
                break missingId;
            }

            id = R.id.rl_validity_period;
            RelativeLayout rlValidityPeriod = ViewBindings.findChildViewById(rootView, id);
            if (rlValidityPeriod == null) {
                break missingId;
            }

            id = R.id.rl_who;
            RelativeLayout rlWho = ViewBindings.findChildViewById(rootView, id);
            if (rlWho == null) {
                break missingId;
            }

            id = R.id.series_name;
            TextView seriesName = ViewBindings.findChildViewById(rootView, id);
            if (seriesName == null) {
                break missingId;
            }

            id = R.id.shapeLayout;
            ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
            if (shapeLayout == null) {
                break missingId;
            }

            id = R.id.sl_draft;
            ShadowLayout slDraft = ViewBindings.findChildViewById(rootView, id);
            if (slDraft == null) {
                break missingId;
            }

            // R.id.sl_pulish is resolved at build time. Renaming the ID in the layout to match the
            // field stops this line from compiling until the reference changes too.
            id = R.id.sl_pulish;
            ShadowLayout slPublish = ViewBindings.findChildViewById(rootView, id);
            if (slPublish == null) {
                break missingId;
            }

            // findChildViewById returns the type the variable asks for. If the view under titlebar
            // is not a KltTitleBarHosView, a ClassCastException is raised here rather than a
            // missing view error.
            id = R.id.titlebar;
            KltTitleBarHosView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tvAuthors;
            TextView tvAuthors = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthors == null) {
                break missingId;
            }

            id = R.id.tvEditCount;
            TextView tvEditCount = ViewBindings.findChildViewById(rootView, id);
            if (tvEditCount == null) {
                break missingId;
            }

            id = R.id.tvEditTotalCount;
            TextView tvEditTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvEditTotalCount == null) {
                break missingId;
            }

            id = R.id.tvHintContent;
            TextView tvHintContent = ViewBindings.findChildViewById(rootView, id);
            if (tvHintContent == null) {
                break missingId;
            }

            id = R.id.tvHintTitle;
            TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHintTitle == null) {
                break missingId;
            }

            id = R.id.tvSeriesName;
            TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
            if (tvSeriesName == null) {
                break missingId;
            }

            id = R.id.tvTopic;
            ShapeTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
            if (tvTopic == null) {
                break missingId;
            }

            id = R.id.tvUploadPic;
            TextView tvUploadPic = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadPic == null) {
                break missingId;
            }

            id = R.id.tvValidityPeriod;
            TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvValidityPeriod == null) {
                break missingId;
            }

            id = R.id.tvVisibleRange;
            TextView tvVisibleRange = ViewBindings.findChildViewById(rootView, id);
            if (tvVisibleRange == null) {
                break missingId;
            }

            id = R.id.up;
            ShadowLayout up = ViewBindings.findChildViewById(rootView, id);
            if (up == null) {
                break missingId;
            }

            // This is the last lookup; once it passes, every required view has been found and the
            // binding can be built.
            id = R.id.video_push_content;
            ConstraintLayout videoPushContent = ViewBindings.findChildViewById(rootView, id);
            if (videoPushContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast fails. The arguments follow the
            // constructor's parameter order one for one.
            return new VideoActivityPublishBinding((LinearLayout) rootView, addUrlName, addUrlViewLine, authors,
                    bottom, cvUploadPic, etTitle, ivAddUrl, ivArrow, ivAuthors, ivSeriesArrow, ivValidityPeriod,
                    radiusImageView, rlAddUrl, rlAuthors, rlSeries, rlValidityPeriod, rlWho, seriesName, shapeLayout,
                    slDraft, slPublish, titleBar, top, tvAuthors, tvEditCount, tvEditTotalCount, tvHintContent,
                    tvHintTitle, tvSeriesName, tvTopic, tvUploadPic, tvValidityPeriod, tvVisibleRange, up,
                    videoPushContent);
        }
        // Reached only by a break. getResourceName expands the failing id into package:id/entry
        // for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
