/*
 * Binds a bottom bar layout. bind looks up an ImageView, a TextView and a LiveShareButton by ID,
 * in that order, and builds the binding only when all three exist. Each failed lookup breaks out
 * of the labelled block to a single throw, so the NullPointerException names the first missing ID.
 * There is no inflate method; the caller supplies an inflated tree whose root must be a
 * LinearLayout.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveShareButton;

public final class LiveDetailBottonBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView liveDownloadBtn;

    @NonNull
    public final TextView liveMsgInputText;

    @NonNull
    public final LiveShareButton liveShare;

    public LiveDetailBottonBarBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView liveDownloadBtn,
        @NonNull TextView liveMsgInputText,
        @NonNull LiveShareButton liveShare) {
        this.rootView = rootView;
        this.liveDownloadBtn = liveDownloadBtn;
        this.liveMsgInputText = liveMsgInputText;
        this.liveShare = liveShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LiveDetailBottonBarBinding bind(@NonNull View rootView) {
        int id;
        // The block ends in a return, so the code after it runs only when a null check broke out,
        // with id naming that view. For example, if liveDownloadBtn is found but
        // live_msg_input_text is not, liveShare is never looked up and the message names
        // live_msg_input_text.
        missingId:
        {
            id = R.id.liveDownloadBtn;
            ImageView liveDownloadBtn = ViewBindings.findChildViewById(rootView, id);
            if (liveDownloadBtn == null) {
                break missingId;
            }

            id = R.id.live_msg_input_text;
            TextView liveMsgInputText = ViewBindings.findChildViewById(rootView, id);
            if (liveMsgInputText == null) {
                break missingId;
            }

            id = R.id.liveShare;
            LiveShareButton liveShare = ViewBindings.findChildViewById(rootView, id);
            if (liveShare == null) {
                break missingId;
            }

            // The cast happens only after all three lookups pass, so a root that is not a
            // LinearLayout raises ClassCastException rather than the missing-view error.
            return new LiveDetailBottonBarBinding((LinearLayout) rootView, liveDownloadBtn,
                    liveMsgInputText, liveShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
