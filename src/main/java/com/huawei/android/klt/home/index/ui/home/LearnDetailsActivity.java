/*
 * Learning-circle detail web page that builds its share menu from a share call made by the page
 * script. tryHandleShare stores the title, description, URL and cover, fills the poster fields of
 * shareBean from the extra object, and reveals the share button on the UI thread. The shared
 * fields shareData, shareBean, isDelete and circleId then feed the later share flow. On share
 * fallback the cover is loaded as a small grayscale circle and handed to performShare, or null if
 * loading fails. performShare opens either a dialog with an extra delete item or a plain poster
 * dialog; delete asks for confirmation, checks the network, sends the request and closes the page
 * after success.
 */
package com.huawei.android.klt.home.index.ui.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.huawei.android.klt.compre.report.ReportUtils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.exam.ui.minterface.UtilCallback;
import com.huawei.android.klt.exam.util.DialogUtil;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomeDeleteLearnBean;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.viewmodel.HomeBaseViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.android.klt.widget.dialog.sharemenu.KltShareSuccessInterface;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareBean;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.KltShareDialogExtraListener;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareDialogItem;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.web.KltWebViewActivity;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LearnDetailsActivity extends KltWebViewActivity {

    /**
     * Set from extra.isDelete; it picks both the share icon and which dialog performShare opens.
     */
    public boolean isDelete = false;
    /**
     * Used for the report info, the detail URL, the delete request and the delete event.
     */
    public String circleId = "";
    /**
     * URL-decoded cover, loaded as the share thumbnail in onShareFallback.
     */
    public String coverUrl2 = "";
    /**
     * Poster data, filled by parsePosterParams and attached to every ShareData in performShare.
     */
    public ShareBean shareBean = new ShareBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tracker.getInstance().trackClickByName(BuildConfig.trackCode072403.first, "H5学习圈-详情页");
        fullScreenTitle = true;
        // An intent that exists but lacks the circleId extra yields null here, not the empty
        // string.
        circleId = getIntent() == null ? "" : getIntent().getStringExtra("circleId");
        // The share button stays hidden until the page script supplies share data through
        // tryHandleShare.
        setShareVisibility(View.GONE);
    }

    @Override
    public boolean tryHandleShare(KltJsCallbackBean jsCallbackBean) {
        String title = jsCallbackBean.paramJson.optString("title");
        String desc = jsCallbackBean.paramJson.optString("desc");
        String shareUrl = StringUtils.urlDecode(jsCallbackBean.paramJson.optString("url"));

        // shareData is created only on the first call; later calls reuse the object and only
        // overwrite title, desc and url below.
        if (shareData == null) {
            shareData = ShareUtils.createShareData(title, desc, shareUrl, null, 0);
        }
        coverUrl2 = StringUtils.urlDecode(jsCallbackBean.paramJson.optString("coverUrl"));
        JSONObject extra = jsCallbackBean.paramJson.optJSONObject("extra");
        if (extra != null) {
            isDelete = extra.optBoolean("isDelete");
            String name = extra.optString("author");
            // With extra present, the page's desc is replaced by an author-based text, and that
            // replaced value is what is stored below.
            desc = HomeUtils.getLearnShareDesc(name);
            parsePosterParams(extra);
        }

        // updateShareMenu reads only isDelete, which is already set, so posting it before the
        // shareData fields are written does not affect it.
        updateShareMenuOnUiThread();

        shareData.title = title;
        shareData.desc = desc;
        shareData.url = shareUrl;
        // Keeps the raw coverUrl, unlike coverUrl2, which is URL-decoded.
        shareBean.certificateUrl = jsCallbackBean.paramJson.optString("coverUrl");
        return true;
    }

    public final void updateShareMenuOnUiThread() {
        runOnUiThread(this::updateShareMenu);
    }

    public final void updateShareMenu() {
        // A deletable post gets the "more" icon because its dialog also offers delete; other posts
        // get the common share icon.
        int shareIcon = isDelete ? R.drawable.learn_share_more
                : com.huawei.android.klt.resource.R.drawable.common_share_line;
        setShareVisibility(View.VISIBLE);
        setShareIcon(shareIcon);
    }

    @Override
    public void onShareFallback() {
        // Requests a 150x150 center-cropped, circle-cropped, grayscale bitmap of the cover.
        ImageLoader.getInstance().loadPath(coverUrl2).withContext(this).centerCrop().withOverrideSize(150, 150)
            .withCircleCrop(true).withGrayscale(true).withListener(new BitmapListener() {
                @Override
                public boolean onBitmapReady(Bitmap resource, LoaderOptions options) {
                    // If the activity was destroyed while the image loaded, nothing is shared.
                    if (!SystemUtil.isActivityDestroyed(LearnDetailsActivity.this)) {
                        ShareData data = createShareData(resource);
                        performShare(data);
                    }
                    return false;
                }

                @Override
                public boolean onLoadFinished(boolean status, Exception exception) {
                    // A failed load still shares, only without a thumbnail.
                    if (!status) {
                        ShareData data = createShareData(null);
                        performShare(data);
                    }
                    return false;
                }
            }).load();
    }

    public final ShareData createShareData(Bitmap bitmap) {
        if (bitmap != null) {
            // Shrinks the thumbnail to a 50dp square; at a density of 3.0 that is 150 px, the size
            // requested in onShareFallback.
            bitmap = BitmapUtils
                .resizeBitmap(bitmap, DisplayUtils.dp2pxInt(50.0F), DisplayUtils.dp2pxInt(50.0F));
        }
        // Reads the fields stored by tryHandleShare, so shareData must already exist when this
        // runs.
        return ShareUtils.createShareData(shareData.title, shareData.desc, shareData.url, bitmap, 0);
    }

    public final void performShare(ShareData data) {
        data.shareBean = shareBean;
        // The report uses shareBean.title, which is the poster title from parsePosterParams, not
        // shareData.title.
        data.reportInfo = ReportUtils.buildArticleReportJson(shareBean.title, circleId,
                buildDetailUrl(circleId), "learnCircle");
        if (isDelete) {
            List<ShareDialogItem> items = new ArrayList<>();
            // The dialog's only extra item; its action goes to requestDelete.
            items.add(new ShareDialogItem(
                    com.huawei.android.klt.resource.R.drawable.common_delete_round,
                    getString(R.string.learn_circle_delete), 1));
            ShareUtils.showShareDialogWithGenPoster(this, data, items, true,
                    new KltShareDialogExtraListener() {
                        @Override
                        public void onExtraSelected(int position) {
                        }

                        @Override
                        public void onExtraAction(View view, int position) {
                            requestDelete(position);
                        }
                    }, new KltShareSuccessInterface() {
                        @Override
                        public void onShareSuccess(int plat) {
                            // Only a successful share records its channel.
                            trackShareChannel(plat);
                        }
                    });
        } else {
            ShareUtils.showPosterAndAlbumShareDialogWithSuccess(this, data, true, false,
                new KltShareSuccessInterface() {
                        @Override
                        public void onShareSuccess(int plat) {
                        trackShareChannel(plat);
                    }
                });
        }
    }

    public final void requestDelete(int type) {
        // Every extra action leads to the delete confirmation, whatever the position.
        showDeleteDialog();
    }

    /**
     * Builds an in-app detail address from the circle id, the tenant id, share=1 and, when logged
     * in, the user id. That address is Base64-encoded and passed as the url parameter of the
     * server's learningCircle page.
     */
    public String buildDetailUrl(String circleId) {
        String shareFlag = "";
        if (LoginManager.getInstance().isLoggedIn()) {
            shareFlag = "&userId=" + LoginManager.getInstance().getUserId();
        }
        String address = "ui://klt.learningCircle/detail?circleId=" + circleId + "&tenantId=" +
                SchoolManager.getInstance().getSchoolId() + "&share=1" + shareFlag;
        return Environment.getServerUrl() + "/ih5-discuss/learningCircle.html?&tenantId=" +
                SchoolManager.getInstance().getSchoolId() + "&url=" + StringUtils.base64Encode(address);
    }

    public final void parsePosterParams(JSONObject jsonObject) {
        JSONObject posterParams = jsonObject.optJSONObject("posterParams");
        // userId comes from the outer extra object, not from posterParams.
        String userId = jsonObject.optString("userId");
        // Without posterParams, shareBean keeps its earlier values.
        if (posterParams == null) {
            return;
        }
        int shareForm = posterParams.optInt("type");
        shareBean.shareFrom = shareForm;
        String avatarUrl = posterParams.optString("avatarUrl");
        String content = posterParams.optString("content");
        String displayName = posterParams.optString("displayName");
        String qrCodeUrl = posterParams.optString("qrCodeUrl");
        // The item sits under the key "live" even for non-live resources; resourceFrom then picks
        // the label.
        JSONObject learn = posterParams.optJSONObject("live");
        // Returning here leaves shareFrom already updated but the other poster fields unchanged.
        if (learn == null) {
            return;
        }
        String coverUrl = learn.optString("coverUrl");
        String resourceFrom = learn.optString("resourceFrom");
        String screenshotUrl = learn.optString("screenshotUrl");
        String title = learn.optString("title");
        String createTime = learn.optString("createTime");

        shareBean.name = displayName;
        shareBean.headUrl = avatarUrl;
        // Type 3 uses the certificate-honor text; every other type uses the generic learning share
        // text.
        if (shareForm == 3) {
            shareBean.content = getContext().getResources()
                    .getString(com.huawei.android.klt.widget.R.string.host_get_certificate_honor);
        } else {
            shareBean.content = getContext().getResources().getString(R.string.learn_share_content);
        }
        shareBean.experience = content;
        shareBean.quoteUrl = screenshotUrl;
        shareBean.QRCodeURl = StringUtils.urlDecode(qrCodeUrl);
        // A resourceFrom of "0" gets the live label; any other value, including a missing one,
        // gets the knowledge label.
        shareBean.titleType = "0".equals(resourceFrom) ?
                getContext().getResources().getString(com.huawei.android.klt.exam.R.string.learn_live) :
                getContext().getResources().getString(com.huawei.android.klt.exam.R.string.learn_knowledge);
        shareBean.title = title;
        shareBean.detailUrl = coverUrl;
        shareBean.cardType = "learningcircle";
        // 年、月、日
        int year = 0;
        int month = 1;
        int day = 2;
        // 年/月
        shareBean.years = DateTimeUtils.getDatePart(year, createTime) + "/" +
                DateTimeUtils.getDatePart(month, createTime);
        // Parts 0 and 1 form the year/month line; part 2 is shown alone as the day.
        shareBean.day = DateTimeUtils.getDatePart(day, createTime);
        shareBean.id = userId;
    }

    public final void deleteLearnCircle() {
        HomeBaseViewModel analysisViewModel = getViewModel(HomeBaseViewModel.class);
        // The delete is sent through requestSingleDetail, and its result is read as a
        // HomeDeleteLearnBean.
        analysisViewModel.requestSingleDetail(circleId, new BaseObserver<HomeDeleteLearnBean>() {
            @Override
            public void onNext(HomeDeleteLearnBean deleteLearnBean) {
                // Only a code of 200 with data true counts as deleted; any other response shows
                // nothing and leaves the page open.
                if (deleteLearnBean.code == 200 && deleteLearnBean.data) {
                    KltToast.makeTextWithPrompt(LearnDetailsActivity.this,
                            getResources().getString(R.string.learn_circle_done_delete),
                            Prompt.NORMAL).show();
                    // Posts delete_learn_circle carrying the circle id before the page closes.
                    EventBusHelper.post(new EventBusData("delete_learn_circle", getCircleId()));
                    // The page closes 500 ms after the toast is shown.
                    new Handler().postDelayed(this::finishPage, 500L);
                }
            }

            public final void finishPage() {
                LearnDetailsActivity.this.finish();
            }
        }, bindUntilEvent(ActivityEvent.DESTROY));
    }

    public final void showDeleteDialog() {
        DialogUtil.showConfirmDialog(this,
                getResources().getString(R.string.learn_comment_dialog_delete_content),
                new UtilCallback() {
                    @Override
                    public void onAccept() {
                        // When offline, the user sees a network error and no request is sent.
                        if (!NetworkUtils.isNetworkConnected()) {
                            KltToast.makeText(getContext(),
                                getString(com.huawei.android.klt.exam.R.string.exam_net_error)).show();
                            return;
                        }
                        deleteLearnCircle();
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }

    public final void trackShareChannel(int plat) {
        // Only channel codes 0, 2 and 4 are tracked, each with its own code and label; any other
        // channel records nothing.
        switch (plat) {
            case 0:
                Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240307.first, "APP-H5学习圈-详情页-分享-微信");
                break;
            case 2:
                Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240308.first, "APP-H5学习圈-详情页-分享-朋友圈");
                break;
            case 4:
                Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240309.first, "APP-H5学习圈-详情页-分享-生成海报");
                break;
            default:
        }
    }

    /**
     * Supplies the id carried by the delete event.
     */
    private String getCircleId() {
        return circleId;
    }
}
