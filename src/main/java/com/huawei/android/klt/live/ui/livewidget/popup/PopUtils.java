package com.huawei.android.klt.live.ui.livewidget.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.live.data.bean.LiveOnlineUserInfo;
import com.huawei.android.klt.live.databinding.LivePopBulletinBinding;
import com.huawei.android.klt.live.databinding.LivePopClose2Binding;
import com.huawei.android.klt.live.databinding.LivePopCloseBinding;
import com.huawei.android.klt.live.databinding.LivePopNotLoginBinding;
import com.huawei.android.klt.live.player.activity.LiveBaseActivity;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.live.player.util.LiveTypeModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.KltBasePop;

/**
 * Builds and shows the live-room popups on top of KltBasePop. Each method supplies an
 * OnViewInitListener that sizes the window in onWindowReady and inflates the content in
 * createView.
 */
public class PopUtils {

    public static PopUtils instance;

    /**
     * Lazily created process-wide instance. The method is synchronized, so concurrent first calls
     * still produce one instance.
     */
    public static synchronized PopUtils getInstance() {
        if (instance == null) {
            instance = new PopUtils();
        }
        return instance;
    }

    /**
     * Converts dp to whole pixels for the given context. For example, 270 dp at density 3.0 gives
     * 810 px.
     */
    public int dpToPx(Context context, float dpValue) {
        int px = DisplayUtils.dp2pxWithContext(context, dpValue);
        return px;
    }

    /**
     * newConfig is not examined, so any configuration change that reaches this method closes the
     * popup. A null popup is ignored.
     */
    public static void dismissPop(KltBasePop popDialog, Configuration newConfig) {
        if (popDialog != null) {
            popDialog.dismiss();
        }
    }

    public interface OnTwoParamCallback<T, S> {
        void invoke(T t, S s);
    }

    public interface OnFourParamCallback<T, S, F, G> {
        void invoke(T t, S s, F f, G g);
    }

    /**
     * Same as showTwoButtonDialogWithColors, with fixed colors for the confirm and cancel text.
     */
    public void showTwoButtonDialog(Context context, boolean isCancelable, FragmentManager manager, String title,
            String confirmText, String cancelText, OnTwoParamCallback<KltBasePop, Boolean> callback) {
        showTwoButtonDialogWithColors(context, isCancelable, manager, title, confirmText, Color.parseColor("#FF999999"),
            cancelText, Color.parseColor("#FF333333"), callback);
    }

    /**
     * Centered 270 x 114 dp dialog. callback receives the popup and true for confirm or false for
     * cancel. Nothing here dismisses it, so the callback must call pop.dismiss() itself. callback
     * is not null-checked and must be non-null.
     */
    public void showTwoButtonDialogWithColors(Context context, boolean isCancelable, FragmentManager manager,
        String title, String confirmText, int confirmTextColor, String cancelText, int cancelTextColor,
        OnTwoParamCallback<KltBasePop, Boolean> callback) {
        KltBasePop.OnViewInitListener onViewInitListener = new KltBasePop.OnViewInitListener() {
            @Override
            public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
                window.setGravity(Gravity.CENTER);
                params.height = dpToPx(context, 114);
                params.width = dpToPx(context, 270);
                // 0 turns off the window enter and exit animation.
                params.windowAnimations = 0;
            }

            @Override
            public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
                LivePopCloseBinding binding = LivePopCloseBinding.inflate(inflater);

                // 圆角
                ViewUtils.clipRoundRect(binding.contentLayout, dpToPx(context, 8));
                binding.titleText.setText(title);
                binding.rightText.setText(confirmText);
                // The page id is set again before each hookView call, so the tracking ids always
                // attach under "openLive".
                HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.rightText, "07210902");
                binding.rightText.setTextColor(confirmTextColor);
                binding.rightText.setOnClickListener(v -> callback.invoke(pop, true));
                binding.leftText.setText(cancelText);
                binding.leftText.setTextColor(cancelTextColor);
                HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.leftText, "07210901");
                binding.leftText.setOnClickListener(v -> callback.invoke(pop, false));
                return binding.getRoot();
            }
        };
        // isCancelable is handed to KltBasePop unchanged. The popup is not returned, so only the
        // callback can close it.
        KltBasePop popDialog = new KltBasePop(isCancelable, onViewInitListener);
        popDialog.showWithStatus(manager);
    }

    /**
     * Same size and callback contract as showTwoButtonDialogWithColors. Text colors come from the
     * LivePopClose2Binding layout instead of parameters.
     */
    public void showCloseDialogWithOneButtonColor(Context context, boolean isCancelable, FragmentManager manager,
            String title, String confirmText, String cancelText, OnTwoParamCallback<KltBasePop, Boolean> callback) {
        KltBasePop.OnViewInitListener onViewInitListener = new KltBasePop.OnViewInitListener() {
            @Override
            public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
                window.setGravity(Gravity.CENTER);
                params.width = dpToPx(context, 270);
                params.height = dpToPx(context, 114);
                params.windowAnimations = 0;
            }

            @Override
            public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
                LivePopClose2Binding binding = LivePopClose2Binding.inflate(inflater);

                // 圆角
                ViewUtils.clipRoundRect(binding.contentLayout, dpToPx(context, 8));
                binding.titleText.setText(title);
                binding.rightText.setText(confirmText);
                HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.rightText, "07210902");
                binding.rightText.setOnClickListener(v -> callback.invoke(pop, true));
                binding.leftText.setText(cancelText);
                HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.leftText, "07210901");
                binding.leftText.setOnClickListener(v -> callback.invoke(pop, false));
                return binding.getRoot();
            }
        };
        KltBasePop popDialog = new KltBasePop(isCancelable, onViewInitListener);
        popDialog.showWithStatus(manager);
    }

    /**
     * 直播界面：显示公告Pop
     */
    public KltBasePop showBulletinPop(final Context context, FragmentManager manager, final int style, final String content) {
        KltBasePop.OnViewInitListener onViewInitListener = new KltBasePop.OnViewInitListener() {
            @Override
            public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
                // Style 2 docks a 360 dp wide, full-height panel at the end edge. Any other style
                // shows a full-width sheet at the bottom.
                if (style == 2) {
                    window.setGravity(Gravity.END);
                    params.width = DisplayUtils.dp2pxWithContext(context, 360);
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    params.windowAnimations = 0;
                } else {
                    window.setGravity(Gravity.BOTTOM);
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // The sheet is 270 dp tall plus the notch height from the app context. For
                    // example, 810 px + 80 px = 890 px at density 3.0 with an 80 px notch.
                    params.height = ActivityUtil.getNotchHeight(SystemUtil.getAppContext())
                        + DisplayUtils.dp2pxWithContext(context, 270);
                }
            }

            @Override
            public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
                LivePopBulletinBinding binding = LivePopBulletinBinding.inflate(inflater);
                if (style == 2) {
                    // The corner position must follow the same style check as onWindowReady, so
                    // the rounded corners match the docked edge.
                    binding.contentLayout.setCornerPosition(9);
                } else {
                    binding.contentLayout.setCornerPosition(3);
                }
                // Lets long bulletin text scroll inside the TextView instead of being cut off.
                binding.contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
                binding.contentText.setText(content);
                //取消事件
                binding.closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pop != null) {
                            pop.dismiss();
                        }
                    }
                });

                return binding.getRoot();
            }
        };
        // Always cancelable. The popup is returned so the caller can dismiss it when the bulletin
        // changes.
        KltBasePop popDialog = new KltBasePop(true, onViewInitListener);
        popDialog.showWithStatus(manager);
        return popDialog;
    }

    /**
     * 点赞、弹幕、点点赞 未登录的提示框
     * <p>
     * style 0：居中，其他：居底
     */
    public KltBasePop showNotLoginPop(Context context, FragmentManager manager, final int style, OnCallback<String> callback) {
        KltBasePop.OnViewInitListener onViewInitListener = new KltBasePop.OnViewInitListener() {
            @Override
            public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
                // Style 0 is a centered 240 x 198 dp card. Any other value gives a full-width
                // bottom sheet.
                if (style == 0) {
                    window.setGravity(Gravity.CENTER);
                    params.width = dpToPx(context, 240);
                    params.height = dpToPx(context, 198);
                    params.windowAnimations = 0;
                } else {
                    window.setGravity(Gravity.BOTTOM);
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // Adds the navigation bar height so the 166 dp of content stays above the bar.
                    params.height = dpToPx(context, 166) + KeyboardUtil.getNavigationBarHeight(context);
                }
            }

            @Override
            public View createView(final KltBasePop loginPop, LayoutInflater inflater, View container) {
                LivePopNotLoginBinding binding = LivePopNotLoginBinding.inflate(inflater);

                if (style == 0) {
                    binding.contentLayout.setCornerPosition(15);
                } else {
                    binding.contentLayout.setCornerPosition(3);
                }
                // The user name is filled only when shown from a LiveBaseActivity with online user
                // info. Otherwise the layout's default text remains.
                if (context instanceof LiveBaseActivity) {
                    LiveBaseActivity liveBaseActivity = (LiveBaseActivity) context;
                    LiveOnlineUserInfo onlineUserInfo = liveBaseActivity.getOnlineUserInfo();
                    if (onlineUserInfo != null) {
                        binding.nameText.setText(onlineUserInfo.getShowName());
                    }
                }
                // Order on confirm: dismiss, run callback with "", then record the click. callback
                // is not null-checked.
                binding.loginButton.setOnClickListener(v -> {
                    if (loginPop != null) {
                        loginPop.dismiss();
                    }
                    callback.invoke("");
                    if (context instanceof LiveBaseActivity) {
                        LiveTypeModel liveTypeModel = ((LiveBaseActivity) context).getLiveTypeModel();
                        // The default element id is used unless the activity's live type is
                        // exactly "playback". A null LiveTypeModel keeps the default.
                        String elementId = "072213";
                        if (liveTypeModel != null) {
                            String type = liveTypeModel.getType();
                            if ("playback".equals(type)) {
                                elementId = "072312";
                            }
                        }
                        Tracker.getInstance().trackClick(elementId, v);
                    }
                });
                return binding.getRoot();
            }
        };
        KltBasePop popDialog = new KltBasePop(true, onViewInitListener);

        // Closes the not-login prompt on any configuration change, such as rotation, instead of
        // re-laying it out.
        popDialog.setConfigurationListener(configuration -> dismissPop(popDialog, configuration));
        popDialog.showWithStatus(manager);
        return popDialog;
    }

    public interface OnCallback<T> {
        void invoke(T value);
    }

    /**
     * Bottom sheet of the push screen: type "more" (beauty, flip), "check" (check-in, live test)
     * or share. callback gets the chosen item after the sheet is dismissed.
     */
    public KltBasePop showMenuPop(Context context, FragmentManager manager, String type, OnCallback<String> callback) {
        PopUtils$5 listener = new PopUtils$5();
        listener.context = context;
        listener.popUtils = this;
        listener.type = type;
        listener.callback = callback;
        KltBasePop popDialog = new KltBasePop(true, listener);
        popDialog.showWithStatus(manager);
        return popDialog;
    }

    /**
     * Bottom sheet to take a photo or pick one from the album, cropped to cropWidth x cropHeight;
     * the result comes back to the activity under request code 100.
     */
    public KltBasePop showPickPhotoPop(Context context, FragmentManager manager, int cropWidth, int cropHeight,
            int popupWidth) {
        PopUtils$8 listener = new PopUtils$8();
        listener.context = context;
        listener.popUtils = this;
        listener.cropWidth = cropWidth;
        listener.cropHeight = cropHeight;
        listener.popupWidth = popupWidth;
        KltBasePop popDialog = new KltBasePop(true, listener);
        popDialog.showWithStatus(manager);
        return popDialog;
    }

    /**
     * Bottom sheet with the beauty settings of the push screen.
     */
    public KltBasePop showBeautyPanel(Context context, FragmentManager manager) {
        PopUtils$1 listener = new PopUtils$1();
        listener.context = context;
        listener.popUtils = this;
        KltBasePop popDialog = new KltBasePop(true, listener);
        popDialog.showWithStatus(manager);
        return popDialog;
    }

    /**
     * Bottom "more" sheet of a live detail; the items offered depend on status. callback gets
     * "share", "edit", "delete" or "replay".
     */
    public KltBasePop showMoreOperationPopup(Context context, FragmentManager manager, String status,
            OnCallback<String> callback) {
        PopUtils$6 listener = new PopUtils$6();
        listener.context = context;
        listener.popUtils = this;
        listener.status = status;
        listener.callback = callback;
        KltBasePop popDialog = new KltBasePop(true, listener);
        popDialog.showWithStatus(manager);
        return popDialog;
    }

}
