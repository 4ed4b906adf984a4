package com.huawei.android.klt.data.bean.upload;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * @FileName: com.huawei.android.klt.data.bean.upload.UploadUrlData.java
 * @Description:  上传信息出参  在UploadUrlBean外包一层
 */
public class UploadUrlData extends BaseBean {
    // 调用 obs上传接口的code
    public int resultCode;
    public String details;
    /**
     * Stays null when the response has no data object.
     */
    public UploadUrlBean data;
}
