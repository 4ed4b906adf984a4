/*
 * Binds the floating message input bar. Its layout is inflated straight into a given parent, so
 * the parent itself becomes the binding root, and the only child looked up is the EditText.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveInputMsgBarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final EditText messageInput;

    public LiveInputMsgBarBinding(@NonNull View rootView, @NonNull EditText messageInput) {
        this.rootView = rootView;
        this.messageInput = messageInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With a non-null parent, the two-argument inflate adds the layout's views to parent, which is
     * why bind then runs on parent rather than on a returned view.
     */
    @NonNull
    public static LiveInputMsgBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.live_input_msg_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static LiveInputMsgBarBinding bind(@NonNull View rootView) {
        int id;
        // If the input is missing, the block is left with id still set, and the exception below
        // names live_msg_floating_input.
        missingId: {
            id = R.id.live_msg_floating_input;
            EditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            return new LiveInputMsgBarBinding(rootView, messageInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
