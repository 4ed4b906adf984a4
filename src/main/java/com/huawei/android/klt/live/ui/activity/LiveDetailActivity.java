/*
 * Shows one live session passed in through the "liveDetail" intent extra and lays out the page by
 * its status: ongoing, ended (which includes expiredEnded) or not started. The title bar's right
 * button either shares an ongoing session or opens a more-menu whose share, edit, delete and
 * replay items lead to sharing, to LiveCreateActivity for a result, or to a confirmed delete
 * request. When a child activity returns RESULT_OK, the detail is fetched again through
 * LiveViewModel, liveDetail is replaced and bindData redraws the page. needsRefresh then makes the
 * back button report RESULT_OK to whoever opened this page.
 */
package com.huawei.android.klt.live.ui.activity;

import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.huawei.android.klt.core.utility.DisplayUtils;

import com.huawei.android.klt.live.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.LiveDetailResult;
import com.huawei.android.klt.live.data.bean.LiveOverview;
import com.huawei.android.klt.live.databinding.LiveActivityDetailBinding;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.ui.livewidget.popup.PopUtils;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;

import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.live.util.LiveShareManager;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.http.RequestDialogObserver;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.core.utility.ViewUtils;

/**
 * 直播详情页面
 */
public class LiveDetailActivity extends BaseMvvmActivity {

    /**
     * Obtained in initViewModel and used by deleteLive and refreshDetail.
     */
    public LiveViewModel viewModel;

    public LiveActivityDetailBinding detailBinding;

    /**
     * The current session starts as the intent extra and is replaced by each successful
     * refreshDetail. Share, edit, replay, delete and refresh all read it, so it must hold an id
     * before those run.
     */
    public LiveDetailResult liveDetail;

    /**
     * Set once a child activity reports RESULT_OK; the back action then passes RESULT_OK on so the
     * caller can reload.
     */
    public boolean needsRefresh = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before bindData, which dereferences it, so the extra must be a serialized
        // LiveDetailResult under the "liveDetail" key.
        liveDetail = (LiveDetailResult) getIntent().getSerializableExtra("liveDetail");
        detailBinding = LiveActivityDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(detailBinding.getRoot());

        initListeners();
        bindData(liveDetail);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(LiveViewModel.class);
    }

    public final void initListeners() {
        // Clips the header background and the introduction to corners rounded by 8 dp.
        ViewUtils.clipRoundRect(detailBinding.lTopBg, DisplayUtils.dp2pxInt(8));
        ViewUtils.clipRoundRect(detailBinding.tvIntroduction, DisplayUtils.dp2pxInt(8));
        detailBinding.titleBar.setListener((v, type, title) -> {
            switch (type) {
                case CommonTitleBar.ACTION_LEFT: // 左侧返回按钮
                    // needsRefresh is only true after a child returned RESULT_OK, so a plain visit
                    // closes without a result.
                    if (needsRefresh) {
                        setResult(RESULT_OK);
                    }
                    finish();
                    break;
                case CommonTitleBar.ACTION_RIGHT_BUTTON: // 右侧按钮
                    // Taps within 300 ms of the previous one are dropped, so the share sheet or
                    // the menu is not opened twice.
                    if (FastClickUtils.isFastClickWithin(300L)) {
                        return;
                    }
                    // A null liveDetail falls back to notStart, so the more-menu is offered rather
                    // than sharing.
                    String status = liveDetail != null ? liveDetail.status : "notStart";
                    if (TextUtils.equals(status, "ongoing")) {
                        shareLive();
                    } else {
                        showMoreMenu(status);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    public void shareLive() {
        // Shares whatever liveDetail holds at the moment of the tap, so after refreshDetail it is
        // the refetched session.
        LiveShareManager.getInstance().share(this, liveDetail, 1004);
    }

    public void bindData(LiveDetailResult data) {
        // An empty or missing status counts as notStart. For example, "expiredEnded" goes to the
        // ended branch, while "" or any unknown value goes to the not-start branch.
        String status = TextUtils.isEmpty(data.status) ? "notStart" : data.status;
        if (TextUtils.equals(status, "ongoing")) { // 直播中
            showOngoingState(data);
        } else if (TextUtils.equals(status, "ended") || TextUtils.equals(status, "expiredEnded")) { // 直播已结束
            showEndedState(data);
        } else { // 直播未开始
            showNotStartState(data);
        }
        detailBinding.tvTitle.setText(TextUtils.isEmpty(data.title) ? "" : data.title);
        // Both times are reformatted to yyyy-MM-dd HH:mm and appended to their localized labels.
        detailBinding.tvStartTime.setText(getString(R.string.live_detail_start_time)
                + DateTimeUtils.reformatDate(data.startTime, "yyyy-MM-dd HH:mm"));
        detailBinding.tvCreateTime.setText(getString(R.string.live_detail_update_time)
                + DateTimeUtils.reformatDate(data.createdTime, "yyyy-MM-dd HH:mm"));
        // The cover falls back to the one inside the overview only when the session's own cover is
        // empty.
        String defaultCoverUrl = data.cover;
        // 直播详情简介
        if (!TextUtils.isEmpty(data.overview)) {
            // The overview string is turned into a LiveOverview, and its text and cover are used.
            // An empty text hides the introduction view.
            LiveOverview overview = new LiveOverview(data.overview);
            detailBinding.tvIntroduction.setText(TextUtils.isEmpty(overview.text) ? "" : overview.text);
            detailBinding.tvIntroduction.setVisibility(TextUtils.isEmpty(overview.text) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(defaultCoverUrl)) {
                defaultCoverUrl = overview.cover;
            }
        }
        // Loads the chosen cover, with the common placeholder shown while loading or when no URL
        // was found.
        ImageLoader.getInstance().loadPath(defaultCoverUrl).withPlaceholder(R.drawable.common_placeholder).withContext(this).into(detailBinding.ivBg);
    }

    // 已结束
    public final void showEndedState(LiveDetailResult data) {
        // Ended layout: the more icon, a grey status, no animated indicator, the seen count, and
        // the confirm area hidden with a disabled button.
        detailBinding.titleBar.getRightImageButton().setImageResource(R.drawable.live_icon_more_dark);
        detailBinding.tvStatus.setText(getString(R.string.live_detail_status_ended));
        detailBinding.tvStatus.setFillColor(Color.parseColor("#4D000000"));
        detailBinding.ivGif.setVisibility(View.GONE);
        detailBinding.tvReservation.setPaddingRelative(DisplayUtils.dp2pxInt(48), DisplayUtils.dp2pxInt(2), DisplayUtils.dp2pxInt(7), DisplayUtils.dp2pxInt(2));
        detailBinding.tvStatus.setPaddingRelative(DisplayUtils.dp2pxInt(7), DisplayUtils.dp2pxInt(2), DisplayUtils.dp2pxInt(7), DisplayUtils.dp2pxInt(2));
        // Falls back to 0 when the count is null, empty or the literal text "null", so the format
        // string never shows "null".
        detailBinding.tvReservation.setText(getString(R.string.live_detail_ended_view_count, (data != null && !TextUtils.isEmpty(data.seenCount) && !TextUtils.equals(data.seenCount, "null")) ? data.seenCount : 0));
        detailBinding.tvReservation.setFillColor(Color.parseColor("#66000000"));
        detailBinding.lConfirm.setVisibility(View.GONE);
        detailBinding.tvConfirm.setText(getString(R.string.live_detail_ended_submit));
        detailBinding.tvConfirm.setEnabled(false);
        detailBinding.tvConfirm.setFillColor(Color.parseColor("#FFCCCCCC"));
        // Clicks here only show a toast saying the feature is not open yet.
        detailBinding.tvConfirm.setOnClickListener(this::showNotOpenToast);
    }

    private void showNotOpenToast(View view) {
        KltToast.makeText(this, "功能暂未开放").show();
    }

    // 未开始
    public final void showNotStartState(LiveDetailResult data) {
        // Not-started layout: a blue status, the reservation count, and an enabled button that
        // opens the prepare page.
        detailBinding.titleBar.getRightImageButton().setImageResource(R.drawable.live_icon_more_dark);
        detailBinding.tvStatus.setText(getString(R.string.live_detail_status_not_start));
        detailBinding.tvStatus.setFillColor(Color.parseColor("#FF0D94FF"));
        detailBinding.ivGif.setVisibility(View.GONE);
        detailBinding.tvReservation.setPaddingRelative(DisplayUtils.dp2pxInt(48), DisplayUtils.dp2pxInt(2), DisplayUtils.dp2pxInt(7), DisplayUtils.dp2pxInt(2));
        detailBinding.tvStatus.setPaddingRelative(DisplayUtils.dp2pxInt(7), DisplayUtils.dp2pxInt(2), DisplayUtils.dp2pxInt(7), DisplayUtils.dp2pxInt(2));
        // Uses the same fallback to 0 for null, empty or "null" as the other states, here for
        // reservations.
        detailBinding.tvReservation.setText(getString(R.string.live_detail_not_start_view_count, (data != null && !TextUtils.isEmpty(data.numberOfReservations) && !TextUtils.equals(data.numberOfReservations, "null")) ? data.numberOfReservations : 0));
        detailBinding.tvReservation.setFillColor(Color.parseColor("#66000000"));
        detailBinding.lConfirm.setVisibility(View.VISIBLE);
        detailBinding.tvConfirm.setText(getString(R.string.live_detail_not_start_submit));
        detailBinding.tvConfirm.setEnabled(true);
        detailBinding.tvConfirm.setFillColor(Color.parseColor("#FF0D94FF"));
        // Registers the confirm button for click statistics under page openLive before its
        // listener is set.
        HookOnClickListener.getInstance().setPageId("openLive").hookView(detailBinding.tvConfirm, "07200601");
        // Captures the data passed to bindData, so the prepare page gets the session as it was
        // when this state was drawn.
        detailBinding.tvConfirm.setOnClickListener(v -> openPrepareActivity(data, v));
    }

    private void openPrepareActivity(LiveDetailResult data, View view) {
        Intent intent = new Intent(this, LivePrepareActivity.class);
        intent.putExtra("liveDetail", data);
        intent.putExtra("orientation", "v");
        startActivity(intent);
        // Closes the detail page so going back from preparation does not return here.
        finish();
    }

    // 直播中
    public final void showOngoingState(LiveDetailResult data) {
        // Ongoing layout: a share icon instead of more, an orange status, the animated indicator
        // and a disabled confirm button.
        detailBinding.titleBar.getRightImageButton().setImageResource(R.drawable.live_ic_share_gray);
        detailBinding.tvStatus.setText(getString(R.string.live_detail_status_ongoing));
        detailBinding.tvStatus.setFillColor(Color.parseColor("#FFFF8F1F"));
        detailBinding.ivGif.setVisibility(View.VISIBLE);
        // Glide plays the animated drawable into ivGif, which is visible only in this state.
        Glide.with(this).asDrawable().load(R.drawable.live_ic_onging).into(detailBinding.ivGif);
        // The start paddings are wider here (60 and 18 dp against 48 and 7 dp in the other
        // states), in step with ivGif being visible.
        detailBinding.tvReservation.setPaddingRelative(DisplayUtils.dp2pxInt(60), DisplayUtils.dp2pxInt(2), DisplayUtils.dp2pxInt(7), DisplayUtils.dp2pxInt(2));
        detailBinding.tvStatus.setPaddingRelative(DisplayUtils.dp2pxInt(18), DisplayUtils.dp2pxInt(2), DisplayUtils.dp2pxInt(7), DisplayUtils.dp2pxInt(2));
        // Uses viewingCount with the same fallback to 0.
        detailBinding.tvReservation.setText(getString(R.string.live_detail_ongoing_view_count, (data != null && !TextUtils.isEmpty(data.viewingCount) && !TextUtils.equals(data.viewingCount, "null")) ? data.viewingCount : 0));
        detailBinding.tvReservation.setFillColor(Color.parseColor("#66000000"));
        detailBinding.lConfirm.setVisibility(View.VISIBLE);
        detailBinding.tvConfirm.setText(getString(R.string.live_detail_ongoing_submit));
        detailBinding.tvConfirm.setEnabled(false);
        detailBinding.tvConfirm.setFillColor(Color.parseColor("#FFCCCCCC"));
    }

    public final void showMoreMenu(String status) {
        // The popup receives the status and calls onMoreMenuItem with the key of the chosen item.
        PopUtils.getInstance().showMoreOperationPopup(this, getSupportFragmentManager(), status, this::onMoreMenuItem);
    }

    /**
     * Maps a menu key to its action; keys other than share, edit, delete and replay are ignored.
     */
    private void onMoreMenuItem(String value) {
        if (TextUtils.equals("share", value)) {
            shareLive();
        } else if (TextUtils.equals("edit", value)) {
            // Edit and replay both open LiveCreateActivity with the current session and differ
            // only in mode 2 or 3. Both use request code 100, so a RESULT_OK return triggers a
            // refresh in onActivityResult.
            Intent intent = new Intent(this, LiveCreateActivity.class);
            intent.putExtra("liveDetail", liveDetail);
            intent.putExtra("mode", 2);
            startActivityForResult(intent, 100);
        } else if (TextUtils.equals("delete", value)) {
            // Asks for confirmation first; the dialog is dismissed either way, and only a
            // confirmed choice deletes.
            PopUtils.getInstance().showTwoButtonDialog(this, false, getSupportFragmentManager(), getString(R.string.live_detail_delete_dialog_title), getString(R.string.live_detail_delete_dialog_left), getString(R.string.live_detail_delete_dialog_right), (popupWindow, confirmed) -> {
                popupWindow.dismiss();
                if (confirmed) {
                    deleteLive();
                }
            });
        } else if (TextUtils.equals("replay", value)) {
            // Replay is tracked against the title bar view before the page opens.
            HookOnClickListener.getInstance().trackClick(detailBinding.titleBar, "072008");
            Intent intent = new Intent(this, LiveCreateActivity.class);
            intent.putExtra("liveDetail", liveDetail);
            intent.putExtra("mode", 3);
            startActivityForResult(intent, 100);
        }
    }

    public final void deleteLive() {
        // The request is bound to DESTROY, so it is disposed if the page is destroyed before the
        // response arrives.
        viewModel.deleteLive(liveDetail.id, bindUntilEvent(ActivityEvent.DESTROY), new RequestDialogObserver<LiveResp<Integer>>() {

            @Override
            public void startLoading() {
                LiveDetailActivity.this.showLoading();
            }

            @Override
            public void showLoading() {
                LiveDetailActivity.this.hideLoading();
            }

            @Override
            public void onNext(LiveResp<Integer> resp) {
                // Only result code 20000 counts as success. Any other code, or a null response,
                // shows the error toast and keeps the page open.
                if (resp != null && resp.resultCode == 20000) {
                    KltToast.makeText(LiveDetailActivity.this, getString(R.string.live_detail_delete_live_success)).show();
                    LiveDetailActivity.this.finish();
                } else {
                    KltToast.makeText(LiveDetailActivity.this, getString(R.string.live_detail_delete_live_error)).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's own error handling runs before the toast is shown.
                super.onError(e);
                KltToast.makeText(LiveDetailActivity.this, getString(R.string.live_detail_delete_live_error)).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child that returns RESULT_OK triggers a refresh.
        if (resultCode == RESULT_OK) {
            // 子页面操作成功后刷新详情
            needsRefresh = true;
            refreshDetail();
        }
    }

    public final void refreshDetail() {
        // Refetches the session by its id, with the same DESTROY binding as deleteLive.
        viewModel.getLiveRecord("", liveDetail.id, bindUntilEvent(ActivityEvent.DESTROY), new RequestDialogObserver<LiveResp<LiveDetailResult>>() {
            @Override
            public void startLoading() {
                LiveDetailActivity.this.showLoading();
            }

            @Override
            public void showLoading() {
                LiveDetailActivity.this.hideLoading();
            }

            @Override
            public void onNext(LiveResp<LiveDetailResult> resp) {
                // Success needs code 20000 and a non-null body. liveDetail is replaced before
                // rebinding, so later share, edit and delete actions use the fresh data.
                if (resp != null && resp.resultCode == 20000 && resp.data != null) {
                    liveDetail = resp.data;
                    bindData(liveDetail);
                } else {
                    KltToast.makeText(LiveDetailActivity.this, getString(R.string.live_prepare_get_live_detail_error)).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                KltToast.makeText(LiveDetailActivity.this, getString(R.string.live_prepare_get_live_detail_error)).show();
            }
        });
    }

    /**
     * Left empty; the page does not react to pointer capture changes.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
