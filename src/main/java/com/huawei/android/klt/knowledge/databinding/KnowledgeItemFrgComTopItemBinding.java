/*
 * Minimal ViewBinding: getRoot returns the FrameLayout last stored in the public rootView field,
 * or null until it is set.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class KnowledgeItemFrgComTopItemBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
