/*
 * Minimal ViewBinding: getRoot returns the RelativeLayout last stored in the public rootView
 * field, or null until it is set.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class KnowledgeLibraryListItemLayoutBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
