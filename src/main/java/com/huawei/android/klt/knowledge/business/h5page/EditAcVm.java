package com.huawei.android.klt.knowledge.business.h5page;

import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.filehelper.KnowledgeUploadHelper;

import java.io.File;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.http.BaseObserver;
import unnamed.RequestTransformer;
import unnamed.ServerUrlProvider;

public class EditAcVm extends BaseViewModel {
    public final String tag = getClass().getSimpleName();
    public RetrofitHelper httpClient = new RetrofitHelper();
    public KltLiveData<KnowledgeUploadHelper.UpLoadBean> uploadLiveData = new KltLiveData<>();

    public void request(String url, String method, String data, String params, RequestTransformer transformer, BaseObserver<String> netObserver) {
        String baseUrl = (url.startsWith(File.separator) ? ServerUrlProvider.getBaseUrl().substring(0, ServerUrlProvider.getBaseUrl().length() - 1) : ServerUrlProvider.getBaseUrl()) + url;
        execute("post".equalsIgnoreCase(method) ? httpClient.post(baseUrl, data, params)
                : "put".equalsIgnoreCase(method) ? httpClient.put(baseUrl, data, params)
                : "delete".equalsIgnoreCase(method) ? httpClient.delete(baseUrl, data, params)
                : httpClient.get(baseUrl, data, params), transformer, netObserver);
    }
}
