/*
 * Binds the knowledge_frg_mainl layout. inflate builds the tree, and bind fetches four children,
 * wrapping the header among them in its own KnowledgeMainHeadBinding. The constructor then stores
 * them with the root cast to RelativeLayout.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.KltStatusBar;
import com.huawei.android.klt.widget.custom.KltViewPager;

/**
 * Use this class to access [R.layout.knowledge_frg_mainl] as KnowledgeFrgMainlBinding.
 */
public final class KnowledgeFrgMainlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding for the header view. Views inside the header are reached through this object,
   * not as fields of this class.
   */
  @NonNull
  public final KnowledgeMainHeadBinding mainHead;

  @NonNull
  public final KltStatusBar statusBar;

  @NonNull
  public final TextView tvUpdateTips;

  @NonNull
  public final KltViewPager viewPager;

  public KnowledgeFrgMainlBinding(@NonNull RelativeLayout rootView,
      @NonNull KnowledgeMainHeadBinding mainHead, @NonNull KltStatusBar statusBar,
      @NonNull TextView tvUpdateTips, @NonNull KltViewPager viewPager) {
    this.rootView = rootView;
    this.mainHead = mainHead;
    this.statusBar = statusBar;
    this.tvUpdateTips = tvUpdateTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then calls addView by hand, so parent must not be null when
   * attachToParent is true. bind runs after that addView.
   */
  @NonNull
  public static KnowledgeFrgMainlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.knowledge_frg_mainl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeFrgMainlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainHead;
      View mainHead = ViewBindings.findChildViewById(rootView, id);
      if (mainHead == null) {
        break missingId;
      }
      // The header view is wrapped by KnowledgeMainHeadBinding.bind right after it is found,
      // before statusBar, tvUpdateTips and viewPager are looked up.
      KnowledgeMainHeadBinding bindingMainHead = KnowledgeMainHeadBinding.bind(mainHead);

      id = R.id.statusBar;
      KltStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvUpdateTips;
      TextView tvUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      id = R.id.viewPager;
      KltViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new KnowledgeFrgMainlBinding((RelativeLayout) rootView, bindingMainHead, statusBar,
          tvUpdateTips, viewPager);
    }
    // Reached only through a break, when id names the first missing child. For example, it is
    // R.id.viewPager when the first three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
