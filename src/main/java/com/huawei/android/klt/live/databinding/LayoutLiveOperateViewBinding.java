/*
 * Binds the live operate panel: exam icon and time, lianmai icon, guide and waiting views, note
 * icon with its container and guide, shadow layouts for linkin, note and quiz, and the xinde
 * red-point text. bind looks up twelve children in a fixed order under a caller-supplied root,
 * since this binding has no inflate method. A labeled block lets any failed lookup jump straight
 * to one shared throw.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveEditButton;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class LayoutLiveOperateViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView examIcon;

  public final ShapeTextView examTime;

  public final ImageView lianmaiGuide;

  public final ImageView lianmaiIcon;

  public final ImageView lianmaiWaiting;

  public final KltShadowLayout linkinShadow;

  public final ImageView noteGuide;

  public final LiveEditButton noteIcon;

  public final FrameLayout noteIconContainer;

  public final KltShadowLayout noteShadow;

  public final KltShadowLayout quizShadow;

  public final TextView xindeRedPoint;

  public LayoutLiveOperateViewBinding(ConstraintLayout rootView,
      ImageView examIcon, ShapeTextView examTime, ImageView lianmaiGuide,
      ImageView lianmaiIcon, ImageView lianmaiWaiting,
      KltShadowLayout linkinShadow, ImageView noteGuide,
      LiveEditButton noteIcon, FrameLayout noteIconContainer,
      KltShadowLayout noteShadow, KltShadowLayout quizShadow,
      TextView xindeRedPoint) {
    this.rootView = rootView;
    this.examIcon = examIcon;
    this.examTime = examTime;
    this.lianmaiGuide = lianmaiGuide;
    this.lianmaiIcon = lianmaiIcon;
    this.lianmaiWaiting = lianmaiWaiting;
    this.linkinShadow = linkinShadow;
    this.noteGuide = noteGuide;
    this.noteIcon = noteIcon;
    this.noteIconContainer = noteIconContainer;
    this.noteShadow = noteShadow;
    this.quizShadow = quizShadow;
    this.xindeRedPoint = xindeRedPoint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id before searching, so when a view is missing, id identifies it for
   * the error message.
   */
  public static LayoutLiveOperateViewBinding bind(View rootView) {
    int id;
    // break missingId jumps past the return to the throw below, so only a run through all twelve
    // checks reaches construction.
    missingId: {
      id = R.id.live_exam_icon;
      ImageView examIcon = ViewBindings.findChildViewById(rootView, id);
      if (examIcon == null) {
        break missingId;
      }

      id = R.id.live_exam_time;
      ShapeTextView examTime = ViewBindings.findChildViewById(rootView, id);
      if (examTime == null) {
        break missingId;
      }

      id = R.id.live_lianmai_guide;
      ImageView lianmaiGuide = ViewBindings.findChildViewById(rootView, id);
      if (lianmaiGuide == null) {
        break missingId;
      }

      id = R.id.live_lianmai_icon;
      ImageView lianmaiIcon = ViewBindings.findChildViewById(rootView, id);
      if (lianmaiIcon == null) {
        break missingId;
      }

      id = R.id.live_lianmai_waiting;
      ImageView lianmaiWaiting = ViewBindings.findChildViewById(rootView, id);
      if (lianmaiWaiting == null) {
        break missingId;
      }

      id = R.id.live_linkin_shadow;
      KltShadowLayout linkinShadow = ViewBindings.findChildViewById(rootView, id);
      if (linkinShadow == null) {
        break missingId;
      }

      id = R.id.live_note_guide;
      ImageView noteGuide = ViewBindings.findChildViewById(rootView, id);
      if (noteGuide == null) {
        break missingId;
      }

      id = R.id.live_note_icon;
      LiveEditButton noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.live_note_icon_fl;
      FrameLayout noteIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteIconContainer == null) {
        break missingId;
      }

      id = R.id.live_note_shadow;
      KltShadowLayout noteShadow = ViewBindings.findChildViewById(rootView, id);
      if (noteShadow == null) {
        break missingId;
      }

      id = R.id.live_quiz_shadow;
      KltShadowLayout quizShadow = ViewBindings.findChildViewById(rootView, id);
      if (quizShadow == null) {
        break missingId;
      }

      id = R.id.tv_xinde_red_point;
      TextView xindeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (xindeRedPoint == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; every other argument has already been
      // checked non-null.
      return new LayoutLiveOperateViewBinding((ConstraintLayout) rootView, examIcon, examTime,
          lianmaiGuide, lianmaiIcon, lianmaiWaiting, linkinShadow, noteGuide, noteIcon,
          noteIconContainer, noteShadow, quizShadow, xindeRedPoint);
    }
    // Example: if live_note_icon_fl is missing, the eight earlier lookups succeeded, id holds
    // R.id.live_note_icon_fl, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
