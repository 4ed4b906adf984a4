/*
 * Gives typed access to the video_dialog_publish_add_url layout: a LinearLayout root, plus an
 * ImageView, an EditText, a ShapeLinearLayout and a ShapeTextView found beneath it. Both inflate
 * overloads end in bind, and bind can also take a root inflated elsewhere. bind looks up all four
 * children by id and builds the binding only when every one is found.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class VideoDialogPublishAddUrlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ShapeLinearLayout layoutEdit;

  @NonNull
  public final ShapeTextView tvAddTo;

  public VideoDialogPublishAddUrlBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull EditText etContent, @NonNull ShapeLinearLayout layoutEdit, @NonNull ShapeTextView tvAddTo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etContent = etContent;
    this.layoutEdit = layoutEdit;
    this.tvAddTo = tvAddTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root's own layout_ attributes are not turned into
   * layout params and the view stays detached.
   */
  @NonNull
  public static VideoDialogPublishAddUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDialogPublishAddUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so matching layout params are still built
    // while root stays the layout's own root view; any attaching is done by addView below.
    View root = inflater.inflate(R.layout.video_dialog_publish_add_url, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogPublishAddUrlBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      ShapeLinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.tvAddTo;
      ShapeTextView tvAddTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new VideoDialogPublishAddUrlBinding((LinearLayout) rootView, btnClose, etContent,
          layoutEdit, tvAddTo);
    }
    // Reached only through a break, so id names the first view not found; getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
