/*
 * Renders a home page header in one of two modes: a school logo and name with a message badge and
 * a search entry, or a greeting built from the user's display name. setTitleMode, or initTitle,
 * picks the mode. updateBreakpoint then chooses between the full search input and the search icon,
 * and treats a visible msgGroup as the sign of school mode. Click handlers open AI chat, search, a
 * hot-search term or the message page, and most report the click to Tracker. msgCount is the badge
 * state; opening messages resets it to zero.
 */
package com.huawei.android.klt.center.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.center.databinding.CenterMainPageTitleViewBinding;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.ai.KLTTenantAIModelStatus;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.tool.Tools;

import java.util.List;

/**
 * 个人中心首页的标题区域，展示学校信息或欢迎语
 */
public class CenterMainPageTitleView extends ConstraintLayout {
    /**
     * Stored by init. The click handlers return early when it is null, but bindWelcomeText uses it
     * without a check.
     */
    public Context context;
    /**
     * Written by setTitleMode and setMainSchool, and read by bindSchoolInfo and updateBreakpoint.
     * Changing it does not change visibility until one of those two runs again.
     */
    public boolean isMainSchool = false;

    /**
     * The last value passed to setMsgCount, which hasMessages tests against zero.
     */
    public int msgCount;
    public CenterMainPageTitleViewBinding binding;

    public CenterMainPageTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is attached to this view first, so bind(this) can find its children; binding
        // before inflating would fail.
        inflate(context, R.layout.center_main_page_title_view, this);
        binding = CenterMainPageTitleViewBinding.bind(this);
        bindListeners();
    }

    private void onRouteClick(View view) {
        KltRouteUtils.openAiChat(getContext());
        Tracker.getInstance().trackClick("051250", view);
    }


    private void onNoticeClick(View view) {
        if (context == null) {
            return;
        }
        OpenHelper.openSearch(context, "");
        Tracker.getInstance().trackClick("051246", view);
    }

    /**
     * The click is tracked before the login check, so it is counted even when the user is only
     * sent to log in. That path returns without clearing the badge.
     */
    private void onMessageClick(View view) {
        Tracker.getInstance().trackClick("051247", view);

        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(getContext(), null);
            return;
        }
        if (context == null) {
            return;
        }
        // The badge is cleared before the message page opens, so it reads empty when the user
        // comes back.
        setMsgCount(0);
        openMainPage(context);
    }

    private void bindListeners() {
        binding.aiIcon.setOnClickListener(this::onRouteClick);
        binding.iconSearchView.setOnClickListener(this::onNoticeClick);
        binding.searchTips.setItemOnClickListener(this::onHotSearchClick);
        binding.msgIcon.setOnClickListener(this::onMessageClick);
    }

    public boolean hasMessages() {
        return msgCount > 0;
    }

    /**
     * Used by welcome mode so that neither search entry stays visible.
     */
    public final void hideChildViews() {
        binding.iconSearchView.setVisibility(GONE);
        binding.searchInput.setVisibility(GONE);
    }

    public final void onHotSearchClick(String content, int position) {
        if (context == null) {
            return;
        }
        OpenHelper.openSearch(context, content);
    }

    public void setTitleMode(boolean isMainSchool, int mode) {
        this.isMainSchool = isMainSchool;
        // 0 展示学校信息，其他展示欢迎语
        if (mode == 0) {
            bindSchoolInfo();
        } else {
            bindWelcomeText();
        }
    }

    /**
     * The placeholder comes from App.getApi().isMainSchool(), not from the isMainSchool field. It
     * can differ from the search layout if setMainSchool stored another value.
     */
    public final void bindSchoolInfo() {
        binding.userName.setVisibility(GONE);

        binding.icon.setVisibility(VISIBLE);
        binding.title.setVisibility(VISIBLE);

        binding.msgGroup.setVisibility(VISIBLE);
        if (isMainSchool) {
            binding.searchInput.setVisibility(VISIBLE);
            binding.iconSearchView.setVisibility(GONE);
        } else {
            binding.searchInput.setVisibility(GONE);
            binding.iconSearchView.setVisibility(VISIBLE);
        }

        // load logo
        ImageLoader.getInstance().loadPath(SchoolManager.getInstance().getLogo())
            .withPlaceholder(App.getApi().isMainSchool() ? R.drawable.center_school_main_default
                : R.drawable.center_school_child_default)
            .withContext(context)
            .into(binding.icon);
        // set school name
        binding.title.setText(SchoolManager.getInstance().getSchoolNameCn());
    }

    /**
     * Hiding msgGroup here also makes updateBreakpoint leave both search views hidden.
     */
    public final void bindWelcomeText() {
        binding.userName.setVisibility(VISIBLE);
        binding.icon.setVisibility(GONE);
        binding.title.setVisibility(GONE);
        binding.msgGroup.setVisibility(GONE);
        hideChildViews();
        // Hi + 用户名
        StringBuilder hiAddName = new StringBuilder()
            .append(context.getString(R.string.center_hi))
            .append(Tools.getUserDisplayName());
        binding.userName.setText(hiAddName);
    }

    public final void openMainPage(Context context) {
        KltRouteUtils.openMyMessage(context);
    }

    /**
     * Only stores the flag and requests layout; no view visibility changes here.
     */
    public void setMainSchool(boolean isMainSchool) {
        this.isMainSchool = isMainSchool;
        requestLayout();
    }

    /**
     * A null status or an entrance hidden for this user hides the AI view. A null logo config
     * returns and leaves the current visibility as it was.
     */
    public void setAiIcon(KLTTenantAIModelStatus status) {
        if (status == null) {
            binding.aiView.setVisibility(GONE);
            return;
        }
        if (!status.aiEntranceVisibleToCurUser) {
            binding.aiView.setVisibility(GONE);
            return;
        }
        if (status.aiLogoConfig == null) {
            return;
        }

        binding.aiView.setVisibility(VISIBLE);
        ImageLoader.getInstance().loadPath(status.aiLogoConfig.logoUrl)
            .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_ai_default_icon)
            .withContext(context)
            .into(binding.aiIcon);
    }

    public void setHotSearchTip(List<String> tips) {
        // A null list is ignored, so the previous tips stay shown.
        if (tips == null) {
            return;
        }
        binding.searchTips.setDatas(tips);
    }

    /**
     * For example, 5 shows "5" and 120 shows "99+". Zero or a negative count clears the text and
     * background and hides the badge.
     */
    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;

        if (msgCount <= 0) {
            binding.msgCount.setText("");
            binding.msgCount.setVisibility(View.GONE);
            binding.msgCount.setBackground(null);
            return;
        }

        String msg = msgCount > 99 ? "99+" : String.valueOf(msgCount);
        binding.msgCount.setText(msg);
        binding.msgCount.setVisibility(View.VISIBLE);
        binding.msgCount.setBackgroundResource(R.drawable.center_bg_circle_red);
    }

    /**
     * Position 0 shows the school information, any other position the welcome text, as in
     * setTitleMode. The breakpoint is applied afterwards.
     */
    public void initTitle(boolean isLarge, int position) {
        // The main-school flag comes from App.getApi() here and overwrites any value set earlier
        // through setMainSchool.
        setTitleMode(App.getApi().isMainSchool(), position);
        updateBreakpoint(isLarge);
    }

    /**
     * In school-information mode a large screen always shows the search input; otherwise the
     * choice made from isMainSchool in bindSchoolInfo stands. The welcome mode keeps both search
     * views hidden.
     */
    public void updateBreakpoint(boolean isLarge) {
        if (binding.msgGroup.getVisibility() != VISIBLE) {
            return;
        }
        // For example, a non-main school on a large screen gets the input; a non-main school on a
        // small screen gets the icon.
        boolean showInput = isMainSchool || isLarge;
        binding.searchInput.setVisibility(showInput ? VISIBLE : GONE);
        binding.iconSearchView.setVisibility(showInput ? GONE : VISIBLE);
    }

    /**
     * The title counts as expanded while it is shown and not faded by a pull of the refresh
     * header (see setTitleAlpha).
     */
    public boolean isExpanded() {
        // Any alpha below 1, even a slight fade, counts as not expanded.
        return getVisibility() == VISIBLE && binding.getRoot().getAlpha() >= 1f;
    }

    public void setTitleAlpha(float alpha) {
        binding.getRoot().setAlpha(alpha);
    }
}
