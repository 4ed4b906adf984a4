package com.huawei.android.klt.live.repository;

import com.google.gson.Gson;
import com.huawei.android.klt.core.data.BaseRepository;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.module.util.RxSchedulersHelper;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.live.api.LiveNotesApi;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.LiveNotesDetail;
import com.huawei.android.klt.live.data.bean.MyNotesListResult;
import com.huawei.android.klt.live.util.LiveManager;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the live room's notes.
 */
public class LiveNotesRepository extends BaseRepository {

    /**
     * isOpen is sent as "1"/"0" and isReplay as resourceFrom "1"/"0"; null texts go out as "".
     */
    public Observable<LiveResp<LiveNotesDetail>> modifyNote(String noteId, String liveId, String content, boolean isOpen,
        boolean isReplay, String replayId, String tenantId, String thumbUrl, long timeLine) {
        Map<String, Object> param = new HashMap<>();
        param.put("liveId", LiveManager.getInstance().nullToEmpty(liveId));
        param.put("content", LiveManager.getInstance().nullToEmpty(content));
        param.put("isOpen", isOpen ? "1" : "0");
        param.put("resourceFrom", isReplay ? "1" : "0");
        param.put("replayId", LiveManager.getInstance().nullToEmpty(replayId));
        param.put("tenantId", LiveManager.getInstance().nullToEmpty(tenantId));
        param.put("thumbUrl", LiveManager.getInstance().nullToEmpty(thumbUrl));
        param.put("timeLine", timeLine);
        return ((LiveNotesApi) createService(LiveNotesApi.class)).modifyNote(noteId, new Gson().toJson(param));
    }

    /**
     * Loads one page of the notes written while watching the live; the result (LiveResp of
     * MyNotesListResult) reaches observer on the main thread while lc allows.
     */
    public void getLiveNotes(String courseId, String liveId, int page, int pageSize, int type, LifecycleTransformer lc,
        BaseObserver observer) {
        subscribe(((LiveNotesApi) createService(LiveNotesApi.class)).getLiveNotes(courseId, liveId, page, pageSize, type),
            lc, observer);
    }

    /**
     * As getLiveNotes, for the notes written on the live's replays.
     */
    public void getPlaybackNotes(String courseId, String liveId, int page, int pageSize, int type,
        LifecycleTransformer lc, BaseObserver observer) {
        subscribe(((LiveNotesApi) createService(LiveNotesApi.class)).getPlaybackNotes(courseId, liveId, page, pageSize,
            type), lc, observer);
    }

    public void deleteNote(String noteId, LifecycleTransformer lc, BaseObserver observer) {
        subscribe(((LiveNotesApi) createService(LiveNotesApi.class)).deleteNote(noteId), lc, observer);
    }

    /**
     * Work runs on the pool; results arrive on the main thread until lc ends the stream.
     */
    private void subscribe(Observable observable, LifecycleTransformer lc, BaseObserver observer) {
        observable.compose(RxSchedulersHelper.getMainTransformer()).compose(lc).subscribe(observer);
    }
}
