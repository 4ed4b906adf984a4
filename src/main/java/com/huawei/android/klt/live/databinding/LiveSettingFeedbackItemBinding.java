/*
 * Binds an ImageView and a TextView, with ids live_feedback_image_view and live_feedback_txt_note,
 * under a LinearLayout root. bind checks the image first and throws a NullPointerException naming
 * the first absent id. Callers inflate the layout themselves.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveSettingFeedbackItemBinding implements ViewBinding {
    public final ImageView feedbackImage;
    public final TextView noteText;
    public final LinearLayout rootLayout;

    public LiveSettingFeedbackItemBinding(LinearLayout rootLayout, ImageView feedbackImage, TextView noteText) {
        this.rootLayout = rootLayout;
        this.feedbackImage = feedbackImage;
        this.noteText = noteText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static LiveSettingFeedbackItemBinding bind(View rootView) {
        int i;
        ImageView feedbackImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.live_feedback_image_view);
        if (feedbackImage == null) {
            i = R.id.live_feedback_image_view;
        } else {
            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.live_feedback_txt_note);
            if (noteText != null) {
                // rootView must be a LinearLayout, or the cast throws ClassCastException.
                return new LiveSettingFeedbackItemBinding((LinearLayout) rootView, feedbackImage, noteText);
            }
            i = R.id.live_feedback_txt_note;
        }
        // i is set by whichever lookup failed, so the message names the image id when both views
        // are absent.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
