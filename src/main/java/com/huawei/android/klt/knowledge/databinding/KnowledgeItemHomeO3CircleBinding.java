/*
 * Binds an existing item view with a ShapeLinearLayout root, a RadiusImageView, a ShapeTextView, a
 * MediumBoldTextView and a plain TextView. The class offers only bind, so the caller must inflate
 * the tree itself. bind looks up the four children in a fixed order, throws at the first missing
 * one, and otherwise stores them with the cast root in final fields.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.RadiusImageView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class KnowledgeItemHomeO3CircleBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final RadiusImageView ivHeader;

  @NonNull
  public final ShapeTextView tvAddStatus;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final TextView tvStatistic;

  public KnowledgeItemHomeO3CircleBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RadiusImageView ivHeader, @NonNull ShapeTextView tvAddStatus,
      @NonNull MediumBoldTextView tvName, @NonNull TextView tvStatistic) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvAddStatus = tvAddStatus;
    this.tvName = tvName;
    this.tvStatistic = tvStatistic;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Order is iv_header, tv_add_status, tv_name, tv_statistic. If tv_name is missing, the break
   * leaves id at R.id.tv_name and tv_statistic is never searched.
   */
  @NonNull
  public static KnowledgeItemHomeO3CircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_header;
      RadiusImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_add_status;
      ShapeTextView tvAddStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_statistic;
      TextView tvStatistic = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistic == null) {
        break missingId;
      }

      // The root is cast to ShapeLinearLayout only after every child lookup succeeds.
      return new KnowledgeItemHomeO3CircleBinding((ShapeLinearLayout) rootView, ivHeader,
          tvAddStatus, tvName, tvStatistic);
    }
    // Turns the failed numeric ID into its full resource name, then reports it in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
