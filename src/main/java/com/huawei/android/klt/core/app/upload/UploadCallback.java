package com.huawei.android.klt.core.app.upload;

import com.huawei.android.klt.core.http.transfer.ProgressCallback;

/**
 * 上传统一回调接口
 * 
 */
public interface UploadCallback extends ProgressCallback {
    /**
     * 上传成功
     *
     * @param result 上传返回数据
     */
    void onSuccess(UploadResult result);

    /**
     * 上传错误
     *
     * @param code 请求回调错误码
     * @param message 错误信息
     */
    void onError(int code, String message);

    /**
     * 上传取消
     */
    void onCancel();
}
