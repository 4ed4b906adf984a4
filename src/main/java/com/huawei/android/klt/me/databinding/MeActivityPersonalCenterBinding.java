/*
 * Binds the personal center layout, whose top view is a LinearLayout, to typed references for its
 * RecyclerView and title bar. Both inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind looks up each required child by id and builds the binding only
 * when both are found; otherwise it throws, naming the first missing id. Callers reach the tree
 * through getRoot and the public fields.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

public final class MeActivityPersonalCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final KltTitleBar titleBar;

  public MeActivityPersonalCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInfo, @NonNull KltTitleBar titleBar) {
    this.rootView = rootView;
    this.rvInfo = rvInfo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here and attaching is done
    // separately below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.me_activity_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.titlebar;
      KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a LinearLayout; any other root fails here with
      // ClassCastException.
      return new MeActivityPersonalCenterBinding((LinearLayout) rootView, rvInfo, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
