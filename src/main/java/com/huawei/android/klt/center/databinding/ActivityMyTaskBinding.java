/*
 * View binding for the activity_my_task layout. It inflates the layout, looks up each required
 * child by id and exposes the results as final fields, with the root RelativeLayout returned by
 * getRoot. inflate always ends in bind, and bind either returns a complete binding or throws. As a
 * result, an instance built through inflate or bind never holds an unfound view. The constructor
 * only stores references and does no lookup itself.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.BoldTextView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyTaskBinding implements ViewBinding {
  /**
   * This is the layout's root, the same view passed to bind and cast to RelativeLayout there.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnAssigningTask;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final ImageView ivGoodStudy;

  @NonNull
  public final ImageView ivSearchStatus;

  @NonNull
  public final ImageView ivSearchTime;

  @NonNull
  public final ImageView ivSearchType;

  @NonNull
  public final LinearLayout llSearchStatus;

  @NonNull
  public final LinearLayout llSearchTime;

  @NonNull
  public final LinearLayout llSearchTop;

  @NonNull
  public final LinearLayout llSearchType;

  @NonNull
  public final SimpleStateView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMyTask;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvSearchStatus;

  @NonNull
  public final TextView tvSearchTime;

  @NonNull
  public final TextView tvSearchType;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final View vCover;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one was
   * found.
   */
  public ActivityMyTaskBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAssigningTask,
      @NonNull ImageView ibBack, @NonNull ImageView ivGoodStudy, @NonNull ImageView ivSearchStatus,
      @NonNull ImageView ivSearchTime, @NonNull ImageView ivSearchType,
      @NonNull LinearLayout llSearchStatus, @NonNull LinearLayout llSearchTime,
      @NonNull LinearLayout llSearchTop, @NonNull LinearLayout llSearchType,
      @NonNull SimpleStateView loadingView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMyTask, @NonNull View statusBar, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvSearchStatus, @NonNull TextView tvSearchTime,
      @NonNull TextView tvSearchType, @NonNull BoldTextView tvTitle, @NonNull View vCover) {
    this.rootView = rootView;
    this.btnAssigningTask = btnAssigningTask;
    this.ibBack = ibBack;
    this.ivGoodStudy = ivGoodStudy;
    this.ivSearchStatus = ivSearchStatus;
    this.ivSearchTime = ivSearchTime;
    this.ivSearchType = ivSearchType;
    this.llSearchStatus = llSearchStatus;
    this.llSearchTime = llSearchTime;
    this.llSearchTop = llSearchTop;
    this.llSearchType = llSearchType;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.rvMyTask = rvMyTask;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tvSearchStatus = tvSearchStatus;
    this.tvSearchTime = tvSearchTime;
    this.tvSearchType = tvSearchType;
    this.tvTitle = tvTitle;
    this.vCover = vCover;
  }

  /**
   * Satisfies ViewBinding by returning the root as its concrete RelativeLayout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The parent is still passed so that its layout params
    // apply to the root. The root is added afterwards only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTaskBinding bind(@NonNull View rootView) {
    // 依次查找各子 View，缺失时抛出带资源名的异常
    int id;
    // Each lookup stores its id in id before searching. Breaking out of this labelled block
    // therefore leaves id holding the first view that was not found, and the order of the lookups
    // decides which missing id is reported.
    missingId: {
      id = R.id.btn_assigning_task;
      TextView btnAssigningTask = ViewBindings.findChildViewById(rootView, id);
      if (btnAssigningTask == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_good_study;
      ImageView ivGoodStudy = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodStudy == null) {
        break missingId;
      }

      id = R.id.iv_search_status;
      ImageView ivSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchStatus == null) {
        break missingId;
      }

      id = R.id.iv_search_time;
      ImageView ivSearchTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTime == null) {
        break missingId;
      }

      id = R.id.iv_search_type;
      ImageView ivSearchType = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchType == null) {
        break missingId;
      }

      id = R.id.ll_search_status;
      LinearLayout llSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (llSearchStatus == null) {
        break missingId;
      }

      id = R.id.ll_search_time;
      LinearLayout llSearchTime = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTime == null) {
        break missingId;
      }

      id = R.id.ll_search_top;
      LinearLayout llSearchTop = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTop == null) {
        break missingId;
      }

      id = R.id.ll_search_type;
      LinearLayout llSearchType = ViewBindings.findChildViewById(rootView, id);
      if (llSearchType == null) {
        break missingId;
      }

      id = R.id.loadingView;
      SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_my_task;
      RecyclerView rvMyTask = ViewBindings.findChildViewById(rootView, id);
      if (rvMyTask == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_search_status;
      TextView tvSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStatus == null) {
        break missingId;
      }

      id = R.id.tv_search_time;
      TextView tvSearchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTime == null) {
        break missingId;
      }

      id = R.id.tv_search_type;
      TextView tvSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's top element to be
      // a RelativeLayout; otherwise a ClassCastException is thrown.
      return new ActivityMyTaskBinding((RelativeLayout) rootView, btnAssigningTask, ibBack,
          ivGoodStudy, ivSearchStatus, ivSearchTime, ivSearchType, llSearchStatus, llSearchTime,
          llSearchTop, llSearchType, loadingView, refreshLayout, rvMyTask, statusBar, titleBar,
          tvSearchStatus, tvSearchTime, tvSearchType, tvTitle, vCover);
    }
    // getResourceName turns the stored numeric id into its package-qualified resource name, so the
    // exception message names the missing view, for example tv_title, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
