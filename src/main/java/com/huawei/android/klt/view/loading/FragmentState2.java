/*
 * Tracks one tab's fragment by a string tab key instead of a position, and carries a Bundle whose
 * "openUri" entry is delivered at most once. setBundle keeps a still-pending openUri when the new
 * bundle has none. setFragment hands a copy of the bundle to the fragment as its arguments, then
 * clears openUri. handleOpenUri passes a pending openUri to an already created ITabPage fragment,
 * then clears it. State codes are the FragmentState constants.
 */
package com.huawei.android.klt.view.loading;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.base.ITabPage;

import java.net.URI;

/**
 * 每个tab对应的fragment的状态
 * 相比于 FragmentState 类，补充了 Bundle 值传递
 */
public class FragmentState2 {
    public Fragment fragment = null;
    public String key;
    public URI uri;
    /**
     * Starts at FragmentState.PRE's value; this class defines no codes of its own.
     */
    public int state = 0x10000000;
    public Bundle bundle;

    public FragmentState2(URI uri, String key) {
        this.uri = uri;
        this.key = key;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getKey() {
        return key;
    }

    public int getState() {
        return state;
    }

    /**
     * Null is ignored, and the previous bundle stays. Example: the stored bundle still has openUri
     * "a" and the new bundle has none, so "a" is written into the new bundle and the jump is not
     * lost. A consumed openUri is "", so nothing is carried over. The caller's bundle object
     * itself is modified and kept.
     */
    public void setBundle(Bundle bundle) {
        if (bundle == null) {
            return ;
        }

        String openUri = bundle.getString("openUri");
        String oldOpenUri = this.bundle != null ? this.bundle.getString("openUri") : null;
        if (!TextUtils.isEmpty(oldOpenUri) && TextUtils.isEmpty(openUri)) {
            bundle.putString("openUri", oldOpenUri);
        }

        this.bundle = bundle;
    }
    /**
     * When no bundle has been set, or the fragment is null, the fragment is stored without
     * arguments and openUri is left as it was.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;

        if (bundle == null || this.fragment == null) {
            return;
        }
        // Copied so that clearing openUri in the stored bundle on the next line does not change
        // the arguments the fragment received.
        Bundle args = new Bundle(bundle);
        this.fragment.setArguments(args);
        // 只执行一次
        bundle.putString("openUri", "");
    }

    /**
     * 处理跳转事件 // tabFragment 方法调用
     */
    public void handleOpenUri() {
        // Only a fragment implementing ITabPage can receive the jump; an empty or already cleared
        // openUri means nothing is pending.
        if (!(this.fragment instanceof ITabPage) || bundle == null) {
            return;
        }

        String openUri = bundle.getString("openUri");
        if (TextUtils.isEmpty(openUri)) {
            return;
        }

        ((ITabPage) this.fragment).setTabTitle(openUri);
        // 只执行一次
        bundle.putString("openUri", "");
    }
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "FragmentState{" +
                "mFragment=" + fragment +
                ", mURI=" + uri +
                ", mState=" + state +
                ", mKey=" + key +
                '}';
    }
}
