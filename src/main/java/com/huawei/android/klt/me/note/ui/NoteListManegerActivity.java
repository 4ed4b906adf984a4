/*
 * Shows the user's notes in a pull-to-refresh list, lets each note be edited in a popup or deleted
 * after a confirm dialog, and tracks page views. List data comes from NoteListViewModel:
 * fetchNotes starts a refresh, showFirstNotes either fills the adapter with the primary list or,
 * when that list is empty, asks for the secondary list, and showState switches between the list,
 * loading, empty and error views. The refreshing flag, set by fetchNotes and cleared by loadPage,
 * decides whether updateAdapter replaces or appends to the shared notes list. Deletes end by
 * removing the note locally, and edits end by refetching the list.
 */
package com.huawei.android.klt.me.note.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.me.bean.DeleteNoteBean;
import com.huawei.android.klt.me.bean.NewBaseResult;
import com.huawei.android.klt.me.bean.NoteListBean;
import com.huawei.android.klt.me.note.NoteListAdapter;
import com.huawei.android.klt.me.note.viewmodel.NoteListViewModel;
import com.huawei.android.klt.me.widget.KltBottomXinDeEditDeleteDialog;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;
import com.huawei.android.klt.widget.experience.LiveXinDeEditPop;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 笔记列表管理页面
 */
public class NoteListManegerActivity extends BaseMvvmActivity implements KltBottomXinDeEditDeleteDialog.OnXinDeEditDeleteListener {

    /**
     * Overlay made visible by onEdit while an edit popup is open; hideMask removes it.
     */
    public View maskView;
    public LocalShadowLayout returnLayout;
    public TextView titleView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SimpleStateView stateView;
    public NoteListAdapter adapter;
    public NoteListViewModel viewModel;

    /**
     * Backing list shared with the adapter; after a refresh, entry 0 is a placeholder record whose
     * resourceType holds the list type, followed by the fetched records.
     */
    public List<NoteListBean.DataBean.RecordsBean> notes = new ArrayList<>();
    public KltDialog deleteDialog;
    /**
     * Id of the note last passed to showDeleteDialog, read by onDeleteConfirmed and
     * showDeleteNoteResult.
     */
    public String selectedNoteId;
    /**
     * Id of the note whose delete request was last confirmed, removed when its result arrives.
     */
    private String deletingNoteId;
    /**
     * True from fetchNotes until the next loadPage; while true, updateAdapter rebuilds notes
     * instead of appending to them.
     */
    public boolean refreshing = false;
    /**
     * Holds the list type that load-more continues: set to 1 after a non-empty primary list and 0
     * after an empty one, then passed by onLoadMore to loadPage.
     */
    public int page = 1;
    /**
     * Starts true and is cleared on first use, so the empty-list page view is tracked at most once
     * per activity instance.
     */
    public boolean emptyReported = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_note_list_maneger);
        EventBusHelper.register(this);
        initViews();
        initListeners();
        fetchNotes(true);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(NoteListViewModel.class);
        // Each observer is tied to this activity's lifecycle and only forwards the value to the
        // matching show method.
        viewModel.hasMoreLiveData.observe(this, this::finishRefresh);
        viewModel.stateLiveData.observe(this, this::handleState);
        viewModel.noteListLiveData.observe(this, this::handleFirstNotes);
        viewModel.newDeleteResultLiveData.observe(this, this::handleNewDeleteResult);
        viewModel.deleteNoteLiveData.observe(this, this::handleDeleteNoteResult);
        viewModel.moreNoteListLiveData.observe(this, this::handleSecondaryNotes);
    }

    @Override
    public void onRestart() {
        // Returning to this screen refetches without the loading view, so changes made elsewhere
        // appear while the list stays visible.
        fetchNotes(false);
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same page id as the page view tracked in onResume.
        Tracker.getInstance().trackPageViewExit("1802", NoteListManegerActivity.class.getSimpleName(), null);
        EventBusHelper.unregister(this);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // The cast unboxes data, so this action must carry a Boolean; only true triggers a silent
        // refetch.
        if ("Live_Update_Note".equals(eventBusData.action) && (Boolean) eventBusData.data){//编辑笔记成功 重新刷新列表数据
            fetchNotes(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance().trackPageView("1802", NoteListManegerActivity.class.getSimpleName());
    }

    public final void initListeners() {
        returnLayout.setOnClickListener(this::onBackClick);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Retrying after an error reloads with the loading view.
        stateView.setRetryListener(this::onRetry);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        fetchNotes(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // page holds the list type here, so load-more continues whichever list was shown last.
        loadPage(page);
    }

    private void onRetry() {
        fetchNotes(true);
    }

    private void handleSecondaryNotes(NoteListBean ranking) {
        showMoreNotes(ranking);
    }

    private void handleState(SimpleStateView.State state) {
        showState(state);
    }

    private void handleFirstNotes(NoteListBean ranking) {
        showFirstNotes(ranking);
    }

    private void handleNewDeleteResult(NewBaseResult result) {
        showNewDeleteResult(result);
    }

    private void handleDeleteNoteResult(DeleteNoteBean result) {
        showDeleteNoteResult(result);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        deleteDialog.dismiss();
        // Captured at confirm so the id removed on success is the one actually sent, even if
        // selectedNoteId changes before the response arrives.
        deletingNoteId = this.selectedNoteId;
        viewModel.deleteNote(this.selectedNoteId);
    }

    private void onDeleteCancelled(DialogInterface dialog, int which) {
        deleteDialog.dismiss();
    }

    public final void loadPage(int listType) {
        if (viewModel != null) {
            // Clearing refreshing makes updateAdapter append the next page to notes instead of
            // replacing them.
            this.refreshing = false;
            viewModel.loadNextPage(listType);
        }
    }

    /**
     * Used by the edit popup listeners to trigger a refetch.
     */
    public static void requestNotes(NoteListManegerActivity activity, boolean refreshing) {
        activity.fetchNotes(refreshing);
    }

    public final void showDeleteNoteResult(DeleteNoteBean result) {
        // This result type counts as success only with resultCode 20000 and removes
        // selectedNoteId, the note last chosen in the dialog.
        if (result != null && result.resultCode == RESULT_SUCCESSED) {
            removeNote(selectedNoteId);
            KltToast.makeTextWithPrompt(this, getResources().getString(R.string.me_delete_success), Prompt.NORMAL).show();
        } else {
            KltToast.makeTextWithPrompt(this, getResources().getString(R.string.me_delete_failed), Prompt.WARNING).show();
        }
    }

    public final void showNewDeleteResult(NewBaseResult result) {
        // This result type counts as success only with code 200 and removes deletingNoteId; a null
        // result also gets the failure toast.
        if (result != null && result.code == 200) {
            removeNote(deletingNoteId);
            KltToast.makeTextWithPrompt(this, getResources().getString(R.string.me_delete_success), Prompt.NORMAL).show();
        } else {
            KltToast.makeTextWithPrompt(this, getResources().getString(R.string.me_delete_failed), Prompt.WARNING).show();
        }
    }

    public final void showMoreNotes(NoteListBean bean) {
        // Empty secondary results are ignored here because the view model reports them through the
        // EMPTY state instead.
        if (bean == null || bean.data == null || bean.data.total <= 0) {
            return;
        }
        int total = bean.data.total;
        int type = LIST_TYPE_NOTE_SECONDARY;
        updateAdapter(bean, total, type);
    }

    public final void showFirstNotes(NoteListBean ranking) {
        if (ranking != null && ranking.data != null) {
            int total = ranking.data.total;
            if (total > 0) {
                // Marks the primary list as current so onLoadMore requests its next page.
                page = LIST_TYPE_NOTE;
                updateAdapter(ranking, total, LIST_TYPE_NOTE_PRIMARY);
                return;
            }
            // No primary notes: load-more switches to the secondary list and that list is fetched;
            // an empty primary response posts no state, so the current view stays until the
            // secondary request reports NORMAL, EMPTY or ERROR.
            page = 0;
            if (emptyReported) {
                emptyReported = false;
                Tracker.getInstance().trackPageView("180202",NoteListManegerActivity.class.getSimpleName());
            }
            if (viewModel != null) {
                viewModel.loadSecondaryNotes();
            }
        }
    }

    public final void showState(SimpleStateView.State state) {
        // Always stops the pull-to-refresh animation, whatever state arrives.
        refreshLayout.finishRefresh();
        if (state == SimpleStateView.State.NORMAL) {
            showNormalState();
            stateView.showNormal();
            return;
        }
        if (state == SimpleStateView.State.EMPTY) {
            showNormalState();
            stateView.showEmptyMessage(getString(R.string.me_no_note));
            return;
        }
        if (state == SimpleStateView.State.LOADING) {
            showLoadingState();
            stateView.showLoading();
            return;
        }
        if (state == SimpleStateView.State.ERROR) {
            showNormalState();
            stateView.showError();
        } else {
            // Any other value, including the null the view model posts when the first-list request
            // gets an unsuccessful response, hides the list and shows the query-failure message.
            refreshLayout.setVisibility(View.GONE);
            titleView.setText(getString(R.string.me_label_my_note));
            stateView.setBackgroundColor(Color.parseColor("#00000000"));
            stateView.showErrorMessage(getString(R.string.host_note_query_failure));
        }
    }

    public final void fetchNotes(boolean showLoading) {
        if (viewModel != null) {
            // Makes the next list result replace notes rather than append to them.
            refreshing = true;
            // showLoading true also puts the page into the loading state. false refreshes
            // silently.
            viewModel.refreshNotes(showLoading);
        }
    }

    public final void removeNote(String id) {
        if (adapter == null) return;

        adapter.removeById(id);
        // Refetches with the loading view once nothing or a single item is left, such as only the
        // placeholder entry that updateAdapter puts first.
        if (adapter.getCount() <= 0 || adapter.getItemCount() == 1) {
            fetchNotes(true);
        }
    }

    /**
     * The calls below receive the negation of hasMore.
     */
    public final void finishRefresh(boolean hasMore) {
        refreshLayout.finishRefresh();
        // Example: when page 3 of 3 arrives the view model posts hasMore false, so load-more
        // finishes at once as successful and the footer is marked as having no more data.
        refreshLayout.finishLoadMore(0, true, !hasMore);
        refreshLayout.setNoMoreData(!hasMore);
    }

    public final void initViews() {
        maskView = findViewById(R.id.view_mask);
        returnLayout = findViewById(R.id.rl_return);
        titleView = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.rcv_msg);
        stateView = findViewById(R.id.loadingView);
        stateView.setContainerColor("#00000000");
    }

    @Override
    public void onDelete(NoteListBean.DataBean.RecordsBean bean) {
        // Only the id is kept; the note is deleted after the dialog's confirm button.
        showDeleteDialog(bean.id);
    }

    @Override
    public void onEdit(NoteListBean.DataBean.RecordsBean bean) {
        // The mask stays up until the edit popup's cancel or confirm calls
        // hideMask.
        maskView.setVisibility(View.VISIBLE);
        openNote(bean);
    }

    public void hideMask() {
        if (null != maskView) {
            maskView.setVisibility(View.GONE);
        }
    }

    public final void openNote(NoteListBean.DataBean.RecordsBean message) {
        // Type 4 uses the screenshot editor, type 5 keeps its own type, and every other type is
        // edited as type 1.
        if (message.type == 4) {
            openScreenshotNoteEditor(message);
        } else if (message.type == 5) {
            openNoteEditor(message, 5);
        } else {
            openNoteEditor(message, 1);
        }
    }

    public final void openScreenshotNoteEditor(NoteListBean.DataBean.RecordsBean message) {
        LiveXinDeEditPop xinDeEditPop = new LiveXinDeEditPop(message.id, 4,2, message.content, message.screenshotUrl,NoteListManegerActivity.this,"true");
        xinDeEditPop.show(getSupportFragmentManager(), "commonZujian");
        xinDeEditPop.setOnEditListener(new LiveXinDeEditPop.OnEditListener() {
            @Override
            public void onCancel() {
                hideMask();
            }

            @Override
            public void onConfirm() {
                hideMask();
                KltToast.makeTextWithPrompt(NoteListManegerActivity.this, getString(R.string.host_live_note_modify_success), Prompt.NORMAL).show();
                // Confirm refetches without the loading view so the edited note's new content
                // shows in place.
                requestNotes(NoteListManegerActivity.this,false);
            }

            @Override
            public void onDelete() {}
        });
    }

    public final void openNoteEditor(NoteListBean.DataBean.RecordsBean message, int noteType) {
        // isHandWrite is true only for resourceFrom "1", and isOpen is handed to the popup as the
        // string "true" or "false".
        boolean isHandWrite = "1".equals(message.resourceFrom);
        String _ischoose = (!message.isOpen) ? "false" : "true";
        LiveXinDeEditPop xinDeEditPop = new LiveXinDeEditPop(
                noteType,
                2,
                message.id, message.content, message.timeline,
                isHandWrite,
                message.screenshotUrl,
                NoteListManegerActivity.this,
                _ischoose
        );
        xinDeEditPop.show(getSupportFragmentManager(), "commonZujian");
        xinDeEditPop.setOnEditListener(new LiveXinDeEditPop.OnEditListener() {

            @Override
            public void onCancel() {
                hideMask();
            }

            @Override
            public void onConfirm() {
                hideMask();
                KltToast.makeTextWithPrompt(NoteListManegerActivity.this, getString(R.string.host_live_note_modify_success), Prompt.NORMAL).show();
                requestNotes(NoteListManegerActivity.this,false);
            }

            @Override
            public void onDelete() {

            }
        });
    }

    public final void updateAdapter(NoteListBean item, int count, int listType) {
        // A refresh clears notes and puts first a placeholder record whose resourceType carries
        // listType; load-more results skip this step and only append.
        if (refreshing) {
            NoteListBean.DataBean.RecordsBean noteItem = new NoteListBean.DataBean.RecordsBean();
            noteItem.resourceType = listType;
            notes.clear();
            notes.add(noteItem);
        }

        // Example: a refresh returning 10 of 25 notes gives 11 entries, and the next load-more
        // appends 10 more for 21.
        notes.addAll(item.data.records);
        // The adapter is created once with the shared notes list; later calls update its count,
        // list type and records and then redraw every row.
        if (adapter == null) {
            adapter = new NoteListAdapter(this, count, listType, notes);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            return;
        }

        adapter.setCount(count);
        adapter.setListType(listType);
        adapter.updateRecords(notes);
        adapter.notifyDataSetChanged();
    }


    private static final int RESULT_SUCCESSED = 20000;
    /**
     * These values must match the view model's loadNextPage, which treats 1 as the primary list
     * and any other value as the secondary list.
     */
    private static final int LIST_TYPE_NOTE = 1;
    private static final int LIST_TYPE_NOTE_PRIMARY = 1;
    private static final int LIST_TYPE_NOTE_SECONDARY = 0;

    public void showLoadingState() {
        // Loading hides the list, blanks the title and makes the state view background
        // transparent.
        refreshLayout.setVisibility(View.GONE);
        titleView.setText("");
        stateView.setBackgroundColor(Color.parseColor("#00000000"));
    }

    public void showNormalState() {
        titleView.setText(getString(R.string.me_label_my_note));
        refreshLayout.setVisibility(View.VISIBLE);
        stateView.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    public void showDeleteDialog(String noteId) {
        // Stored on every call, even when the dialog is reused, so confirm deletes the note just
        // tapped.
        selectedNoteId = noteId;
        // Built once and reused; its buttons call back into onDeleteConfirmed and
        // onDeleteCancelled.
        if (deleteDialog == null) {
            deleteDialog = new KltDialog(this);
            ((TextView) deleteDialog.findViewById(R.id.dialog_positive_button)).getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            // 8 is the value of View.GONE, so the title is hidden.
            deleteDialog.setTitleVisibility(8);
            deleteDialog.setMessage(getString(R.string.me_note_delete_confirm));
            deleteDialog.setPositiveButton(getString(R.string.me_btn_confirm), (DialogInterface.OnClickListener) (di, i) -> {
                    onDeleteConfirmed(di, i);
            });
            deleteDialog.setNegativeButton(getString(R.string.me_note_think_again), (di, i) -> {
                onDeleteCancelled(di, i);
            });
        }
        deleteDialog.show();
    }

}
