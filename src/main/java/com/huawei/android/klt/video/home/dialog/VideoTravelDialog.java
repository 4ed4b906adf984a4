/*
 * Shows a summary of a user's video travel data: days, title, view, like, comment and share
 * counts, avatar and nickname, with actions to open the shared video or to go shooting. The
 * constructor stores the context and data and makes the window background transparent. onCreate
 * inflates the binding, docks or centers the window, caps its width and calls fillData.
 * onGotoClick checks the network and routes to the video by id, while onShotClick hands off to an
 * optional IGotoShotInter; both dismiss the dialog once they proceed.
 */
package com.huawei.android.klt.video.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.VideoRouter;
import com.huawei.android.klt.video.databinding.VideoDialogCareBinding;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoUserTravelDataDto;

/**
 * TravelDialog
 *
 */
public class VideoTravelDialog extends KltCoreDialog {
    /**
     * Optional; when null, the shoot action only dismisses the dialog.
     */
    public IGotoShotInter gotoShotListener;
    public SmallVideoUserTravelDataDto travelData;
    public Context context;
    public VideoDialogCareBinding binding;

    public interface IGotoShotInter {
        void onGotoShot(View view);
    }

    public VideoTravelDialog(Context context, SmallVideoUserTravelDataDto travelData) {
        super(context);
        this.context = context;
        this.travelData = travelData;
        // Guarded so that a missing window leaves the background unchanged.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = VideoDialogCareBinding.inflate(getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        // Small breakpoints dock the dialog to the bottom edge, and larger ones center it.
        if (KltBreakpointSystem.isSmall()) {
            this.getWindow().setGravity(Gravity.BOTTOM);
        } else {
            this.getWindow().setGravity(Gravity.CENTER);
        }
        // 获取宽度
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        int w = display.getWidth();
        int width = DisplayUtils.dp2pxInt(480f);
        // Width is the smaller of the display width and 480 dp. For example, a 1080 px display at
        // density 3 gives 1440 px for 480 dp, so the width stays 1080.
        if (w > width) {
            params.width = width;
        } else {
            params.width = w;
        }
        this.getWindow().setAttributes(params);
        fillData();
    }

    /**
     * 填充数据
     */
    public final void fillData() {
        // Stays empty when travelData is null. The text and avatar are then skipped, but the click
        // listeners and the nickname are still set; the nickname falls back from the real name to
        // the user id to an empty string.
        String contentTextStr = "";

        // Each count passes through NumUtils.formatLargeCount before it is put into the text.
        if (this.travelData != null) {
            // 播放量
            String viewCount = NumUtils.formatLargeCount(this.travelData.getViewCount());
            // 点赞数
            String likeCount = NumUtils.formatLargeCount(this.travelData.getLikeCount());
            // 评论数
            String commentCount = NumUtils.formatLargeCount(this.travelData.getCommentCount());
            // 分享数
            String shareCount = NumUtils.formatLargeCount(this.travelData.getShareCount());
            String contentStr = this.context.getResources().getString(R.string.video_care_text);
            // The resource format takes travel days, the title with newlines removed, then the
            // view, like, comment and share counts in that order; getTitle must be non-null here.
            contentTextStr = String
                .format(contentStr, this.travelData.travelDays, this.travelData.getTitle().contains("\n") ? this.travelData
                    .getTitle().replace("\n", "") : this.travelData.getTitle(), viewCount, likeCount, commentCount, shareCount);

            // 设置内容文本
            this.binding.contentText.setText(Html.fromHtml(contentTextStr));

            // 设置图片头像
            this.binding.headIconView.loadAvatar(LoginManager.getInstance().getUserId(), this.travelData.getAvatarUrl(),
                System.currentTimeMillis());
        }

        // 去播放
        this.binding.goPlayerText.setOnClickListener(this::onGotoClick);
        // 去拍摄
        this.binding.goShotText.setOnClickListener(this::onShotClick);
        // 设置昵称
        this.binding.nicknameText.setText(StringUtils.isEmpty(LoginManager.getInstance().getUserRealName()) ?
            StringUtils.isEmpty(LoginManager.getInstance().getUserId()) ? "" : LoginManager.getInstance().getUserId() :
            LoginManager.getInstance().getUserRealName());
    }


    public final void onGotoClick(View view) {
        // 跳转播放界面
        if (!NetworkUtils.isNetworkConnected()) {
            // Without a network connection a toast is shown and the dialog stays open.
            KltToast.makeText(this.context.getApplicationContext(),
                this.context.getResources().getString(R.string.video_no_net_work)).show();
            return;
        }
        // travelData is read without a null check, so this action expects it to be set; an empty
        // author is filled with the current user's real name before routing.
        if (StringUtils.isEmpty(this.travelData.getAuthor())) {
            this.travelData.setAuthor(LoginManager.getInstance().getUserRealName());
        }
        // Opens the shared video by its id within the current school.
        VideoRouter.openSharedVideo(this.context, this.travelData.id,
            SchoolManager.getInstance().getSchoolId());
        dismiss();
    }

    public final void onShotClick(View view) {
        if (this.gotoShotListener != null) {
            this.gotoShotListener.onGotoShot(view);
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

    public void setGotoShotListener(IGotoShotInter listener) {
        this.gotoShotListener = listener;
    }
}
