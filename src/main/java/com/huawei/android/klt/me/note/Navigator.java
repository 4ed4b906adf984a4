package com.huawei.android.klt.me.note;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.widget.integral.util.OpenHelper;

import java.util.Map;

/**
 * Opens the resource a note was taken on: the course for course notes, the live or its replay
 * for the others.
 */
public class Navigator {
    private static final String TAG = "NoteNavigator";

    /**
     * The course page gets every jump parameter of the note plus the note's position in the
     * course, so it can resume there.
     */
    public static void openCourse(Context context, Map<String, String> jumpParams, long courseTimeline) {
        Uri.Builder builder = Uri.parse("ui://klt.course/CourseDetail").buildUpon();
        builder.appendQueryParameter("pageType", "1");
        if (jumpParams != null) {
            for (Map.Entry<String, String> entry : jumpParams.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        builder.appendQueryParameter("timeline", String.valueOf(courseTimeline));
        try {
            Route.getApi().openUrl(context, builder.build().toString());
        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
        }
    }

    /**
     * redirectType "replay" (or "2") opens the replay, any other value the live room. The note's
     * screenshot is used as the cover.
     */
    public static void openNoteDetail(Context context, String liveId, String redirectType, String screenshotUrl,
                                      String noteId, int listType) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        boolean replay = "replay".equalsIgnoreCase(redirectType) || "2".equals(redirectType);
        OpenHelper.openLiveMain(context, replay, liveId, screenshotUrl);
    }
}
