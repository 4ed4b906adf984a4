/*
 * Turns platform short links into their source URLs and creates short links from long ones, both
 * through ILinksService calls enqueued with Retrofit. Each method gives a non-null callback one
 * string: the converted link, or the input link unchanged when anything fails or the response is
 * not as expected. convertLink answers at once when no lookup is needed and from the Retrofit
 * callback otherwise. The result may therefore arrive before or after the method returns.
 */
package com.huawei.android.klt.widget.tool.links;

import android.text.TextUtils;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.widget.bean.ShortLinksBean;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 链接帮助类
 */

public class LinksHelper {
    /**
     * Matches from the first "/t/" to the end of the string. For ".../t/abc123?x=1" the group is
     * "/t/abc123?x=1", and the code after the prefix is "abc123?x=1", query included.
     */
    public static final Pattern tabPathPattern = Pattern.compile("/t/.*");

    /**
     * app内打开h5需要把短链自动转换为长链
     */
    public static void convertLink(URI linkSource, final LinkConversionCallback callback) {
        // With a null callback no result can be delivered, so no request is made. A null URI
        // reports an empty string.
        if (callback == null) {
            return;
        }
        if (linkSource == null) {
            callback.onConverted("");
            return;
        }
        String originalLink = linkSource.toString();
        // Only platform URLs containing "/t/" are looked up. Every other link is returned
        // unchanged, with no network call.
        if (Environment.isKltUrl(originalLink) && originalLink.contains("/t/")) {
            String code = null;
            final Matcher matcher = tabPathPattern.matcher(originalLink);
            if (matcher.find()) {
                String originCode = matcher.group();
                // The group always starts with "/t/", so this holds whenever find succeeds. A link
                // ending in "/t/" gives an empty code and falls back to the original link below.
                if (originCode.length() - 3 >= 0) {
                    code = originCode.substring(3);
                }
            }
            if (TextUtils.isEmpty(code)) {
                callback.onConverted(originalLink);
                return;
            }

            RetrofitHelper.getDefault().createService(ILinksService.class)
                .getShortLink(code)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LogTool.logException("LinksHelper", t);
                        callback.onConverted(originalLink);
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                // Parsed by hand. Only a successful HTTP status, a JSON "code" of
                                // 200 and a "data" object lead to data.sourceUrl, which optString
                                // turns into "" when the field is absent.
                                JSONObject bodyObject = new JSONObject(response.body());
                                if (bodyObject.optInt("code") == 200) {
                                    JSONObject dataObject = bodyObject.optJSONObject("data");
                                    if (dataObject != null) {
                                        callback.onConverted(dataObject.optString("sourceUrl"));
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A body that is not a JSON object lands here and, like every other
                            // unmatched case, falls through to the original link.
                            LogTool.logException("LinksHelper", e);
                        }

                        callback.onConverted(originalLink);
                    }
                });
        } else {
            callback.onConverted(originalLink);
        }
    }

    /**
     * 创建短链
     */
    public static void shortenLink(String link, String etarget, final LinkConversionCallback callback) {
        if (callback == null) {
            return;
        }
        // The request body is the JSON text {"url": link}, sent as a string to match the JSON
        // Content-Type declared on createShortLink.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("url", link);
        } catch (JSONException e) {
            LogTool.error("LinksHelper", e.getMessage());
        }
        RetrofitHelper.getDefault().createService(ILinksService.class)
            .createShortLink(jsonBody.toString())
            .enqueue(new Callback<ShortLinksBean>() {
                @Override
                public void onFailure(Call<ShortLinksBean> call, Throwable t) {
                    LogTool.logException("LinksHelper", t);
                    callback.onConverted(link);
                }

                @Override
                public void onResponse(Call<ShortLinksBean> call, Response<ShortLinksBean> response) {
                    // The short link is used only when body, data and data.url are all present and
                    // non-empty. Otherwise, including HTTP error responses whose body is null, the
                    // input link is returned.
                    if (response.body() != null && response.body().data != null && !TextUtils.isEmpty(response.body().data.url)) {
                        callback.onConverted(response.body().data.url);
                    } else {
                        callback.onConverted(link);
                    }
                }
            });
    }
}
