/*
 * Binds the share-app layout, rooted in a ScrollView, to typed references for a ConstraintLayout,
 * two KltShadowLayout views, a ShapeLinearLayout, an ImageView and two text views. Both inflate
 * overloads route to bind, which checks seven ids in order and builds the binding only if every
 * one is present. The first missing id is reported in a NullPointerException carrying its resource
 * name.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class MeActivityShareAppBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView, so this layout's top view must be a ScrollView, unlike
   * the LinearLayout roots of the other bindings in this package.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout cosBg;

  @NonNull
  public final KltShadowLayout cvClose;

  @NonNull
  public final ShapeLinearLayout cvQrCode;

  @NonNull
  public final KltShadowLayout cvSaveLocal;

  @NonNull
  public final ImageView ivCardBgQrCode;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitleOne;

  public MeActivityShareAppBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout cosBg,
      @NonNull KltShadowLayout cvClose, @NonNull ShapeLinearLayout cvQrCode,
      @NonNull KltShadowLayout cvSaveLocal, @NonNull ImageView ivCardBgQrCode,
      @NonNull TextView tvSave, @NonNull TextView tvTitleOne) {
    this.rootView = rootView;
    this.cosBg = cosBg;
    this.cvClose = cvClose;
    this.cvQrCode = cvQrCode;
    this.cvSaveLocal = cvSaveLocal;
    this.ivCardBgQrCode = ivCardBgQrCode;
    this.tvSave = tvSave;
    this.tvTitleOne = tvTitleOne;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeActivityShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeActivityShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes the root's layout params; the addView below
    // attaches, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.me_activity_share_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeActivityShareAppBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Ids here mix camelCase names such as cvClose and tvTitleOne with the snake_case tv_save, and
    // each lookup must use the name exactly as the layout declares it. If cosBg through
    // ivCardBgQrCode are found but tv_save is not, id ends as R.id.tv_save and tvTitleOne is never
    // looked up.
    missingId: {
      id = R.id.cosBg;
      ConstraintLayout cosBg = ViewBindings.findChildViewById(rootView, id);
      if (cosBg == null) {
        break missingId;
      }

      id = R.id.cvClose;
      KltShadowLayout cvClose = ViewBindings.findChildViewById(rootView, id);
      if (cvClose == null) {
        break missingId;
      }

      id = R.id.cvQrCode;
      ShapeLinearLayout cvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (cvQrCode == null) {
        break missingId;
      }

      id = R.id.cvSaveLocal;
      KltShadowLayout cvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (cvSaveLocal == null) {
        break missingId;
      }

      id = R.id.ivCardBgQrCode;
      ImageView ivCardBgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBgQrCode == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitleOne;
      TextView tvTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOne == null) {
        break missingId;
      }

      // Argument order must follow the constructor's; cvClose and cvSaveLocal share a type, as do
      // tvSave and tvTitleOne, so swapping either pair compiles without error.
      return new MeActivityShareAppBinding((ScrollView) rootView, cosBg, cvClose, cvQrCode,
          cvSaveLocal, ivCardBgQrCode, tvSave, tvTitleOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
