package com.huawei.android.klt.knowledge.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.KltShadowLayout;

/**
 * getRoot returns null until a caller assigns rootView.
 */
public final class KnowledgeDialogExitComBinding implements ViewBinding {
  public KltShadowLayout rootView;

  @Override
  public KltShadowLayout getRoot() {
    return rootView;
  }
}
