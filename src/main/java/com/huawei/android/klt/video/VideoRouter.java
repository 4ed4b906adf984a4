package com.huawei.android.klt.video;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.video.shot.ShotJumpActivity;
import com.huawei.android.klt.core.route.Route;

public class VideoRouter {
    public static void openImagePreview(Context context,String path){
        try {
            App.getApi().previewImagesFromStart(context, new String[]{path}, false);
        } catch (Exception e) {
            LogTool.info("openImagePreview---", e.getMessage());
        }
    }

    public static void openSharedVideo(Context context,String id,String tenantId){
        String path = "ui://klt.video/play?videoId=" + id + "&video_home_isShare=" + true + "&tenantId=" + tenantId;

        try {
            Route.getApi().navigate(context, path);
        } catch (Exception e) {
            LogTool.info("uiSeriesActivity---", e.getMessage());
        }
    }

    /**
     * Goes on from shooting or picking: type "image" edits the picture at path, type "video" edits
     * the clips in EditTimeline.
     */
    public static void openPublish(Context context, String type, String path) {
        Intent intent = new Intent(context, ShotJumpActivity.class);
        // The type and path travel as the extras type_key and photoPath.
        intent.putExtra("type_key", type);
        intent.putExtra("photoPath", path);
        context.startActivity(intent);
    }

    /**
     * Plays the author's videos starting at the one at position index.
     */
    public static void openVideo(Context context, String videoId, String authorId, String index) {
        // index is sent as the page parameter; for example, videoId v1, authorId a1 and index 3
        // end the path with ?videoId=v1&authorId=a1&page=3.
        String path = "ui://klt.video/PlayOneActivity?videoId=" + videoId + "&authorId=" + authorId + "&page=" + index;
        try {
            Route.getApi().navigate(context, path);
        } catch (Exception e) {
            LogTool.info("uiPlayOne---", e.getMessage());
        }
    }

    public static void openVideoShot(Context context,boolean isCamera) {
        // The boolean is appended as the text true or false.
        String path = "ui://klt.video/VideoShotActivity?isCamera=" + isCamera;
        try {
            Route.getApi().navigate(context, path);
        } catch (Exception e) {
            LogTool.info("uiShot---", e.getMessage());
        }
    }

    public static void openUserSpace(Context context,String id,int comeFrom) {
        // Targets the klt.me module rather than klt.video; comeFrom is appended as a decimal
        // number.
        String path = "ui://klt.me/MeSpaceActivity?user_id=" + id + "&comeFrom=" + comeFrom;
        try {
            Route.getApi().navigate(context, path);
        } catch (Exception e) {
            LogTool.info("uiUser---", e.getMessage());
        }
    }

    public static void openVideoHomeSharePage(Context context) {
        // The path ends in a question mark with an empty query.
        String path = "ui://klt.video/VideoHomeSharePageActivity?";
        try {
            Route.getApi().navigate(context, path);
        } catch (Exception e) {
            LogTool.info("VideoHomeSharePageActivity---", e.getMessage());
        }
    }
}
