/*
 * Binds knowledge_fragment_catelog, whose root is a SmartRefreshLayout holding an ImageView, a
 * plain View, a RecyclerView and two TextViews. The three-argument inflate builds the tree and
 * passes it to bind. bind finds the five children by id in a fixed order and throws naming the
 * first absent one.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class KnowledgeFragmentCatelogBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTile;

  /**
   * ivRight comes before line here, although the fields are declared the other way round; bind
   * passes its arguments in this constructor order.
   */
  public KnowledgeFragmentCatelogBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageView ivRight, @NonNull View line, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvQuantity, @NonNull TextView tvTile) {
    this.rootView = rootView;
    this.line = line;
    this.ivRight = ivRight;
    this.recyclerview = recyclerview;
    this.tvQuantity = tvQuantity;
    this.tvTile = tvTile;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeFragmentCatelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.knowledge_fragment_catelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeFragmentCatelogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run iv_right, line, recyclerview, tv_quantity, tv_tile. With line and tv_tile both
    // absent, the message names line.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // tv_quantity and tv_tile are both TextViews, so swapping these two locals in the
      // constructor call would still compile and silently exchange them.
      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_tile;
      TextView tvTile = ViewBindings.findChildViewById(rootView, id);
      if (tvTile == null) {
        break missingId;
      }

      // The root is taken as the SmartRefreshLayout itself; a layout with another root type throws
      // ClassCastException here.
      return new KnowledgeFragmentCatelogBinding((SmartRefreshLayout) rootView, ivRight, line,
          recyclerview, tvQuantity, tvTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
