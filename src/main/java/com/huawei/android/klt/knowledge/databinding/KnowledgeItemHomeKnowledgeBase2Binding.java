/*
 * Minimal ViewBinding whose getRoot returns the LocalShadowLayout held in the public rootView
 * field, or null before any assignment.
 */
package com.huawei.android.klt.knowledge.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.LocalShadowLayout;

public final class KnowledgeItemHomeKnowledgeBase2Binding implements ViewBinding {
  public LocalShadowLayout rootView;

  @Override
  public LocalShadowLayout getRoot() {
    return rootView;
  }
}
