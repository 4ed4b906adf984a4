/*
 * Extends the paged small-video player with home-tab behaviour around a feed tab tag: "0" follows,
 * "1" hot, "2" all, "3" latest, as set by the type listener. Selections, publish updates and
 * several status callbacks set the tag, reset page to 1 and call loadVideos(true). A header or
 * video click is tracked, then gated: no school login leads to login, and non-school mode asks the
 * view model for a focus status whose observer ends in handleSchoolState. Otherwise a
 * publish-permission check ends in onPublishPermissionResult. Each gated branch that calls
 * showLoading is paired with hideLoading in its reply handler.
 */
package com.huawei.android.klt.video.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.compre.knowledgehelper.IHomePage;
import com.huawei.android.klt.compre.knowledgehelper.ISmallVideoStatus;
import com.huawei.android.klt.compre.knowledgehelper.SelectVideoTypePop;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DataCastUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.publish.from.ArticleVideoFrom;
import com.huawei.android.klt.video.util.VideoModeUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.joinschool.KltJoinSchoolDialog;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

public class KnowledgeSmallVideoFrg extends SmallVideoPagePlayFragment implements ITabPage, IHomePage, ISmallVideoStatus {
    /**
     * Static, so it is shared by every instance. Only isRepeatedClick writes it here, and it
     * starts at 0.
     */
    public static long lastClickTime;
    public SmallVideoViewModel viewModel;
    /**
     * Saved by onHeaderClicked so handleSchoolState can replay the gate with it; onVideoClicked
     * does not update it, and it is null until a header is clicked.
     */
    public View pendingView;
    /**
     * Created on first need in handleSchoolState and reused for later shows.
     */
    public KltJoinSchoolDialog joinSchoolDialog;

    @Override
    public void initViewModel() {
        super.initViewModel();
        this.viewModel = getViewModel(SmallVideoViewModel.class);
        // focusStatus values are routed to onSchoolIdChanged, which closes the loading shown by
        // checkAndLoadVideos.
        this.viewModel.focusStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer o) {
                KnowledgeSmallVideoFrg.this.onSchoolIdChanged(o);
            }
        });
    }

    private boolean isRepeatedClick() {
        // Exactly 1000 ms still counts as repeated. Example: lastClickTime 5000, a call at 5800
        // returns true and leaves 5000; a call at 6100 returns false and stores 6100.
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    @Override
    public void setTabTitle(String title) {
        LogTool.e("setPageData");
    }

    private void onSchoolIdChanged(Integer status) {
        hideLoading();
        // The status is stored as its decimal string, for example 2 becomes "2".
        SchoolManager.getInstance().setUserIsMember("" + status);
        handleSchoolState(status);
    }

    @Override
    public void onDataUpdated(Object obj) {
        if (obj == null) {
            return;
        }
        // obj must be a Pair of an ArticleVideoFrom and a String, or the casts below throw
        // ClassCastException.
        Pair pair = (Pair) DataCastUtils.cast(obj);
        ArticleVideoFrom articleVideoFrom = (ArticleVideoFrom) pair.first;
        String message = (String) pair.second;
        // Drafts show no toast. A non-empty message is shown as given; otherwise the success toast
        // is skipped when isRepeatedClick reports a second call within 1000 ms.
        if (!articleVideoFrom.isDraft) {
            if (!TextUtils.isEmpty(message)) {
                KltToast.makeText(getActivity(), message).show();
            } else if (!isRepeatedClick()) {
                KltToast.makeText(getActivity(), getActivity().getResources().getString(com.huawei.android.klt.video.R.string.video_home_publish_success)).show();
            }
        }
        // Any publish, draft or not, moves the feed to tag "2". The type pop colours are updated
        // only when Environment.isMobileEnabled() is false.
        this.tabTag = "2";
        if (!Environment.isMobileEnabled()) {
            SelectVideoTypePop.getInstance(getActivity()).updateTabColors(this.tabTag);
        }
        // Posted last, after the tag change, carrying the published form so every list can
        // refresh.
        EventBusHelper.post(new EventBusData("SMALL_VIDEO_PUBLISH_UPDATE_ALL_LIST", articleVideoFrom));
    }

    @Override
    public void onPageRefresh() {
        // Built from the server URL, the video search page path and the current tenant ID as a
        // query parameter.
        String url = Environment.getServerUrl() + "/ih5-video/searchVideos.html?tenantId=" + SchoolManager.getInstance().getTenantId();
        KltWebUtils.startWebViewActivity(getContext(), new KltWebUtils.WebStartBuilder().setUrl(url).setAllowH5ShowNavigationBar(true));
    }

    @Override
    public void onHeaderClicked(View view) {
        // Stored before the check so a later status reply can replay this click.
        this.pendingView = view;
        trackClickAndCheck(view);
    }

    @Override
    public void onVideoClicked(View view) {
        trackClickAndCheck(view);
    }

    public final void handleSchoolState(Integer status) {
        // Example: status 2 shows the join dialog, 0 shows the school-error toast, and 1 (or any
        // negative value) replays the gate.
        if (status.intValue() > 1) {
            if (this.joinSchoolDialog == null) {
                this.joinSchoolDialog = new KltJoinSchoolDialog(getActivity());
            }
            this.joinSchoolDialog.show();
        } else if (status.intValue() == 0) {
            KltToast.makeText(getActivity(), getString(com.huawei.android.klt.widget.R.string.video_home_check_school_err_toast)).show();
        } else {
            // Replays the full gate, including another tracking event, with the view saved by
            // onHeaderClicked.
            trackClickAndCheck(this.pendingView);
        }
    }

    public final void trackClickAndCheck(View view) {
        // Sent on every call, including replays from handleSchoolState.
        Tracker.getInstance().trackClick("100602", view);
        checkAndLoadVideos();
    }

    private void checkAndLoadVideos() {
        // The branches are exclusive and checked in this order, so login always comes before any
        // mode or permission check.
        if (!App.getApi().isSchoolLogin()) {
            App.getApi().login(getActivity(), null);
        } else if (App.getApi().isNotSchoolMode()) {
            // Without a network connection this returns before showLoading, so no hideLoading is
            // needed.
            if (!NetworkUtils.isNetworkConnected()) {
                KltToast.makeText(getActivity(), getString(com.huawei.android.klt.video.R.string.video_no_net_work)).show();
                return;
            }
            showLoading();
            this.viewModel.requestFocusStatus();
        } else {
            showLoading();
            // The boolean result is handed to onPublishPermissionResult, which hides the loading
            // shown just above.
            this.viewModel.checkAddVideoPermission(hasPermission -> onPublishPermissionResult(hasPermission));
        }
    }

    public final void onPublishPermissionResult(boolean hasPermission) {
        hideLoading();
        if (hasPermission) {
            // hashCode() is passed with this fragment as an identifier for the started flow.
            VideoModeUtils.checkCameraAndStart(getActivity(), hashCode(), this);
        } else {
            KltToast.makeText(getContext(), getString(com.huawei.android.klt.video.R.string.video_no_release_permission)).show();
        }
    }

    @Override
    public void onPlayPaused() {
        LogTool.e("onRedPintVisGong");
    }

    @Override
    public void onPlayEnded() {
        this.tabTag = "0";
        if (!Environment.isMobileEnabled()) {
            SelectVideoTypePop.getInstance(getActivity()).updateTabColors(this.tabTag);
        }
        // page is reset before the reload so loadVideos(true) starts from the first page.
        page = 1;
        loadVideos(true);
    }

    @Override
    public void onPlayStarted() {
        // Only sets the flag; no loading happens here.
        notifyParentOnRefresh = true;
    }

    @Override
    public void setMuted(boolean isMuted) {
        LogTool.e("onSmallVideoFullScreen");
    }

    @Override
    public boolean isTabVisible() {
        // Always false regardless of state.
        return false;
    }

    @Override
    public void setHeaderVisible(boolean isVisible) {
        // Passes isVisible straight through as the hidden argument of onHiddenChanged.
        super.onHiddenChanged(isVisible);
    }

    public final void notifyParentIfTab() {
        // The parent is notified only when a parent fragment exists and its first child fragment
        // is a KnowledgeSmallVideoFrg; the parent is then cast to ISmallVideoStatus.
        if ((getParentFragment() != null ? getParentFragment().getChildFragmentManager().getFragments().get(0) : null) instanceof KnowledgeSmallVideoFrg) {
            ((ISmallVideoStatus) getParentFragment()).onPlayPaused();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KltPermissionsPopHelper.dismissPopup();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dismissed before the request code is checked, so it closes for every result.
        KltPermissionsPopHelper.dismissPopup();
        // Only these two request codes start a follow-up; any other code does nothing beyond
        // super.
        if (requestCode == 65216) {
            VideoModeUtils.checkPermissionsAndStart(getActivity(), hashCode(), this);
        } else if (requestCode == 65214) {
            VideoModeUtils.startVideoShot(getActivity(), hashCode(), this);
        }
    }

    @Override
    public void onPageHidden() {
        this.tabTag = "2";
        if (!Environment.isMobileEnabled()) {
            SelectVideoTypePop.getInstance(getActivity()).updateTabColors(this.tabTag);
        }
        page = 1;
        loadVideos(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null when the "tabTag" key is absent, so tabTag can be null
            // here.
            this.tabTag = arguments.getString("tabTag");
        } else {
            // Without arguments the tag defaults to "2", and the parent is notified as in
            // onAllSelected.
            this.tabTag = "2";
            notifyParentIfTab();
        }
        // Tracked after tabTag is settled, so the event carries the tag chosen above.
        VideoModeUtils.trackVideoShotByKey(this.tabTag, "KnowledgeSmallVideoFrg");
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Set after super returns, so the superclass's onActivityCreated still sees the previous
        // value.
        isViewCreated = true;
    }

    @Override
    public void initViewContent() {
        super.initViewContent();
        // The listener is registered only when Environment.isMobileEnabled() is false. Each choice
        // sets the tag, resets page to 1, reloads, and tracks the matching number.
        if (!Environment.isMobileEnabled()) {
            SelectVideoTypePop.getInstance(getActivity()).setVideoTypeListener(new SelectVideoTypePop.IVideoTypeSelected() {
                @Override
                public void onHotSelected() {
                    KnowledgeSmallVideoFrg.this.tabTag = "1";
                    KnowledgeSmallVideoFrg.this.page = 1;
                    KnowledgeSmallVideoFrg.this.loadVideos(true);
                    VideoModeUtils.trackVideoShot(1, "KnowledgeSmallVideoFrg");
                }


                @Override
                public void onLatestSelected() {
                    KnowledgeSmallVideoFrg.this.tabTag = "3";
                    KnowledgeSmallVideoFrg.this.page = 1;
                    KnowledgeSmallVideoFrg.this.loadVideos(true);
                    VideoModeUtils.trackVideoShot(3, "KnowledgeSmallVideoFrg");
                }


                @Override
                public void onAllSelected() {
                    KnowledgeSmallVideoFrg.this.tabTag = "2";
                    KnowledgeSmallVideoFrg.this.page = 1;
                    KnowledgeSmallVideoFrg.this.loadVideos(true);
                    VideoModeUtils.trackVideoShot(2, "KnowledgeSmallVideoFrg");
                    // Only the "all" choice also notifies the parent fragment.
                    KnowledgeSmallVideoFrg.this.notifyParentIfTab();
                }


                @Override
                public void onFollowsSelected() {
                    KnowledgeSmallVideoFrg.this.tabTag = "0";
                    KnowledgeSmallVideoFrg.this.page = 1;
                    KnowledgeSmallVideoFrg.this.loadVideos(true);
                    VideoModeUtils.trackVideoShot(0, "KnowledgeSmallVideoFrg");
                }
            });
        }
    }
}
