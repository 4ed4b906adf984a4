/*
 * Shows one series of short videos as a pager of item pages, with a list of the series' videos
 * beside it. The list, the header and the follow button stay in step with the pager. initData
 * reads the series and starting page from the arguments, then either finishes the activity or
 * builds the pager. After that, each page change runs showSeriesPosition, which fills the header
 * and follow button from that video. Follow state comes in two ways: changes to
 * SmallVideoViewModel's focusMap, and EventBus events. Other EventBus events move the pager,
 * replace the series or update a video's top flag. Every handler that reads the current video
 * indexes seriesData's video list by the pager's current item.
 */
package com.huawei.android.klt.video.home.series;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.VideoRouter;
import com.huawei.android.klt.video.base.VBaseFragment;
import com.huawei.android.klt.video.databinding.VideoSeriesMainBinding;
import com.huawei.android.klt.video.home.SmallVideoViewModel;
import com.huawei.android.klt.video.home.adapter.SeriesVideoAdapter;
import com.huawei.android.klt.video.home.widget.SeriesView;
import com.huawei.android.klt.widget.image.HeadIconView;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.tool.TimeStampManager;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;

import java.util.HashMap;
import java.util.Map;

import com.huawei.android.klt.video.home.bean.AddFocusBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合辑视频主界面
 */
public class SeriesVideoMainFragment extends VBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Also used as the key for the avatar timestamp in updateVideoInfo.
     */
    public static final String TAG = "SeriesVideoMainFragment";

    /**
     * Both adapters read this series' video list, and each click handler indexes into it by the
     * pager's current page, so it holds at least one video once initData has built the pager.
     */
    public VideoSeriesDataDto seriesData;
    public SeriesVideoAdapter seriesAdapter;
    public FragmentAdapter pagerAdapter;
    public HeadIconView avatarView;
    public TextView nicknameView;
    public TextView followBtn;
    public SmallVideoViewModel viewModel;
    public VideoSeriesMainBinding binding;
    /**
     * Starting page taken from the arguments; setupViewPager moves the pager to it, and a series
     * refresh sets it to the last index.
     */
    public int position;
    /**
     * Page most recently shown by showSeriesPosition; sendSelectPositionAndFinish reports this
     * index.
     */
    public int selectPosition;
    /**
     * Passed to openUserSpace: 0 when the author's orgFlag is 1, otherwise 1.
     */
    public int routeType;
    /**
     * Kept so onResume can reapply the same nav and status bar style that onHiddenChanged last
     * chose.
     */
    public boolean hidden;
    public SmallVideoDataDto myVideo;
    public SmallVideoDataDto originVideo;

    /**
     * Puts the series, start position and origin video under the same keys that initData reads
     * back.
     */
    public static Fragment newInstance(VideoSeriesDataDto videoSeries, SmallVideoDataDto originVideo, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SERIES_VIDEO", videoSeries);
        bundle.putInt("SERIES_POSITION", position);
        bundle.putSerializable("SERIES_VIDEO_ORIGN", originVideo);

        SeriesVideoMainFragment fragment = new SeriesVideoMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(SmallVideoViewModel.class);
        viewModel.loadState.observe(this, (Observer<Integer>) integer -> {
            // Load states 2 and 3 turn the title bar grey; any other state leaves its colour as it
            // was.
            if (integer == 3 || integer == 2) {
                binding.titlebar.setBackgroundColor(Color.parseColor("#999999"));
            }
        });
        // The map's contents are not read: any new value is handled as a successful follow by
        // onFocusStatusChanged.
        viewModel.focusMap.observe(this, (Observer<Map<String, AddFocusBean>>) stringBooleanHashMap -> {
            onFocusStatusChanged(stringBooleanHashMap);
        });
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            myVideo = (SmallVideoDataDto) arguments.getSerializable("myVideo");
            seriesData = (VideoSeriesDataDto) arguments.getSerializable("SERIES_VIDEO");
            originVideo = (SmallVideoDataDto) arguments.getSerializable("SERIES_VIDEO_ORIGN");
            position = arguments.getInt("SERIES_POSITION");
        }

        // A missing series, a null list or an empty list finishes the host activity, because the
        // pager and list need at least one video; otherwise the pager is built.
        if (seriesData == null || seriesData.getVideoData() == null || seriesData.getVideoData().size() <= 0) {
            getActivity().finish();
        } else {
            setupViewPager();
        }
    }

    @Override
    public void initListener() {
        // The title bar's centre custom view is stretched to fill the bar, with no start or end
        // margin and vertical centring.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.titleBar.getCenterCustomView()
                .getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        binding.titlebar.getRightImageButton().setOnClickListener(this::onRouteClick);
        binding.seriesMore.setOnClickListener(this::onSeriesClick);
        // The avatar, nickname and follow views are found only here. updateVideoInfo and
        // updateFollowButton use them, so this method must have run before the first page is
        // shown.
        avatarView = binding.titleBar.findViewById(R.id.iv_head);
        // A tap on the video area leaves the screen, the same as the back icon.
        binding.videoLayout.setOnClickListener(this::onBackClick);
        avatarView.setOnClickListener(this::onAvatarClick);
        nicknameView = binding.titleBar.findViewById(R.id.tv_nickname);
        nicknameView.setOnClickListener(this::onNicknameClick);
        followBtn = binding.titleBar.findViewById(R.id.followBtn);
        followBtn.setOnClickListener(this::onFollowClick);
        binding.titleBar.findViewById(R.id.ivBack).setOnClickListener(this::onBackIconClick);
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoSeriesMainBinding.inflateAttached(inflater, container, false);
        setRootView(binding.getRoot());
        // The route button is hidden when the view is created, even though initListener gives it a
        // click handler.
        binding.titlebar.getRightImageButton().setVisibility(View.GONE);
        // This registration is paired with the unregister call in onDestroy.
        EventBusHelper.registerIfNeeded(this);
    }

    private void onRouteClick(View v) {
        // Repeated taps in quick succession are dropped so the recorder is not opened twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        VideoRouter.openVideoShot(getContext(), true);
    }

    private void onSeriesClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Opens the full series page by set id and author id.
        OpenHelper.openSeriesActivity(getContext(), seriesData.setId, seriesData.authorId);
    }

    private void onBackClick(View view) {
        goBack();
    }

    /**
     * The current video is read before the fast-click guard. A logged-out user is sent to login
     * instead. For example, orgFlag 1 gives routeType 0 and opens the organisation space, and
     * orgFlag 0 gives 1.
     */
    private void onAvatarClick(View v) {
        int position = binding.viewPager.getCurrentItem();
        SmallVideoDataDto mData = seriesData.getVideoData().get(position);
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("100119", avatarView);

        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getContext(), null);
            return;
        }

        if (mData.getOrgFlag() == 1) {
            routeType = 0;
        } else {
            routeType = 1;
        }
        VideoRouter.openUserSpace(v.getContext(), mData.getAuthorId(), routeType);
    }

    /**
     * Works the same as the avatar tap, but the click is tracked on the nickname view.
     */
    private void onNicknameClick(View v) {
        int position = binding.viewPager.getCurrentItem();
        SmallVideoDataDto mData = seriesData.getVideoData().get(position);
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("100119", nicknameView);

        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getContext(), null);
            return;
        }

        if (mData.getOrgFlag() == 1) {
            routeType = 0;
        } else {
            routeType = 1;
        }
        VideoRouter.openUserSpace(v.getContext(), mData.getAuthorId(), routeType);
    }

    /**
     * Following needs a school login, which is a stricter check than the isLoggedIn test used by
     * the avatar and nickname taps.
     */
    private void onFollowClick(View v) {
        if (!App.getApi().isSchoolLogin()) {
            App.getApi().login(getActivity(), null);
            return;
        }

        handleFollow(followBtn);
    }

    private void onBackIconClick(View view) {
        goBack();
    }

    public final void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Acts on the author of the current page and has three outcomes: for the user's own video it
     * opens their space, for an author already followed it opens that author's space, and
     * otherwise it sends a follow request. An empty author id does nothing.
     */
    public final void handleFollow(TextView followBtn) {
        int position = binding.viewPager.getCurrentItem();
        SmallVideoDataDto mData = seriesData.getVideoData().get(position);
        String currentUserId = mData.getAuthorId();
        if (TextUtils.isEmpty(currentUserId)) {
            return;
        }
        String userId = LoginManager.getInstance().getUserId();
        // The own-author check compares against currentUserId, which comes from the page now shown.
        if (!StringUtils.isEmpty(userId)
                && userId.equals(currentUserId)) {
            // 跳个人空间
            if (FastClickUtils.isFastClick()) {
                return;
            }
            Tracker.getInstance().trackClick("100119", followBtn);
            VideoRouter.openUserSpace(getActivity(), currentUserId, 1);
        } else {
            if (mData.isFollow()) {
                // 跳个人空间
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                Tracker.getInstance().trackClick("100119", followBtn);
                VideoRouter.openUserSpace(getActivity(), currentUserId, 1);
            } else {
                // The button is not changed here; it updates when the view model's focusMap
                // changes and onFocusStatusChanged runs.
                viewModel.addFocus(getContext(), currentUserId);
            }
        }
    }

    /**
     * Safe to call again after a refresh. The list adapter is created only once, and the pager
     * adapter is created once and afterwards only told that its data changed.
     */
    public final void setupViewPager() {
        Context context = binding.getRoot().getContext();
        if (seriesAdapter == null) {
            seriesAdapter = new SeriesVideoAdapter(context, seriesData.getVideoData());
            seriesAdapter.setSelectedPosition(position);
            binding.seriesList.setAdapter(seriesAdapter);
            // The list's height is set from its children after the adapter is attached, since it
            // needs the rows to measure.
            SeriesView.setListViewHeightBasedOnChildren(binding.seriesList);
        }
        binding.seriesList.setOnItemClickListener(this);
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentAdapter(this);
            binding.viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // Keeps one page on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            public Integer pendingPage;

            private void reset() {
                pendingPage = null;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The stored pending page is cleared each time scrolling settles.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    reset();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The list is moved to the same row as the page, then the header, counter and
                // follow button are filled for that video.
                binding.seriesList.requestFocusFromTouch();
                binding.seriesList.setSelection(position);
                binding.seriesList.getLastVisiblePosition();
                binding.viewPager.setCurrentItem(position, false);
                showSeriesPosition(position);
            }
        });
        // The first jump is made without animation, so the pager opens straight on the requested
        // video.
        binding.viewPager.setCurrentItem(position, false);
    }

    /**
     * The counter is the index that SeriesView.indexOfId returns for the video's id, plus one,
     * over the list size. If indexOfId gives 2 in a five-video series, the text ends in 3/5.
     */
    public final void showSeriesPosition(int position) {
        this.selectPosition = position;
        binding.seriesName.setText(seriesData.getSetName());
        SmallVideoDataDto mData = seriesData.getVideoData().get(position);
        int current = SeriesView.indexOfId(seriesData.getVideoData(), mData.getId());
        binding.videoCount.setText(getString(R.string.video_number_series_video)
                + (current + 1) + "/" + seriesData.getVideoData().size());
        // Shows the series-wide view count, not the count for this one video.
        binding.playcount.setText(NumUtils.formatLargeCount(seriesData.viewCount.longValue())
                + getString(R.string.video_series_play));
        updateVideoInfo(mData);
        // Highlights the row and redraws the list so that only the new row looks selected.
        seriesAdapter.setSelectedPosition(position);
        seriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // The data carries the target page as an Integer; the jump is made without animation, and
        // onPageSelected then updates the rest of the screen.
        if ("VIDEO_SERIES_POSITION".equals(event.action)) {
            Integer pos = (Integer) event.data;
            binding.viewPager.setCurrentItem(pos, false);
        }
        // A refresh replaces the whole series. The list is cleared and refilled, position becomes
        // the last index (5 entries give 4), and setupViewPager reuses
        // the existing adapters before moving the pager to that position.
        if ("series_video_refresh".equals(event.action)) {
            seriesData = (VideoSeriesDataDto) event.data;
            seriesAdapter.clearItems();
            // The highlight uses the position held before this event, because position is set to
            // the last index only two lines later.
            seriesAdapter.setSelectedPosition(position);
            seriesAdapter.appendItems(seriesData.getVideoData());
            position = seriesData.getVideoData().size() - 1;
            setupViewPager();
        } else if ("SERIES_VIDEO_TOP_DATA_REFRESH".equals(event.action)) {
            // Copies the top flag to each entry that has the refreshed video's id.
            SmallVideoDataDto refreshData = (SmallVideoDataDto) event.data;
            for (SmallVideoDataDto videoData : seriesData.getVideoData()) {
                if (videoData.getId().equals(refreshData.getId())) {
                    videoData.setIsTop(refreshData.getIsTop());
                }
            }
        } else if ("SPACE_CANCEL_FOCUS_STATUS".equals(event.action)) {
            // Only a true value has an effect: it marks every video as not followed. A false value
            // is ignored.
            boolean isFocused = (boolean) event.data;
            if (isFocused) {
                setFollowStatus(false);
            }
        }
    }

    /**
     * When visible, the nav back is shown with a light status bar; when hidden, it is hidden with
     * a dark status bar. This applies only when the host activity implements IPageStyle.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        if (getActivity() instanceof IPageStyle) {
            ((IPageStyle) getActivity()).setNavBackVisible(!hidden);
            if (!hidden) {
                StatusBarUtils.setStatusBarLightMode(getActivity().getWindow());
            } else {
                StatusBarUtils.setStatusBarDarkMode(getActivity().getWindow());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        binding.viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the style chosen for the last hidden state, so returning to the screen
        // restores it.
        if (getActivity() instanceof IPageStyle) {
            ((IPageStyle) getActivity()).setNavBackVisible(!hidden);
            if (!hidden) {
                StatusBarUtils.setStatusBarLightMode(getActivity().getWindow());
            } else {
                StatusBarUtils.setStatusBarDarkMode(getActivity().getWindow());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The map is not read. It tells other screens that the user now follows the author, then marks
     * every video in the series as followed.
     */
    public final void onFocusStatusChanged(Map focusMap) {
        EventBusHelper.post(new EventBusData("SPACE_FOCUS_STATUS", Boolean.TRUE));
        setFollowStatus(true);
    }

    /**
     * Reports the selected index and that video's top flag to the previous screen, then closes the
     * activity.
     */
    public void sendSelectPositionAndFinish() {
        SeriesVideoMainEventBean bean = new SeriesVideoMainEventBean();
        bean.selectPosition = selectPosition;
        bean.isTop = seriesData.getVideoData().get(selectPosition).getIsTop();
        EventBusHelper.post(new EventBusData("SERIES_VIDEO_SELECT_POSITION", bean));
        getActivity().finish();
    }

    /**
     * The follow flag is set on every video in the series, whatever its author. The button then
     * shows the flag of the current page's video.
     */
    public final void setFollowStatus(boolean followed) {
        int position = binding.viewPager.getCurrentItem();
        SmallVideoDataDto mData = seriesData.getVideoData().get(position);

        for (SmallVideoDataDto videoData : seriesData.getVideoData()) {
            videoData.setFollow(followed);
        }
        updateFollowButton(mData.isFollow());
    }

    /**
     * Fills the avatar, name and title from one video. The name falls back to the author id when
     * empty, and every line break is removed from the title so it shows as one line.
     */
    public void updateVideoInfo(SmallVideoDataDto videoData) {
        // author avatar
        avatarView.loadAvatar(videoData.getAuthorId(), videoData.getAvatarUrl(),
                TimeStampManager.getInstance().getTimeStamp(TAG));
        // author name
        String nickName = TextUtils.isEmpty(videoData.getAuthor()) ? videoData.getAuthorId() : videoData.getAuthor();
        nicknameView.setText(nickName);
        // video title
        String title = videoData.getTitle();
        if (title.contains("\n")) {
            title = title.replace("\n", "");
        }
        binding.tvContent.setText(title, null);

        updateFollowButton(videoData.isFollow());
    }

    /**
     * Sets the followed or not-followed text and background first; the self check below can then
     * override both.
     */
    public void updateFollowButton(boolean isFollow) {
        if (isFollow) {
            // 已关注
            followBtn.setText(R.string.video_focus_status1);
            followBtn.setBackgroundResource(R.drawable.video_bg_btn_white);
        } else {
            // 未关注
            followBtn.setText(R.string.video_focus_status0);
            followBtn.setBackgroundResource(R.drawable.video_bg_btn_orange);
        }

        // 过滤是登录用户
        String userId = LoginManager.getInstance().getUserId();
        // A position of -1 skips this check. When the logged-in user is the author of the page now
        // shown, the self label replaces the follow or followed text set above.
        if (position != -1 && !StringUtils.isEmpty(userId)
                && userId.equals(seriesData.getVideoData().get(binding.viewPager.getCurrentItem()).getAuthorId())) {
            followBtn.setText(getString(R.string.video_controller_self));
            followBtn.setBackgroundResource(R.drawable.video_bg_btn_white);
        }
    }

    /**
     * Creates one SeriesVideoItemFragment per video, and its count is the series' list size at the
     * time of each call. Because it reads seriesData each time, notifyDataSetChanged after a
     * refresh picks up the new list.
     */
    public class FragmentAdapter extends FragmentStateAdapter {

        public FragmentAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            return SeriesVideoItemFragment.newInstance(seriesData, seriesData.getVideoData().get(position), position);
        }

        @Override
        public int getItemCount() {
            return seriesData.getVideoData().size();
        }
    }
}
