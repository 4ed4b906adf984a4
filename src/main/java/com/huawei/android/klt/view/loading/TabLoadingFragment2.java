/*
 * Same loading host as TabLoadingFragment, but tabs are keyed by a string tab key, their states
 * are created lazily, and each tab can receive a Bundle. showBundleFragment is the entry point. It
 * records the request time and current key, creates or reuses the tab's FragmentState2, and stores
 * the bundle. It then posts a MSG_LOAD message or only shows the tab's loading image. The handler
 * loads a PRE tab synchronously through the router and adds it under TabHelper's fragment key, or
 * re-shows a SUCCESS tab and lets it act on a pending openUri. onCreateView wires the views and
 * the fragment manager, and 30 ms later notifies the listener.
 */
package com.huawei.android.klt.view.loading;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.LaunchLogger;
import com.huawei.android.klt.core.utility.OSUtils;
import com.huawei.android.klt.view.TabHelper;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.loading.KltLoadingView;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;

import java.net.URI;

public class TabLoadingFragment2 extends Fragment {
    private static final int MSG_LOAD = 0x10000000;
    public ViewStub contentStub;
    public KltLoadingView loadingView;
    public FragmentManager fragmentManager;

    /**
     * Key of the latest showBundleFragment request. A load that finishes for a different key is
     * kept in states but not added.
     */
    public String currentKey;

    /**
     * key 为 tab 简称
     */
    public ArrayMap<String, FragmentState2> states = new ArrayMap<>();

    /**
     * 加载 fragment
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages with other what values are swallowed; the tab key arrives as a String in
            // msg.obj.
            if (msg.what != MSG_LOAD) {
                return true;
            }
            if (msg.obj instanceof String) {
                String key = (String) msg.obj;
                FragmentState2 state = states.get(key);
                // The screen switch runs for every keyed message, before the state decides between
                // content and spinner.
                TabHelper.switchScreenForTab(getActivity(), state.getKey());
                // Uses FragmentState's codes. LOADING and FAILED fall to the default branch, which
                // shows this tab's loading image.
                switch (state.getState()) {
                    case FragmentState.PRE:
                        startLoadFromBundle(state);
                        break;
                    case FragmentState.SUCCESS:
                        startLoadFromCache(state);
                        break;
                    default:
                        setLoadingImage(key);
                        showLoadingView();
                        contentStub.setVisibility(View.GONE);
                        break;
                }
            }
            return true;
        }
    });

    /**
     * 加载并显示 tab 对应的 fragment
     */
    public final void showFragment(FragmentState2 state) {
        Fragment fragment = loadFragment(state);
        if (fragment == null) {
            return;
        }
        String key = state.getKey();
        // 用户点击的 tab 和最终加载的 fragment 需要保持一致
        if (TextUtils.equals(key, (currentKey))) {
            hideLoadingWithAnimation();
            contentStub.setVisibility(View.VISIBLE);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The tag from getTabFragmentKey is the one startLoadFromCache looks up.
            ft.add(R.id.host_frame_content, fragment, TabHelper.getTabFragmentKey(key));
            ft.show(fragment);
            ft.commitNowAllowingStateLoss();
        } else {
            setLoadingImage(key);
            showLoadingView();
            contentStub.setVisibility(View.GONE);
        }
    }

    /**
     * No states are created here; showBundleFragment adds each one on its first request.
     */
    public TabLoadingFragment2() {
        createTime = System.currentTimeMillis();
        LaunchLogger.logStartTime("loading fragment onCreate", createTime);
    }

    /**
     * Starts a 500 ms fade from alpha 1 to 0.1 on the loading view, then sets the view GONE and
     * stops its loading animation.
     */
    private void hideLoadingWithAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.1f);
        animation.setDuration(500);
        loadingView.startAnimation(animation);
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    /**
     * Hides every created fragment in states, whatever its key; the caller commits the
     * transaction.
     */
    public final void hideAllFragments(FragmentTransaction ft) {
        for (FragmentState2 state : states.values()) {
            Fragment fragment = state.getFragment();
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
    }

    /**
     * Returns the tab's fragment only when its state is SUCCESS and the fragment is set. For an
     * unknown, pending or failed key it returns this loading fragment, so the result is never
     * null.
     */
    public Fragment findFragment(String key) {
        FragmentState2 state = states.get(key);
        if (state != null) {
            Fragment fragment = state.getFragment();
            if (state.getState() == FragmentState.SUCCESS && fragment != null) {
                return fragment;
            }
        }
        return this;
    }

    public final Fragment loadFragment(FragmentState2 state) {
        String key = state.getKey();
        Fragment fragment = null;
        try {
            // The route comes from TabHelper.getRouteUri(key); the uri stored in the state is not
            // read.
            Object obj = Route.getApi().navigate(getActivity(), URI.create(TabHelper.getRouteUri(key)));
            HostLogger.logInfoTagged("TabLoadingFragment2", " [loadFragment]: result " + obj);
            if (obj instanceof Fragment) {
                fragment = (Fragment) obj;
                state.setState(FragmentState.SUCCESS);
                state.setFragment(fragment);
            } else {
                state.setState(FragmentState.FAILED);
                state.setFragment(null);
            }
        } catch (Exception e) {
            HostLogger.logErrorThrowable(e);
            state.setState(FragmentState.FAILED);
            state.setFragment(null);
        }
        // Puts the same object back under its key.
        states.put(key, state);
        return fragment;
    }

    /**
     * 同步命令方式加载
     */
    public final void startLoadFromBundle(FragmentState2 state) {
        long start = System.currentTimeMillis();
        // Marks the tab LOADING before the synchronous load. A showBundleFragment call that sees
        // LOADING sends no new message. If fragmentManager is unset or destroyed, the state stays
        // LOADING.
        state.setState(FragmentState.LOADING);
        states.put(state.getKey(), state);
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            hideAllFragments(ft);
            ft.commitNowAllowingStateLoss();
            showFragment(state);
            HostLogger.logDebugTagged("TabLoadingFragment2",
                "[startLoadFromBundle]:load url " + TabHelper.getRouteUri(state.getKey()) + " . time is "
                    + (System.currentTimeMillis() - start));
        }

        // loadStartTime was set by showBundleFragment, so the logged cost runs from the request to
        // the end of this load.
        long end = System.currentTimeMillis();
        LaunchLogger.logEndTime(LaunchLogger.fragmentLoadMessage(TabHelper.getModuleForTab(state.getKey())), end);
        LaunchLogger.logCostTime(LaunchLogger.fragmentLoadMessage(TabHelper.getModuleForTab(state.getKey())), loadStartTime, end);
    }

    public long loadStartTime;
    public long createTime;

    /**
     * 显示已加载过的 fragment
     */
    public final void startLoadFromCache(final FragmentState2 state) {
        try {
            hideLoadingWithAnimation();
            contentStub.setVisibility(View.VISIBLE);

            // 1、findFragmentByTag
            // 2、不存在的话，则检验是否 attach state.mFragment，做异常校验
            Fragment fragment = fragmentManager.findFragmentByTag(TabHelper.getTabFragmentKey(state.getKey()));

            // The tag lookup decides whether anything exists. When both the tagged fragment and
            // the state's fragment exist, the state's fragment is the one shown.
            if (fragment == null) {
                fragment = state.getFragment();
            }
            if (fragment == null) {
                return;
            }
            if (fragment != state.getFragment()) {
                fragment = state.getFragment();
            }

            FragmentTransaction ft = fragmentManager.beginTransaction();
            hideAllFragments(ft);
            // Only an already added fragment gets handleOpenUri. A fragment added here for the
            // first time got the bundle, openUri included, as its arguments in setFragment.
            if (fragment.isAdded()) {
                ft.show(fragment);
                state.handleOpenUri();
            } else {
                ft.add(R.id.host_frame_content, fragment).show(fragment);
            }
            ft.commitNowAllowingStateLoss();
            // Reached only when the commit did not throw, since any exception jumps to the catch.
            GlobalScreenShotUtil.cancelTip(getActivity());
        } catch (Exception ex) {
            HostLogger.logErrorTagged("TabLoadingFragment2", "[startLoadFromCache] error , msg : " + ex.getMessage());
        }
    }

    /**
     * Notified 30 ms after onCreateView, by which time the views and fragment manager are set.
     */
    public interface LoadingFragmentListener {
        void onLoadRequested();
    }

    public LoadingFragmentListener listener;

    public void setLoadingListener(LoadingFragmentListener listener) {
        this.listener = listener;
    }

    private void notifyLoadingListener() {
        if (listener != null) {
            listener.onLoadRequested();
        }
    }

    public final void setLoadingImage(String tabKey) {
        // On a collaboration device the loading image is left unchanged.
        if (OSUtils.isCollaborationDevice()) {
            return;
        }
        loadingView.setImageResource(tabKey);
    }

    public void showBundleFragment(String tabKey, Bundle bundle) {
        // Returns with no effect until onCreateView has assigned the views.
        if (loadingView == null || contentStub == null) {
            return;
        }

        loadStartTime = System.currentTimeMillis();
        LaunchLogger.logStartTime(LaunchLogger.fragmentLoadMessage(TabHelper.getModuleForTab(tabKey)), loadStartTime);

        // Set before dispatch, so showFragment displays only the most recently requested tab.
        currentKey = tabKey;
        FragmentState2 state = states.get(tabKey);
        if (state == null) {
            state = new FragmentState2(URI.create(TabHelper.getRouteUri(tabKey)), tabKey);
            states.put(tabKey, state);
        }

        // Stored before the message is sent, so setFragment during the load, or handleOpenUri on a
        // cached show, can read it.
        state.setBundle(bundle);
        Message msg = handler.obtainMessage(MSG_LOAD, tabKey);
        switch (state.getState()) {
            case FragmentState.PRE:
                HostLogger.logDebugTagged("TabLoadingFragment2", "[showBundleFragment] FragmentState.PRE " + tabKey);
                setLoadingImage(tabKey);
                showLoadingView();
                contentStub.setVisibility(View.GONE);
                // Any queued MSG_LOAD, for any tab, is removed and replaced by this one 30 ms
                // later. Example: tapping tab A then quickly tab B drops A's message, so only B
                // loads. With nothing queued, the load is sent at once.
                if (handler.hasMessages(MSG_LOAD)) {
                    handler.removeMessages(MSG_LOAD);
                    handler.sendMessageDelayed(msg, 30);
                } else {
                    handler.sendMessage(msg);
                }
                break;
            // A load for this key is already marked, so only the loading image and spinner are
            // shown, with no new message.
            case FragmentState.LOADING:
                HostLogger.logDebugTagged("TabLoadingFragment2", "[showBundleFragment] FragmentState.LOADING " + tabKey);
                setLoadingImage(tabKey);
                showLoadingView();
                contentStub.setVisibility(View.GONE);
                break;
            case FragmentState.SUCCESS:
                HostLogger.logDebugTagged("TabLoadingFragment2", "[showBundleFragment] FragmentState.SUCCESS " + tabKey);
                // Content is revealed immediately; the message then re-shows the cached fragment
                // through startLoadFromCache.
                hideLoadingWithAnimation();
                contentStub.setVisibility(View.VISIBLE);
                handler.sendMessage(msg);
                break;
            // FAILED and any other code show the tab's loading image without sending a message.
            default:
                setLoadingImage(tabKey);
                showLoadingView();
                contentStub.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.host_loading_fragment, container, false);
        loadingView = view.findViewById(R.id.host_stub_loading);
        contentStub = view.findViewById(R.id.host_stub_content);
        // Without an activity, fragmentManager stays null and the listener is never notified.
        if (getActivity() == null) {
            HostLogger.logErrorTagged("TabLoadingFragment2", "[onCreateView] getActivity() return null.");
            return view;
        }
        fragmentManager = getActivity().getSupportFragmentManager();

        // Posted to the view's queue, so the notification runs after onCreateView has returned the
        // view.
        view.postDelayed(this::notifyLoadingListener, 30);

        long currentTime = System.currentTimeMillis();
        LaunchLogger.logEndTime("loading fragment onCreate", currentTime);
        LaunchLogger.logCostTime("loading fragment onCreate", createTime, currentTime);
        return view;
    }
}
