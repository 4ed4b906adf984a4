/*
 * Binds knowledge_fragment_building, a RelativeLayout root with one SimpleStateView. Its one
 * inflate overload takes a parent and an attach flag, and bind then finds the state view or throws
 * naming simpleStateView.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;

public final class KnowledgeFragmentBuildingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SimpleStateView simpleStateView;

  public KnowledgeFragmentBuildingBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleStateView simpleStateView) {
    this.rootView = rootView;
    this.simpleStateView = simpleStateView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeFragmentBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so that bind sees the layout root. When it is
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.knowledge_fragment_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeFragmentBuildingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.simpleStateView;
      SimpleStateView simpleStateView = ViewBindings.findChildViewById(rootView, id);
      if (simpleStateView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout must keep that root type.
      return new KnowledgeFragmentBuildingBinding((RelativeLayout) rootView, simpleStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
