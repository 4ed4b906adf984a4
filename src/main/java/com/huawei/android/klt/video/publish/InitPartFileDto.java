package com.huawei.android.klt.video.publish;

import java.io.Serializable;

/**
 * Body of the request that opens a multipart upload: the name of the file.
 */
public class InitPartFileDto implements Serializable {
    private static final long serialVersionUID = 1L;

    public String fileName;
}
