package com.huawei.android.klt.live.data.bean;

import java.util.List;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean GetVideoInfoResult; fields as the live module reads them from the server's JSON.
 */
public class GetVideoInfoResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int errcode;
    public Result result;
    
    public static class Result extends BaseBean {
        private static final long serialVersionUID = 1L;
        public List<PlayBackMessage> play_back_messages;
    }
    
    public static class PlayBackMessage extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String content;
        // Seconds from the start of the playback at which this message (a document page) applies.
        public long offset;
    }
    
    public static class Content extends BaseBean {
        private static final long serialVersionUID = 1L;
        // Address of the document page the message shows.
        public String url;
    
        public Content(String json) {
            // The message content is a JSON object; a malformed one leaves url null.
            try {
                url = new org.json.JSONObject(json).optString("url", null);
            } catch (Exception ignored) {
            }
        }
    }
}
