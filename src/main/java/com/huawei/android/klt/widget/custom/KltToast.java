/*
 * Static builders that return Android Toast objects with custom layouts; the caller must call
 * show. makeTextWithConfig is the main path: it inflates the layout named by a Config and applies
 * corner clipping, text and line limit. makeToastFromView then sets duration, gravity and offset.
 * A WARNING prompt switches to makeTextWarning, a top banner whose window parameters are changed
 * by reflection and which slides in and out through animateToast on Android O and later. The image
 * variants build fixed, centred layouts with a short duration.
 */
package com.huawei.android.klt.widget.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.R;

import java.lang.reflect.Field;

public class KltToast {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform status_bar_height dimension by name at runtime and returns it in
        // pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * config must be non-null, because the static getters read its fields directly.
     */
    public static Toast makeToastFromView(Context context, View view, KltToast.Config config) {
        Toast toast = new Toast(context);
        toast.setDuration(KltToast.Config.getDuration(config));
        toast.setGravity(KltToast.Config.getGravity(config), 0, KltToast.Config.getYOffset(config));
        toast.setMargin(0, 0);
        toast.setView(view);
        return toast;
    }

    public static Toast makeCustomToast(Context context, KltToast.Config config) {
        // Uses only the layout from config; text, corner radius and maxLines are not applied, so
        // the caller fills the returned toast's view.
        View view = View.inflate(SystemUtil.getAppContext(), KltToast.Config.getLayoutRes(config), null);
        return makeToastFromView(context, view, config);
    }

    public static Toast makeText(Context context, CharSequence text) {
        Config config = Config.create();
        config.setDuration(Toast.LENGTH_SHORT);
        return makeTextWithConfig(context, text, Prompt.NORMAL, config);
    }

    public static Toast makeTextWithDuration(Context context, CharSequence text, int duration) {
        Config config = Config.create();
        config.setDuration(duration);
        return makeTextWithConfig(context, text, Prompt.NORMAL, config);
    }

    public static Toast makeTextWithPrompt(Context context, CharSequence text, Prompt prompt) {
        return makeTextWithConfig(context, text, prompt, Config.create());
    }

    /**
     * A WARNING prompt ignores config and builds the top banner of makeTextWarning. prompt must be
     * non-null because equals is called on it.
     */
    public static Toast makeTextWithConfig(Context context, CharSequence text, Prompt prompt, Config config) {
        Toast toast = null;
        if (prompt.equals(Prompt.WARNING)) {
            toast = makeTextWarning(context, text);
        } else {
            // A null config falls back to the defaults: centred layout, bottom gravity, 80dp
            // offset, corner radius 6 and duration 0.
            if (config == null) {
                config = Config.create();
            }
            View contentView = View.inflate(SystemUtil.getAppContext(), Config.getLayoutRes(config), null);
            // Clipping runs only for a positive radius, so the default 6 clips and 0 leaves square
            // corners.
            if (Config.getCornerRadius(config) > 0) {
                ViewUtils.clipRoundRect(contentView, Config.getCornerRadius(config));
            }
            TextView textView = contentView.findViewById(R.id.host_toast_centre_tv);
            if (textView != null) {
                textView.setText(text);
                // maxLines defaults to -1, so the layout's own limit is kept unless a positive
                // value is set.
                if (Config.getMaxLines(config) > 0){
                    textView.setMaxLines(Config.getMaxLines(config));
                }
            }
            KltRealtimeBlurView blurView = contentView.findViewById(R.id.blurView);
            if (blurView != null) {
                blurView.setDecorView(textView);
            }
            LogTool.error("KltToast", "makeText:" + text);
            toast = makeToastFromView(context, contentView, config);
        }
        return toast;
    }

    public static Toast makeTextImgCentre(Context context, CharSequence message, Bitmap bitmap) {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);

        View view;
        // An Arabic system language switches to a separate layout; every other language uses the
        // default image-and-text layout.
        if (TextUtils.equals(LanguageUtils.getSystemLanguage(),"ar")){
            view = View.inflate(SystemUtil.getAppContext(), R.layout.host_toast_center_img_ar, null);
        }else{
            view = View.inflate(SystemUtil.getAppContext(), R.layout.host_toast_centre_img_text_view, null);
        }

        // 8dp is converted to pixels before the corners are clipped.
        ViewUtils.clipRoundRect(view, DisplayUtils.dp2pxInt(8));
        TextView view_tv = view.findViewById(R.id.host_toast_centre_tv);
        ImageView view_img = view.findViewById(R.id.host_toast_centre_img);
        view_img.setImageBitmap(bitmap);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setMargin(0, 0);
        view_tv.setText(message);
        toast.setView(view);
        LogTool.error("KltToast", "makeTextImgCentre:" + message);
        return toast;
    }

    /**
     * 分享成功的提示，积分大于0时额外显示积分提示
     */
    public static Toast makeTextShareIntegral(Context context, CharSequence message, Bitmap bitmap, int integral) {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        View view = View.inflate(SystemUtil.getAppContext(), R.layout.host_toast_centre_share_integal_img_text_view, null);
        ViewUtils.clipRoundRect(view, 10);
        TextView view_tv = view.findViewById(R.id.host_toast_centre_tv);
        TextView tvHint = view.findViewById(R.id.tvHint);
        ImageView view_img = view.findViewById(R.id.host_toast_centre_img);
        // The hint is made visible and filled only for a positive integral. For 0 or below, it
        // keeps the visibility the layout gives it.
        if (integral > 0) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(context.getResources().getString(R.string.host_share_success_integral_tip, integral));
        }
        view_img.setImageBitmap(bitmap);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setMargin(0, 0);
        view_tv.setText(message);
        toast.setView(view);
        LogTool.error("KltToast", "makeTextImgCentre:" + message);
        return toast;
    }

    public static Toast makeTextWarning(Context context, CharSequence message) {
        Toast toast = new Toast(context);
        View view = View.inflate(SystemUtil.getAppContext(), R.layout.host_toast_view, null);
        ImageView toast_img = view.findViewById(R.id.toast_img);
        TextView toast_hint = view.findViewById(R.id.toast_hint);
        TextView place_holder = view.findViewById(R.id.place_holder);
        // The placeholder is sized to the status bar height, so the message row starts below the
        // status bar. FILL_HORIZONTAL stretches the toast across the screen width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
        place_holder.setLayoutParams(params);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setMargin(0, 0);
        toast_img.setVisibility(View.VISIBLE);
        toast_hint.setText(message);
        toast.setView(view);

        try {
            // Reaches the toast's internal mTN object and its WindowManager.LayoutParams by
            // reflection. If either field is missing or not accessible, the exception is logged
            // and the toast is still returned with its default window settings.
            Field mTNField = toast.getClass().getDeclaredField("mTN");
            mTNField.setAccessible(true);
            Object mTNObject = mTNField.get(toast);
            //获取到mParams并对其属性进行修改
            Field mParamsField = mTNObject.getClass().getDeclaredField("mParams");
            mParamsField.setAccessible(true);
            WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) mParamsField.get(mTNObject);
            //设置toast的窗口动画样式
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mParams.windowAnimations = R.style.HostToastAnimation;
            }
            // 设置窗口标志位（含不获取焦点、不可触摸）
            mParams.flags = 2008;
        } catch (Exception e) {
            LogTool.error("KltToast", e);
        }
        // From Android O on, the slide is done by animateToast instead of the windowAnimations
        // style set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            animateToast(toast);
        }
        LogTool.error("KltToast", "makeTextWarning:" + message);
        return toast;
    }

    public static void animateToast(Toast toast) {
        final View view = toast.getView();
        // Posted so the animation starts after layout, when getHeight returns the laid-out height
        // instead of 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The root view slides from one view height above into place, stays, then slides
                // back up. Example: a height of 120 px with LENGTH_SHORT goes from -120 to 0 in
                // 400 ms, holds still for 1000 ms, then goes from 0 to -120 in 400 ms, 1800 ms in
                // total.
                ObjectAnimator animatorStart = ObjectAnimator.ofFloat(view.getRootView(),
                    "translationY", -view.getHeight(), 0);
                ObjectAnimator animatorStay = ObjectAnimator.ofFloat(view.getRootView(),
                    "translationY", 0, 0);
                ObjectAnimator animatorEnd = ObjectAnimator.ofFloat(view.getRootView(),
                    "translationY", 0, -view.getHeight());

                animatorStart.setDuration(400);
                animatorEnd.setDuration(400);
                int duration = toast.getDuration();
                // Any duration other than LENGTH_SHORT or LENGTH_LONG leaves the stay animator at
                // its default duration.
                if (duration == Toast.LENGTH_SHORT) {
                    animatorStay.setDuration(1000);
                } else if (duration == Toast.LENGTH_LONG) {
                    animatorStay.setDuration(2500);
                }

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(animatorStart, animatorStay, animatorEnd);
                animatorSet.start();
            }
        });
    }


    /**
     * Holds toast layout and placement options. The setters return this for chaining, and the
     * static getters are what the toast builders read.
     */
    public static class Config {

        public int layoutRes;

        public int gravity;

        /**
         * Vertical offset in pixels passed to Toast.setGravity; the default is 80dp converted to
         * pixels.
         */
        public int yOffset;

        /**
         * Corner radius used by makeTextWithConfig; only values above 0 clip.
         */
        public float cornerRadius;

        /**
         * Goes straight to Toast.setDuration, where 0 is Toast.LENGTH_SHORT and 1 is
         * Toast.LENGTH_LONG.
         */
        public int duration;

        /**
         * Applied only when above 0, so -1 keeps the layout's limit. There is no setter, so it is
         * assigned through the public field.
         */
        public int maxLines;

        public Config() {
            layoutRes = R.layout.host_toast_centre_view;
            gravity = Gravity.BOTTOM;
            yOffset = DisplayUtils.dp2pxInt(80f);
            cornerRadius = 6;
            //默认值，展示2s
            duration = 0;
            maxLines = -1;
        }

        public static Config create() {
            return new Config();
        }

        public static int getLayoutRes(Config config) {
            return config.layoutRes;
        }

        public static int getGravity(Config config) {
            return config.gravity;
        }

        public static int getYOffset(Config config) {
            return config.yOffset;
        }

        public static float getCornerRadius(Config config) {
            return config.cornerRadius;
        }

        public static int getDuration(Config config) {
            return config.duration;
        }

        public static int getMaxLines(Config config) {
            return config.maxLines;
        }

        public Config setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Config setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Config setYOffset(int offset) {
            yOffset = offset;
            return this;
        }

        public Config setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Config setDuration(int duration) {
            this.duration = duration;
            return this;
        }

    }
}
