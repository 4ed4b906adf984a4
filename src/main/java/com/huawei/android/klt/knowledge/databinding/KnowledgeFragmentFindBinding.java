/*
 * Binds knowledge_fragment_find: a RelativeLayout root with a staggered-grid list, a state view, a
 * SmartRefreshLayout, a cover View and an included header that gets its own nested binding. bind
 * looks up each child by id. For the include, it calls KnowledgeViewKnowledgeTopHeadBinding.bind
 * on the found view, so the finished object gives typed access to the header through tophead.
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

import com.huawei.android.klt.core.recycleview.KltStaggeredGridRecyclerView;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class KnowledgeFragmentFindBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final KltStaggeredGridRecyclerView recyclerview;

  @NonNull
  public final SimpleStateView simpleStateView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Holds a binding rather than a view, built by binding the view found under id tophead.
   */
  @NonNull
  public final KnowledgeViewKnowledgeTopHeadBinding tophead;

  @NonNull
  public final View vCover;

  public KnowledgeFragmentFindBinding(@NonNull RelativeLayout rootView,
      @NonNull KltStaggeredGridRecyclerView recyclerview, @NonNull SimpleStateView simpleStateView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull KnowledgeViewKnowledgeTopHeadBinding tophead,
      @NonNull View vCover) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.simpleStateView = simpleStateView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tophead = tophead;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeFragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.knowledge_fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeFragmentFindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerview;
      // Typed as KltStaggeredGridRecyclerView, so the view with id recyclerview must be of that
      // class or a subclass.
      KltStaggeredGridRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.simpleStateView;
      SimpleStateView simpleStateView = ViewBindings.findChildViewById(rootView, id);
      if (simpleStateView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tophead;
      // Found as a plain View because its contents are bound separately by the next call.
      View tophead = ViewBindings.findChildViewById(rootView, id);
      if (tophead == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before v_cover is checked, so a
      // missing v_cover is only reported once the header binds.
      KnowledgeViewKnowledgeTopHeadBinding binding_tophead = KnowledgeViewKnowledgeTopHeadBinding.bind(tophead);

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new KnowledgeFragmentFindBinding((RelativeLayout) rootView, recyclerview, simpleStateView,
          smartRefreshLayout, binding_tophead, vCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
