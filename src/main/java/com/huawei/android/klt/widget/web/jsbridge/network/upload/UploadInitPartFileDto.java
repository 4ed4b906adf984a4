package com.huawei.android.klt.widget.web.jsbridge.network.upload;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Describes the file of a chunked media upload. Its JSON (file name and media type) is sent as the
 * checkCode of initPartUpload.
 */
public class UploadInitPartFileDto extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String fileName;
    /**
     * "video", "audio" or the file extension; null when none applies.
     */
    public String mediaType;
}
