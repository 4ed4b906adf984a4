/*
 * Minimal ViewBinding: getRoot returns the ConstraintLayout held in the public rootView field, or
 * null until it is set.
 */
package com.huawei.android.klt.knowledge.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class KnowledgeItemCatelogBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
