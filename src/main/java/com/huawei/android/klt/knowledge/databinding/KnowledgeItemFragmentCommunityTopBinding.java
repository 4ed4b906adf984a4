/*
 * Binds an existing view tree with a ConstraintLayout root, two text views and a RecyclerView. The
 * class offers only bind and no inflate, so the caller must build the tree itself. bind looks up
 * com_more, com_top_text and recyclerViewTop in that order and throws at the first one that is
 * missing.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;

public final class KnowledgeItemFragmentCommunityTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView comMore;

  @NonNull
  public final TextView comTopText;

  @NonNull
  public final RecyclerView recyclerViewTop;

  public KnowledgeItemFragmentCommunityTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comMore, @NonNull TextView comTopText,
      @NonNull RecyclerView recyclerViewTop) {
    this.rootView = rootView;
    this.comMore = comMore;
    this.comTopText = comTopText;
    this.recyclerViewTop = recyclerViewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stops at the first missing ID, with id still holding it. If com_top_text is absent, the error
   * names it and recyclerViewTop is never searched. The root is cast only after all three lookups
   * succeed.
   */
  @NonNull
  public static KnowledgeItemFragmentCommunityTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.com_more;
      TextView comMore = ViewBindings.findChildViewById(rootView, id);
      if (comMore == null) {
        break missingId;
      }

      id = R.id.com_top_text;
      TextView comTopText = ViewBindings.findChildViewById(rootView, id);
      if (comTopText == null) {
        break missingId;
      }

      id = R.id.recyclerViewTop;
      RecyclerView recyclerViewTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTop == null) {
        break missingId;
      }

      return new KnowledgeItemFragmentCommunityTopBinding((ConstraintLayout) rootView, comMore,
          comTopText, recyclerViewTop);
    }
    // The message carries the full resource name of the missing ID. getResourceName itself throws
    // if that ID is not among rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
