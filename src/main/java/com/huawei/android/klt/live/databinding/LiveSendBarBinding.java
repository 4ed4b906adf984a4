/*
 * Binds an EditText, four ImageViews, a ConstraintLayout Layer and a FrameLayout. Unlike the other
 * bindings here, inflate attaches the layout into a required parent and binds that parent, so the
 * root is the caller's container. bind checks the ids in order and throws a NullPointerException
 * naming the first missing one.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveSendBarBinding implements ViewBinding {
    public final EditText editText;
    public final FrameLayout shareFrame;
    public final ImageView checkInIcon;
    public final Layer contentLayer;
    public final ImageView expressionIcon;
    public final ImageView moreIcon;
    /**
     * Typed View rather than a layout class, because inflate passes the caller's parent, of any
     * ViewGroup type, as the root.
     */
    public final View rootView;
    public final ImageView shareIcon;

    /**
     * Parameter order differs from field declaration order: the root comes first and shareFrame
     * comes last.
     */
    public LiveSendBarBinding(View rootView, EditText editText, ImageView checkInIcon, ImageView expressionIcon, ImageView moreIcon, ImageView shareIcon, Layer contentLayer, FrameLayout shareFrame) {
        this.rootView = rootView;
        this.editText = editText;
        this.checkInIcon = checkInIcon;
        this.expressionIcon = expressionIcon;
        this.moreIcon = moreIcon;
        this.shareIcon = shareIcon;
        this.contentLayer = contentLayer;
        this.shareFrame = shareFrame;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * parent is required; there is no overload without one.
     */
    public static LiveSendBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            // The two-argument inflate attaches to a non-null parent, so no separate addView is
            // needed.
            inflater.inflate(R.layout.live_send_bar, parent);
            // Binding parent means the lookups search everything inside the caller's container,
            // not only the views this layout added.
            return bind(parent);
        }
        // A null parent is rejected before anything is inflated, with the message parent.
        throw new NullPointerException("parent");
    }

    public static LiveSendBarBinding bind(View rootView) {
        int i;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_text);
        if (editText == null) {
            i = R.id.et_text;
        } else {
            ImageView checkInIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_check_in);
            if (checkInIcon == null) {
                i = R.id.iv_check_in;
            } else {
                ImageView expressionIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_expression);
                if (expressionIcon == null) {
                    i = R.id.iv_expression;
                } else {
                    ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more);
                    if (moreIcon == null) {
                        i = R.id.iv_more;
                    } else {
                        ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_share);
                        if (shareIcon == null) {
                            i = R.id.iv_share;
                        } else {
                            Layer contentLayer = (Layer) ViewBindings.findChildViewById(rootView, R.id.l_content);
                            if (contentLayer == null) {
                                i = R.id.l_content;
                            } else {
                                FrameLayout shareFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.shareInSendBarFrame);
                                if (shareFrame != null) {
                                    // rootView is passed through without a cast, so any View can
                                    // serve as the root.
                                    return new LiveSendBarBinding(rootView, editText, checkInIcon, expressionIcon, moreIcon, shareIcon, contentLayer, shareFrame);
                                }
                                i = R.id.shareInSendBarFrame;
                            }
                        }
                    }
                }
            }
        }
        // i names the first id whose lookup failed; for example, it is iv_more when the text and
        // the first two icons exist but the more icon does not.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
