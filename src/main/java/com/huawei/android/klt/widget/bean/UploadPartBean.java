package com.huawei.android.klt.widget.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of a file upload to a signed URL: data.id is the id of the stored file.
 */
public class UploadPartBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int code;
    public UploadPartDataBean data;

    public static class UploadPartDataBean extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String id;
    }
}
