/*
 * Forwards a live address reply into the web socket setup: onNext hands the reply's act id, with
 * the transformer and consumer fields, to viewModel.initWebSocketAddress.
 */
package com.huawei.android.klt.live.viewmodel;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.GetLiveAddressResult;

import io.reactivex.rxjava3.functions.Consumer;

class LiveAddressObserver extends BaseObserver<LiveResp<GetLiveAddressResult>> {
	public LifecycleTransformer transformer;
	public Consumer<String> consumer;
	public LiveViewModel viewModel;

	@Override
	public void onNext(LiveResp<GetLiveAddressResult> data) {
		// All three public fields must be set before subscribing, and data.data must be non-null
		// here.
		viewModel.initWebSocketAddress(data.data.getActId(), transformer, consumer);
	}

	@Override
	public void onError(Throwable t) {
		super.onError(t);
	}
}
