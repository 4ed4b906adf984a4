package com.huawei.android.klt.widget.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Answer of the EDM token request (IDownloadUploadService.getEdmToken): status 200 with a result
 * whose headers authorise the EDM document calls (init, chunk upload, merge).
 */
public class EdmTokenBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int status;
    public String message;
    public EdmTokenResultBean result;

    public static class EdmTokenResultBean extends BaseBean {
        private static final long serialVersionUID = 1L;
        /**
         * Headers returned by the server for the EDM requests.
         */
        public Map<String, String> headers;

        /**
         * A new map on every call, so a request can add its own entries without changing the token.
         * A missing headers object gives an empty map.
         */
        public Map<String, String> createHeaders() {
            Map<String, String> map = new HashMap<>();
            if (headers != null) {
                map.putAll(headers);
            }
            return map;
        }
    }
}
