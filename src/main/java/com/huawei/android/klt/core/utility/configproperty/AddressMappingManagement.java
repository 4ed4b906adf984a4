/*
 * Rewrites URLs toward a mapping host when the app runs in school-only mode. fetchMappings loads
 * the host, substring rules (magData) and regex rules (magMatches) through ConfigHelper, replacing
 * earlier lists and emptying the cache. mapAddress then checks the cache first, then the substring
 * rules, then the regex rules, caching each rewrite under a key that includes the request type.
 * The shared instance holds all this state.
 */
package com.huawei.android.klt.core.utility.configproperty;

import android.text.TextUtils;
import android.util.LruCache;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.configproperty.bean.MagData;
import com.huawei.android.klt.core.utility.configproperty.bean.MagMatches;
import com.huawei.android.klt.core.utility.configproperty.bean.MagUrlBean;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;

import java.util.ArrayList;
import java.util.List;

public class AddressMappingManagement {

    public static final AddressMappingManagement instance = new AddressMappingManagement();
    /**
     * Holds up to 500 entries, because each entry counts as 1 in sizeOf.
     */
    public LruCache<String, String> cache = new AddressMappingLruCache();
    public boolean loaded = false;
    public String magHost = "";
    public List<MagData> magData = new ArrayList<>();
    public List<MagMatches> magMatches = new ArrayList<>();

    public static List<MagData> getMagData(AddressMappingManagement management) {
        return management.magData;
    }

    public static List<MagMatches> getMagMatches(AddressMappingManagement management) {
        return management.magMatches;
    }

    public static void setLoaded(AddressMappingManagement management, boolean loaded) {
        management.loaded = loaded;
    }

    public static void setMagHost(AddressMappingManagement management, String magHost) {
        management.magHost = magHost;
    }

    public static AddressMappingManagement getInstance() {
        return instance;
    }

    public void fetchMappings(ResponseCallBack<Boolean> callBack) {
        // When already loaded, the callback hears true at once, and the reload still runs and
        // calls it again with its own result.
        if (loaded && null != callBack) {
            callBack.onResult(true);
        }
        ConfigHelper.loadMagUrlAsync(new ResponseCallBack<MagUrlBean>() {
            @Override
            public void onResult(MagUrlBean res) {
                // A null response leaves the host, the rules, the cache and loaded as they were.
                if (null == res) {
                    if (null != callBack) {
                        callBack.onResult(false);
                    }
                    return;
                }

                magHost = res.magHost;
                // Cleared so that no URL mapped under the old rules survives the reload.
                cache.evictAll();

                magData.clear();
                if (null != res.data && res.data.size() > 0) {
                    magData.addAll(res.data);
                }

                magMatches.clear();
                if (null != res.matches && res.matches.size() > 0) {
                    magMatches.addAll(res.matches);
                }

                if (null != callBack) {
                    callBack.onResult(true);
                }
                // Set after the callback runs, so code inside the callback still reads the earlier
                // value.
                loaded = true;
            }
        });
    }

    public String mapAddress(String originalUrl, String type) {
        if (StringUtils.isEmpty(originalUrl)) {
            // Null or empty input gives an empty string rather than null.
            return  "";
        }
        // Outside school-only mode, or before a host has loaded, URLs pass through unchanged.
        if (!Environment.isSchoolOnly() || TextUtils.isEmpty(magHost)) {
            return originalUrl;
        }
        // Upload requests get their own key space because the regex rules pick a different
        // replacement for them; any other type, including null, shares "others:".
        String cacheKey = ("upload".equals(type) ? "upload:" : "others:") + originalUrl;
        String url = cache.get(cacheKey);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        for (MagData data : magData) {
            if (originalUrl.contains(data.originUrl)){
                String mapped = originalUrl.replace(data.originUrl, magHost + data.magUrlOthers);
                cache.put(cacheKey, mapped);
                return mapped;
            }
        }
        for (MagMatches magMatches : magMatches) {
            // The URL must match originUrlRegex as a whole; the rewrite then uses a separate
            // pattern, magUrlRegex, and "$" groups in the replacement are expanded by replaceAll.
            if (originalUrl.matches(magMatches.originUrlRegex)) {
                String replacement = "upload".equals(type) ? magMatches.magUrlUpload : magMatches.magUrlOthers;
                String mapped = originalUrl.replaceAll(magMatches.magUrlRegex, replacement);
                cache.put(cacheKey, mapped);
                return mapped;
            }
        }
        // A miss is not cached, so the rules are scanned again on the next call.
        return originalUrl;
    }

    public static class AddressMappingLruCache extends LruCache<String, String> {

        public AddressMappingLruCache() {
            super(500);
        }

        @Override
        public int sizeOf(String key, String url) {
            return 1;
        }
    }
}
