/*
 * Minimal view binding that exposes a RelativeLayout root through a public field; getRoot returns
 * it as is, and nothing here sets it.
 */
package com.huawei.android.klt.center.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class CenterAbilityInfoDialogItemBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
