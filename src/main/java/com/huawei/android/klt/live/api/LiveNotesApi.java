package com.huawei.android.klt.live.api;

import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.LiveNotesDetail;
import com.huawei.android.klt.live.data.bean.MyNotesListResult;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The live room's notes service (the same notes the "my notes" page lists under
 * api/live/api/notes/v1).
 */
public interface LiveNotesApi {

    /**
     * Saves the edited text, visibility and screenshot of one note.
     *
     * @param noteId the note
     * @param json   content, isOpen ("1"/"0"), liveId, replayId, resourceFrom ("1" for a replay),
     *               thumbUrl, timeLine and tenantId
     */
    @Headers("Content-Type:application/json")
    @PUT("api/live/api/notes/v1/notes/{noteId}")
    Observable<LiveResp<LiveNotesDetail>> modifyNote(@Path("noteId") String noteId, @Body String json);

    /**
     * One page of the notes written while watching this live.
     *
     * @param type 2 for the user's own notes, 1 for the others' open notes
     */
    @GET("api/live/api/notes/v1/live-notes")
    Observable<LiveResp<MyNotesListResult>> getLiveNotes(@Query("courseId") String courseId, @Query("liveId") String liveId,
        @Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * One page of the notes written on the live's replays; type as in getLiveNotes.
     */
    @GET("api/live/api/notes/v1/replay-notes")
    Observable<LiveResp<MyNotesListResult>> getPlaybackNotes(@Query("courseId") String courseId, @Query("liveId") String liveId,
        @Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type);

    @DELETE("api/live/api/notes/v1/notes/{noteId}")
    Observable<LiveResp<Object>> deleteNote(@Path("noteId") String noteId);
}
