/*
 * Binds the views of a layout with a ConstraintLayout root: two CardViews, an EditText, a
 * FrameLayout and three ImageViews. Only bind is provided, so the layout is inflated elsewhere and
 * its root passed in. bind looks up seven ids in order, hands the results to the constructor, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class KnowledgeDialogCommentReplayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final CardView sendCard;
    @NonNull
    public final CardView textCard;
    @NonNull
    public final EditText textInput;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * coverImage, deleteImage and selectImage are found at iv_cover, iv_del and iv_select_img; the
     * field names differ from the ids, so match fields to the layout by id.
     */
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView deleteImage;
    @NonNull
    public final ImageView selectImage;

    /**
     * Parameter order differs from field declaration order, and three ImageView parameters sit
     * side by side, so swapping coverView and deleteView would still compile but wire the wrong
     * images.
     */
    public KnowledgeDialogCommentReplayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView textCardView,
        @NonNull CardView sendCardView, @NonNull EditText textInputView, @NonNull FrameLayout imageContainerLayout,
        @NonNull ImageView coverView, @NonNull ImageView deleteView, @NonNull ImageView selectView) {
        this.rootLayout = rootView;
        this.textCard = textCardView;
        this.sendCard = sendCardView;
        this.textInput = textInputView;
        this.imageContainer = imageContainerLayout;
        this.coverImage = coverView;
        this.deleteImage = deleteView;
        this.selectImage = selectView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * rootView is cast to ConstraintLayout only at the return, after all seven lookups, so a root
     * of another type fails with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static KnowledgeDialogCommentReplayBinding bind(@NonNull View rootView) {
        int id = R.id.cv_et_text;
        CardView textCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (textCardView != null) {
            id = R.id.cv_send;
            CardView sendCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (sendCardView != null) {
                id = R.id.et_text;
                // Cast to EditText, so a view at et_text of any other class makes this line throw
                // ClassCastException.
                EditText textInputView = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (textInputView != null) {
                    id = R.id.fl_image;
                    FrameLayout imageContainerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (imageContainerLayout != null) {
                        id = R.id.iv_cover;
                        ImageView coverView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (coverView != null) {
                            id = R.id.iv_del;
                            ImageView deleteView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (deleteView != null) {
                                id = R.id.iv_select_img;
                                ImageView selectView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (selectView != null) {
                                    return new KnowledgeDialogCommentReplayBinding((ConstraintLayout) rootView,
                                        textCardView, sendCardView, textInputView, imageContainerLayout, coverView,
                                        deleteView, selectView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first absent id; e.g. if cv_et_text and cv_send exist but et_text
        // does not, it ends in id/et_text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
