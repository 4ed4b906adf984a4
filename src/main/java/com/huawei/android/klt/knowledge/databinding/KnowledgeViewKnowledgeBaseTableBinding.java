/*
 * Holds typed references to the six required children of knowledge_view_knowledge_base_table: two
 * LinearLayouts, two TextViews and two ImageViews under a ConstraintLayout root. inflate creates
 * the tree and passes its root to bind, and bind may also be given a root built elsewhere. bind
 * constructs the binding only after every lookup succeeds.
 */
package com.huawei.android.klt.knowledge.databinding;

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

import com.huawei.android.klt.knowledge.R;

/**
 * Binds knowledge_view_knowledge_base_table: the catalog picker and the filter button row.
 */
public final class KnowledgeViewKnowledgeBaseTableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout catalogLayout;

  @NonNull
  public final TextView catalogNameText;

  @NonNull
  public final ImageView catalogArrowIcon;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ImageView filterIcon;

  /**
   * Stores the seven references unchecked; values from bind are known to be non-null.
   */
  public KnowledgeViewKnowledgeBaseTableBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout catalogLayout, @NonNull TextView catalogNameText, @NonNull ImageView catalogArrowIcon, @NonNull LinearLayout filterLayout, @NonNull TextView filterText, @NonNull ImageView filterIcon) {
    this.rootView = rootView;
    this.catalogLayout = catalogLayout;
    this.catalogNameText = catalogNameText;
    this.catalogArrowIcon = catalogArrowIcon;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
    this.filterIcon = filterIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), returning a detached root with no parent-derived
   * layout params.
   */
  @NonNull
  public static KnowledgeViewKnowledgeBaseTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the returned view is the layout root. Attaching is done by
   * addView only on request, and then parent must be non-null.
   */
  @NonNull
  public static KnowledgeViewKnowledgeBaseTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.knowledge_view_knowledge_base_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up catalogLayout through filterIcon in order, and a null result breaks to the error
   * path, which names that first missing id. A root lacking both filterText and filterIcon reports
   * filterText.
   */
  @NonNull
  public static KnowledgeViewKnowledgeBaseTableBinding bind(@NonNull View rootView) {
    int id;
    // Only a break leaves this block without returning, and each break follows a failed lookup.
    missingId: {
      // A view found under an id but of the wrong class throws ClassCastException at its
      // assignment, not the missing-view error.
      id = R.id.catalogLayout;
      LinearLayout catalogLayout = ViewBindings.findChildViewById(rootView, id);
      if (catalogLayout == null) {
        break missingId;
      }

      id = R.id.catalogNameText;
      TextView catalogNameText = ViewBindings.findChildViewById(rootView, id);
      if (catalogNameText == null) {
        break missingId;
      }

      id = R.id.catalogArrowIcon;
      ImageView catalogArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (catalogArrowIcon == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      return new KnowledgeViewKnowledgeBaseTableBinding((ConstraintLayout) rootView, catalogLayout, catalogNameText, catalogArrowIcon, filterLayout, filterText, filterIcon);
    }
    // Builds the message from the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
