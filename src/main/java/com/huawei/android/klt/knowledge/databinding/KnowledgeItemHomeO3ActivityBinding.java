/*
 * Binds an existing item view whose root is a ShapeConstraintLayout, holding two images, a cover
 * container, a tag container and four text views. The class offers only bind and no inflate, so
 * the caller supplies an already inflated tree. bind looks up the eight children in a fixed order
 * and stops at the first missing one with a NullPointerException naming its ID. Otherwise it
 * passes them, with the root cast, to the constructor, which stores them in final fields.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.CornerLayout;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

public final class KnowledgeItemHomeO3ActivityBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final CornerLayout layoutCover;

  /**
   * Has the same type as rootView but is a separate child found under R.id.layout_tag. It does not
   * refer to the root.
   */
  @NonNull
  public final ShapeConstraintLayout layoutTag;

  @NonNull
  public final TextView tvDayShow;

  @NonNull
  public final TextView tvJoinCount;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as MediumBoldTextView. The view under R.id.tv_title must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  public KnowledgeItemHomeO3ActivityBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivBlur, @NonNull ImageView ivImage, @NonNull CornerLayout layoutCover,
      @NonNull ShapeConstraintLayout layoutTag, @NonNull TextView tvDayShow,
      @NonNull TextView tvJoinCount, @NonNull TextView tvStatus,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivBlur = ivBlur;
    this.ivImage = ivImage;
    this.layoutCover = layoutCover;
    this.layoutTag = layoutTag;
    this.tvDayShow = tvDayShow;
    this.tvJoinCount = tvJoinCount;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run from iv_blur to tv_title. For example, if the first four are found but tv_day_show
   * is missing, id is R.id.tv_day_show at the break, and tv_join_count, tv_status and tv_title are
   * never searched.
   */
  @NonNull
  public static KnowledgeItemHomeO3ActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CornerLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      ShapeConstraintLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.tv_day_show;
      TextView tvDayShow = ViewBindings.findChildViewById(rootView, id);
      if (tvDayShow == null) {
        break missingId;
      }

      id = R.id.tv_join_count;
      TextView tvJoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ShapeConstraintLayout runs only after all eight children are found, so a root
      // of another type fails here with ClassCastException.
      return new KnowledgeItemHomeO3ActivityBinding((ShapeConstraintLayout) rootView, ivBlur,
          ivImage, layoutCover, layoutTag, tvDayShow, tvJoinCount, tvStatus, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
