/*
 * Gives typed access to the seventeen views of the video_fragment_small_video layout: a
 * RelativeLayout root and sixteen descendants. These include a RecyclerView, a SmartRefreshLayout,
 * a LottieAnimationView, a CardView, two ProgressBars and a second RelativeLayout. The one inflate
 * overload takes a parent and an attach flag and passes the inflated root to bind, which can also
 * be called directly. bind resolves the sixteen children in field order and constructs the binding
 * only when every one is found.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.core.VideoSimpleStateView;
import com.huawei.android.klt.video.home.widget.LandscapePlayTopControllerView;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VideoFragmentSmallVideoBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, and returned by getRoot with its RelativeLayout
   * type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareWeChat;

  @NonNull
  public final ImageView ivWeChatFriend;

  @NonNull
  public final LottieAnimationView lottieLikeCenter;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final VideoSimpleStateView simpleStateView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final KltTitleBar titlebar;

  @NonNull
  public final LandscapePlayTopControllerView topView;

  /**
   * Declared as an ImageView, so bind looks it up as one; a view of another type under
   * tvCloseWeChat would fail the cast.
   */
  @NonNull
  public final ImageView tvCloseWeChat;

  @NonNull
  public final TextView tvReviewVideo;

  @NonNull
  public final CardView uploadCard;

  @NonNull
  public final ImageView uploadCover;

  /**
   * A TextView, separate from the ProgressBar field uploadProgressBar; bind finds them under the
   * ids upload_progress and uploadProgressBar.
   */
  @NonNull
  public final TextView uploadProgress;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final RelativeLayout uploadProgressLayout;

  public VideoFragmentSmallVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivShareWeChat, @NonNull ImageView ivWeChatFriend,
      @NonNull LottieAnimationView lottieLikeCenter, @NonNull ProgressBar progressView,
      @NonNull RecyclerView recyclerview, @NonNull VideoSimpleStateView simpleStateView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull KltTitleBar titlebar,
      @NonNull LandscapePlayTopControllerView topView, @NonNull ImageView tvCloseWeChat,
      @NonNull TextView tvReviewVideo, @NonNull CardView uploadCard, @NonNull ImageView uploadCover,
      @NonNull TextView uploadProgress, @NonNull ProgressBar uploadProgressBar,
      @NonNull RelativeLayout uploadProgressLayout) {
    this.rootView = rootView;
    this.ivShareWeChat = ivShareWeChat;
    this.ivWeChatFriend = ivWeChatFriend;
    this.lottieLikeCenter = lottieLikeCenter;
    this.progressView = progressView;
    this.recyclerview = recyclerview;
    this.simpleStateView = simpleStateView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titlebar = titlebar;
    this.topView = topView;
    this.tvCloseWeChat = tvCloseWeChat;
    this.tvReviewVideo = tvReviewVideo;
    this.uploadCard = uploadCard;
    this.uploadCover = uploadCover;
    this.uploadProgress = uploadProgress;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadProgressLayout = uploadProgressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This three-argument form is the only inflate overload, so a caller that wants a detached view
   * passes a null parent and false.
   */
  @NonNull
  public static VideoFragmentSmallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, not the parent; the
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.video_fragment_small_video, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentSmallVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ivShareWeChat;
      ImageView ivShareWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeChat == null) {
        break missingId;
      }

      id = R.id.ivWeChatFriend;
      ImageView ivWeChatFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChatFriend == null) {
        break missingId;
      }

      // The snake_case ids lottie_like_center, progress_view, upload_card, upload_cover,
      // upload_progress and upload_progress_layout fill camelCase fields; the other ten ids match
      // their field names.
      id = R.id.lottie_like_center;
      LottieAnimationView lottieLikeCenter = ViewBindings.findChildViewById(rootView, id);
      if (lottieLikeCenter == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.simpleStateView;
      VideoSimpleStateView simpleStateView = ViewBindings.findChildViewById(rootView, id);
      if (simpleStateView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      KltTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.topView;
      // The generic lookup is cast unchecked, so the layout must declare a
      // LandscapePlayTopControllerView, or a subclass, under topView.
      LandscapePlayTopControllerView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvCloseWeChat;
      ImageView tvCloseWeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseWeChat == null) {
        break missingId;
      }

      id = R.id.tvReviewVideo;
      TextView tvReviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewVideo == null) {
        break missingId;
      }

      id = R.id.upload_card;
      CardView uploadCard = ViewBindings.findChildViewById(rootView, id);
      if (uploadCard == null) {
        break missingId;
      }

      id = R.id.upload_cover;
      ImageView uploadCover = ViewBindings.findChildViewById(rootView, id);
      if (uploadCover == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      TextView uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.uploadProgressBar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = R.id.upload_progress_layout;
      RelativeLayout uploadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast requires the layout root itself
      // to be a RelativeLayout.
      return new VideoFragmentSmallVideoBinding((RelativeLayout) rootView, ivShareWeChat,
          ivWeChatFriend, lottieLikeCenter, progressView, recyclerview, simpleStateView,
          smartRefreshLayout, titlebar, topView, tvCloseWeChat, tvReviewVideo, uploadCard,
          uploadCover, uploadProgress, uploadProgressBar, uploadProgressLayout);
    }
    // Each step sets id before its lookup, so id is the first id not found; if only upload_cover
    // were absent, the message would end with its resource name and no later view would be
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
