/*
 * Keeps one boolean enabled flag on a shared instance that is created lazily; getInstance is
 * synchronized, so concurrent first calls build a single object.
 */
package com.huawei.android.klt.core.login.bean;

public class CheckNameManager {

    public boolean enabled;
    public static CheckNameManager instance;

    public static synchronized CheckNameManager getInstance() {
        if (instance == null) {
            instance = new CheckNameManager();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
