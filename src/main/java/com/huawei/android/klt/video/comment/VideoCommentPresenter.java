package com.huawei.android.klt.video.comment;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.module.util.RxSchedulersHelper;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.video.comment.viewmodel.CommentViewModel;

/**
 * Sends the requests that the comment dialog's page asks for, bound to the dialog's lifecycle, and
 * delivers the answer text on the main thread.
 */
public class VideoCommentPresenter {

    /**
     * @param url     server url, absolute or relative to the server
     * @param method  get, post, put or delete
     * @param params  JSON object text: the query of a get, the body of the others
     * @param headers JSON object text of extra headers
     */
    @SuppressWarnings("unchecked")
    public void request(String url, String method, String params, String headers, LifecycleTransformer lifecycle,
                        BaseObserver<String> observer) {
        CommentViewModel.buildRequest(url, method, params, headers)
                .compose(RxSchedulersHelper.getMainTransformer())
                .compose(lifecycle)
                .subscribe(observer);
    }
}
