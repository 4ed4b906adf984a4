/*
 * Shows the signed-in user's invite code with an expiry notice, copies a shareable join text to
 * the clipboard, and lets the user pick a new validity period. onCreate sets the layout before
 * initView looks up the views, and then refreshGroups fills in the name. When setInviteCode
 * receives a successful result, it stores the code bean, draws the code, and counts the days left
 * to choose which expiry text to show. The stored code bean gates both copying and deadline
 * changes: until a successful result has arrived, neither does anything.
 */
package com.huawei.android.klt.manage.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.data.bean.school.InviteCodeData;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.DeadlineBottomDialog;
import com.huawei.android.klt.widget.custom.InviteCodeView;

import java.util.Date;

/**
 * 邀请码页面
 *
 */
public class InviteCodeActivity extends AbstractInviteActivity implements View.OnClickListener {
    /**
     * Obtained in onCreate before any click can reach copyInviteLink, which writes the join text
     * into it.
     */
    public ClipboardManager clipboardManager;
    public TextView nameView;
    public InviteCodeView codeView;
    public TextView copyView;
    public TextView deadlineView;
    public TextView deadlineModifyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        setContentView(R.layout.host_invite_code_activity);
        // Must follow setContentView because findViewById searches the layout just set, and must
        // precede refreshGroups, which writes into nameView.
        initView();
        initDeptViews();
        refreshGroups();
    }

    @Override
    public void initView() {
        super.initView();
        nameView = findViewById(R.id.tvName);
        codeView = findViewById(R.id.tv_code);
        copyView = findViewById(R.id.tv_copy);
        copyView.setOnClickListener(this);
        deadlineView = findViewById(R.id.tv_deadline);
        deadlineModifyView = findViewById(R.id.tv_deadline_modify);
    }

    @Override
    public void initViewModel() {
        // initView, which also sets up the view models, runs from onCreate once the layout is set
    }

    @Override
    public InviteType getInviteType() {
        return InviteType.CODE;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            copyInviteLink();
            Tracker.getInstance().trackClick("0217030201", v);
        }
    }

    @Override
    public void refreshGroups() {
        super.refreshGroups();
        // The displayed name comes from the login display name and is rewritten on every group
        // refresh.
        nameView.setText(LoginManager.getInstance().getDisplayName());
    }

    @Override
    public void setInviteCode(InviteCodeData data) {
        super.setInviteCode(data);
        // On failure the server message is toasted, and the previously shown code and expiry text
        // stay as they were.
        if (data.isSuccess()) {
            bindInviteCode(data);
            // Both times are compared in yyyy-MM-dd HH:mm:ss. The count chooses the tip in
            // showDeadlineTips: an end time 45 days away gives 45 and the undated tip, while 10
            // days gives the tip that quotes the date.
            int days = DateTimeUtils.daysBetween(
                    DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"),
                    data.getData().getEndTime(),
                    "yyyy-MM-dd HH:mm:ss");
            // The end time is parsed again and reformatted as yyyy/MM/dd, so the tip shows only
            // the date part.
            showDeadlineTips(days,
                DateTimeUtils.formatDate(
                    DateTimeUtils.parseDate(data.getData().getEndTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd"));

        } else {
            Utils.showToast(this, data.msg);
        }
    }

    public final void bindInviteCode(InviteCodeData data) {
        // Kept in inviteCodeBean so that copyInviteLink and updateDeadline work on the latest
        // successful code.
        inviteCodeBean = data.getData();
        codeView.setInviteCode(inviteCodeBean.code);
    }

    public final void copyInviteLink() {
        // Nothing is copied before a successful code result has been bound.
        if (inviteCodeBean == null) {
            return;
        }
        String link = SchoolHelper.getJoinCollegeUrl(inviteCodeBean.invitationLink,
                inviteCodeBean.code);
        // 链接中的 code 参数改为 inviteCode
        if (link.contains("?code=")) {
            // Only one form is rewritten per link, and String.replace changes every occurrence of
            // it. For example, ...?code=AB12 becomes ...?inviteCode=AB12, and ...?a=1&code=AB12
            // becomes ...?a=1&inviteCode=AB12.
            link = link.replace("?code=", "?inviteCode=");
        } else if (link.contains("&code=")){
            link = link.replace("&code=", "&inviteCode=");
        }
        // The language parameter is added after the rename, so the rename only sees the link as
        // built by SchoolHelper.
        link = Utils.appendLanguageParam(link);

        // The copied text combines the code, the school name and the final link through a format
        // string resource.
        String content = getString(R.string.host_copy_code_content, inviteCodeBean.code,
                inviteCodeBean.getSchoolName(), link);
        ClipData clipData = ClipData.newPlainText("text", content);
        clipboardManager.setPrimaryClip(clipData);
        Utils.showToast(this, getString(R.string.host_copy_code_tips));
    }

    public final void showDeadlineTips(int days, String endTime) {
        String tips;
        // 30 is the cutoff. 31 or more days left shows a tip without a date, and 30 or fewer,
        // including zero or negative counts, quotes the end date.
        if (days > 30) {
            tips  = getString(R.string.host_invite_code_tips4);
        } else {
            tips = getString(R.string.host_invite_code_tips3, endTime);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
        // A transparent highlight together with LinkMovementMethod lets clickable spans in the tip
        // respond without a coloured press highlight.
        deadlineView.setHighlightColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_transparent));
        deadlineView.setMovementMethod(LinkMovementMethod.getInstance());
        deadlineView.setText(spannableStringBuilder);

        // The modify entry is wired and made visible only here, after a successful code result.
        deadlineModifyView.setOnClickListener(this::onDeadlineClick);
        deadlineModifyView.setVisibility(View.VISIBLE);
    }

    public final void onDeadlineClick(View v) {
        showDeadlineDialog();
        Tracker.getInstance().trackClick("0217030202", v);
    }

    public final void showDeadlineDialog() {
        DeadlineBottomDialog dialog = new DeadlineBottomDialog();
        dialog.setOptions(getResources().getStringArray(R.array.host_deadline), 1);
        // The picker reports a position, which updateDeadline turns into a day count through
        // getValidDays.
        dialog.setNumberPickerListener(position -> InviteCodeActivity.this.updateDeadline(position));
        dialog.show(getSupportFragmentManager(), "DeadlineBottomDialog");
    }

    public final void updateDeadline(int position) {
        String schoolId = SchoolManager.getInstance().getSchoolId();
        String userId = LoginManager.getInstance().getUserId();
        // Resends the current code and the selected group's id with the new validity. The picked
        // deadline is dropped if no code has been loaded yet.
        if (inviteCodeBean != null) {
            inviteCodeViewModel.createInviteCode(schoolId, userId, inviteCodeViewModel.getValidDays(position), inviteCodeBean.code, selectedGroup.id);
        }
    }
}
