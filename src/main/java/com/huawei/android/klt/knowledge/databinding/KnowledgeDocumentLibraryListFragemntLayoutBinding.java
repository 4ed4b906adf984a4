/*
 * Binds knowledge_document_library_list_fragemnt_layout: a ConstraintLayout root with a title bar,
 * a SmartRefreshLayout, a RecyclerView and a SimpleStateView. Either inflate overload builds the
 * tree and calls bind. bind resolves the four children by id and throws naming the first absent
 * one; otherwise it returns a binding whose final fields never change.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class KnowledgeDocumentLibraryListFragemntLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SimpleStateView simpleStateView;

  /**
   * Held separately from recyclerview. bind finds both by searching all descendants of the root,
   * so the list can sit inside the refresh layout without changing the lookup.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final KltTitleBar titleBar;

  public KnowledgeDocumentLibraryListFragemntLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull SimpleStateView simpleStateView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull KltTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.simpleStateView = simpleStateView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeDocumentLibraryListFragemntLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeDocumentLibraryListFragemntLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the call returns the layout root rather than the parent. The
    // optional addView below then places it in the parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.knowledge_document_library_list_fragemnt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeDocumentLibraryListFragemntLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block turns each null lookup into a jump to the throw, keeping the successful
    // path a straight sequence that ends in the constructor call.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title_bar;
      KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new KnowledgeDocumentLibraryListFragemntLayoutBinding((ConstraintLayout) rootView, recyclerview,
          simpleStateView, smartRefreshLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
