package com.huawei.android.klt.widget.filehelper.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of the request for a signed upload URL (IDownloadUploadService.getPartUploadUrl). data
 * stays null when the response has no data object.
 */
public class UploadUrlData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int resultCode;
    public String details;
    public UploadUrlBean data;
}
