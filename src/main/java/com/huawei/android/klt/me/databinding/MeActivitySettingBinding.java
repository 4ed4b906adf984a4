/*
 * Binds the settings screen layout, under a LinearLayout root, to thirty typed child views: text
 * views, images, plain and shape-drawn row containers, a CardView and the title bar. Both inflate
 * overloads create the tree from the layout resource and hand its root to bind, the single place
 * that checks every required id. bind walks the ids in a fixed order, stops at the first one it
 * cannot find and reports it in a NullPointerException; only when all thirty are present does it
 * call the constructor. The binding holds no state beyond these final references, so after
 * creation callers read the fields and getRoot directly.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;

public final class MeActivitySettingBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout must keep a LinearLayout as its
   * top view or creation fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView btnLogout;

  @NonNull
  public final LinearLayout layoutAuth;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Held as a CardView, the only card-typed field here, so code using it gets CardView methods
   * such as setRadius and setCardElevation.
   */
  @NonNull
  public final CardView layoutOtherSetting;

  @NonNull
  public final ShapeLinearLayout layoutSchoolSetting;

  @NonNull
  public final MediumBoldTextView meAboutTv;

  @NonNull
  public final RelativeLayout meCheckUpdate;

  @NonNull
  public final ImageView meCheckUpdateCircle;

  @NonNull
  public final MediumBoldTextView meCheckUpdateTv;

  @NonNull
  public final TextView meCheckUpdateVersion;

  @NonNull
  public final MediumBoldTextView meNavigationBar;

  @NonNull
  public final ImageView meNavigationBarTip;

  @NonNull
  public final MediumBoldTextView mePrivacy;

  @NonNull
  public final MediumBoldTextView meSwitch;

  @NonNull
  public final MediumBoldTextView meTvAccountSafe;

  @NonNull
  public final MediumBoldTextView meTvLanguage;

  @NonNull
  public final MediumBoldTextView meTvNotification;

  /**
   * The four ShapeRelativeLayout rows start here, while meCheckUpdate above is a plain
   * RelativeLayout and rlSwitchSchool below is a LinearLayout, so each field's type has to be read
   * from its declaration, not guessed from its prefix.
   */
  @NonNull
  public final ShapeRelativeLayout rlAccountSafe;

  @NonNull
  public final ShapeRelativeLayout rlLanguage;

  @NonNull
  public final ShapeRelativeLayout rlNavigationBar;

  @NonNull
  public final ShapeRelativeLayout rlNotification;

  @NonNull
  public final LinearLayout rlSwitchSchool;

  /**
   * Filled from R.id.titlebar, while the privacy setting binding uses R.id.title_bar, so each
   * layout's id must match the spelling in its own binding.
   */
  @NonNull
  public final KltTitleBar titleBar;

  @NonNull
  public final TextView tvAccountSafe;

  @NonNull
  public final TextView tvAuthSubject;

  @NonNull
  public final TextView tvAuthType;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvNavigationBar;

  @NonNull
  public final MediumBoldTextView tvSchool;

  @NonNull
  public final MediumBoldTextView tvSchoolName;

  /**
   * Stores the views as given with no checks of its own; bind is what guarantees each one is
   * non-null. Many neighbouring parameters share a type, such as the MediumBoldTextView run from
   * mePrivacy to meTvNotification, so swapping two of them still compiles but points the fields at
   * the wrong views.
   */
  public MeActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView btnLogout, @NonNull LinearLayout layoutAuth,
      @NonNull LinearLayout layoutContent, @NonNull CardView layoutOtherSetting,
      @NonNull ShapeLinearLayout layoutSchoolSetting, @NonNull MediumBoldTextView meAboutTv,
      @NonNull RelativeLayout meCheckUpdate, @NonNull ImageView meCheckUpdateCircle,
      @NonNull MediumBoldTextView meCheckUpdateTv, @NonNull TextView meCheckUpdateVersion,
      @NonNull MediumBoldTextView meNavigationBar, @NonNull ImageView meNavigationBarTip,
      @NonNull MediumBoldTextView mePrivacy, @NonNull MediumBoldTextView meSwitch,
      @NonNull MediumBoldTextView meTvAccountSafe, @NonNull MediumBoldTextView meTvLanguage,
      @NonNull MediumBoldTextView meTvNotification, @NonNull ShapeRelativeLayout rlAccountSafe,
      @NonNull ShapeRelativeLayout rlLanguage, @NonNull ShapeRelativeLayout rlNavigationBar,
      @NonNull ShapeRelativeLayout rlNotification, @NonNull LinearLayout rlSwitchSchool,
      @NonNull KltTitleBar titleBar, @NonNull TextView tvAccountSafe,
      @NonNull TextView tvAuthSubject, @NonNull TextView tvAuthType, @NonNull TextView tvLanguage,
      @NonNull TextView tvNavigationBar, @NonNull MediumBoldTextView tvSchool,
      @NonNull MediumBoldTextView tvSchoolName) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.layoutAuth = layoutAuth;
    this.layoutContent = layoutContent;
    this.layoutOtherSetting = layoutOtherSetting;
    this.layoutSchoolSetting = layoutSchoolSetting;
    this.meAboutTv = meAboutTv;
    this.meCheckUpdate = meCheckUpdate;
    this.meCheckUpdateCircle = meCheckUpdateCircle;
    this.meCheckUpdateTv = meCheckUpdateTv;
    this.meCheckUpdateVersion = meCheckUpdateVersion;
    this.meNavigationBar = meNavigationBar;
    this.meNavigationBarTip = meNavigationBarTip;
    this.mePrivacy = mePrivacy;
    this.meSwitch = meSwitch;
    this.meTvAccountSafe = meTvAccountSafe;
    this.meTvLanguage = meTvLanguage;
    this.meTvNotification = meTvNotification;
    this.rlAccountSafe = rlAccountSafe;
    this.rlLanguage = rlLanguage;
    this.rlNavigationBar = rlNavigationBar;
    this.rlNotification = rlNotification;
    this.rlSwitchSchool = rlSwitchSchool;
    this.titleBar = titleBar;
    this.tvAccountSafe = tvAccountSafe;
    this.tvAuthSubject = tvAuthSubject;
    this.tvAuthType = tvAuthType;
    this.tvLanguage = tvLanguage;
    this.tvNavigationBar = tvNavigationBar;
    this.tvSchool = tvSchool;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Every other field is a descendant of this view, since bind finds each one by searching
    // beneath it.
    return rootView;
  }

  @NonNull
  public static MeActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false; attaching happens in
    // the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.me_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception comes only after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MeActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of the id names, btn_logout first and tv_school_name last;
    // each sets id before searching, so a break leaves it naming the failed view. If every id up
    // to me_check_update_tv is found but me_check_update_version is not, id ends as
    // R.id.me_check_update_version and the remaining twenty lookups are skipped.
    missingId: {
      id = R.id.btn_logout;
      // findChildViewById searches beneath rootView and returns null when no view there has the
      // id; its generic result is cast to the declared type at this assignment, so a view of
      // another class under this id fails with ClassCastException rather than reaching the null
      // check.
      MediumBoldTextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.layout_auth;
      LinearLayout layoutAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuth == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_other_setting;
      CardView layoutOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherSetting == null) {
        break missingId;
      }

      id = R.id.layout_school_setting;
      ShapeLinearLayout layoutSchoolSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchoolSetting == null) {
        break missingId;
      }

      id = R.id.me_about_tv;
      MediumBoldTextView meAboutTv = ViewBindings.findChildViewById(rootView, id);
      if (meAboutTv == null) {
        break missingId;
      }

      id = R.id.me_check_update;
      RelativeLayout meCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (meCheckUpdate == null) {
        break missingId;
      }

      id = R.id.me_check_update_circle;
      ImageView meCheckUpdateCircle = ViewBindings.findChildViewById(rootView, id);
      if (meCheckUpdateCircle == null) {
        break missingId;
      }

      id = R.id.me_check_update_tv;
      MediumBoldTextView meCheckUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (meCheckUpdateTv == null) {
        break missingId;
      }

      id = R.id.me_check_update_version;
      TextView meCheckUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (meCheckUpdateVersion == null) {
        break missingId;
      }

      id = R.id.me_navigation_bar;
      MediumBoldTextView meNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (meNavigationBar == null) {
        break missingId;
      }

      id = R.id.me_navigation_bar_tip;
      ImageView meNavigationBarTip = ViewBindings.findChildViewById(rootView, id);
      if (meNavigationBarTip == null) {
        break missingId;
      }

      id = R.id.me_privacy;
      MediumBoldTextView mePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mePrivacy == null) {
        break missingId;
      }

      id = R.id.me_switch;
      MediumBoldTextView meSwitch = ViewBindings.findChildViewById(rootView, id);
      if (meSwitch == null) {
        break missingId;
      }

      id = R.id.me_tv_account_safe;
      MediumBoldTextView meTvAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (meTvAccountSafe == null) {
        break missingId;
      }

      id = R.id.me_tv_language;
      MediumBoldTextView meTvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (meTvLanguage == null) {
        break missingId;
      }

      id = R.id.me_tv_notification;
      MediumBoldTextView meTvNotification = ViewBindings.findChildViewById(rootView, id);
      if (meTvNotification == null) {
        break missingId;
      }

      id = R.id.rl_account_safe;
      ShapeRelativeLayout rlAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountSafe == null) {
        break missingId;
      }

      id = R.id.rl_language;
      ShapeRelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_navigation_bar;
      ShapeRelativeLayout rlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationBar == null) {
        break missingId;
      }

      id = R.id.rl_notification;
      ShapeRelativeLayout rlNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.rl_switch_school;
      LinearLayout rlSwitchSchool = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchSchool == null) {
        break missingId;
      }

      id = R.id.titlebar;
      KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account_safe;
      TextView tvAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafe == null) {
        break missingId;
      }

      id = R.id.tv_auth_subject;
      TextView tvAuthSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthSubject == null) {
        break missingId;
      }

      id = R.id.tv_auth_type;
      TextView tvAuthType = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthType == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_navigation_bar;
      TextView tvNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBar == null) {
        break missingId;
      }

      id = R.id.tv_school;
      MediumBoldTextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      MediumBoldTextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // Arguments follow constructor order, which matches the lookup order above; adding a view
      // means adding a field, a constructor parameter, a lookup and a slot here, all kept in step.
      return new MeActivitySettingBinding((LinearLayout) rootView, btnLogout, layoutAuth,
          layoutContent, layoutOtherSetting, layoutSchoolSetting, meAboutTv, meCheckUpdate,
          meCheckUpdateCircle, meCheckUpdateTv, meCheckUpdateVersion, meNavigationBar,
          meNavigationBarTip, mePrivacy, meSwitch, meTvAccountSafe, meTvLanguage, meTvNotification,
          rlAccountSafe, rlLanguage, rlNavigationBar, rlNotification, rlSwitchSchool, titleBar,
          tvAccountSafe, tvAuthSubject, tvAuthType, tvLanguage, tvNavigationBar, tvSchool,
          tvSchoolName);
    }
    // Reached only through a break; getResourceName gives the id's full package:type/entry name,
    // and the failure is reported as a NullPointerException rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
