/*
 * Static read helpers over the download and course record tables that scope each query to the
 * signed-in user. Each method reads the user id through getCurrentUserId, gets the shared database
 * helper for the application, and passes both to the matching DAO query. The DAO result is
 * returned as is, with no null check or fallback added here.
 */
package com.huawei.android.klt.widget.mydownload.db.business;

import com.huawei.android.klt.widget.mydownload.db.KltCommonDatabaseHelper;
import com.huawei.android.klt.widget.mydownload.db.enity.KltCourseItem;
import com.huawei.android.klt.widget.mydownload.db.enity.KltDownloadItem;
import com.huawei.android.klt.widget.mydownload.manager.KltCAppProxy;

import java.util.List;

/**
 * 下载相关数据库操作
 */
public class KltDownloadDbBiz {

    /**
     * 获取当前登录用户id
     */
    public static String getCurrentUserId() {
        // Every query in this class is keyed by this id, so the same arguments can return
        // different rows once the signed-in user changes.
        return KltCAppProxy.getUserId2();
    }

    public static KltDownloadItem getDownloadRecord(String path) {
        String userId = getCurrentUserId();
        return KltCommonDatabaseHelper.getInstance(KltCAppProxy.getApplication()).getDownloadRecordDao().getDownloadRecord(path, userId);
    }

    public static List<KltDownloadItem> getDownloadRecords(String path) {
        String userId = getCurrentUserId();
        // The path argument goes into the DAO parameter named courseName, so which column it is
        // matched against is set by that DAO query.
        return KltCommonDatabaseHelper.getInstance(KltCAppProxy.getApplication()).getDownloadRecordDao().getDownloadRecords(path, userId);
    }

    /**
     * 某课程下面已下载的视频
     */
    public static List<KltDownloadItem> listCompletedVideos(String courseId) {
        String userId = KltDownloadDbBiz.getCurrentUserId();
        // Only rows whose type is "video" and whose status is exactly "status_complete" are
        // listed, so downloads still in progress or failed are left out.
        return KltCommonDatabaseHelper.getInstance(KltCAppProxy.getApplication()).getDownloadRecordDao()
                .listCompletedByType(courseId, userId, "video", "status_complete");
    }

    /**
     * 某课程已下载完成的资源个数
     */
    public static int countCompletedAudio(String courseId) {
        String userId = KltDownloadDbBiz.getCurrentUserId();
        // Uses the same status string that markDownloadComplete writes, so only rows marked
        // complete with that exact value are counted.
        return KltCommonDatabaseHelper.getInstance(KltCAppProxy.getApplication()).getDownloadRecordDao()
                .countCompletedByType(courseId, userId, "audio", "status_complete");
    }

    public static KltCourseItem attachAudioCount(KltCourseItem item) {
        // Changes and returns the same instance: its status is overwritten with the
        // completed-audio count for the course id taken from getResourceId. For example, 3
        // finished audio downloads set status to 3. A null item throws a NullPointerException.
        item.setStatus(countCompletedAudio(item.getResourceId()));
        return item;
    }

    public static KltCourseItem getCourseRecord(String courseId) {
        String userId = getCurrentUserId();
        return KltCommonDatabaseHelper.getInstance(KltCAppProxy.getApplication()).getCourseRecordDao().getCourseRecord(courseId, userId);
    }

    public static List<KltCourseItem> getCourseRecords() {
        String userId = getCurrentUserId();
        return KltCommonDatabaseHelper.getInstance(KltCAppProxy.getApplication()).getCourseRecordDao().getCourseRecords(userId);
    }

    public static KltDownloadItem getDownloadItemById(int id) {
        String userId = getCurrentUserId();
        // Both the numeric id and the current user must match, so an id that belongs to another
        // user returns whatever the DAO gives for no match.
        return KltCommonDatabaseHelper.getInstance(KltCAppProxy.getApplication()).getDownloadRecordDao().getDownloadItemById(id, userId);
    }
}
