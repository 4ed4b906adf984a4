/*
 * Marker interface that adds nothing to IApiContext. LiveJsModule tests for it before forwarding
 * unknown calls.
 */
package com.huawei.android.klt.live.jsapi;

import com.huawei.android.klt.widget.web.jsbridge.IApiContext;

public interface ILiveApiContext extends IApiContext {}
