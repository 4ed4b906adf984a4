/*
 * Binds the knowledge_item_fragment_community layout, a LocalShadowLayout root holding an image,
 * four text views and a ComJoinStateView. Both inflate overloads end in bind. bind looks up the
 * six children in the order ivCover, tvName, tvIntroduction, tvViewCount, tvMemberCount,
 * joinStateView, then passes them with the cast root to the constructor. A missing ID stops the
 * lookups at that point and turns into a NullPointerException that names the ID. Every field is
 * final and set only by the constructor.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.widget.ComJoinStateView;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;

/**
 * Binds knowledge_item_fragment_community: a community card with cover, name, introduction, counts and join button.
 */
public final class KnowledgeItemFragmentCommunityBinding implements ViewBinding {
  @NonNull
  public final LocalShadowLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final ComJoinStateView joinStateView;

  public KnowledgeItemFragmentCommunityBinding(@NonNull LocalShadowLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvName, @NonNull TextView tvIntroduction, @NonNull TextView tvViewCount, @NonNull TextView tvMemberCount, @NonNull ComJoinStateView joinStateView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvIntroduction = tvIntroduction;
    this.tvViewCount = tvViewCount;
    this.tvMemberCount = tvMemberCount;
    this.joinStateView = joinStateView;
  }

  @Override
  @NonNull
  public LocalShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach. The root then gets no layout params from
   * a parent until it is added somewhere.
   */
  @NonNull
  public static KnowledgeItemFragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the call returns the item root rather than the parent, then attaches by
   * hand on request. parent must not be null when attachToParent is true.
   */
  @NonNull
  public static KnowledgeItemFragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.knowledge_item_fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup breaks out with id still holding that ID. For example, a layout without
   * tvViewCount fails after three lookups, and tvMemberCount and joinStateView are never searched.
   */
  @NonNull
  public static KnowledgeItemFragmentCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.joinStateView;
      ComJoinStateView joinStateView = ViewBindings.findChildViewById(rootView, id);
      if (joinStateView == null) {
        break missingId;
      }

      // The root is cast to LocalShadowLayout only after all six children are found, so a missing
      // child is reported before a wrong root type.
      return new KnowledgeItemFragmentCommunityBinding((LocalShadowLayout) rootView, ivCover, tvName, tvIntroduction, tvViewCount, tvMemberCount, joinStateView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
