/*
 * Collects the views of knowledge_fragment_knowledge_base into one object with a ConstraintLayout
 * root and eight child references, one of them a nested binding for the included header. The
 * inflate overloads build the tree and defer to bind. bind resolves children by id in field order,
 * hands the header view to KnowledgeViewKnowledgeBaseSearchBinding.bind, and throws naming the
 * first absent id. Callers reach the header's own views through headerInclude.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds knowledge_fragment_knowledge_base: title bar, the library header (search row and catalog/filter row), the article list and its state view.
 */
public final class KnowledgeFragmentKnowledgeBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Holds a binding, not a view: bind fills it by binding the view found under id headerInclude.
   */
  @NonNull
  public final KnowledgeViewKnowledgeBaseSearchBinding headerInclude;

  @NonNull
  public final FrameLayout tableContainer;

  /**
   * Typed only as View, so a view of any class with id popupAnchor satisfies bind.
   */
  @NonNull
  public final View popupAnchor;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleStateView statusView;

  @NonNull
  public final ImageView addButton;

  /**
   * Arguments are stored as passed; only bind checks that each view is present.
   */
  public KnowledgeFragmentKnowledgeBaseBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBar titleBar, @NonNull KnowledgeViewKnowledgeBaseSearchBinding headerInclude, @NonNull FrameLayout tableContainer, @NonNull View popupAnchor, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull SimpleStateView statusView, @NonNull ImageView addButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.headerInclude = headerInclude;
    this.tableContainer = tableContainer;
    this.popupAnchor = popupAnchor;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeFragmentKnowledgeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeFragmentKnowledgeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach returns the layout root itself, which bind needs. addView below
    // does the attaching when requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.knowledge_fragment_knowledge_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeFragmentKnowledgeBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw, with id still naming the lookup that failed.
    missingId: {
      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      // Looked up as a plain View, since the include's inner views are bound by the nested call
      // that follows.
      View headerIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (headerIncludeView == null) {
        break missingId;
      }
      // An exception from the nested bind ends this method at once, before tableContainer and the
      // later ids are checked.
      KnowledgeViewKnowledgeBaseSearchBinding headerInclude = KnowledgeViewKnowledgeBaseSearchBinding.bind(headerIncludeView);

      id = R.id.tableContainer;
      FrameLayout tableContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableContainer == null) {
        break missingId;
      }

      id = R.id.popupAnchor;
      View popupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popupAnchor == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusView;
      SimpleStateView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.addButton;
      // addButton is the last lookup, so it is named only when every earlier view, including the
      // header, was found.
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      return new KnowledgeFragmentKnowledgeBaseBinding((ConstraintLayout) rootView, titleBar, headerInclude, tableContainer, popupAnchor, refreshLayout, recyclerView, statusView, addButton);
    }
    // For example, with popupAnchor absent and everything before it present, id equals
    // R.id.popupAnchor here. The message then ends with its full resource name, in
    // package:id/popupAnchor form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
