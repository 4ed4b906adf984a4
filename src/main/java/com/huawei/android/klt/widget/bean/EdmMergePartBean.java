package com.huawei.android.klt.widget.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of the EDM chunk "merge" request: resultCode 20000 with the merged document's id and name.
 */
public class EdmMergePartBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int resultCode;
    public String message;
    public EdmMergePartDataBean data;

    public static class EdmMergePartDataBean extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String docId;
        public String docName;
    }
}
