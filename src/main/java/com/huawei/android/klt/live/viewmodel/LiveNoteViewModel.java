package com.huawei.android.klt.live.viewmodel;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.live.repository.LiveNotesRepository;

/**
 * Saves the notes written in the live room.
 */
public class LiveNoteViewModel extends BaseViewModel {
    public LiveNotesRepository repository = new LiveNotesRepository();

    /**
     * Saves an edited note; the result (LiveResp of LiveNotesDetail) reaches observer on the main
     * thread while lc allows.
     */
    public void saveNote(String noteId, String liveId, String content, boolean isOpen, boolean isReplay, String replayId,
        String tenantId, String thumbUrl, long timeLine, LifecycleTransformer lc, BaseObserver observer) {
        subscribeWithLifecycle(repository.modifyNote(noteId, liveId, content, isOpen, isReplay, replayId, tenantId,
            thumbUrl, timeLine), lc, observer);
    }
}
