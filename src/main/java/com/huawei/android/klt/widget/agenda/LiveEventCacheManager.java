/*
 * Remembers the calendar URIs of live-stream events so they can be deleted later. All of them are
 * kept in one preferences string holding a Gson-serialized map. Each cache key maps to a JSON
 * object of the form {event name: event URI}. cacheEvent loads the map, writes a new one-entry
 * object under the key, replacing any earlier one, and saves the whole map. deleteCachedEvent
 * reads the URI back, has the Agenda delete the events with that name, then drops the key and
 * saves the rest.
 */
package com.huawei.android.klt.widget.agenda;

import android.content.Context;
import android.net.Uri;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.PreferenceUtils;

import org.json.JSONObject;

/**
 * 专用于 直播日历推送 缓存管理器
 */
public class LiveEventCacheManager implements EventCacheAction {
    public static final String TAG = "LiveEventCacheManager";
    /**
     * When this is null, deleteCachedEvent neither deletes nor rewrites the cache, yet still
     * returns true.
     */
    public Agenda agenda;

    public LiveEventCacheManager(Context context, Agenda agenda) {
        this.agenda = agenda;
    }

    /**
     * 删除缓存在本地的 直播日历提醒
     * 仅可删除管理器缓存的日历提醒信息
     *
     * @param liveBeanKey
     * @param liveName
     * @return
     */
    public boolean deleteCachedEvent(String liveBeanKey, String liveName) {
        ArrayMap<String, String> cacheMaps = loadCacheMap();
        // Nothing has been cached, so there is nothing to delete.
        if (cacheMaps == null || cacheMaps.isEmpty()) {
            return false;
        }
        try {
            // A key not in the cache, or a name not in its object, makes this parse or lookup
            // throw. The error is caught below and the method returns false.
            JSONObject jsonObject = new JSONObject(cacheMaps.get(liveBeanKey));
            String eventUrl = (String) jsonObject.get(liveName);
            if (agenda != null) {
                Context context = SystemUtil.getAppContext();
                // Uses the application context and deletes the rows whose title equals liveName.
                agenda.deleteEventAndReminders(context, Uri.parse(eventUrl), liveName);
                // The key is removed and the remaining map saved only after the delete attempt.
                cacheMaps.remove(liveBeanKey);

                LiveCalendarEventBean liveCalendarEventBean = new LiveCalendarEventBean();
                liveCalendarEventBean.arrayMapList = cacheMaps;
                saveCache(liveCalendarEventBean);
            }
            return true;
        } catch (Exception e) {
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
        }
        return false;
    }

    public final ArrayMap<String, String> loadCacheMap() {
        ArrayMap<String, String> arrayMaps = null;
        LiveCalendarEventBean cacheBeans = null;
        // With nothing stored, the empty default makes Gson return null, so this method returns
        // null.
        String gsonStr = PreferenceUtils.getStringValue("live_calendar_event", "event", "");

        cacheBeans = new Gson().fromJson(gsonStr, LiveCalendarEventBean.class);
        if (cacheBeans != null) {
            arrayMaps = cacheBeans.arrayMapList;
        }
        return arrayMaps;
    }

    public void saveCache(Object data) {
        // The whole cache string is replaced on every save.
        PreferenceUtils.saveStringCommit("live_calendar_event", "event", new Gson().toJson(data));
    }

    public void cacheEvent(String cacheKey, String cacheSubKey, Uri calendarBean) {
        // A null URI is only logged; the cache is left unchanged.
        if (calendarBean == null) {
            LogTool.logWarn(TAG, "event uri should not be a null value .");
            return;
        }
        LiveCalendarEventBean cacheBeans = new LiveCalendarEventBean();
        ArrayMap<String, String> maps = loadCacheMap();
        //当缓存容器存在缓存数据的时候
        if (maps != null && maps.size() > 0) {
            // A fresh object is built, so an earlier name and URI under the same key are
            // overwritten; each key holds one event.
            ArrayMap<String, String> subMaps = new ArrayMap<>();
            subMaps.put(cacheSubKey, calendarBean.toString());
            String mapListStr = new Gson().toJson(subMaps);

            maps.put(cacheKey, mapListStr);
            cacheBeans.arrayMapList = maps;
        } else {
            //当缓存容器不存在缓存数据的时候
            ArrayMap<String, String> tempMaps = new ArrayMap<>();
            ArrayMap<String, String> subMaps = new ArrayMap<>();
            subMaps.put(cacheSubKey, calendarBean.toString());
            String mapListStr = new Gson().toJson(subMaps);
            tempMaps.put(cacheKey, mapListStr);
            cacheBeans.arrayMapList = tempMaps;
        }
        saveCache(cacheBeans);
    }

    /**
     * 直播日历事件缓存
     */
    public static class LiveCalendarEventBean extends BaseBean {
        private static final long serialVersionUID = -6529727810873958609L;
        // key 为缓存key，值为 {事件名称: 事件uri} 的 Json
        public ArrayMap<String, String> arrayMapList;
    }
}
