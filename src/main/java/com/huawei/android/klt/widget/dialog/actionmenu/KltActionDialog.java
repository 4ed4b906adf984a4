/*
 * Builds a bottom menu dialog that fills the window and holds an optional title, a list of menu
 * rows and a cancel row. Its panel slides up when the dialog is shown. Construction inflates the
 * layout and sets up the window. Callers then set the title text through the exposed titleView,
 * and set the adapter and click listeners through the setters. setMenuAdapter reads the title at
 * the moment it is called, so the title must be set first for the header to appear. show refuses
 * to open unless the context is a live Activity.
 */
package com.huawei.android.klt.widget.dialog.actionmenu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.font.FontUtils;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.R;

/**
 * 底部菜单选择弹窗Dialog
 *
 */
public class KltActionDialog extends KltCoreDialog {

    /**
     * Color resource ids; the menu adapter resolves each item's itemId with getColor, so these are
     * the values meant for that field.
     */
    public static final int TEXT_COLOR_RED = R.color.host_widget_dialog_text_xf04b3d;

    public static final int TEXT_COLOR_BLUE = R.color.host_widget_dialog_text_x039be5;

    public static final int TEXT_COLOR_DARK = R.color.host_widget_dialog_text_x333333;

    public TextView titleView;

    public TextView cancelView;

    public ListView menuList;

    public LinearLayout titleContainer;

    public LinearLayout container;

    public Context context;

    public KltActionDialog(Context context) {
        this(context, 0);
        this.context = context;
        this.initWindow();
    }

    public KltActionDialog(Context context, int themeResId) {
        super(context, themeResId);
        // requestFeature must run before any content is added, and initWindow calls setContentView
        // next, so this order cannot be swapped without the window throwing.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.initWindow();
    }

    public final void startSlideUpAnimation() {
        // Moves the container from one full height of itself below its final place (Y from 1.0
        // relative to self) up to 0 over 250 ms; only container moves, the rest of the content
        // view does not.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
            0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);
        container.startAnimation(mHiddenAction);
    }

    public final View createContentView() {
        View mContentView = View.inflate(SystemUtil.getAppContext(), R.layout.host_widget_action_dialog, null);

        titleView = mContentView.findViewById(R.id.tv_menu_title);
        // Title and cancel text take the global font mode's title size in pixels, so they follow
        // the app-wide font setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.getFontMode().titleSize);
        cancelView = mContentView.findViewById(R.id.tv_menu_cancel);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.getFontMode().titleSize);
        menuList = mContentView.findViewById(R.id.lv_action_menu_item_list);
        titleContainer = mContentView.findViewById(R.id.ll_title_contaienr);
        container = mContentView.findViewById(R.id.contaienr);
        View space = mContentView.findViewById(R.id.space);
        // Tapping the space view dismisses the dialog at once, with no slide-down animation.
        space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return mContentView;
    }

    public void setCancelText(String cancel) {
        cancelView.setText(cancel);
    }

    public void setMenuAdapter(BaseAdapter adapter) {
        menuList.setAdapter(adapter);
        // The header is decided from whatever title text exists now. With no title, the header is
        // hidden and the list takes the bottom-menu shape as its background. With a title, the
        // list gets a plain white background under the visible header.
        if (TextUtils.isEmpty(titleView.getText())) {
            titleContainer.setVisibility(View.GONE);
            menuList.setBackgroundResource(R.drawable.host_shape_bottom_menu_bg);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
            menuList.setBackgroundResource(R.color.host_white);
        }
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        menuList.setOnItemClickListener(listener);
    }

    /**
     * Sets the content view and makes the window fill the screen, anchored to the bottom, with a
     * transparent background and no decor padding. The panel's own layout therefore decides what
     * is visible and can reach the window edges.
     */
    public void initWindow() {
        Window window = this.getWindow();
        setContentView(createContentView());
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            KltActionDialog.super.dismiss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    @Override
    public void show() {
        // From a non-Activity context, or one that is finishing or destroyed, showing is skipped
        // silently: no error, and the dialog stays hidden.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        super.show();
        // The slide starts only after super.show, so the content view is already attached to a
        // showing window.
        startSlideUpAnimation();
    }
}
