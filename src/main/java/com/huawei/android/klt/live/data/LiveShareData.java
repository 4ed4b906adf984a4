package com.huawei.android.klt.live.data;

import android.graphics.Bitmap;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveShareData; fields as the live module reads them from the server's JSON.
 */
public class LiveShareData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String title;
    public String des;
    public String url;
    public transient Bitmap bitmap;
}
