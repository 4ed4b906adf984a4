/*
 * Holds typed references to the views of the knowledge_frg_lib_article_home_page layout, so
 * callers need no findViewById calls of their own. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up twenty-five child views by ID in a fixed
 * order, then passes them, with the root cast to ConstraintLayout, to the constructor. Every
 * reference is final and set once, so a binding keeps pointing at the tree it was built from. A
 * layout that lacks any one of the IDs makes bind throw rather than return a partly filled
 * binding.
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

import com.huawei.android.klt.core.recycleview.KltStaggeredGridRecyclerView;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.KltStatusBar;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Use this class to access [R.layout.knowledge_frg_lib_article_home_page] as KnowledgeFrgLibArticleHomePageBinding.
 */
public final class KnowledgeFrgLibArticleHomePageBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so a layout
   * whose root has another type fails with ClassCastException at that cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnToggle;

  @NonNull
  public final ConstraintLayout clSimpleState;

  @NonNull
  public final LinearLayout clToggle;

  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClassification;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final KltShadowLayout kslBack;

  @NonNull
  public final KltShadowLayout kslPulish;

  @NonNull
  public final KltShadowLayout kslSearch;

  @NonNull
  public final LocalShadowLayout lsChooseCataLog;

  @NonNull
  public final LocalShadowLayout lsClassification;

  @NonNull
  public final LocalShadowLayout lsLib;

  /**
   * Typed as the project's staggered grid recycler. The view found under R.id.recyclerview must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final KltStaggeredGridRecyclerView recyclerview;

  @NonNull
  public final LinearLayout rlTab;

  @NonNull
  public final SimpleStateView simpleStateView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final KltStatusBar statusBar;

  @NonNull
  public final TextView tvClassification;

  @NonNull
  public final TextView tvLibName;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final TextView tvToggle;

  /**
   * Stores the given references as they are, with no lookups and no null checks of its own. bind
   * is the path that guarantees every argument is non-null and taken from one tree.
   */
  public KnowledgeFrgLibArticleHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnToggle, @NonNull ConstraintLayout clSimpleState,
      @NonNull LinearLayout clToggle, @NonNull ConstraintLayout coordinator,
      @NonNull ImageView ivBack, @NonNull ImageView ivClassification, @NonNull ImageView ivScan,
      @NonNull ImageView ivSearch, @NonNull ImageView ivTab, @NonNull ImageView ivToggle,
      @NonNull KltShadowLayout kslBack, @NonNull KltShadowLayout kslPulish,
      @NonNull KltShadowLayout kslSearch, @NonNull LocalShadowLayout lsChooseCataLog,
      @NonNull LocalShadowLayout lsClassification, @NonNull LocalShadowLayout lsLib,
      @NonNull KltStaggeredGridRecyclerView recyclerview, @NonNull LinearLayout rlTab,
      @NonNull SimpleStateView simpleStateView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull KltStatusBar statusBar, @NonNull TextView tvClassification,
      @NonNull TextView tvLibName, @NonNull TextView tvTab, @NonNull TextView tvToggle) {
    this.rootView = rootView;
    this.btnToggle = btnToggle;
    this.clSimpleState = clSimpleState;
    this.clToggle = clToggle;
    this.coordinator = coordinator;
    this.ivBack = ivBack;
    this.ivClassification = ivClassification;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.ivTab = ivTab;
    this.ivToggle = ivToggle;
    this.kslBack = kslBack;
    this.kslPulish = kslPulish;
    this.kslSearch = kslSearch;
    this.lsChooseCataLog = lsChooseCataLog;
    this.lsClassification = lsClassification;
    this.lsLib = lsLib;
    this.recyclerview = recyclerview;
    this.rlTab = rlTab;
    this.simpleStateView = simpleStateView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusBar = statusBar;
    this.tvClassification = tvClassification;
    this.tvLibName = tvLibName;
    this.tvTab = tvTab;
    this.tvToggle = tvToggle;
  }

  /**
   * Returns the same ConstraintLayout on every call. This is the view to place on screen or add to
   * a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false, so the root view itself comes back rather than
   * the parent, and then adds it by hand when asked. A non-null parent still supplies layout
   * params during inflation. When attachToParent is true, parent must not be null, because addView
   * is called on it.
   */
  @NonNull
  public static KnowledgeFrgLibArticleHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.knowledge_frg_lib_article_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing ID throws while the root is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Checks each required ID in turn and stops at the first one not found. IDs are searched among
   * rootView's descendants, not matched against rootView itself.
   */
  @NonNull
  public static KnowledgeFrgLibArticleHomePageBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it still holds the ID that failed once control
    // breaks out.
    int id;
    // A break jumps past the return to the error code at the end. Leaving the block normally is
    // impossible because it ends in return.
    missingId: {
      id = R.id.btnToggle;
      TextView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.clSimpleState;
      ConstraintLayout clSimpleState = ViewBindings.findChildViewById(rootView, id);
      if (clSimpleState == null) {
        break missingId;
      }

      // For example, if btnToggle and clSimpleState are found but clToggle is not, id is
      // R.id.clToggle when the break runs and the error names clToggle. The later IDs are then
      // never looked up.
      id = R.id.clToggle;
      LinearLayout clToggle = ViewBindings.findChildViewById(rootView, id);
      if (clToggle == null) {
        break missingId;
      }

      id = R.id.coordinator;
      ConstraintLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_classification;
      ImageView ivClassification = ViewBindings.findChildViewById(rootView, id);
      if (ivClassification == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.ivToggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.kslBack;
      KltShadowLayout kslBack = ViewBindings.findChildViewById(rootView, id);
      if (kslBack == null) {
        break missingId;
      }

      id = R.id.kslPulish;
      KltShadowLayout kslPulish = ViewBindings.findChildViewById(rootView, id);
      if (kslPulish == null) {
        break missingId;
      }

      id = R.id.kslSearch;
      KltShadowLayout kslSearch = ViewBindings.findChildViewById(rootView, id);
      if (kslSearch == null) {
        break missingId;
      }

      id = R.id.ls_chooseCataLog;
      LocalShadowLayout lsChooseCataLog = ViewBindings.findChildViewById(rootView, id);
      if (lsChooseCataLog == null) {
        break missingId;
      }

      id = R.id.ls_classification;
      LocalShadowLayout lsClassification = ViewBindings.findChildViewById(rootView, id);
      if (lsClassification == null) {
        break missingId;
      }

      id = R.id.ls_lib;
      LocalShadowLayout lsLib = ViewBindings.findChildViewById(rootView, id);
      if (lsLib == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      KltStaggeredGridRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      LinearLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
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

      id = R.id.statusBar;
      KltStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_classification;
      TextView tvClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvClassification == null) {
        break missingId;
      }

      id = R.id.tv_lib_name;
      TextView tvLibName = ViewBindings.findChildViewById(rootView, id);
      if (tvLibName == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.tvToggle;
      TextView tvToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvToggle == null) {
        break missingId;
      }

      // The root is cast only after all twenty-five lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new KnowledgeFrgLibArticleHomePageBinding((ConstraintLayout) rootView, btnToggle,
          clSimpleState, clToggle, coordinator, ivBack, ivClassification, ivScan, ivSearch, ivTab,
          ivToggle, kslBack, kslPulish, kslSearch, lsChooseCataLog, lsClassification, lsLib,
          recyclerview, rlTab, simpleStateView, smartRefreshLayout, statusBar, tvClassification,
          tvLibName, tvTab, tvToggle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the ID is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller gets either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
