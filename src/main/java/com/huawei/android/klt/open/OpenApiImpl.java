package com.huawei.android.klt.open;

import com.huawei.android.klt.IApiCallBack;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.proxy.ProxyFactory;

/**
 * 开放接口实现类
 *
 */
public class OpenApiImpl implements IOpenApi {

    public BaseViewModel viewModel = new BaseViewModel();
    public OpenApiRepository repository = new OpenApiRepository();
    public ProxyFactory proxyFactory = new ProxyFactory(this);

    /**
     * Holder idiom: the single instance is built on first access to this class, and the private
     * constructor stops any other.
     */
    public static class OpenApiImplInner {
        public static final OpenApiImpl instance = new OpenApiImpl();
    }

    /**
     * Logs each result under apiName and forwards it to callBack. Both must be set before
     * subscribing, because a null callBack throws here.
     */
    public static class Observer extends BaseObserver<String> {
        public String apiName;
        public IApiCallBack callBack;

        @Override
        public void onNext(String s) {
            super.onNext(s);
            LogTool.info("OpenApiImpl", apiName + " success -> " + s);
            callBack.onSuccess(s);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogTool.error("OpenApiImpl", apiName + " error -> " + e);
            callBack.onFailure(e);
        }
    }

    private OpenApiImpl() {
    }
}
