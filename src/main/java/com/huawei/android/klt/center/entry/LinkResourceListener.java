/*
 * Single-method callback that receives a resource type string.
 */
package com.huawei.android.klt.center.entry;

public interface LinkResourceListener {

    void onResourceLink(String resourceType);
}
