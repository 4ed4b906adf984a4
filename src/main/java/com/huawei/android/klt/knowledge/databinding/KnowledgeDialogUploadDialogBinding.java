/*
 * Keeps a LinearLayout root in a public, reassignable field and returns it as is from getRoot.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class KnowledgeDialogUploadDialogBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
