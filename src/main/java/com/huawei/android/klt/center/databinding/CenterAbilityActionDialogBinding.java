/*
 * Minimal view binding whose getRoot returns the public rootView field, which stays null until a
 * caller assigns it.
 */
package com.huawei.android.klt.center.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class CenterAbilityActionDialogBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
