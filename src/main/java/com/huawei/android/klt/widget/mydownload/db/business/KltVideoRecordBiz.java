/*
 * Stores and reads video playback records, with an in-memory LRU cache keyed by path in front of
 * the video history table. getVideoProgress answers from the cache first and falls back to a DAO
 * lookup. saveVideoProgress refreshes the cache, then updates or inserts the matching row, and
 * trims the table once the list fetched by resource passes 1000 entries. The cache is a static
 * field shared by all callers.
 */
package com.huawei.android.klt.widget.mydownload.db.business;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.mydownload.db.KltCommonDatabaseHelper;
import com.huawei.android.klt.widget.mydownload.db.enity.KltVideoHistory;
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy;
import com.huawei.android.klt.widget.mydownload.utils.EmptyHelper;

import java.util.List;

/**
 * 视频观看记录
 */
public class KltVideoRecordBiz {

    /**
     * Holds up to 100 paths, and the least recently used path is evicted first. The stored value
     * is the duration argument passed to saveVideoProgress.
     */
    public static LruCache<String, Long> progressCache = new LruCache<>(100);

    public static KltVideoHistory getVideoHistory(Context context, String courseId, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            // The third key here is the signed-in user id. Any database exception is logged and
            // reported as null.
            return KltCommonDatabaseHelper.getInstance(context).getVideoHistoryDao().findByCourseUserVideo(courseId, path, KltCAppProxy.getUserId2());
        } catch (Exception e) {
            LogTool.logError("KltVideoRecordBiz", "db error", e);
            return null;
        }
    }

    /**
     * 视频记录进度
     */
    public static long getVideoProgress(Context context, String courseName, String path, String resourceId) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        //先从缓存拿，拿不到再从数据库拿
        Long progress = progressCache.get(path);
        if (progress == null) {
            KltVideoHistory history = null;
            try {
                // A failure here is only logged: history stays null and the method falls through
                // to return 0.
                history = KltCommonDatabaseHelper.getInstance(context).getVideoHistoryDao()
                    .findByCourseUserVideo(courseName, path, resourceId);
            } catch (Exception e) {
                LogTool.logError("KltVideoRecordBiz", "db error", e);
            }
            if (history != null) {
                progress = history.getDuration();
            }
            if (progress == null) {
                return 0;
            }
        }
        // Negative values are clamped, so a stored -1 returns 0 while 4500 returns 4500.
        return progress >= 0 ? progress : 0;
    }

    public static List<KltVideoHistory> getVideoHistories(Context context, String path) {
        return KltCommonDatabaseHelper.getInstance(context).getVideoHistoryDao().findByUser(path);
    }

    /**
     * 保存视频记录进度
     */
    public static void saveVideoProgress(
        Context context, String courseId, String courseName, String path, long lastPosition, long duration,String resourceId) {

        // Guard: an empty courseName or path, or a negative duration, writes nothing, not even to
        // the cache.
        if ((TextUtils.isEmpty(courseName) || TextUtils.isEmpty(path) || duration < 0)) {
            return;
        }
        //更新内存缓存
        Long progress = progressCache.get(path);
        // The value read just before this put decides the branch below: a cache miss may insert a
        // new row, while a hit only updates an existing one.
        progressCache.put(path, duration);

        if (progress == null) {
            KltVideoHistory history = KltCommonDatabaseHelper.getInstance(context).getVideoHistoryDao()
                .findByCourseUserVideo(courseName, path, resourceId);
            if (history != null) {
                history.setDuration(duration);
                history.setLastPosition(lastPosition);
                KltCommonDatabaseHelper.getInstance(context).getVideoHistoryDao().update(history);
            } else {
                // A new row stores courseId in itemName and courseName in itemCover, along with
                // path, position, duration and resourceId.
                KltVideoHistory vh = new KltVideoHistory();
                vh.setItemName(courseId);
                vh.setItemCover(courseName);
                vh.setPath(path);
                vh.setDuration(duration);
                vh.setLastPosition(lastPosition);
                vh.setResourceId(resourceId);
                KltCommonDatabaseHelper.getInstance(context).getVideoHistoryDao().insert(vh);
            }
        } else {
            // On a cache hit no insert is tried, so if the row is gone the progress lives only in
            // the cache.
            KltVideoHistory history = KltCommonDatabaseHelper.getInstance(context).getVideoHistoryDao()
                .findByCourseUserVideo(courseName, path, resourceId);
            if (history != null) {
                history.setDuration(duration);
                history.setLastPosition(lastPosition);
                KltCommonDatabaseHelper.getInstance(context).getVideoHistoryDao().update(history);
            }
        }

        // Trim step: the list is fetched with resourceId as its key. With 1005 entries,
        // subList(1000, 1005) deletes the 5 entries past the first 1000, in the order the DAO
        // returns them.
        List<KltVideoHistory> list = getVideoHistories(context, resourceId);
        if (EmptyHelper.isNotEmptyCollection(list) && list.size() > 1000) {
            // 保存的比较多，尝试着删除一下
            KltCommonDatabaseHelper.getInstance(context).getVideoHistoryDao().deleteMultiple(list.subList(1000, list.size()));
        }
    }

}
