/*
 * Hosts the five home tabs behind a loading view. Each tab's fragment is created on demand through
 * the router, then added to or shown in the activity's host_frame_content container. The states
 * map, filled in the constructor for positions 0 to 4, records whether a tab is untouched,
 * loading, loaded or failed. A MSG_LOAD message carrying a tab index drives the work. An untouched
 * tab is loaded synchronously and shown, a loaded one is shown again, and any other state keeps
 * the spinner. loadingView, contentStub and fragmentManager are assigned only in onCreateView, and
 * these paths use them.
 */
package com.huawei.android.klt.view.loading;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.LaunchLogger;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.view.tab.TabManager;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.loading.KltLoadingView;

import java.net.URI;

/**
 * 首页加载过渡 Fragment
 */
public class TabLoadingFragment extends Fragment {
    /**
     * Also serves as the message what value; messages with any other what are consumed and
     * ignored.
     */
    private static final int MSG_LOAD = 0x10000000;
    public ViewStub contentStub;
    public KltLoadingView loadingView;
    public FragmentManager fragmentManager;

    /**
     * Tab position the user last selected. showFragment compares against it so that a load that
     * finishes for another tab is not displayed.
     */
    public int currentIndex;

    /**
     * key 为 tab index
     */
    public SparseArray<FragmentState> states = new SparseArray<>();

    /**
     * 加载 fragment
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning true marks every message as handled, unknown what values included, so
            // Handler's own handleMessage never runs.
            if (msg.what != MSG_LOAD) {
                return true;
            }
            // The tab index arrives as a boxed Integer in msg.obj; any other payload is ignored.
            if (msg.obj instanceof Integer) {
                int index = (int) msg.obj;
                FragmentState state = states.get(index);
                // PRE creates the fragment for the first time; SUCCESS re-shows the existing one;
                // LOADING and FAILED keep the spinner and hide the content.
                switch (state.getState()) {
                    case FragmentState.PRE:
                        startLoadFromBundle(state);
                        break;
                    case FragmentState.SUCCESS:
                        startLoadFromCache(state);
                        break;
                    default:
                        showLoading();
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
    public final void showFragment(FragmentState state) {
        // loadFragment has already set the state to SUCCESS or FAILED; on failure this method
        // leaves the views untouched.
        Fragment fragment = loadFragment(state);
        if (fragment == null) {
            return;
        }
        int index = state.getIndex();
        // 用户点击的 tab 和最终加载的 fragment 需要保持一致
        if (currentIndex == index) {
            hideLoading();
            contentStub.setVisibility(View.VISIBLE);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Tagged with the tab's source string, which is the tag startLoadFromCache later
            // passes to findFragmentByTag. commitNowAllowingStateLoss runs synchronously and does
            // not throw if the activity state has already been saved.
            ft.add(R.id.host_frame_content, fragment,
                TabManager.getInstance().getSource(index));
            ft.show(fragment);
            ft.commitNowAllowingStateLoss();
        } else {
            // The user switched to another tab while this one loaded. The fragment stays in its
            // state but is not added; startLoadFromCache adds it later.
            showLoading();
            contentStub.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the five positions gets a state built from TabManager's source string for that tab,
     * parsed with URI.create, which throws IllegalArgumentException on a malformed string.
     */
    public TabLoadingFragment() {
        // 为了简化，直接在构造函数里面进行，不支持动态更改（tab不支持动态更改）
        createTime = System.currentTimeMillis();
        // createTime is logged here and again in onCreateView, which measures the time from
        // construction to view creation.
        LaunchLogger.logStartTime("loading fragment onCreate", createTime);
        states.put(0, new FragmentState(URI.create(TabManager.getInstance().getSource(0)), 0));
        states.put(1, new FragmentState(URI.create(TabManager.getInstance().getSource(1)), 1));
        states.put(2, new FragmentState(URI.create(TabManager.getInstance().getSource(2)), 2));
        states.put(3, new FragmentState(URI.create(TabManager.getInstance().getSource(3)), 3));
        states.put(4, new FragmentState(URI.create(TabManager.getInstance().getSource(4)), 4));
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    private void hideAllFragments(FragmentTransaction ft) {
        // Walks keys 0 to size-1. This works because the constructor puts keys 0 to 4 and later
        // puts reuse them. Only created fragments are hidden, in the caller's transaction.
        for (int i = 0; i < states.size(); i++) {
            Fragment fragment = states.get(i).getFragment();
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
    }

    /**
     * Asks the router to resolve the tab's source URI. A result that is not a Fragment, null
     * included, or any exception marks the tab FAILED, clears its fragment and returns null.
     */
    public final Fragment loadFragment(FragmentState state) {
        int index = state.getIndex();
        Fragment fragment = null;
        try {
            Object obj = Route.getApi().navigate(getActivity(),
                URI.create(TabManager.getInstance().getSource(index)));
            HostLogger.logInfoTagged("TabLoadingFragment", " [loadFragment]: result " + obj);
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
        // Puts the same object back under its index, so the map entry stays the state that was
        // passed in.
        states.put(index, state);
        return fragment;
    }

    /**
     * 同步命令方式加载
     */
    public final void startLoadFromBundle(FragmentState state) {
        // Marks the tab LOADING before the synchronous load, so a state read in the meantime is
        // not PRE. Other fragments are hidden in a first committed transaction, then showFragment
        // loads and adds the new one in a second. If fragmentManager is unset or destroyed, the
        // state stays LOADING.
        long start = System.currentTimeMillis();
        state.setState(FragmentState.LOADING);
        states.put(state.getIndex(), state);
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            hideAllFragments(ft);
            ft.commitNowAllowingStateLoss();
            showFragment(state);
            HostLogger.logDebugTagged("TabLoadingFragment",
                "[startLoadFromBundle]:load url " + TabManager.getInstance().getSource(state.getIndex()) + " . time is "
                + (System.currentTimeMillis() - start));
        }

        // The logged cost is end minus loadStartTime, so loadStartTime must already hold the
        // request time.
        long end = System.currentTimeMillis();
        LaunchLogger.logEndTime(LaunchLogger.fragmentLoadMessage(TabManager.getInstance().getAlias(state.getIndex())), end);
        LaunchLogger.logCostTime(LaunchLogger.fragmentLoadMessage(TabManager.getInstance().getAlias(state.getIndex())), loadStartTime, end);
    }

    public long loadStartTime;
    public long createTime;

    /**
     * 显示已加载过的 fragment
     */
    public final void startLoadFromCache(final FragmentState state) {
        try {
            hideLoading();
            contentStub.setVisibility(View.VISIBLE);

            // 1、findFragmentByTag
            // 2、不存在的话，则检验是否 attach state.mFragment，做异常校验
            Fragment fragment = fragmentManager.findFragmentByTag(TabManager.getInstance().getSource(state.getIndex()));

            // Looks the fragment up by its tag first and falls back to the one held in the state.
            // When neither exists, it returns with the spinner already hidden.
            if (fragment == null) {
                fragment = state.getFragment();
            }
            if (fragment == null) {
                return;
            }
            // When both exist, the state's fragment is the one shown; the tag lookup only decides
            // whether there is anything to show.
            if (fragment != state.getFragment()) {
                fragment = state.getFragment();
            }

            FragmentTransaction ft = fragmentManager.beginTransaction();
            hideAllFragments(ft);
            // A fragment loaded while another tab was current was never added, so it is added
            // here, without a tag.
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.host_frame_content, fragment).show(fragment);
            }
            ft.commitNowAllowingStateLoss();
        } catch (Exception ex) {
            HostLogger.logErrorTagged("TabLoadingFragment", "[startLoadFromCache] error , msg : " + ex.getMessage());
        }
    }

    /**
     * Receives, in onCreateView, the tab position saved in preferences.
     */
    public interface DefaultTabListener {
        /**
         * 当前tab默认标签位置选中
         *
         * @param position 当前位置
         */
        void onTabChanged(int position);
    }
    public DefaultTabListener tabListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_loading_fragment, container, false);
        loadingView = view.findViewById(R.id.host_stub_loading);
        contentStub = view.findViewById(R.id.host_stub_content);
        if (getActivity() == null) {
            HostLogger.logErrorTagged("TabLoadingFragment", "[onCreateView] getActivity() return null.");
            return view;
        }

        fragmentManager = getActivity().getSupportFragmentManager();
        // Saved tab position from "preferences_klt", or 0 when none is stored.
        int index = PreferenceUtils.getIntValue("preferences_klt", "tab_index", 0);
        if (tabListener != null) {
            tabListener.onTabChanged(index);
        }
        long currentTime = System.currentTimeMillis();
        LaunchLogger.logEndTime("loading fragment onCreate", currentTime);
        LaunchLogger.logCostTime("loading fragment onCreate", createTime, currentTime);
        return view;
    }
}
