package com.huawei.android.klt.live.data.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live's overview: the server keeps the introduction text and the cover URL together in one JSON
 * string ({"text": ..., "cover": ...}); a plain string is taken as the text alone.
 */
public class LiveOverview extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String text;
    public String cover;

    public LiveOverview(String overview) {
        if (TextUtils.isEmpty(overview)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(overview);
            text = object.optString("text", "");
            cover = object.optString("cover", "");
        } catch (JSONException e) {
            text = overview;
        }
    }
}
