/*
 * Invites friends by opening a share dialog that carries a join link, a title naming the inviter
 * and the school, and the school logo as a thumbnail. onCreate sets the layout and looks up the
 * views; refreshGroups then fills in the name and starts a 150x150 logo download whose result
 * lands in qrBitmap. A successful setInviteCode stores the code bean, shows an expiry tip worded
 * by the days left, and reveals the deadline modify entry, whose picker resends the current code
 * with a new validity. Sharing and deadline changes do nothing until a code bean is stored, and a
 * share can go out with a null thumbnail if the logo has not loaded yet.
 */
package com.huawei.android.klt.manage.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.data.bean.school.InviteCodeData;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.DeadlineBottomDialog;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareBean;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;

import java.util.Date;

/**
 * 邀请好友页面
 *
 */
public class InviteFriendActivity extends AbstractInviteActivity implements View.OnClickListener {

    public TextView nameView;

    /**
     * Holds the school logo bitmap, not a QR image. It is set asynchronously by the Glide listener
     * and cleared in onDestroy.
     */
    public Bitmap qrBitmap;

    public TextView inviteView;
    public TextView deadlineView;
    public TextView deadlineModifyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_invite_friend_activity);
        // Must follow setContentView so findViewById finds the views, and must precede
        // refreshGroups, which writes into nameView.
        initView();
        initDeptViews();
        refreshGroups();
    }

    @Override
    public void initView() {
        super.initView();
        nameView = findViewById(R.id.tv_name);
        inviteView = findViewById(R.id.tv_invite);
        inviteView.setOnClickListener(this);
        deadlineView = findViewById(R.id.tv_deadline);
        deadlineModifyView = findViewById(R.id.tv_deadline_modify);
    }

    @Override
    public void initViewModel() {
        // initView, which also sets up the view models, runs from onCreate once the layout is set
    }

    @Override
    public InviteType getInviteType() {
        return InviteType.FRIEND;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_invite) {
            shareInvite();
            Tracker.getInstance().trackClick("0217030401", v);
        }
    }

    @Override
    public void refreshGroups() {
        super.refreshGroups();
        nameView.setText(LoginManager.getInstance().getDisplayName());
        String logo = SchoolManager.getInstance().getLogo();
        // With no logo URL no download starts and qrBitmap stays null, so shares are sent without
        // a thumbnail.
        if (TextUtils.isEmpty(logo)) {
            return;
        }
        // 预加载学校 logo 作为分享缩略图
        Glide.with(this).asBitmap().load(logo).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false keeps Glide's default failure handling, and qrBitmap keeps its
                // previous value.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false after storing the bitmap lets Glide still deliver it to the
                // request's own target.
                qrBitmap = bitmap;
                return false;
            }
        }).submit(150, 150);
    }

    @Override
    public void setInviteCode(InviteCodeData data) {
        super.setInviteCode(data);
        // On failure the server message is toasted, and the previous tip and stored code remain.
        if (data.isSuccess()) {
            bindInviteCode(data);
            int days = DateTimeUtils.daysBetween(
                    DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"),
                    data.getData().getEndTime(),
                    "yyyy-MM-dd HH:mm:ss");
            showDeadlineTips(days,
                    DateTimeUtils.formatDate(
                            DateTimeUtils.parseDate(data.getData().getEndTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd"));

        } else {
            Utils.showToast(this, data.msg);
        }
    }

    private void bindInviteCode(InviteCodeData data) {
        // Only the bean is stored, because this page draws no code; shareInvite and updateDeadline
        // read it.
        inviteCodeBean = data.getData();
    }

    public final void shareInvite() {
        if (inviteCodeBean == null) {
            return;
        }
        // The code parameter is left as built, with no renaming, and only the language parameter
        // is appended.
        String link = SchoolHelper.getJoinCollegeUrl(inviteCodeBean.invitationLink,
                inviteCodeBean.code);
        link = Utils.appendLanguageParam(link);

        // The title is formatted with the inviter's display name and the school name; the
        // description is a fixed string.
        String title = getString(R.string.host_invite_title, LoginHelper.getDisplayName(), inviteCodeBean.getSchoolName());
        String desc = getString(R.string.host_invite_desc);

        ShareData data = new ShareData();
        data.title = title;
        data.desc = desc;
        data.url = link;
        // May be null if the logo is absent, failed or still loading when the user taps invite.
        data.thumb = qrBitmap;
        // A new, empty ShareBean is attached alongside the text, link and thumbnail.
        data.shareBean = new ShareBean();
        ShareUtils.showPosterAndAlbumShareDialog(this, data, false, false);
    }

    private void showDeadlineTips(int days, String endTime) {
        String tip;
        // 30 is the cutoff. 31 or more days left gives the undated friend tip, and 30 or fewer,
        // including zero or negative counts, quotes the end date.
        if (days > 30) {
            tip  = getString(R.string.host_invite_friend_tips4);
        } else {
            tip = getString(R.string.host_invite_friend_tips3, endTime);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tip);
        // A transparent highlight with LinkMovementMethod lets clickable spans in the tip respond
        // without a coloured press highlight.
        deadlineView.setHighlightColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_transparent));
        deadlineView.setMovementMethod(LinkMovementMethod.getInstance());
        deadlineView.setText(spannableStringBuilder);

        // The modify entry is wired and shown only after a successful code result.
        deadlineModifyView.setOnClickListener(this::onDeadlineClick);
        deadlineModifyView.setVisibility(View.VISIBLE);
    }

    private void onDeadlineClick(View v) {
        showDeadlineDialog();
        Tracker.getInstance().trackClick("0217030405", v);
    }

    private void showDeadlineDialog() {
        DeadlineBottomDialog dialog = new DeadlineBottomDialog();
        dialog.setOptions(getResources().getStringArray(R.array.host_deadline), 1);
        // The picker's position is mapped to a day count by getValidDays inside updateDeadline.
        dialog.setNumberPickerListener(position -> InviteFriendActivity.this.updateDeadline(position));
        dialog.show(getSupportFragmentManager(), "DeadlineBottomDialog");
    }

    private void updateDeadline(int position) {
        String schoolId = SchoolManager.getInstance().getSchoolId();
        String userId = LoginManager.getInstance().getUserId();
        // Resends the current code and the selected group's id with the new validity; the choice
        // is dropped if no code has loaded.
        if (inviteCodeBean != null) {
            inviteCodeViewModel.createInviteCode(schoolId, userId, inviteCodeViewModel.getValidDays(position), inviteCodeBean.code, selectedGroup.id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference ends this activity's hold on the logo bitmap; the bitmap itself
        // is not recycled here.
        if (qrBitmap != null) {
            qrBitmap = null;
        }
    }
}
