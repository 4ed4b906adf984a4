package com.huawei.android.klt.knowledge.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns null until a caller assigns rootView.
 */
public final class KnowledgeFragmentKnowledgeBaseBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
