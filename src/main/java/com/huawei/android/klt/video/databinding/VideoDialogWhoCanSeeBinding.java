/*
 * Binds the video_dialog_who_can_see layout: a LinearLayout root and eleven descendants, made up
 * of four ImageViews, three ConstraintLayouts, three TextViews and one ShapeLinearLayout. Both
 * inflate overloads end in bind, which looks the children up in field order and builds the binding
 * only once every lookup has returned a view. If any lookup fails, bind throws and names the view
 * that was missing.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class VideoDialogWhoCanSeeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * A ConstraintLayout looked up by layoutPrivate, beside the llPrivateImage and llPrivateText
   * views; there is no ll_private id in bind.
   */
  @NonNull
  public final ConstraintLayout layoutPrivate;

  /**
   * Found by the snake_case id ll_all, while its paired views use the camelCase ids llAllImage and
   * llAllText.
   */
  @NonNull
  public final ConstraintLayout llAll;

  @NonNull
  public final ImageView llAllImage;

  @NonNull
  public final TextView llAllText;

  /**
   * Found by the snake_case id ll_member, while llMemberImage and llMemberText keep camelCase ids.
   */
  @NonNull
  public final ConstraintLayout llMember;

  @NonNull
  public final ImageView llMemberImage;

  @NonNull
  public final TextView llMemberText;

  @NonNull
  public final ImageView llPrivateImage;

  @NonNull
  public final TextView llPrivateText;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  public VideoDialogWhoCanSeeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout layoutPrivate, @NonNull ConstraintLayout llAll,
      @NonNull ImageView llAllImage, @NonNull TextView llAllText,
      @NonNull ConstraintLayout llMember, @NonNull ImageView llMemberImage,
      @NonNull TextView llMemberText, @NonNull ImageView llPrivateImage,
      @NonNull TextView llPrivateText, @NonNull ShapeLinearLayout shapeLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutPrivate = layoutPrivate;
    this.llAll = llAll;
    this.llAllImage = llAllImage;
    this.llAllText = llAllText;
    this.llMember = llMember;
    this.llMemberImage = llMemberImage;
    this.llMemberText = llMemberText;
    this.llPrivateImage = llPrivateImage;
    this.llPrivateText = llPrivateText;
    this.shapeLayout = shapeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, giving a detached view whose root layout_ attributes are ignored.
   */
  @NonNull
  public static VideoDialogWhoCanSeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDialogWhoCanSeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root instead of the parent, and
    // the parent still shapes layout params.
    View root = inflater.inflate(R.layout.video_dialog_who_can_see, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogWhoCanSeeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // All eleven lookups run in the order of the constructor's arguments; the first null leaves
    // this block with id set to that view's id.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutPrivate;
      ConstraintLayout layoutPrivate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivate == null) {
        break missingId;
      }

      id = R.id.ll_all;
      // The generic lookup is cast unchecked, so the view under ll_all must be a ConstraintLayout
      // or a subclass, or this assignment throws ClassCastException.
      ConstraintLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.llAllImage;
      ImageView llAllImage = ViewBindings.findChildViewById(rootView, id);
      if (llAllImage == null) {
        break missingId;
      }

      id = R.id.llAllText;
      TextView llAllText = ViewBindings.findChildViewById(rootView, id);
      if (llAllText == null) {
        break missingId;
      }

      id = R.id.ll_member;
      ConstraintLayout llMember = ViewBindings.findChildViewById(rootView, id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.llMemberImage;
      ImageView llMemberImage = ViewBindings.findChildViewById(rootView, id);
      if (llMemberImage == null) {
        break missingId;
      }

      id = R.id.llMemberText;
      TextView llMemberText = ViewBindings.findChildViewById(rootView, id);
      if (llMemberText == null) {
        break missingId;
      }

      id = R.id.llPrivateImage;
      ImageView llPrivateImage = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateImage == null) {
        break missingId;
      }

      id = R.id.llPrivateText;
      TextView llPrivateText = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateText == null) {
        break missingId;
      }

      id = R.id.shapeLayout;
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; the cast requires the root view passed
      // in to be a LinearLayout.
      return new VideoDialogWhoCanSeeBinding((LinearLayout) rootView, btnClose, layoutPrivate, llAll,
          llAllImage, llAllText, llMember, llMemberImage, llMemberText, llPrivateImage,
          llPrivateText, shapeLayout);
    }
    // id is the id of the first failed lookup, so if both ll_member and shapeLayout were missing,
    // the message names ll_member only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
