/*
 * Loads the note lists and deletes notes over Retrofit, exposing each outcome through LiveData
 * that the list screen observes. One page counter drives both lists: refreshNotes resets it to 1
 * and loads the primary list, loadNextPage increments it before loading the next page of whichever
 * list is asked for, and failed loads roll it back. Each list response posts its parsed bean
 * before the matching view state and hasMore flag, so the screen fills its adapter before leaving
 * the loading view.
 */
package com.huawei.android.klt.me.note.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.me.bean.DeleteNoteBean;
import com.huawei.android.klt.me.bean.NewBaseResult;
import com.huawei.android.klt.me.bean.NoteListBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.me.note.NoteApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoteListViewModel extends BaseViewModel {
    public MutableLiveData<SimpleStateView.State> stateLiveData = new MutableLiveData<>();

    public MutableLiveData<NoteListBean> noteListLiveData = new MutableLiveData<>();

    public MutableLiveData<NoteListBean> moreNoteListLiveData = new MutableLiveData<>();

    public MutableLiveData<DeleteNoteBean> deleteNoteLiveData = new MutableLiveData<>();

    public MutableLiveData<NewBaseResult> newDeleteResultLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> hasMoreLiveData = new MutableLiveData<>();
    /**
     * Next page to request, shared by both lists and reset to 1 only by refreshNotes.
     */
    public int page = 1;

    public void deleteNote(String noteId) {
        RetrofitHelper.getDefault().createService(NoteApi.class)
                .deleteNote(noteId).
                enqueue(new Callback<NewBaseResult>() {
                    @Override
                    public void onResponse(Call<NewBaseResult> call,
                                           Response<NewBaseResult> response) {
                        // Only successful HTTP responses are posted; other responses and transport
                        // failures post nothing, so the screen shows no toast for them.
                        if (response.isSuccessful()) {
                            newDeleteResultLiveData.setValue(response.body());
                        }
                    }
                    @Override
                    public void onFailure(Call<NewBaseResult> call, Throwable t) {

                    }
                });
    }
    public void loadFirstPage() {

        RetrofitHelper.getDefault().createService(NoteApi.class).getNoteList(
                    "",
                    page,
                    10, "1,4,5").
                enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call,
                                           Response<String> response) {
                        if (response.isSuccessful()) {
                            // The body arrives as a JSON string and is parsed here with Gson.
                            NoteListBean noteListBean = new Gson().fromJson(response.body(), NoteListBean.class);
                            // Posted before the state so the screen's handler runs first; an empty
                            // primary list posts no state, leaving the screen to fall back to the
                            // secondary list.
                            noteListLiveData.setValue(noteListBean);
                            NoteListBean.DataBean data = noteListBean.data;
                            if (null != data && null != data.records && data.records.size() != 0) {
                                stateLiveData.setValue(SimpleStateView.State.NORMAL);
                                // Example: page 2 of 3 posts true, and page 3 of 3 posts false.
                                hasMoreLiveData.setValue((page < data.pages));

                            }
                        } else {
                            // Rolls back a load-more increment so the next attempt asks for the
                            // same page, while page 1 stays at 1; the null state makes the screen
                            // show its query-failure message.
                            if (page > 1) page--;
                            stateLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (page > 1) page--;
                        stateLiveData.setValue(SimpleStateView.State.ERROR);
                    }
                });
    }

    public void loadSecondaryNotes() {
        RetrofitHelper.getDefault().createService(NoteApi.class).
                getSecondaryNotes(
                page,
                10).
                enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call,
                                           Response<String> response) {
                        if (response.isSuccessful()) {
                            NoteListBean noteListBean = new Gson().fromJson(response.body(), NoteListBean.class);
                            moreNoteListLiveData.setValue(noteListBean);
                            // Reads back the bean just set, so this is the same object as
                            // noteListBean.
                            NoteListBean.DataBean data1 = moreNoteListLiveData.getValue().data;
                            if (null != data1 && null != data1.records && data1.records.size() != 0) {
                                stateLiveData.setValue(SimpleStateView.State.NORMAL);
                                hasMoreLiveData.setValue(page < data1.pages);
                                return;
                            }
                            // A successful response without records is the only case that posts
                            // the empty state.
                            stateLiveData.setValue(SimpleStateView.State.EMPTY);
                        } else {
                            if (page > 1) page--;
                            stateLiveData.setValue(SimpleStateView.State.ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (page > 1) page--;
                        stateLiveData.setValue(SimpleStateView.State.ERROR);
                    }
                });

    }

    public void loadNextPage(int listType) {
        // Incremented before the request; each load callback undoes it on failure.
        page++;
        // 1 selects the primary list and any other value the secondary one.
        if (listType == 1) {
            loadFirstPage();
        } else {
            loadSecondaryNotes();
        }
    }

    public void refreshNotes(boolean showLoading) {
        if (showLoading) {
            // Only showLoading true shows the loading state. Pull-to-refresh and silent refetches keep the
            // list visible.
            stateLiveData.setValue(SimpleStateView.State.LOADING);
        }
        page = 1;
        loadFirstPage();
    }

}
