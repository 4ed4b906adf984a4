/*
 * Keeps one ScreenShotUtilSet per registered activity in a static map and drives screenshot tips
 * for all of them through a single shared ScreenShotHelper. When a set starts the helper, it
 * installs itself as the helper's permission and screenshot listener. A detected path then reaches
 * onPathChanged, which shows a small tip dialog; the tip closes itself after five seconds and
 * clears the private screenshot directory. Tapping the tip asks the activity's headless
 * GlobalScreenShotFragment to capture the screen. A captured Bitmap is written to that directory
 * on a worker thread and opened in SuggestionsActivity, or the user is sent to login instead. The
 * per-activity setters, tip and fragment calls look the activity up in the map and do nothing for
 * activities that were never registered.
 */
package com.huawei.android.klt.widget.tool.screenshot;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.core.utility.screenshot.ControlScreenSecureUtil;
import com.huawei.android.klt.core.utility.screenshot.ScreenShotMode;
import com.huawei.android.klt.fragment.ActivityFragmentMonitor;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.camera.util.FileUtil;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.databinding.HostScreenshotTipDialogBinding;
import com.huawei.android.klt.widget.imagepicker.model.ImageMediaItem;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.suggestions.SuggestionsActivity;
import com.huawei.android.klt.widget.web.KltWebViewActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 全局截屏助手，管理各活动页的截屏监听、截屏提示与截屏反馈。
 */
public class GlobalScreenShotUtil {
    /**
     * Shared by every set, so starting or stopping it for one activity affects all activities, and
     * the set that last called startScreenShotHelper receives the callbacks.
     */
    public static final ScreenShotHelper screenShotHelper = new ScreenShotHelper();
    /**
     * Toast currently shown; it is replaced or cancelled only inside the class-locked showToast
     * and dismissToast.
     */
    public static volatile Toast currentToast;
    /**
     * While null, showToast shows nothing; when set, it supplies the layout and fills the toast
     * view.
     */
    public static IHandleToastUI toastUI;

    /**
     * An existing set is reused, so a repeated call keeps its page key and anti-screenshot
     * entries. For a FragmentActivity, a fresh monitor replaces any earlier one, and the earlier
     * one is unregistered first so two monitors never watch the same fragment manager. Web
     * activities still get a set and a monitor but skip onCreated.
     */
    public static void registerActivity(Activity activity) {
        dismissToast();
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set == null) {
            set = new ScreenShotUtilSet(activity);
            activitySets.put(activity, set);
        }
        // Applies the screen-control setting for every module to this activity before any listener
        // work.
        GlobalScreenController.controlModuleScreen(activity, SCREEN_SWITCH_MODULE.ALL);
        if (activity instanceof FragmentActivity) {
            ActivityFragmentMonitor monitor = new ActivityFragmentMonitor();
            ActivityFragmentMonitor previous = fragmentMonitors.put(activity, monitor);
            if (previous != null) {
                ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(previous);
            }
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(monitor, true);
        }
        if (isWebViewActivity(activity)) {
            return;
        }
        set.onCreated();
    }

    public static boolean isWebViewActivity(Activity activity) {
        return activity instanceof KltWebViewActivity;
    }

    /**
     * For a web activity the set stays in the map here; destroyScreenShot or removeActivity are
     * the calls that drop it.
     */
    public static void unregisterActivity(Activity activity) {
        dismissToast();
        if (activity instanceof FragmentActivity) {
            fragmentMonitors.remove(activity);
        }
        if (isWebViewActivity(activity)) {
            return;
        }
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.onDestroy();
            activitySets.remove(activity);
        }
    }

    /**
     * Adds the capture fragment, which is guarded by its tag so it is added only once, and applies
     * double-tap capture; both happen only for a registered activity.
     */
    public static void attachFragment(Activity activity) {
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.addScreenShotFragment();
            GlobalScreenDTapShotUtil.applyToActivity(activity);
        }
    }

    public static void startScreenShotListening() {
        screenShotHelper.startObserving();
    }

    /**
     * Stops the shared helper and clears its listeners, which silences detection for every
     * activity, not just this one.
     */
    public static void resetScreenShot(Activity activity) {
        if (isWebViewActivity(activity)) {
            return;
        }
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.stopScreenShotHelper();
        }
    }

    /**
     * 网页活动页停止截屏监听，其它活动页开始截屏监听
     */
    public static void updateScreenShotHelper(Activity activity) {
        // Unregistered activities are ignored; for the rest, this switches the shared helper off
        // or on depending on the activity type.
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            if (isWebViewActivity(activity)) {
                set.stopScreenShotHelper();
            } else {
                set.startScreenShotHelper();
            }
        }
    }

    public static void stopScreenShotListening() {
        screenShotHelper.stopObserving();
    }

    /**
     * Unlike unregisterActivity, this also tears down a web activity's set, and it clears the
     * secure-window state even when no set exists.
     */
    public static void destroyScreenShot(Activity activity) {
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.stopScreenShotHelper();
            set.onDestroy();
            activitySets.remove(activity);
        }
        ControlScreenSecureUtil.setActivitySecure(activity, false);
    }

    public static void setToastUI(IHandleToastUI ui) {
        toastUI = ui;
    }

    /**
     * The previous toast is always cancelled first. The new one is long, top-centered 46 dp down
     * with square corners, and built on the app context. The activity is used only so toastUI can
     * fill the view.
     */
    public static synchronized void showToast(Activity activity) {
        dismissToast();
        if (toastUI != null) {
            KltToast.Config config = KltToast.Config.create()
                .setLayoutRes(toastUI.getToastLayoutId())
                .setDuration(Toast.LENGTH_LONG)
                .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .setYOffset(DisplayUtils.dp2pxInt(46.0F))
                .setCornerRadius(0.0F);
            currentToast = KltToast.makeCustomToast(SystemUtil.getAppContext(), config);
            toastUI.attachToastView(activity, currentToast.getView());
            currentToast.show();
        }
    }

    /**
     * The toast appears only for a window marked secure, while the tip dialog is attempted either
     * way and applies its own checks.
     */
    public static void handleScreenShotTip(Activity activity) {
        if (ControlScreenSecureUtil.isActivitySecure(activity)) {
            showToast(activity);
        }
        scheduleTip(activity);
    }

    /**
     * Stores the anti-screenshot value under the given page key of a registered activity.
     */
    public static void setAntiMsgValue(Activity activity, String pageKey, String value) {
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.setAntiMsgValue(pageKey, value);
        }
    }

    /**
     * Both fields are read back by whoever handles the tip, for example through getScreenShotSet.
     */
    public static void setPageInfo(Activity activity, String pageUrl, String pageName) {
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.setPageName(pageName);
            set.setPageUrl(pageUrl);
        }
    }

    public static void setScreenShotEnabled(Activity activity, boolean enabled) {
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.setTipEnabled(enabled);
        }
    }

    public static void setPageKey(Activity activity, String key) {
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.setPageKey(key);
        }
    }

    public static void setAntiMsgMessage(Activity activity, String pageKey, String antiMsg) {
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.setAntiMsgMessage(pageKey, antiMsg);
        }
    }

    public static ScreenShotHelper getScreenShotHelper() {
        return screenShotHelper;
    }

    public static void setScreenShotMode(ScreenShotMode mode) {
        ControlScreenSecureUtil.screenShotMode = mode;
    }

    public static Dialog createTipDialogFor(Activity activity) {
        return createTipDialog(activity);
    }

    public static void scheduleTip(Activity activity) {
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.showTipDialog();
        }
    }

    /**
     * The toast is dismissed only when the activity has a set.
     */
    public static void cancelTip(Activity activity) {
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            dismissToast();
            set.dismissTipDialog();
        }
    }

    /**
     * Cancelling and nulling under the class lock means a second call finds null and does nothing.
     */
    public static synchronized void dismissToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    /**
     * Drops the set without onDestroy, so the capture fragment stays attached; only the tip dialog
     * and its timer are cleared.
     */
    public static void removeActivity(Activity activity) {
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.dismissTipDialog();
            activitySets.remove(activity);
        }
    }

    public static ScreenShotUtilSet getScreenShotSet(Activity activity) {
        return activitySets.get(activity);
    }

    /**
     * Compares against Activity.toString(), so the caller must pass a string produced by that
     * method. The search follows registration order and returns null when nothing matches.
     */
    public static Activity findActivityByName(String activityName) {
        for (Map.Entry<Activity, ScreenShotUtilSet> entry : activitySets.entrySet()) {
            Activity activity = entry.getKey();
            if (TextUtils.equals(activity.toString(), activityName)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Returns a new list in registration order; changing the list does not change the map.
     */
    public static List<ScreenShotUtilSet> getAllScreenShotSets() {
        List<ScreenShotUtilSet> sets = new ArrayList<>();
        for (Map.Entry<Activity, ScreenShotUtilSet> entry : activitySets.entrySet()) {
            sets.add(entry.getValue());
        }
        return sets;
    }

    /**
     * Lets the host app supply the toast layout and bind its content for a given activity.
     */
    public interface IHandleToastUI {
        int getToastLayoutId();

        void attachToastView(Activity activity, View toastView);
    }

    /**
     * Holds strong references keyed by activity, so each activity stays reachable until
     * unregisterActivity, destroyScreenShot or removeActivity removes it.
     */
    public static final Map<Activity, ScreenShotUtilSet> activitySets = new LinkedHashMap<>();
    public static final Map<Activity, ActivityFragmentMonitor> fragmentMonitors = new LinkedHashMap<>();

    /**
     * The value "1" makes isDisallowed true, and "forceAllowScreenshot" makes isForceAllow true.
     * isAllowed is true only when neither matches, so null or any other value counts as allowed.
     */
    public static class H5AntiMsg {
        public String value;
        public String message;

        public boolean isAllowed() {
            return !isDisallowed() && !isForceAllow();
        }

        public String getMessage() {
            return message;
        }

        public boolean isForceAllow() {
            return TextUtils.equals(value, "forceAllowScreenshot");
        }

        public boolean isDisallowed() {
            return TextUtils.equals(value, "1");
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class ScreenShotUtilSet {
        public final Activity activity;
        /**
         * Keyed by page key; an entry is created on first use by either setter.
         */
        public final Map<String, H5AntiMsg> antiMsgMap = new HashMap<>();
        /**
         * When true, getAntiMsg reports no entry at all.
         */
        public boolean screenShotDisabled = false;
        /**
         * Saved by requestPermissions and replayed in onPermissionsResult once every permission is
         * granted.
         */
        public ScreenShotHelper.OnHandleMediaContentCall permissionsCallback;
        public Dialog tipDialog;
        /**
         * Kept so dismissTipDialog can remove exactly the instance that was posted, because each
         * method reference is a new object.
         */
        public Runnable hideTipRunnable;
        public String pageUrl;
        public String pageName;
        public String pageKey;
        public boolean tipEnabled = true;

        public ScreenShotUtilSet(Activity activity) {
            this.activity = activity;
        }

        public void setTipEnabled(boolean tipEnabled) {
            this.tipEnabled = tipEnabled;
        }

        /**
         * Either setter may run first, and the other field keeps its earlier value. For example,
         * setAntiMsgMessage("p", m) followed by setAntiMsgValue("p", "1") leaves one entry holding
         * both.
         */
        public void setAntiMsgValue(String pageKey, String value) {
            H5AntiMsg msg = antiMsgMap.get(pageKey);
            if (msg == null) {
                msg = new H5AntiMsg();
            }
            msg.setValue(value);
            antiMsgMap.put(pageKey, msg);
        }

        public void setAntiMsgMessage(String pageKey, String message) {
            H5AntiMsg msg = antiMsgMap.get(pageKey);
            if (msg == null) {
                msg = new H5AntiMsg();
            }
            msg.setMessage(message);
            antiMsgMap.put(pageKey, msg);
        }

        /**
         * Closes any earlier tip and timer first, so each set has at most one tip and one timer.
         * The 5000 ms timeout is posted on the decor view, which runs it on the main thread and
         * lets dismissTipDialog cancel it.
         */
        public void showTipDialog() {
            // A destroyed activity must not get a new dialog window.
            if (SystemUtil.isActivityDestroyed(activity)) {
                return;
            }
            if (!tipEnabled) {
                return;
            }
            dismissTipDialog();
            tipDialog = createTipDialogFor(activity);
            hideTipRunnable = this::onTipTimeout;
            activity.getWindow().getDecorView().postDelayed(hideTipRunnable, 5000L);
        }

        /**
         * Fields are nulled even when no dialog was shown, so repeated calls do nothing further.
         */
        public void dismissTipDialog() {
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
            if (hideTipRunnable != null) {
                activity.getWindow().getDecorView().removeCallbacks(hideTipRunnable);
            }
            hideTipRunnable = null;
        }

        public void stopScreenShotHelper() {
            getScreenShotHelper().stopObserving();
            getScreenShotHelper().setPermissionsListener(null);
            getScreenShotHelper().setScreenShotListener(null);
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public String getPageName() {
            return pageName;
        }

        public Activity getActivity() {
            return activity;
        }

        /**
         * Returns null when disabled or when no entry exists for the current pageKey.
         */
        public H5AntiMsg getAntiMsg() {
            if (screenShotDisabled) {
                return null;
            }
            return antiMsgMap.get(pageKey);
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void onCreated() {
            LogTool.info("ScreenShotUtilSet", "截屏类创建方法onCreated()");
        }

        public void setPageKey(String pageKey) {
            this.pageKey = pageKey;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        /**
         * commitAllowingStateLoss lets the fragment be removed even after the activity has saved
         * its state.
         */
        public void onDestroy() {
            KltPermissionsPopHelper.dismissPopup();
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("SXZ_GlobalScreenShotFragment_TAG");
            if (fragment != null) {
                activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            dismissTipDialog();
        }

        public void setScreenShotDisabled(boolean disabled) {
            this.screenShotDisabled = disabled;
        }

        /**
         * Permission counts as granted only if every result is PERMISSION_GRANTED, so an empty
         * grantResults array counts as granted. Results are always forwarded to EasyPermissions
         * with request code -1 before the saved callback reruns the media query.
         */
        public void onPermissionsResult(String[] permissions, int[] grantResults) {
            KltPermissionsPopHelper.dismissPopup();
            boolean permissionGranted = true;
            for (int rslt : grantResults) {
                if (rslt != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
            }
            EasyPermissions.onRequestPermissionsResult(-1, permissions, grantResults, activity);
            if (permissionGranted && permissionsCallback != null) {
                permissionsCallback.handleMediaContent();
            }
        }

        /**
         * The tag check prevents duplicates, and the retained fragment survives configuration
         * changes.
         */
        public void addScreenShotFragment() {
            if (activity.getFragmentManager().findFragmentByTag("SXZ_GlobalScreenShotFragment_TAG") == null) {
                Fragment fragment = new GlobalScreenShotFragment();
                fragment.setRetainInstance(true);
                activity.getFragmentManager().beginTransaction().add(fragment, "SXZ_GlobalScreenShotFragment_TAG").commitAllowingStateLoss();
            }
        }

        /**
         * Rebinds the shared helper's listeners to this set, replacing whichever set held them
         * before.
         */
        public void startScreenShotHelper() {
            getScreenShotHelper().startObserving();
            getScreenShotHelper().setPermissionsListener(this::requestPermissions);
            getScreenShotHelper().setScreenShotListener(this::onPathChanged);
        }

        /**
         * Runs 5 s after the tip appears and deletes the whole screenshot directory, including
         * earlier saved captures.
         */
        public final void onTipTimeout() {
            dismissTipDialog();
            deleteScreenShotDir();
        }

        /**
         * Saves the callback before checking, so if access is missing now, a later grant can still
         * run the query. Returns whether media permission is already held; this method requests
         * nothing itself.
         */
        public final boolean requestPermissions(ScreenShotHelper.OnHandleMediaContentCall callback) {
            this.permissionsCallback = callback;
            return hasPermissions();
        }

        public final boolean hasPermissions() {
            return EasyPermissions.hasMediaPermissions(activity);
        }

        /**
         * A null or empty path, which the helper sends for a change that was not a capture, shows
         * no tip.
         */
        public final void onPathChanged(String path) {
            if (!TextUtils.isEmpty(path)) {
                showTipDialog();
            }
        }

        /**
         * Nothing happens if the tagged fragment is missing or of another type.
         */
        public void showScreenShotFragment() {
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("SXZ_GlobalScreenShotFragment_TAG");
            if (fragment instanceof GlobalScreenShotFragment) {
                ((GlobalScreenShotFragment) fragment).requestScreenCapture();
            }
        }
    }

    /**
     * Canonical path of "sxz_shot" under the package files directory, or an empty string if
     * resolving it throws; saveBitmap skips saving when it is empty.
     */
    public static final String screenShotDir;

    static {
        String dir;
        try {
            dir = new File(FileUtils.getPackageFilesDir(), "sxz_shot").getCanonicalPath();
        } catch (IOException e) {
            LogTool.error("GlobalScreenShotUtil", "获取内部存储器有误" + e.getMessage());
            dir = "";
        }
        screenShotDir = dir;
    }

    public static void deleteScreenShotDir() {
        FileUtils.deleteDirectory(screenShotDir);
    }

    /**
     * NOT_TOUCH_MODAL and NOT_FOCUSABLE let outside touches and key input reach the activity
     * beneath, while setCancelable(false) stops back or outside taps from closing the tip. The
     * window sits at the top end, one third of the usable height down; for example, 2400 px usable
     * gives y = 800. The dialog is shown and an exposure event is tracked before it is returned.
     */
    public static Dialog createTipDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.HostBaseCleanDialog);
        HostScreenshotTipDialogBinding binding = HostScreenshotTipDialogBinding.inflate(LayoutInflater.from(activity));
        dialog.setContentView(binding.getRoot());
        // The click looks the activity up again, so it acts only while the activity is still
        // registered.
        binding.getRoot().setOnClickListener(v -> onTipClick(activity, v));
        if (dialog.getWindow() != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().setGravity(Gravity.END | Gravity.TOP);
            WindowManager.LayoutParams windowLayoutParams = dialog.getWindow().getAttributes();
            windowLayoutParams.y = ScreenUtils.getUsableHeight(activity) / 3;
            dialog.getWindow().setAttributes(windowLayoutParams);
        }
        dialog.show();
        Tracker.getInstance().trackClickByClass("02320404", activity.getClass());

        return dialog;
    }

    /**
     * Closes the toast and tip before asking the fragment to capture, so neither appears in the
     * captured image.
     */
    public static void onTipClick(Activity activity, View v) {
        Tracker.getInstance().trackClick("02320405", v);
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            dismissToast();
            set.dismissTipDialog();
            set.showScreenShotFragment();
        }
    }

    /**
     * fragment.getActivity() can be null for a detached fragment; the lookup then finds no set and
     * the results are ignored.
     */
    public static void onRequestPermissionsResult(GlobalScreenShotFragment fragment, String[] permissions,
                                                  int[] grantResults) {
        Activity activity = fragment.getActivity();
        ScreenShotUtilSet set = activitySets.get(activity);
        if (set != null) {
            set.onPermissionsResult(permissions, grantResults);
        }
    }

    public static boolean hasScreenShotSet(Activity activity) {
        return activitySets.containsKey(activity);
    }

    public static void onScreenShotPath(Activity activity, String path) {
        openSuggestions(activity, path);
    }

    /**
     * When logged out, the saved capture is discarded with the whole directory and login opens
     * instead. Otherwise the path and file length travel in an ImageMediaItem extra.
     */
    public static void openSuggestions(Activity activity, String path) {
        LoginManager loginManager = LoginManager.getInstance();
        if (!loginManager.isLoggedIn()) {
            deleteScreenShotDir();
            App.getApi().login(activity, null);
            return;
        }
        Intent intent = new Intent(activity, SuggestionsActivity.class);
        MediaItem mediaItem = new ImageMediaItem();
        mediaItem.path = path;
        mediaItem.size = FileUtils.getFileLength(new File(path));
        intent.putExtra("media_item", mediaItem);
        activity.startActivity(intent);
    }

    /**
     * Writing the file runs off the calling thread on the shared executor.
     */
    public static void saveBitmap(Activity activity, Bitmap bitmap) {
        if (!TextUtils.isEmpty(screenShotDir) && bitmap != null) {
            ThreadExecutor.getInstance().execute(() -> saveScreenShot(bitmap, activity));
        }
    }

    /**
     * Runs on the executor thread. If the directory neither exists nor can be created, nothing is
     * saved and no page opens. The path is handed back on the main thread because it starts an
     * activity.
     */
    public static void saveScreenShot(Bitmap bitmap, Activity activity) {
        File f = new File(screenShotDir);
        if (f.exists() || f.mkdirs()) {
            String filePath = FileUtil.saveBitmapToFile(screenShotDir, bitmap);
            ThreadExecutor.getInstance().postToMainThread(() -> onScreenShotPath(activity, filePath));
        }
    }
}
