/*
 * Wraps an already inflated view whose LinearLayout root holds an EditText with id et_text and a
 * TextView with id tv_number. With no inflate method here, callers inflate the layout themselves
 * and pass its root to bind, which fails with the resource name of the first child not found.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;

public final class VideoDialogReplayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView tvNumber;

  public VideoDialogReplayBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.etText = etText;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDialogReplayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The snake_case ids et_text and tv_number fill the camelCase fields etText and tvNumber.
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be the LinearLayout root itself, not a child.
      return new VideoDialogReplayBinding((LinearLayout) rootView, etText, tvNumber);
    }
    // id still holds the failed lookup's id; getResourceName turns it into the full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
