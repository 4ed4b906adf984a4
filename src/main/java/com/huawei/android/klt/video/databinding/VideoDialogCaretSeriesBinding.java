/*
 * Gives typed access to the video_dialog_caret_series layout: a close button, a reason EditText
 * inside an edit container, two counter texts and a send container, all under a LinearLayout root.
 * bind resolves the six children in a fixed order and constructs the binding only when every one
 * exists. inflate and inflateWithParent inflate the layout first and then call bind.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class VideoDialogCaretSeriesBinding implements ViewBinding {

    public final ImageView closeButton;

    public final TextView countText;

    /**
     * editLayout and sendCaretLayout share the ShapeLinearLayout type, so bind tells them apart
     * only by id: layoutEdit and tvSendCaret.
     */
    public final ShapeLinearLayout editLayout;

    public final TextView numberText;

    public final EditText reasonEditText;

    public final ShapeLinearLayout sendCaretLayout;

    public final LinearLayout rootLayout;

    /**
     * Parameter order follows bind's lookups, not the field order above: etReason comes second,
     * before layoutEdit, and tvCount precedes tvNumber.
     */
    public VideoDialogCaretSeriesBinding(LinearLayout linearLayout, ImageView imageView, EditText editText, ShapeLinearLayout shapeLinearLayout, TextView textView, TextView textView2, ShapeLinearLayout shapeLinearLayout2) {
        this.rootLayout = linearLayout;
        this.closeButton = imageView;
        this.reasonEditText = editText;
        this.editLayout = shapeLinearLayout;
        this.countText = textView;
        this.numberText = textView2;
        this.sendCaretLayout = shapeLinearLayout2;
    }

    public static VideoDialogCaretSeriesBinding bind(View view) {
        // The lookups nest so that a null result skips the rest and falls through to the throw
        // with i left at the failed id. For example, a missing tvNumber leaves i equal to
        // R.id.tvNumber.
        int i = R.id.btnClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.etReason;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                i = R.id.layoutEdit;
                ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, i);
                if (shapeLinearLayout != null) {
                    i = R.id.tvCount;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tvNumber;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.tvSendCaret;
                            ShapeLinearLayout shapeLinearLayout2 = (ShapeLinearLayout) ViewBindings.findChildViewById(view, i);
                            if (shapeLinearLayout2 != null) {
                                // The root is cast to LinearLayout only once all six children have
                                // been found.
                                return new VideoDialogCaretSeriesBinding((LinearLayout) view, imageView, editText, shapeLinearLayout, textView, textView2, shapeLinearLayout2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the numeric id back to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VideoDialogCaretSeriesBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static VideoDialogCaretSeriesBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false for attachToRoot makes inflate return the layout root that bind expects.
        // Attaching happens only through addView when z is true, which requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.video_dialog_caret_series, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
