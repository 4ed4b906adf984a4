/*
 * Shows the notes of a live session or its playback inside a pop-up, switching between a shared
 * loading/empty/error state view, a separate empty page for one's own playback notes, and the list
 * itself. init must run first: it inflates the layout, wires both empty views and the list, then
 * calls loadNotes, which shows the loading state and requests page one through the repository. The
 * two fetch methods share the adapter, the refresh layout and their own page counters. Their
 * observers decide which view is visible and push formatted note counts to the PageActionListener.
 * Row edit and mark buttons are reported to that listener, while deletes go straight to the
 * repository and reload on success.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.LiveNotesDetail;
import com.huawei.android.klt.live.data.bean.MyNotesListResult;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.repository.LiveNotesRepository;
import com.huawei.android.klt.live.ui.livewidget.popup.PopUtils;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.custom.ShadowDrawable;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.span.CenterImageSpan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;

/**
 * 直播/回放的笔记列表视图
 */
public class LiveMineReplayMark extends FrameLayout {

    /**
     * Child fragment manager of the pop, taken in init; it hosts the delete confirmation dialog
     * opened from a row.
     */
    public FragmentManager popHelper;

    /**
     * Callback to the host. onItemAction receives action 2 with null data from any mark button and
     * action 3 with the row's note from the edit button; the update methods receive count strings
     * already formatted from resources after a fetch.
     */
    public interface PageActionListener {
        void onItemAction(int action, LiveNotesDetail data);

        void updateMineCount(String text);

        void updateOtherCount(String text);

        /**
         * The first argument is true for the viewer's own counts and false for others' counts; the
         * second is always this view's isMine flag.
         */
        void updateReplayCount(boolean isMine, boolean isVisible, String text);

        void updatePlayCount(boolean isMine, boolean isVisible, String text);

    }

    /**
     * Empty page shown only when one's own playback notes come back empty; updateEmptyLayout
     * adapts its texts and spacing to the orientation.
     */
    public View mineEmptyView;
    /**
     * Container of the state view that shows loading, empty and error messages in every case
     * except the one above.
     */
    public View otherEmptyView;
    /**
     * Container with the refresh layout, the recycler view and its own mark button; hidden until a
     * fetch returns at least one record.
     */
    public View listView;
    public BaseKltAdapter<LiveNotesDetail> notesAdapter;
    /**
     * Next page to request for playback notes, 1-based: reset to 1 on refresh and raised before
     * each load-more request, so every failed load-more must lower it again.
     */
    public int otherPageIndex = 1;
    /**
     * Next page to request for live notes, kept the same way as otherPageIndex but only by
     * fetchMineNotes.
     */
    public int minePageIndex = 1;
    public PageActionListener pageListener;
    public boolean isMine;
    public boolean isPlayback;
    public String courseId;
    public String liveId;
    public LiveNotesRepository notesRepository;
    /**
     * Owning pop; every request is bound to it until its DESTROY event, so results stop arriving
     * once it is destroyed.
     */
    public KltBasePop pop;

    /**
     * Only the XML constructor exists; nothing is inflated or wired until init is called.
     */
    public LiveMineReplayMark(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * May be called again to rebuild, since old children are removed first. pop must not be null
     * because its child fragment manager is read at once.
     */
    public void init(KltBasePop pop, boolean isMine, boolean isPlayback, String courseId, String liveId,
        LiveNotesRepository repository) {
        this.removeAllViews();
        this.pop = pop;
        this.popHelper = pop.getChildFragmentManager();
        this.notesRepository = repository;
        this.isMine = isMine;
        this.isPlayback = isPlayback;
        this.courseId = courseId;
        this.liveId = liveId;
        // The fields must be set before this point because the setup methods and loadNotes read
        // isPlayback, isMine and the ids; the setup calls then store the views that loadNotes and
        // showEmptyPage use, so this order must stay.
        inflate(getContext(), R.layout.live_pop_replay_mark_view, this);
        setupMineEmptyView();
        setupOtherEmptyView();
        setupList();
        loadNotes();
    }

    /**
     * Playback fetches through fetchOtherNotes and live through fetchMineNotes, each from page one
     * after switching to the loading state. DeleteResultListener also calls this to reload after a
     * delete.
     */
    public final void loadNotes() {
        if (isPlayback) {// 回放
            showEmptyPage();
            fetchOtherNotes(getContext(), courseId, liveId, true);
        } else {// 直播
            showEmptyPage();
            fetchMineNotes(getContext(), courseId, liveId, true);
        }
    }

    public final void setupList() {
        listView = findViewById(R.id.layout_list);
        listView.setVisibility(GONE);
        // The edit bar above the list only appears for one's own playback notes.
        listView.findViewById(R.id.cl_edit).setVisibility(
            (isPlayback && isMine) ? VISIBLE : GONE);
        // Same shadow arguments as on both empty pages, so all three states share one look.
        ShadowDrawable.applyShadow(listView.findViewById(R.id.v_shadow), Color.WHITE, Color.parseColor("#0C000000"),
            dpToPx(4), 4, 0, -dpToPx(2));

        // isMine and isPlayback are fixed after init, so every row takes the same branches; where
        // a branch hides a view, its alternative shows it, so a recycled row does not keep another
        // note's state.
        notesAdapter = new BaseKltAdapter<>(R.layout.live_pop_replay_mark_list_item,
            (adapter, viewHolder, position, data) -> {
                LoaderOptions screenshotRequest = ImageLoader.getInstance().loadPath(data.thumbUrl);
                screenshotRequest.withContext(getContext());
                screenshotRequest.withPlaceholder(R.drawable.common_placeholder);
                screenshotRequest.into(viewHolder.itemView.findViewById(R.id.iv_screenshot));
                // 时间
                if (!TextUtils.isEmpty(data.modifiedTime)) {
                    String replaceTime = DateTimeUtils.formatDate(
                        DateTimeUtils.parseDate(data.modifiedTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
                    viewHolder.itemView.<TextView>findViewById(R.id.tv_date).setText(replaceTime);
                } else {
                    viewHolder.itemView.<TextView>findViewById(R.id.tv_date).setText("");
                }
                // 内容
                if (data.isSecret()) {
                    SpannableString imageSpan = new SpannableString(" " + data.content);
                    Drawable drawable = getResources().getDrawable(R.drawable.live_mark_locked);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    imageSpan.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    viewHolder.itemView.<TextView>findViewById(R.id.tv_content).setText(imageSpan);
                } else {
                    viewHolder.itemView.<TextView>findViewById(R.id.tv_content).setText(data.content);
                }
                // Tapping the screenshot opens the image previewer with only this note's URL and
                // records a click; rows without a URL ignore the tap.
                viewHolder.itemView.findViewById(R.id.iv_screenshot).setOnClickListener(view -> {
                    if (!TextUtils.isEmpty(data.thumbUrl)) {
                        int orientation = getResources().getConfiguration().orientation;
                        App.getApi()
                            .previewImagesFromStart(getContext(), new String[]{data.thumbUrl}, true);
                        HookOnClickListener.getInstance()
                            .trackClick(viewHolder.itemView.findViewById(R.id.iv_screenshot), "07230906");
                    }
                });
                // The divider is hidden on every row of one's own list, which draws a timeline
                // instead, and only on the last row otherwise.
                viewHolder.itemView.findViewById(R.id.v_divider)
                    .setVisibility((isMine || position == adapter.getItemCount() - 1) ? INVISIBLE : VISIBLE);

                // One's own notes show a timeline: the top connector is hidden on the first row
                // and the bottom one on the last, so the line starts and ends at the outer rows.
                if (isMine) {
                    viewHolder.itemView.findViewById(R.id.tv_mark_time).setVisibility(VISIBLE);
                    viewHolder.itemView.findViewById(R.id.v_time_top).setVisibility(position == 0 ? GONE : VISIBLE);
                    viewHolder.itemView.findViewById(R.id.v_time_bottom)
                        .setVisibility(position == adapter.getItemCount() - 1 ? GONE : VISIBLE);// 标记时间
                    // timeLine is in milliseconds and is split into hours, minutes and seconds.
                    // For example, 3725000 gives 1 hour, (3725000 - 3600000) / 60000 = 2 minutes
                    // and 5000 / 1000 = 5 seconds, shown as 01:02:05; under an hour the hour slot
                    // prints 00.
                    long timeLine = data.timeLine;
                    long hour = timeLine / (1000 * 60 * 60);
                    long minute = (timeLine - hour * (1000 * 60 * 60)) / (1000 * 60);
                    long second =
                        (timeLine - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                    String formatStrCount =
                        hour > 0 ? String.format("%02d:%02d:%02d", hour, minute, second)
                            : String.format("%02d:%02d:%02d", 0, minute, second);
                    viewHolder.itemView.<TextView>findViewById(R.id.tv_mark_time).setText(formatStrCount);
                } else {
                    viewHolder.itemView.findViewById(R.id.tv_mark_time).setVisibility(GONE);
                }
                // In playback the author is not shown, and each row gets tracked delete and edit
                // buttons.
                if (isPlayback) {// 隐藏头像和昵称，绑定删除和编辑
                    viewHolder.itemView.findViewById(R.id.iv_head).setVisibility(GONE);
                    viewHolder.itemView.findViewById(R.id.tv_nick).setVisibility(GONE);
                    HookOnClickListener deleteListener = HookOnClickListener.getInstance();
                    deleteListener.setPageId("playback");
                    deleteListener.hookView(viewHolder.itemView.findViewById(R.id.tv_delete),
                        isPlayback ? "072309070102" : "072309070202");
                    // Delete asks for confirmation first. The dialog is dismissed on either button
                    // and only confirm sends the request; it is bound to the pop's DESTROY event,
                    // and DeleteResultListener reloads from page one on success.
                    viewHolder.itemView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                        PopUtils.getInstance()
                            .showTwoButtonDialog(getContext(), false, popHelper,
                                getResources().getString(R.string.live_note_delete_dialog_title),
                                getResources().getString(R.string.live_note_delete_dialog_left),
                                getResources().getString(R.string.live_note_delete_dialog_right),
                                (dialog, confirm) -> {
                                    dialog.dismiss();
                                    if (confirm) {
                                        notesRepository.deleteNote(data.id,
                                            this.pop.bindUntilEvent(FragmentEvent.DESTROY),
                                            new DeleteResultListener(LiveMineReplayMark.this));
                                    }
                                });
                    });
                    HookOnClickListener editListener = HookOnClickListener.getInstance();
                    editListener.setPageId("playback");
                    editListener.hookView(viewHolder.itemView.findViewById(R.id.tv_edit),
                        isPlayback ? "072309070101" : "072309070201");
                    viewHolder.itemView.findViewById(R.id.tv_edit)
                        .setOnClickListener(v -> {
                            // Edit goes to the host as action 3 with this row's note; nothing
                            // happens if no listener has been set yet.
                            PageActionListener listener = this.pageListener;
                            if (listener != null) {
                                listener.onItemAction(3, data);
                            }
                        });
                } else {// 显示昵称和头像
                    // Live rows hide delete and edit and show the author's avatar and name; the
                    // name is blank when realName is empty.
                    viewHolder.itemView.findViewById(R.id.tv_delete).setVisibility(GONE);
                    viewHolder.itemView.findViewById(R.id.tv_edit).setVisibility(GONE);
                    viewHolder.itemView.findViewById(R.id.iv_head).setVisibility(VISIBLE);
                    viewHolder.itemView.findViewById(R.id.tv_nick).setVisibility(VISIBLE);
                    viewHolder.itemView.<TextView>findViewById(R.id.tv_nick)
                        .setText(TextUtils.isEmpty(data.realName) ? "" : data.realName);
                    LoaderOptions headRequest = ImageLoader.getInstance().loadPath(data.avatarUrl);
                    headRequest.withContext(getContext());
                    headRequest.withPlaceholder(R.drawable.live_icon_default);
                    headRequest.into(viewHolder.itemView.findViewById(R.id.iv_head));
                }
            });
        ((RecyclerView) listView.findViewById(R.id.recycler_view)).setAdapter(notesAdapter);
        ((RecyclerView) listView.findViewById(R.id.recycler_view)).setLayoutManager(
            new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The list's own mark button reports action 2 with no note, the same as the buttons on
        // both empty pages.
        HookOnClickListener listener = HookOnClickListener.getInstance();
        listener.setPageId("playback");
        listener.hookView(listView.findViewById(R.id.btn_mark), "07230901");
        listView.findViewById(R.id.btn_mark).setOnClickListener(v -> {
            PageActionListener actionListener = this.pageListener;
            if (actionListener != null) {
                actionListener.onItemAction(2, null);
            }
        });
        ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout)).setOnRefreshListener(
            refreshLayout -> {
                // Pull-to-refresh requests page one on the same path as loadNotes, but keeps the
                // current view until the result arrives instead of showing the loading state.
                if (isPlayback) {// 回放
                    fetchOtherNotes(getContext(), courseId, liveId, true);
                } else {// 直播
                    fetchMineNotes(getContext(), courseId, liveId, true);
                }
            });

        ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout)).setOnLoadMoreListener(
            refreshLayout -> {
                // Load-more requests the next page; the fetch method raises the page counter
                // itself.
                if (isPlayback) {// 回放
                    fetchOtherNotes(getContext(), courseId, liveId, false);
                } else {// 直播
                    fetchMineNotes(getContext(), courseId, liveId, false);
                }
            });
    }

    /**
     * Runs in every mode, but updateEmptyLayout only changes this page for one's own playback
     * notes. The current orientation is read here because onConfigurationChanged only reports
     * later changes.
     */
    public final void setupMineEmptyView() {
        mineEmptyView = findViewById(R.id.layout_mine_empty);
        ShadowDrawable.applyShadow(mineEmptyView.findViewById(R.id.v_shadow), Color.WHITE,
            Color.parseColor("#0C000000"), dpToPx(4), 4, 0, -dpToPx(2));
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        updateEmptyLayout(isPortrait);
        HookOnClickListener listener = HookOnClickListener.getInstance();
        listener.setPageId("playback");
        listener.hookView(mineEmptyView.findViewById(R.id.btn_mark), "07230901");
        mineEmptyView.findViewById(R.id.btn_mark).setOnClickListener(v -> {
            PageActionListener actionListener = this.pageListener;
            if (actionListener != null) {
                actionListener.onItemAction(2, null);
            }
        });
        // The screenshot background is clipped to 24dp rounded corners.
        ViewUtils.clipRoundRect(mineEmptyView.findViewById(R.id.iv_screenshot_bg),
            dpToPx(24));
    }

    /**
     * Other modes never show this page, so they return early. Portrait uses the vertical strings
     * and wider gaps, and landscape the horizontal strings and tighter ones: for example, the
     * screenshot background sits 32dp below the mark text in portrait and 12dp in landscape, and
     * the mark text drops from 14sp to 12sp.
     */
    public final void updateEmptyLayout(boolean isPortrait) {
        if (!isPlayback || !isMine) {
            return;
        }
        ((TextView) mineEmptyView.findViewById(R.id.tv_mark)).setText(
            isPortrait ? getContext().getString(R.string.live_note_vertical_empty_desc1) :
                getContext().getString(R.string.live_note_horizontal_empty_desc1));
        ((TextView) mineEmptyView.findViewById(R.id.tv_desc)).setText(
            isPortrait ? getContext().getString(R.string.live_note_vertical_empty_desc3) :
                getContext().getString(R.string.live_note_horizontal_empty_desc3));
        ((ConstraintLayout.LayoutParams) mineEmptyView.findViewById(
            R.id.tv_mark).getLayoutParams()).topMargin =
            isPortrait ? dpToPx(24) : dpToPx(8);
        ((ConstraintLayout.LayoutParams) mineEmptyView.findViewById(
            R.id.iv_screenshot_bg).getLayoutParams()).topMargin =
            isPortrait ? dpToPx(32) : dpToPx(12);
        ((ConstraintLayout.LayoutParams) mineEmptyView.findViewById(
            R.id.tv_screenshot_desc).getLayoutParams()).topMargin =
            isPortrait ? dpToPx(8) : dpToPx(2);
        ((ConstraintLayout.LayoutParams) mineEmptyView.findViewById(
            R.id.tv_mark_time).getLayoutParams()).topMargin =
            isPortrait ? dpToPx(32) : dpToPx(12);
        ((ConstraintLayout.LayoutParams) mineEmptyView.findViewById(
            R.id.tv_mark_time_desc).getLayoutParams()).topMargin =
            isPortrait ? dpToPx(8) : dpToPx(2);
        ((ConstraintLayout.LayoutParams) mineEmptyView.findViewById(R.id.tv_desc).getLayoutParams()).topMargin =
            dpToPx(isPortrait ? 20 : 8);
        ((TextView) mineEmptyView.findViewById(R.id.tv_mark)).setTextSize(isPortrait ? 14 : 12);
    }

    /**
     * The shared state container only needs its shadow and a tracked mark button; its messages are
     * set later by showEmptyPage and showFailureOrEmpty.
     */
    public final void setupOtherEmptyView() {
        otherEmptyView = findViewById(R.id.layout_other_empty_parent);
        ShadowDrawable.applyShadow(otherEmptyView.findViewById(R.id.v_shadow), Color.WHITE,
            Color.parseColor("#0C000000"), dpToPx(4), 4, 0, -dpToPx(2));
        HookOnClickListener listener = HookOnClickListener.getInstance();
        listener.setPageId("playback");
        listener.hookView(otherEmptyView.findViewById(R.id.btn_mark), "07230901");
        otherEmptyView.findViewById(R.id.btn_mark).setOnClickListener(v -> {
            PageActionListener actionListener = this.pageListener;
            if (actionListener != null) {
                actionListener.onItemAction(2, null);
            }
        });
    }

    /**
     * Despite its name, this shows the loading state: the list and the own empty page are hidden,
     * and the shared state view starts loading. mineEmptyView and listView must already be stored,
     * which init's setup calls do.
     */
    public final void showEmptyPage() {
        mineEmptyView.setVisibility(GONE);
        listView.setVisibility(GONE);
        otherEmptyView.setVisibility(VISIBLE);
        ((SimpleStateView) findViewById(R.id.layout_other_empty)).showLoading();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        updateEmptyLayout(isPortrait);
    }

    public void setOnPageListener(PageActionListener pageActionListener) {
        this.pageListener = pageActionListener;
    }

    /**
     * Converts dp to pixels for this view's context; used for all shadows, margins and corner
     * radii here.
     */
    public final int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    /**
     * 回放时获取笔记
     *
     * @param isRefresh 刷新or加载更多
     */
    public final void fetchOtherNotes(Context context, String courseId, String liveId, boolean isRefresh) {
        // Refresh restarts at page 1. Load-more moves to the next page before sending, for example
        // from 2 to 3, so the failure paths below undo it.
        if (isRefresh) {
            otherPageIndex = 1;
        } else {
            otherPageIndex++;
        }
        // Ten notes are requested per page, and the check below that decides whether load-more
        // stays on relies on the same size.
        notesRepository.getPlaybackNotes(courseId, liveId, otherPageIndex, 10, isMine ? 2 : 1,
            pop.bindUntilEvent(FragmentEvent.DESTROY), new BaseObserver<LiveResp<MyNotesListResult>>() {
                @Override
                public void onNext(@NonNull LiveResp<MyNotesListResult> response) {
                    // Only resultCode 20000 with at least one record fills the list: the inner
                    // state view is hidden, and the rows replace the list on refresh or are
                    // appended on load-more.
                    if (response != null && response.resultCode == 20000) {
                        if (response.data != null && response.data.listPage != null
                            && response.data.listPage.records != null
                            && !response.data.listPage.records.isEmpty()) {
                            // Load-more stays on only when a full page came back: 10 records keep
                            // it on, 7 turn it off.
                            listView.setVisibility(VISIBLE);
                            findViewById(R.id.layout_other_empty).setVisibility(GONE);
                            ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout))
                                .setEnableLoadMore(
                                    response.data.listPage.records.size() >= 10);
                            if (isRefresh) {
                                ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout))
                                    .finishRefresh();
                                notesAdapter.submitList(response.data.listPage.records);
                            } else {
                                ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout))
                                    .finishLoadMore();
                                notesAdapter.addItems(response.data.listPage.records);
                            }
                        } else {
                            // An empty result on refresh shows this mode's empty page. An empty
                            // load-more only stops the footer, keeping the rows and the already
                            // raised page index.
                            if (isRefresh) {
                                showFailureOrEmpty(false, null);
                            } else {
                                ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout))
                                    .finishLoadMore();
                            }
                        }
                    } else {
                        // A failed refresh shows the error page with a retry. A failed load-more
                        // keeps the current rows and steps the page index back.
                        if (isRefresh) {
                            showFailureOrEmpty(true, () -> fetchOtherNotes(context, courseId, liveId, true));
                        } else {
                            otherPageIndex--;
                            ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout))
                                .finishLoadMore();
                        }
                    }
                    // On this path counts are pushed after every onNext, including failure codes,
                    // and each count falls back to 0 when data is missing.
                    int myTotal = response.data != null ? response.data.myTotal : 0;
                    int myReplay = response.data != null ? response.data.myreplay : 0;
                    int myLive = response.data != null ? response.data.myLive : 0;
                    int othersTotal = response.data != null ? response.data.othersTotal : 0;
                    int othersReplay = response.data != null ? response.data.othersReplay : 0;
                    int othersLive = response.data != null ? response.data.othersLive : 0;
                    // 刷新笔记数量
                    if (pageListener != null) {
                        // The viewer's counts and others' counts both go out, each split into
                        // total, playback and live, formatted into the title strings.
                        pageListener.updateMineCount(
                            getContext().getString(R.string.live_note_title_mine_count, myTotal + ""));
                        pageListener.updateReplayCount(true, isMine, getContext().getString(
                            R.string.live_note_title_replay_count, myReplay + ""));
                        pageListener.updatePlayCount(true, isMine, getContext().getString(
                            R.string.live_note_title_play_count, myLive + ""));
                        pageListener.updateOtherCount(getContext().getString(
                            R.string.live_note_title_other_count, othersTotal + ""));
                        pageListener.updateReplayCount(false, isMine, getContext().getString(
                            R.string.live_note_title_replay_count, othersReplay + ""));
                        pageListener.updatePlayCount(false, isMine, getContext().getString(
                            R.string.live_note_title_play_count, othersLive + ""));
                    }
                }

                @Override
                public void onError(@NonNull Throwable throwable) {
                    // A transport error stops both the refresh and load-more indicators. A failed
                    // refresh then shows the error page, whose retry starts another refresh, and a
                    // failed load-more gives its page number back.
                    super.onError(throwable);
                    ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout)).finishRefresh();
                    ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout)).finishLoadMore();
                    if (isRefresh) {
                        showFailureOrEmpty(true, () -> fetchOtherNotes(context, courseId, liveId, true));
                    } else {
                        otherPageIndex--;
                    }
                }
            });
    }

    /**
     * 直播时获取笔记
     *
     * @param isRefresh 刷新or加载更多
     */
    public final void fetchMineNotes(Context context, String courseId, String liveId, boolean isRefresh) {
        // Same paging, page size and view handling as fetchOtherNotes, but through getLiveNotes
        // with minePageIndex.
        if (isRefresh) {
            minePageIndex = 1;
        } else {
            minePageIndex++;
        }
        notesRepository.getLiveNotes(courseId, liveId, minePageIndex, 10, isMine ? 2 : 1,
            pop.bindUntilEvent(FragmentEvent.DESTROY), new BaseObserver<LiveResp<MyNotesListResult>>() {
                @Override
                public void onNext(@NonNull LiveResp<MyNotesListResult> response) {
                    if (response != null && response.resultCode == 20000) {
                        if (response.data != null && response.data.listPage != null
                            && response.data.listPage.records != null
                            && !response.data.listPage.records.isEmpty()) {
                            listView.setVisibility(VISIBLE);
                            findViewById(R.id.layout_other_empty).setVisibility(GONE);
                            ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout))
                                .setEnableLoadMore(
                                    response.data.listPage.records.size() >= 10);
                            if (isRefresh) {
                                ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout))
                                    .finishRefresh();
                                notesAdapter.submitList(response.data.listPage.records);
                            } else {
                                ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout))
                                    .finishLoadMore();
                                notesAdapter.addItems(response.data.listPage.records);
                            }
                        } else {
                            if (isRefresh) {
                                showFailureOrEmpty(false, null);
                            } else {
                                ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout))
                                    .finishLoadMore();
                            }
                        }
                        // Unlike the playback path, counts are only pushed when the success code
                        // arrives.
                        int myTotal = response.data != null ? response.data.myTotal : 0;
                        int myReplay = response.data != null ? response.data.myreplay : 0;
                        int myLive = response.data != null ? response.data.myLive : 0;
                        int othersTotal = response.data != null ? response.data.othersTotal : 0;
                        int othersReplay = response.data != null ? response.data.othersReplay : 0;
                        int othersLive = response.data != null ? response.data.othersLive : 0;
                        // 刷新笔记数量
                        if (pageListener != null) {
                            pageListener.updateMineCount(
                                getContext().getString(R.string.live_note_title_mine_count, myTotal + ""));
                            pageListener.updateReplayCount(true, isMine, getContext().getString(
                                R.string.live_note_title_replay_count, myReplay + ""));
                            pageListener.updatePlayCount(true, isMine, getContext().getString(
                                R.string.live_note_title_play_count, myLive + ""));
                            pageListener.updateOtherCount(getContext().getString(
                                R.string.live_note_title_other_count, othersTotal + ""));
                            pageListener.updateReplayCount(false, isMine, getContext().getString(
                                R.string.live_note_title_replay_count, othersReplay + ""));
                            pageListener.updatePlayCount(false, isMine, getContext().getString(
                                R.string.live_note_title_play_count, othersLive + ""));
                        }
                    } else if (isRefresh) {
                        // A non-success code on refresh shows the error page with a retry. On
                        // load-more it keeps the rows, lowers minePageIndex and stops the footer.
                        showFailureOrEmpty(true, () -> fetchMineNotes(context, courseId, liveId, true));
                    } else {
                        minePageIndex--;
                        ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout))
                            .finishLoadMore();
                    }
                }

                @Override
                public void onError(@NonNull Throwable throwable) {
                    super.onError(throwable);
                    ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout)).finishRefresh();
                    ((SmartRefreshLayout) listView.findViewById(R.id.smartRefreshLayout)).finishLoadMore();
                    if (isRefresh) {
                        // The retry lambda captures the same arguments, so a retry reloads the
                        // same course and live from page one.
                        showFailureOrEmpty(true, () -> fetchMineNotes(context, courseId, liveId, true));
                    } else {
                        minePageIndex--;
                    }

                }
            });
    }


    /**
     * 展示错误页面或空页面
     *
     * @param isError 是否错误
     */
    public final void showFailureOrEmpty(boolean isError, SimpleStateView.OnRetryListener listener) {
        // The list is always hidden. Only an empty result for one's own playback notes uses the
        // separate empty page; every other case uses the shared state view with the empty or
        // failure message. Only errors attach the retry listener, so the listener may be null for
        // empty results. The edit bar in the shared container is hidden in every branch.
        listView.setVisibility(GONE);
        if (isPlayback) {// 回放
            if (!isError) {
                if (isMine) {
                    otherEmptyView.setVisibility(GONE);
                    mineEmptyView.setVisibility(VISIBLE);
                    otherEmptyView.findViewById(R.id.layout_other_edit).setVisibility(GONE);
                } else {
                    mineEmptyView.setVisibility(GONE);
                    otherEmptyView.setVisibility(VISIBLE);
                    ((SimpleStateView) otherEmptyView.findViewById(R.id.layout_other_empty)).showEmptyMessage(
                        getContext().getString(R.string.live_note_query_empty));
                    otherEmptyView.findViewById(R.id.layout_other_edit).setVisibility(GONE);
                }
            } else {
                mineEmptyView.setVisibility(GONE);
                otherEmptyView.setVisibility(VISIBLE);
                otherEmptyView.findViewById(R.id.layout_other_edit).setVisibility(GONE);
                ((SimpleStateView) otherEmptyView.findViewById(R.id.layout_other_empty)).showErrorMessage(
                    getContext().getString(R.string.live_note_query_failure));
                ((SimpleStateView) otherEmptyView.findViewById(R.id.layout_other_empty)).setRetryListener(
                    listener);
            }
        } else {// 直播
            mineEmptyView.setVisibility(GONE);
            otherEmptyView.setVisibility(VISIBLE);
            otherEmptyView.findViewById(R.id.layout_other_edit).setVisibility(GONE);
            if (!isError) {
                ((SimpleStateView) otherEmptyView.findViewById(R.id.layout_other_empty)).showEmptyMessage(
                    getContext().getString(R.string.live_note_query_empty));
            } else {
                ((SimpleStateView) otherEmptyView.findViewById(R.id.layout_other_empty)).showErrorMessage(
                    getContext().getString(R.string.live_note_query_failure));
                ((SimpleStateView) otherEmptyView.findViewById(R.id.layout_other_empty)).setRetryListener(
                    listener);
            }
        }
    }

    /**
     * Result of deleting one note: success reloads the list from its first page, anything else
     * keeps the list and tells the user it failed.
     */
    public static class DeleteResultListener extends BaseObserver<LiveResp<Object>> {
        /**
         * View that is reloaded or used for the toast context once the delete result arrives.
         */
        public final LiveMineReplayMark markView;

        public DeleteResultListener(LiveMineReplayMark markView) {
            this.markView = markView;
        }

        @Override
        public void onNext(@NonNull LiveResp<Object> response) {
            // Success reloads through loadNotes, which shows the loading state and requests page
            // one in the current mode; any other code keeps the list and shows a failure toast.
            if (response != null && response.resultCode == 20000) {
                markView.loadNotes();
            } else {
                KltToast.makeText(markView.getContext(),
                    markView.getContext().getString(R.string.live_note_delete_failure)).show();
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            // After the base observer's own error handling, a transport error shows the same
            // failure toast as a failure code and leaves the list unchanged.
            super.onError(throwable);
            KltToast.makeText(markView.getContext(),
                markView.getContext().getString(R.string.live_note_delete_failure)).show();
        }
    }
}
