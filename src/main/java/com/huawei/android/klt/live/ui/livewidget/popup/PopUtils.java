/*
 * Builds the live screens' popup dialogs on KltBasePop: each show method creates a
 * KltBasePop.OnViewInitListener, either an anonymous one or a static nested listener whose public
 * fields it fills, wraps it in a pop and calls showWithStatus on the given FragmentManager. The
 * listener works in two steps: onWindowReady places and sizes the window, mostly in dp converted
 * through dpToPx, and createView inflates a view binding and wires its clicks. Choices come back
 * through the small callback interfaces declared here, usually as a string key. The sheet-style
 * dialogs dismiss themselves before invoking the callback, while the two-button dialogs leave
 * dismissing to the callback. One shared instance comes from getInstance.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.adapter.LiveBeautyAdapter;
import com.huawei.android.klt.live.data.bean.LiveOnlineUserInfo;
import com.huawei.android.klt.live.databinding.LiveDetailMoreBinding;
import com.huawei.android.klt.live.databinding.LiveDetailMoreEndBinding;
import com.huawei.android.klt.live.databinding.LivePopBottomCheckInBinding;
import com.huawei.android.klt.live.databinding.LivePopBottomMoreBinding;
import com.huawei.android.klt.live.databinding.LivePopBottomShareBinding;
import com.huawei.android.klt.live.databinding.LivePopBulletinBinding;
import com.huawei.android.klt.live.databinding.LivePopClose2Binding;
import com.huawei.android.klt.live.databinding.LivePopCloseBinding;
import com.huawei.android.klt.live.databinding.LivePopInputPwdBinding;
import com.huawei.android.klt.live.databinding.LivePopNotLoginBinding;
import com.huawei.android.klt.live.databinding.LivePopPickTakePhotoBinding;
import com.huawei.android.klt.live.databinding.LivePopSettingBeautyBinding;
import com.huawei.android.klt.live.databinding.LivePopSettingBeautyContent1Binding;
import com.huawei.android.klt.live.databinding.LivePopSettingBeautyContent2Binding;
import com.huawei.android.klt.live.player.activity.LiveBaseActivity;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.live.player.util.LiveTypeModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;

import java.util.Arrays;
import java.util.List;

/**
 * Holds no instance fields; the nested listeners reach dpToPx through the popUtils reference they
 * are given.
 */
public class PopUtils {

    /**
     * Lazily created shared instance; it is public and non-final, so any code can read or replace
     * it directly.
     */
    public static PopUtils instance;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance; later calls
     * return that same object until the field is replaced.
     */
    public static synchronized PopUtils getInstance() {
        if (instance == null) {
            instance = new PopUtils();
        }
        return instance;
    }

    /**
     * Converts dp to pixels for the given context through DisplayUtils; for example, at a density
     * of 3.0, 270 dp comes to about 810 px. Most window sizes here go through this method, while
     * the bulletin pop calls DisplayUtils directly.
     */
    public int dpToPx(Context context, float dpValue) {
        int px = DisplayUtils.dp2pxWithContext(context, dpValue);
        return px;
    }

    /**
     * Dismisses the pop if it exists; newConfig is never consulted, so any configuration change
     * that reaches this method closes the dialog.
     */
    public static void dismissPop(KltBasePop popDialog, Configuration newConfig) {
        if (popDialog != null) {
            popDialog.dismiss();
        }
    }

    /**
     * As the two-button dialogs use it, the first argument is the pop that was clicked and the
     * second is true for the right (confirm) text and false for the left (cancel) text.
     */
    public interface OnTwoParamCallback<T, S> {
        void invoke(T t, S s);
    }

    /**
     * PasswordInputListener passes the first input's text, the second input's text, the pop and
     * the binding through this callback.
     */
    public interface OnFourParamCallback<T, S, F, G> {
        void invoke(T t, S s, F f, G g);
    }

    /**
     * Fixes the confirm and cancel text colors and delegates everything else to
     * showTwoButtonDialogWithColors.
     */
    public void showTwoButtonDialog(Context context, boolean isCancelable, FragmentManager manager, String title,
            String confirmText, String cancelText, OnTwoParamCallback<KltBasePop, Boolean> callback) {
        showTwoButtonDialogWithColors(context, isCancelable, manager, title, confirmText, Color.parseColor("#FF999999"),
            cancelText, Color.parseColor("#FF333333"), callback);
    }

    /**
     * Shows a centered 270 x 114 dp dialog. Neither button dismisses the pop; each hands it to
     * callback with true or false, so the callback must close it. isCancelable is passed to
     * KltBasePop unchanged, and the pop is not returned, so the only handle the caller gets is the
     * one passed to callback.
     */
    public void showTwoButtonDialogWithColors(Context context, boolean isCancelable, FragmentManager manager,
        String title, String confirmText, int confirmTextColor, String cancelText, int cancelTextColor,
        OnTwoParamCallback<KltBasePop, Boolean> callback) {
        KltBasePop.OnViewInitListener onViewInitListener = new KltBasePop.OnViewInitListener() {
            @Override
            public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
                // Sizes are fixed in dp and converted per device: at density 2.0 the window is
                // about 540 x 228 px. The window animation style is set to 0.
                window.setGravity(Gravity.CENTER);
                params.height = dpToPx(context, 114);
                params.width = dpToPx(context, 270);
                params.windowAnimations = 0;
            }

            @Override
            public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
                // Title and both button texts are set exactly as given; TextView shows a null text
                // as empty.
                LivePopCloseBinding binding = LivePopCloseBinding.inflate(inflater);

                // 圆角
                ViewUtils.clipRoundRect(binding.contentLayout, dpToPx(context, 8));
                binding.titleText.setText(title);
                binding.rightText.setText(confirmText);
                // The confirm text is registered with HookOnClickListener under page "openLive"
                // before its own click listener is set. The cancel text gets the same treatment
                // with its own element id.
                HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.rightText, "07210902");
                binding.rightText.setTextColor(confirmTextColor);
                // callback is invoked without a null check, so callers must pass a non-null one
                // before either text can be tapped.
                binding.rightText.setOnClickListener(v -> callback.invoke(pop, true));
                binding.leftText.setText(cancelText);
                binding.leftText.setTextColor(cancelTextColor);
                HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.leftText, "07210901");
                binding.leftText.setOnClickListener(v -> callback.invoke(pop, false));
                return binding.getRoot();
            }
        };
        KltBasePop popDialog = new KltBasePop(isCancelable, onViewInitListener);
        popDialog.showWithStatus(manager);
    }

    /**
     * Same centered 270 x 114 dp window and callback contract as showTwoButtonDialogWithColors,
     * but built from LivePopClose2Binding without any setTextColor calls, so both button colors
     * come from that layout.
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
        // style 2 opens the bulletin as a full-height panel at the end edge; any other style opens
        // a full-width bottom sheet. The pop is created cancelable, and the close icon dismisses
        // it from inside the view.
        KltBasePop.OnViewInitListener onViewInitListener = new KltBasePop.OnViewInitListener() {
            @Override
            public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
                // style 2 gives a panel 360 dp wide and full height, with the window animation
                // style set to 0; the bottom-sheet branch leaves the animation as KltBasePop sets
                // it.
                if (style == 2) {
                    window.setGravity(Gravity.END);
                    params.width = DisplayUtils.dp2pxWithContext(context, 360);
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    params.windowAnimations = 0;
                } else {
                    // The bottom-sheet height adds the notch height, read from the app context
                    // rather than from the given context, to 270 dp: with a 30 px notch at density
                    // 3.0 this is 30 + 810 = 840 px.
                    window.setGravity(Gravity.BOTTOM);
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = ActivityUtil.getNotchHeight(SystemUtil.getAppContext())
                        + DisplayUtils.dp2pxWithContext(context, 270);
                }
            }

            @Override
            public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
                LivePopBulletinBinding binding = LivePopBulletinBinding.inflate(inflater);
                // The corner position is chosen on the same style test as the window layout, so
                // the side panel gets 9 and every other style gets 3.
                if (style == 2) {
                    binding.contentLayout.setCornerPosition(9);
                } else {
                    binding.contentLayout.setCornerPosition(3);
                }
                // ScrollingMovementMethod lets a bulletin longer than the text view scroll within
                // it.
                binding.contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
                binding.contentText.setText(content);
                //取消事件
                binding.closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // pop is the instance KltBasePop handed to createView; the null check only
                        // guards this dismiss.
                        if (pop != null) {
                            pop.dismiss();
                        }
                    }
                });

                return binding.getRoot();
            }
        };
        KltBasePop popDialog = new KltBasePop(true, onViewInitListener);
        popDialog.showWithStatus(manager);
        // Returned so the caller keeps a handle for dismissing the bulletin later.
        return popDialog;
    }

    /**
     * 点赞、弹幕、点点赞 未登录的提示框
     * <p>
     * style 0：居中，其他：居底
     */
    public KltBasePop showNotLoginPop(Context context, FragmentManager manager, final int style, OnCallback<String> callback) {
        // style 0 gives a centered 240 x 198 dp card; any other style gives a full-width bottom
        // sheet of 166 dp plus the navigation bar height. The pop is cancelable and also closes
        // itself on any configuration change.
        KltBasePop.OnViewInitListener onViewInitListener = new KltBasePop.OnViewInitListener() {
            @Override
            public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
                if (style == 0) {
                    window.setGravity(Gravity.CENTER);
                    params.width = dpToPx(context, 240);
                    params.height = dpToPx(context, 198);
                    params.windowAnimations = 0;
                } else {
                    window.setGravity(Gravity.BOTTOM);
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // The navigation bar height from KeyboardUtil is added on top of 166 dp: at
                    // density 3.0 with a 126 px bar the height is 498 + 126 = 624 px.
                    params.height = dpToPx(context, 166) + KeyboardUtil.getNavigationBarHeight(context);
                }
            }

            @Override
            public View createView(final KltBasePop loginPop, LayoutInflater inflater, View container) {
                LivePopNotLoginBinding binding = LivePopNotLoginBinding.inflate(inflater);

                // Corner position follows the same style test as the window: 15 for the centered
                // card, 3 for the bottom sheet.
                if (style == 0) {
                    binding.contentLayout.setCornerPosition(15);
                } else {
                    binding.contentLayout.setCornerPosition(3);
                }
                // The display name is filled in only when the context is a LiveBaseActivity that
                // already has online user info; otherwise nameText keeps the text from its layout.
                if (context instanceof LiveBaseActivity) {
                    LiveBaseActivity liveBaseActivity = (LiveBaseActivity) context;
                    LiveOnlineUserInfo onlineUserInfo = liveBaseActivity.getOnlineUserInfo();
                    if (onlineUserInfo != null) {
                        binding.nameText.setText(onlineUserInfo.getShowName());
                    }
                }
                // Order on tap: the pop is dismissed, callback receives an empty string, and only
                // then is the click tracked. callback is not null-checked, so callers must supply
                // one.
                binding.loginButton.setOnClickListener(v -> {
                    if (loginPop != null) {
                        loginPop.dismiss();
                    }
                    callback.invoke("");
                    if (context instanceof LiveBaseActivity) {
                        LiveTypeModel liveTypeModel = ((LiveBaseActivity) context).getLiveTypeModel();
                        // The element id stays "072213" unless the activity's LiveTypeModel
                        // reports type "playback". A null model or any other type keeps the
                        // default.
                        String elementId = "072213";
                        if (liveTypeModel != null) {
                            String type = liveTypeModel.getType();
                            if ("playback".equals(type)) {
                                elementId = "072312";
                            }
                        }
                        // Tracking runs only for LiveBaseActivity contexts; other contexts still
                        // get the dismiss and the callback.
                        Tracker.getInstance().trackClick(elementId, v);
                    }
                });
                return binding.getRoot();
            }
        };
        KltBasePop popDialog = new KltBasePop(true, onViewInitListener);

        // popDialog is captured by this lambda. Because dismissPop ignores the configuration,
        // every configuration change that KltBasePop reports closes the dialog.
        popDialog.setConfigurationListener(configuration -> dismissPop(popDialog, configuration));
        popDialog.showWithStatus(manager);
        return popDialog;
    }

    /**
     * Single-value callback: the sheets pass it a string key naming the chosen item, and
     * showNotLoginPop passes an empty string.
     */
    public interface OnCallback<T> {
        void invoke(T value);
    }

    /**
     * Bottom sheet of the push screen: type "more" (beauty, flip), "check" (check-in, live test)
     * or share. callback gets the chosen item after the sheet is dismissed.
     */
    public KltBasePop showMenuPop(Context context, FragmentManager manager, String type, OnCallback<String> callback) {
        // The listener's public fields are filled before the pop is created because onWindowReady
        // and createView read them from the listener, not from parameters.
        MenuPopListener listener = new MenuPopListener();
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
        // cropWidth and cropHeight set both the crop frame and the output size. popupWidth becomes
        // the window width in pixels without any dp conversion.
        PickPhotoListener listener = new PickPhotoListener();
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
        // Only context and popUtils are filled; this sheet takes no callback.
        BeautyPanelListener listener = new BeautyPanelListener();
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
        // status selects the layout inside MoreOperationListener.createView. callback may be null,
        // because every item checks it before invoking.
        MoreOperationListener listener = new MoreOperationListener();
        listener.context = context;
        listener.popUtils = this;
        listener.status = status;
        listener.callback = callback;
        KltBasePop popDialog = new KltBasePop(true, listener);
        popDialog.showWithStatus(manager);
        return popDialog;
    }

    /**
     * Beauty sheet listener: a ViewPager with two pages under a TabLayout whose custom tab texts
     * are recolored on selection. context must be an Activity because onWindowReady casts it.
     */
    private static class BeautyPanelListener implements KltBasePop.OnViewInitListener {
        public Context context;
        public PopUtils popUtils;

        @Override
        public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
            // Only the height is set here, to 211 dp plus the navigation bar height; gravity and
            // width stay as KltBasePop sets them. A non-Activity context fails the cast with
            // ClassCastException.
            params.height = popUtils.dpToPx(context, 211) + KeyboardUtil.getNavigationBarHeight((Activity) context);
        }

        @Override
        public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
            LivePopSettingBeautyBinding binding = LivePopSettingBeautyBinding.inflate(inflater);
            // The first page gets its click handlers in createBeautyContent1; the second page is
            // inflated with no handlers at all.
            View  beautyContent1View = this.createBeautyContent1(inflater);
            View beautyContent2View = LivePopSettingBeautyContent2Binding.inflate(inflater).getRoot();
            List<View> beautyViews = Arrays.asList(beautyContent1View, beautyContent2View);
            // LiveBeautyAdapter receives the two pages as a fixed-size list from Arrays.asList,
            // with the options page at index 0.
            binding.viewPager.setAdapter(new LiveBeautyAdapter(beautyViews));
            // 设置viewpager预加载items数目
            binding.viewPager.setOffscreenPageLimit(2);
            binding.viewPager.setCurrentItem(0);
            // 将TabLayout与ViewPager关联
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.tabLayout.setSelectedTabIndicator(R.drawable.live_beauty_tab_indicator);
            // Titles are indexed by tab position in the loop below. The tab count that
            // setupWithViewPager derives from the adapter must therefore not exceed these two
            // entries, or beautyTabArr[i] throws ArrayIndexOutOfBoundsException.
            String[] beautyTabArr = new String[]{
                this.context.getString(R.string.live_prepare_beauty_tab1),
                this.context.getString(R.string.live_prepare_beauty_tab2)
            };

            // This must run after setupWithViewPager, which creates the tabs that getTabAt
            // returns; getTabAt(i) yields a tab for every i below getTabCount().
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                TextView tabTextView = new TextView(context);
                tabTextView.setTextSize(14);
                tabTextView.setText(beautyTabArr[i]);
                tabTextView.setGravity(Gravity.CENTER);
                // The selected tab starts in the selected text color, the others in the unselected one.
                // The listener below recolors a tab when it is selected, unselected or reselected.
                setTabTextStyle(tabTextView, i == binding.tabLayout.getSelectedTabPosition());
                binding.tabLayout.getTabAt(i).setCustomView(tabTextView);
            }
            // 监听Tab切换
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The cast relies on each tab holding, as its custom view, the TextView set in
                    // the loop above.
                    BeautyPanelListener.this.setTabTextStyle((TextView) tab.getCustomView(), true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    BeautyPanelListener.this.setTabTextStyle((TextView) tab.getCustomView(), false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting applies the selected color again, so a repeated tap leaves the
                    // text unchanged.
                    BeautyPanelListener.this.setTabTextStyle((TextView) tab.getCustomView(), true);
                }
            });
            return binding.getRoot();
        }

        /**
         * Builds the first beauty page. The three option labels form a single-choice group: a
         * click paints the clicked label in the selected color with its _blue icon and the other
         * two in the plain color with _gray icons. The choice is kept only as view colors. The
         * reset label sets the slider back to 30 and leaves the option labels as they are.
         */
        public final View createBeautyContent1(LayoutInflater inflater) {
            final LivePopSettingBeautyContent1Binding mBeautyContent1Binding = LivePopSettingBeautyContent1Binding.inflate(inflater);
            // 磨皮
            mBeautyContent1Binding.mopiText.setOnClickListener((v) -> {
                // Each handler sets all three labels, not only the clicked one, so the previous
                // choice is cleared whatever it was.
                mBeautyContent1Binding.mopiText.setTextColor(Color.parseColor("#FF0D94FF"));
                mBeautyContent1Binding.mopiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_mopi_blue, 0, 0);
                // 美白
                mBeautyContent1Binding.meibaiText.setTextColor(Color.parseColor("#FF333333"));
                mBeautyContent1Binding.meibaiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_meibai_gray, 0, 0);
                // 红润
                mBeautyContent1Binding.hongrunText.setTextColor(Color.parseColor("#FF333333"));
                mBeautyContent1Binding.hongrunText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_hongrun_gray, 0, 0);
            });
            // 美白
            mBeautyContent1Binding.meibaiText.setOnClickListener((v) -> {
                // 磨皮
                mBeautyContent1Binding.mopiText.setTextColor(Color.parseColor("#FF333333"));
                mBeautyContent1Binding.mopiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_mopi_gray, 0, 0);
                // 美白
                mBeautyContent1Binding.meibaiText.setTextColor(Color.parseColor("#FF0D94FF"));
                mBeautyContent1Binding.meibaiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_meibai_blue, 0, 0);
                // 红润
                mBeautyContent1Binding.hongrunText.setTextColor(Color.parseColor("#FF333333"));
                mBeautyContent1Binding.hongrunText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_hongrun_gray, 0, 0);
            });
            // 红润
            mBeautyContent1Binding.hongrunText.setOnClickListener((v) -> {
                // 磨皮
                mBeautyContent1Binding.mopiText.setTextColor(Color.parseColor("#FF333333"));
                mBeautyContent1Binding.mopiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_mopi_gray, 0, 0);
                // 美白
                mBeautyContent1Binding.meibaiText.setTextColor(Color.parseColor("#FF333333"));
                mBeautyContent1Binding.meibaiText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_meibai_gray, 0, 0);
                // 红润
                mBeautyContent1Binding.hongrunText.setTextColor(Color.parseColor("#FF0D94FF"));
                mBeautyContent1Binding.hongrunText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.live_icon_beauty_hongrun_blue, 0, 0);
            });

            // 恢复
            mBeautyContent1Binding.resetText.setOnClickListener((v) -> mBeautyContent1Binding.slider.setValue(30));
            return mBeautyContent1Binding.getRoot();
        }

        // 设置Tab文字的样式
        public final void setTabTextStyle(TextView tv, boolean isSelected) {
            // One fixed color marks the selected tab and another marks the rest; tv must be
            // non-null, since it is dereferenced directly.
            if (isSelected) {
                tv.setTextColor(Color.parseColor("#0D94FF"));
            } else {
                tv.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * Centered 270 x 266 dp dialog with two text inputs. The callback gets both raw values
     * together with the pop and the binding, so it can dismiss the pop or update the views itself.
     */
    private static class PasswordInputListener implements KltBasePop.OnViewInitListener {
        public Context context;
        public PopUtils popUtils;
        public PopUtils.OnFourParamCallback<String, String, KltBasePop, LivePopInputPwdBinding> callback;

        @Override
        public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
            // The window animation style is set to 0, as in the other centered dialogs.
            window.setGravity(Gravity.CENTER);
            params.width = popUtils.dpToPx(context, 270);
            params.height = popUtils.dpToPx(context, 266);
            params.windowAnimations = 0;
        }

        @Override
        public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
            LivePopInputPwdBinding binding = LivePopInputPwdBinding.inflate(inflater);
            // 圆角
            ViewUtils.clipRoundRect(binding.contentLayout, popUtils.dpToPx(context, 8));
            //确认
            binding.confirmButton.setOnClickListener(v -> {
                // When callback is null the tap does nothing. Values are passed untrimmed, so an
                // input of "  a " reaches the callback with its spaces even though the button
                // check trims.
                if (this.callback != null) {
                    String password = binding.passwordInput.getText().toString();
                    String confirmPassword = binding.nameInput.getText().toString();
                    callback.invoke(password, confirmPassword, pop, binding);
                }

            });
            //输入密码
            binding.passwordInput.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The button state is recomputed only after an edit; until the first edit of
                    // either input, its enabled state and alpha come from the layout.
                    updateConfirmButton(binding);
                }
            });
            //输入确认密码
            binding.nameInput.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateConfirmButton(binding);
                }
            });
            return binding.getRoot();
        }

        /**
         * Trimmed emptiness decides: "abc" and "  " give a disabled button at alpha 0.4, while
         * "abc" and "x" enable it at full alpha. The typed text itself is left unchanged.
         */
        public final void updateConfirmButton(LivePopInputPwdBinding binding) {
            if (TextUtils.isEmpty(binding.passwordInput.getText().toString().trim()) || TextUtils.isEmpty(
                binding.nameInput.getText().toString().trim())) {
                binding.confirmButton.setEnabled(false);
                binding.confirmButton.setAlpha(0.4f);
            } else {
                binding.confirmButton.setEnabled(true);
                binding.confirmButton.setAlpha(1.0f);
            }
        }
    }

    /**
     * Push-screen bottom sheet listener; type selects one of three layouts. context must be an
     * Activity for the navigation bar lookup cast.
     */
    private static class MenuPopListener implements KltBasePop.OnViewInitListener {
        public Context context;
        public PopUtils popUtils;
        public String type;
        public PopUtils.OnCallback<String> callback;

        @Override
        public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
            // Width fills the screen. The share layout is 178 dp tall and the other two are 156
            // dp, each plus the navigation bar height; gravity is left as KltBasePop sets it.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (TextUtils.equals(this.type, "share")) {
                params.height = popUtils.dpToPx(context, 178) + KeyboardUtil.getNavigationBarHeight((Activity) context);
            } else {
                params.height = popUtils.dpToPx(context, 156) + KeyboardUtil.getNavigationBarHeight((Activity) context);
            }
        }

        @Override
        public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
            // Only "more" and "check" are matched. Any other type, null included, falls through to
            // the share layout, because TextUtils.equals returns false rather than throwing for
            // null.
            if (TextUtils.equals(this.type, "more")) {
                LivePopBottomMoreBinding binding = LivePopBottomMoreBinding.inflate(inflater);
                ViewUtils.clipRoundRect(binding.ivBeauty, popUtils.dpToPx(context, 22));
                ViewUtils.clipRoundRect(binding.ivFlip, popUtils.dpToPx(context, 22));
                //美颜
                binding.lBeauty.setOnClickListener((v) -> {
                    // Every item dismisses first and then invokes callback with its key. callback
                    // is not null-checked, so it must be non-null before any item is tapped.
                    pop.dismiss();
                    callback.invoke("more_beauty");
                });
                //翻转
                HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.lFlip, "07210801");
                binding.lFlip.setOnClickListener((v) -> {
                    pop.dismiss();
                    callback.invoke("more_flip");
                });
                //关闭
                binding.tvCancel.setOnClickListener((v) -> pop.dismiss());
                return binding.getRoot();
            } else if (TextUtils.equals(this.type, "check")) {
                LivePopBottomCheckInBinding binding = LivePopBottomCheckInBinding.inflate(inflater);
                //签到
                binding.lCheck.setOnClickListener((v) -> {
                    pop.dismiss();
                    callback.invoke("check_in");
                });
                HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.lCheck, "07210801");
                //直播测试
                binding.lTest.setOnClickListener((v) -> {
                    pop.dismiss();
                    callback.invoke("live_test");
                });
                //关闭
                binding.tvCancel.setOnClickListener((v) -> pop.dismiss());
                return binding.getRoot();
            } else {
                // In the share layout the whole rounded root view is the tap target and reports
                // "share_welink".
                LivePopBottomShareBinding binding = LivePopBottomShareBinding.inflate(inflater);
                ViewUtils.clipRoundRect(binding.rootViewLayout, popUtils.dpToPx(context, 22));
                // 分享
                binding.rootViewLayout.setOnClickListener((v) -> {
                    pop.dismiss();
                    callback.invoke("share_welink");
                });
                //关闭
                binding.tvCancel.setOnClickListener((v) -> pop.dismiss());
                return binding.getRoot();
            }
        }
    }

    /**
     * Live-detail sheet listener: a bottom sheet of fixed height whose items depend on status.
     * context must be an Activity for the navigation bar cast.
     */
    private static class MoreOperationListener implements KltBasePop.OnViewInitListener {
        public Context context;
        public PopUtils popUtils;
        public String status;
        public PopUtils.OnCallback<String> callback;

        @Override
        public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
            window.setGravity(Gravity.BOTTOM);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Both layouts use 200 dp plus the navigation bar height: at density 2.0 with a 96 px
            // bar that is 400 + 96 = 496 px.
            params.height = popUtils.dpToPx(context, 200) + KeyboardUtil.getNavigationBarHeight((Activity) context);
        }

        @Override
        public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
            // "ended" and "expiredEnded" get replay, share and delete. Any other status, null
            // included, gets share, edit and delete.
            if (TextUtils.equals("ended", this.status) || TextUtils.equals("expiredEnded",
                this.status)) {
                LiveDetailMoreEndBinding binding = LiveDetailMoreEndBinding.inflate(inflater);
                //回放
                binding.tvReplay.setOnClickListener(v -> {
                    // Each item dismisses before reaching the callback and skips the callback when
                    // it is null, so a caller may pass none.
                    pop.dismiss();
                    if (this.callback != null) {
                        this.callback.invoke("replay");
                    }
                });

                //分享
                binding.tvShare.setOnClickListener(v -> {
                    pop.dismiss();
                    if (this.callback != null) {
                        this.callback.invoke("share");
                    }
                });

                //删除
                binding.tvDelete.setOnClickListener(v -> {
                    pop.dismiss();
                    if (this.callback != null) {
                        this.callback.invoke("delete");
                    }
                });

                // Cancel only dismisses and never reaches callback; the same holds for the other
                // layout.
                binding.tvCancel.setOnClickListener((v) -> pop.dismiss());
                return binding.getRoot();
            } else {
                LiveDetailMoreBinding binding = LiveDetailMoreBinding.inflate(inflater);
                binding.tvShare.setOnClickListener(v -> {
                    pop.dismiss();
                    if (this.callback != null) {
                        this.callback.invoke("share");
                    }
                });
                binding.tvEdit.setOnClickListener(v -> {
                    pop.dismiss();
                    if (this.callback != null) {
                        this.callback.invoke("edit");
                    }
                });
                binding.tvDelete.setOnClickListener(v -> {
                    pop.dismiss();
                    if (this.callback != null) {
                        this.callback.invoke("delete");
                    }
                });
                binding.tvCancel.setOnClickListener((v) -> pop.dismiss());
                return binding.getRoot();
            }
        }
    }

    /**
     * Photo source sheet listener: both choices dismiss the pop and then start ImagePickerCrop in
     * single-select crop mode on context, which must be an Activity.
     */
    private static class PickPhotoListener implements KltBasePop.OnViewInitListener {
        public Context context;
        public PopUtils popUtils;
        public int cropWidth;
        public int cropHeight;
        public int popupWidth;

        @Override
        public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
            window.setGravity(Gravity.BOTTOM);
            // Height is 152.5 dp plus the notch height of this context: at density 2.0 with a 60
            // px notch that is 305 + 60 = 365 px.
            params.width = this.popupWidth;
            int notchHeight = ActivityUtil.getNotchHeight(context);
            params.height = this.popUtils.dpToPx(this.context, 152.5f) + notchHeight;
        }

        @Override
        public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
            LivePopPickTakePhotoBinding binding = LivePopPickTakePhotoBinding.inflate(inflater);
            //拍照
            binding.takeText.setOnClickListener(v -> {
                pop.dismiss();
                // Camera and album differ only in saveRectangle (false here, true for the album)
                // and in startCamera versus startPicker. Both set the focus and output sizes to
                // cropWidth x cropHeight and use the same request code.
                ImagePickerCrop.getInstance()
                    .multiMode(false)
                    .crop(true)
                    .showCamera(false)
                    .saveRectangle(false)
                    .selectLimit(1)
                    .focusWidth(cropWidth)
                    .focusHeight(cropHeight)
                    .outputX(cropWidth)
                    .outputY(cropHeight)
                    .startCamera((Activity) context, 100);
            });
            //从相册选择
            binding.pickText.setOnClickListener(v -> {
                pop.dismiss();
                ImagePickerCrop.getInstance()
                    .multiMode(false)
                    .crop(true)
                    .showCamera(false)
                    .saveRectangle(true)
                    .selectLimit(1)
                    .focusWidth(cropWidth)
                    .focusHeight(cropHeight)
                    .outputX(cropWidth)
                    .outputY(cropHeight)
                    .startPicker((Activity) context, 100);
            });
            // Cancel only dismisses; no picker is started and nothing is reported.
            binding.cancelText.setOnClickListener(v -> pop.dismiss());
            return binding.getRoot();
        }
    }
}
