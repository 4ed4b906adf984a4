/*
 * Binds the video_fragment_video_home layout: a ConstraintLayout root and six descendants, namely
 * a FrameLayout, an ImageView, a MagicIndicator, a RelativeLayout, a TextView and a
 * VideoViewPagerFixed. The single inflate overload inflates the layout, attaches it only if asked,
 * and passes the root to bind. bind finds each child in field order and returns a binding holding
 * all seven views, or throws naming the first child not found.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.widget.view.VideoViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class VideoFragmentVideoHomeBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as ConstraintLayout, matching the cast done in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView ivCratedVideo;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvUpdateTips;

  @NonNull
  public final VideoViewPagerFixed viewPager;

  public VideoFragmentVideoHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView ivCratedVideo,
      @NonNull MagicIndicator tabLayout, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvUpdateTips, @NonNull VideoViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivCratedVideo = ivCratedVideo;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvUpdateTips = tvUpdateTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists here, so a caller wanting a detached view passes null and
   * false.
   */
  @NonNull
  public static VideoFragmentVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout's root rather than the parent;
    // the parent, when given, only informs layout params.
    View root = inflater.inflate(R.layout.video_fragment_video_home, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentVideoHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so later views are not checked once
      // one is missing.
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivCratedVideo;
      ImageView ivCratedVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCratedVideo == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvUpdateTips;
      TextView tvUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findChildViewById is generic and cast unchecked, so the view under viewPager must be a
      // VideoViewPagerFixed, or this assignment throws ClassCastException.
      VideoViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all six children are found; the cast needs the given root itself to be a
      // ConstraintLayout.
      return new VideoFragmentVideoHomeBinding((ConstraintLayout) rootView, contentLayout,
          ivCratedVideo, tabLayout, titleBar, tvUpdateTips, viewPager);
    }
    // id still holds the id of the lookup that failed, so a missing tabLayout yields a message
    // ending with tabLayout's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
