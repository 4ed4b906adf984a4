package com.huawei.android.klt.me.note;

import com.huawei.android.klt.me.bean.NewBaseResult;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 我的笔记的接口：自己的笔记、大家公开的笔记和删除
 */
public interface NoteApi {

    /**
     * 查询自己的笔记
     *
     * @param keyword  搜索关键字，空串为全部
     * @param page     页码
     * @param pageSize 每页条数
     * @param types    笔记类型，逗号分隔，如 "1,4,5"
     * @return NoteListBean 的 JSON
     */
    @GET("api/live/api/notes/v1/my-notes")
    Call<String> getNoteList(@Query("keyword") String keyword, @Query("page") int page,
                             @Query("pageSize") int pageSize, @Query("types") String types);

    /**
     * 查询大家公开的笔记，自己没有笔记时展示
     *
     * @param page     页码
     * @param pageSize 每页条数
     * @return NoteListBean 的 JSON
     */
    @GET("api/live/api/notes/v1/open-notes")
    Call<String> getSecondaryNotes(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 删除一条笔记
     *
     * @param noteId 笔记id
     * @return NewBaseResult
     */
    @DELETE("api/live/api/notes/v1/notes/{noteId}")
    Call<NewBaseResult> deleteNote(@Path("noteId") String noteId);
}
