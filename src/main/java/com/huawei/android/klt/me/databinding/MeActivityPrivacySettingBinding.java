/*
 * Binds the privacy setting layout to typed references for its three switches, three
 * RelativeLayout rows, the content container and the title bar, under a LinearLayout root. Either
 * inflate overload leads to bind, which checks the required ids in a fixed order and returns a
 * binding only when all eight are found. A missing view stops the lookup at once and surfaces as a
 * NullPointerException naming that view's resource id. A layout change that drops or renames one
 * of these ids therefore fails here rather than later, when the field is used.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class MeActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat ivAll;

  @NonNull
  public final SwitchCompat ivFans;

  @NonNull
  public final SwitchCompat ivVisitors;

  @NonNull
  public final ShapeLinearLayout layoutContent;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlFans;

  @NonNull
  public final RelativeLayout rlVisitors;

  @NonNull
  public final KltTitleBar titleBar;

  public MeActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat ivAll, @NonNull SwitchCompat ivFans, @NonNull SwitchCompat ivVisitors,
      @NonNull ShapeLinearLayout layoutContent, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlFans, @NonNull RelativeLayout rlVisitors,
      @NonNull KltTitleBar titleBar) {
    this.rootView = rootView;
    this.ivAll = ivAll;
    this.ivFans = ivFans;
    this.ivVisitors = ivVisitors;
    this.layoutContent = layoutContent;
    this.rlAll = rlAll;
    this.rlFans = rlFans;
    this.rlVisitors = rlVisitors;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it; the explicit addView below does the attaching, so attachToParent true
    // with a null parent cannot work.
    View root = inflater.inflate(R.layout.me_activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed. For
    // example, if iv_all and iv_fans are found but iv_visitors is not, the break at the third
    // check leaves id equal to R.id.iv_visitors and the five later checks never run.
    missingId: {
      id = R.id.iv_all;
      SwitchCompat ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_fans;
      SwitchCompat ivFans = ViewBindings.findChildViewById(rootView, id);
      if (ivFans == null) {
        break missingId;
      }

      id = R.id.iv_visitors;
      SwitchCompat ivVisitors = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitors == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ShapeLinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_fans;
      RelativeLayout rlFans = ViewBindings.findChildViewById(rootView, id);
      if (rlFans == null) {
        break missingId;
      }

      id = R.id.rl_visitors;
      RelativeLayout rlVisitors = ViewBindings.findChildViewById(rootView, id);
      if (rlVisitors == null) {
        break missingId;
      }

      // This layout's title bar id is title_bar, while the personal center and setting bindings
      // look theirs up under titlebar, so each layout must keep the spelling its own binding uses.
      id = R.id.title_bar;
      KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new MeActivityPrivacySettingBinding((LinearLayout) rootView, ivAll, ivFans, ivVisitors,
          layoutContent, rlAll, rlFans, rlVisitors, titleBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and the local may share its name with the block
    // label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
