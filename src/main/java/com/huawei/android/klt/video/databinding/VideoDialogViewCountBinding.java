/*
 * Binds a view tree with a ShapeConstraintLayout root and six required descendants: an ImageView,
 * a ConstraintLayout, a RecyclerView, a SimpleStateView, a SmartRefreshLayout and a TextView.
 * There is no inflate method here; callers inflate the layout elsewhere and hand its root to bind.
 * bind checks the children in field order and builds the binding only when all six are present, so
 * a binding from bind holds no null view.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VideoDialogViewCountBinding implements ViewBinding {
  /**
   * getRoot returns this field with its ShapeConstraintLayout type, so callers need no cast.
   */
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivPop;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SimpleStateView simpleStateView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCount;

  public VideoDialogViewCountBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivPop, @NonNull ConstraintLayout layoutTitle,
      @NonNull RecyclerView recyclerview, @NonNull SimpleStateView simpleStateView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivPop = ivPop;
    this.layoutTitle = layoutTitle;
    this.recyclerview = recyclerview;
    this.simpleStateView = simpleStateView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCount = tvCount;
  }

  /**
   * Covariant override of ViewBinding.getRoot, which declares only View.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDialogViewCountBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before its lookup, so when the break fires, id is exactly the id that
    // returned null; later ids are never checked.
    missingId: {
      id = R.id.ivPop;
      ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.simpleStateView;
      // findChildViewById returns an unchecked generic, so a view of another type under
      // simpleStateView causes ClassCastException on this assignment.
      SimpleStateView simpleStateView = ViewBindings.findChildViewById(rootView, id);
      if (simpleStateView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Needs the passed view itself to be a ShapeConstraintLayout; a child of the real root would
      // fail this cast.
      return new VideoDialogViewCountBinding((ShapeConstraintLayout) rootView, ivPop, layoutTitle,
          recyclerview, simpleStateView, smartRefreshLayout, tvCount);
    }
    // getResourceName gives the full resource name for id, for example the one for tvCount if only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
