/*
 * Responsive dialog that lists video series for a video being published, with pull-to-refresh and
 * load-more paging. Each gesture asks the PublishViewModel for one page by publishId. Results come
 * back through onSeriesLoaded, which clears the adapter on page 1 and appends on later pages. Row
 * 0 opens the create-series dialog. Tapping any other row marks it as the only selected series,
 * reports it to the OnSelectClickListener and closes the dialog. setPublishParams has to be called
 * first, or publishId and seriesName stay null.
 */
package com.huawei.android.klt.video.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.databinding.VideoDialogPublishAddSeriesBinding;
import com.huawei.android.klt.video.publish.PublishActivity;
import com.huawei.android.klt.video.publish.PublishViewModel;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 视频发布选择合集
 */
public class PublishAddSeriesBottomDialog extends KltCommonResponsiveDialogFragment {
    public VideoDialogPublishAddSeriesBinding binding;
    public Activity activity;
    /**
     * Current page, counted from 1. It is reset to 1 on refresh and incremented before each
     * load-more request.
     */
    public int pageIndex = 1;
    public PublishAddSeriesBottomDialogAdapter seriesAdapter;
    /**
     * onSeriesItemClick reads the clicked row from this list by position, not from the adapter.
     */
    public List seriesList;
    public String selectedSetId;
    public String seriesName;
    public OnSelectClickListener selectListener;
    public PublishViewModel viewModel;
    public String publishId;

    public PublishAddSeriesBottomDialog(Activity activity, List seriesList, String selectedSetId,
                                        PublishViewModel viewModel) {
        this.activity = activity;
        this.seriesList = seriesList;
        this.selectedSetId = selectedSetId;
        this.viewModel = viewModel;

        // Sets a fixed width of 480dp and a height of 315dp, both converted to pixels, with
        // fullHeight turned off.
        setWidth(DisplayUtils.dp2pxInt(480f));
        fullHeight = false;
        height = DisplayUtils.dp2pxInt(315f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoDialogPublishAddSeriesBinding.inflate(getLayoutInflater());
        initRecyclerView();
        bindListeners();
        return binding.getRoot();
    }

    private void initRecyclerView() {
        // Both refresh and load-more gestures are enabled. Each one only sends a request; the
        // spinners are stopped in onSeriesLoaded.
        binding.smartRefreshLayout.setEnabled(true);
        binding.smartRefreshLayout.setEnableRefresh(true);
        binding.smartRefreshLayout.setEnableLoadMore(true);
        seriesAdapter = new PublishAddSeriesBottomDialogAdapter(activity, seriesList, selectedSetId);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(seriesAdapter);
        seriesAdapter.setOnItemClickListener(this::onSeriesItemClick);
    }

    private void bindListeners() {
        binding.closeButton.setOnClickListener(this::onCancelClick);
        binding.smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> onRefresh(refreshLayout));
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onSeriesLoaded clear the adapter before it adds the new page.
        pageIndex = 1;
        viewModel.requestSeriesList(publishId, pageIndex);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the request. For example, after pages 1 and 2 are loaded,
        // the next pull asks for page 3.
        pageIndex++;
        viewModel.requestSeriesList(publishId, pageIndex);
    }

    private void updateRefreshState(boolean isLoadSuccess) {
        binding.smartRefreshLayout.finishRefresh();
        // Calls finishLoadMore(delay 0, success true, noMoreData). An empty page (isLoadSuccess
        // false) marks no more data and lets the footer follow the last row.
        binding.smartRefreshLayout.finishLoadMore(0, true, !isLoadSuccess);
        binding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(!isLoadSuccess);
    }

    public final void onSeriesItemClick(View view, int position) {
        // The row is read before the branch, for every position. Position 0 is the create-series
        // entry, and its value is not used there.
        VideoSeriesDataDto videoSeriesDataDto = (VideoSeriesDataDto) seriesList.get(position);
        // 当用户点击创建合集时
        if (position == 0) {
            FragmentManager fragmentManager;
            // Returns without opening anything if the host activity is destroyed. The cast below
            // requires the activity to be a PublishActivity.
            if (SystemUtil.isActivityDestroyed(activity)) return;
            fragmentManager = ((PublishActivity) activity).getSupportFragmentManager();
            // The create dialog gets the publish id and series name given to setPublishParams.
            // This dialog stays open while it is shown.
            new VideoPublishCaretSeriesDialog(publishId, seriesName).show(fragmentManager, "");
        } else {
            // A series that already holds 100 or more videos cannot take another. A toast is shown
            // and the selection stays as it was.
            if (videoSeriesDataDto.getVideoCount() >= 100) {
                KltToast.makeText(getContext().getApplicationContext(),
                    getContext().getResources().getString(R.string.video_publish_caret_series_max_video_count_toast))
                    .show();
                return;
            }
            // Clears every row's clickable flag, which serves as the selected marker. The toggle
            // that follows then flips the clicked row from false to true, so exactly one row ends
            // up selected.
            for (VideoSeriesDataDto series : (List<VideoSeriesDataDto>) seriesList) {
                series.setClickable(false);
            }
            ((VideoSeriesDataDto) seriesList.get(position))
                .setClickable(!((VideoSeriesDataDto) seriesList.get(position)).isClickable());
            // Rebinds the whole list so every row's selected state is redrawn before the dialog
            // closes.
            seriesAdapter.notifyDataSetChanged();
            // The listener is optional. Without one, the tap only updates the list and closes the
            // dialog.
            if (selectListener != null) {
                selectListener.onSeriesSelected((VideoSeriesDataDto) seriesList.get(position));
            }
            dismiss();
        }
    }

    /**
     * 合集列表加载完成后调用，刷新列表
     */
    public void onSeriesLoaded(List seriesList) {
        // Stops both spinners, whichever gesture started the request.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
        // Page 1 means a fresh load, so the old rows are dropped before the new ones are added.
        if (pageIndex == 1) {
            seriesAdapter.clearData();
        }
        // An empty page is treated as the end of the list; for example, page 3 coming back empty
        // sets no-more-data. A non-empty page is reported with noMoreData false.
        boolean condition = seriesList.isEmpty();
        updateRefreshState(!condition);
        seriesAdapter.addData(seriesList);
    }

    public void setOnSelectClickListener(OnSelectClickListener selectListener) {
        this.selectListener = selectListener;
    }

    public void closeRefreshing() {
        // autoRefresh shows the refresh header and goes through onRefresh, which requests page 1.
        binding.smartRefreshLayout.autoRefresh();
    }

    /**
     * Both paging and series creation read these values, so this must be called before either one.
     */
    public void setPublishParams(String id, String seriesName) {
        this.publishId = id;
        this.seriesName = seriesName;
    }

    /**
     * 选择合集弹窗点击回调接口
     */
    public interface OnSelectClickListener {
        /**
         * 选择合集
         *
         * @param videoSeriesDataDto 视频选择的合集
         */
        void onSeriesSelected(VideoSeriesDataDto videoSeriesDataDto);
    }
}
