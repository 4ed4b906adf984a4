/*
 * Lets callers reach the title bar's children through final fields that bind resolves once. Both
 * inflate overloads end in bind, which requires a ConstraintLayout root and all seven child ids,
 * and which also serves roots inflated elsewhere.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.widget.ComJoinStateView;

/**
 * Binds knowledge_view_custom_com_pre_title, the community preview title bar: back, title, avatar, search and manage buttons, and the background shown when the header is collapsed.
 */
public final class KnowledgeViewCustomComPreTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget under collapsedBackground satisfies this field.
   */
  @NonNull
  public final View collapsedBackground;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  /**
   * Must be a ComJoinStateView; a different view under toolbarInfoView throws ClassCastException
   * in bind.
   */
  @NonNull
  public final ComJoinStateView toolbarInfoView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView manageButton;

  public KnowledgeViewCustomComPreTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View collapsedBackground, @NonNull ImageView backButton, @NonNull ImageView avatarImage, @NonNull TextView titleText, @NonNull ComJoinStateView toolbarInfoView, @NonNull ImageView searchButton, @NonNull ImageView manageButton) {
    this.rootView = rootView;
    this.collapsedBackground = collapsedBackground;
    this.backButton = backButton;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.toolbarInfoView = toolbarInfoView;
    this.searchButton = searchButton;
    this.manageButton = manageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, giving a detached root whose XML layout params are not
   * applied.
   */
  @NonNull
  public static KnowledgeViewCustomComPreTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the returned root is always the title bar itself. If
   * requested, addView attaches it afterwards, and parent must then be non-null.
   */
  @NonNull
  public static KnowledgeViewCustomComPreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.knowledge_view_custom_com_pre_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw after the root may already be attached to parent.
    return bind(root);
  }

  /**
   * Looks up seven ids in a fixed order and returns the binding only if every one is found. The
   * first null result throws a NullPointerException naming that id, so a root missing both
   * backButton and manageButton reports backButton.
   */
  @NonNull
  public static KnowledgeViewCustomComPreTitleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the error path with id set to the
    // failing lookup.
    missingId: {
      id = R.id.collapsedBackground;
      View collapsedBackground = ViewBindings.findChildViewById(rootView, id);
      if (collapsedBackground == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarInfoView;
      ComJoinStateView toolbarInfoView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInfoView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.manageButton;
      ImageView manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a wrong root type is found only once
      // every child exists.
      return new KnowledgeViewCustomComPreTitleBinding((ConstraintLayout) rootView, collapsedBackground, backButton, avatarImage, titleText, toolbarInfoView, searchButton, manageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
