package com.huawei.android.klt.widget.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of the EDM chunk "init" request: resultCode 20000 and the id of the document the chunks
 * are uploaded to.
 */
public class EdmInitPartBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int resultCode;
    public String message;
    public EdmInitPartDataBean data;

    public static class EdmInitPartDataBean extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String docId;
    }
}
