/*
 * Shows a screen where the user picks one of two bottom-navigation layouts, learn or discover,
 * each drawn as a card with a title, a tip, a preview image, an in-use mark and a selection mark.
 * The content stays hidden until the AI model status request calls back refreshTabs, which fills
 * both cards. Each preview image depends on AI visibility, the overseas environment and whether
 * the language is Chinese. defaultTemplate is read once from KLTNavigationHelper and
 * currentTemplate tracks the card last tapped; when they differ, the title bar menu reads save,
 * and tapping it opens MeNavigationSwitchDialog with currentTemplate. Card widths and paddings
 * follow the responsive breakpoint and are reapplied on each breakpoint change.
 */
package com.huawei.android.klt.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.compre.school.template.KLTCollegeTabBarTemplateType;
import com.huawei.android.klt.compre.school.template.KLTNavigationHelper;
import com.huawei.android.klt.compre.school.template.KLTTabBarModel;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.databinding.MeActivityNavigationBarBinding;
import com.huawei.android.klt.me.databinding.MeLayoutNavigationBinding;
import com.huawei.android.klt.me.dialog.MeNavigationSwitchDialog;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.ai.KltAiHelper;

/**
 * 个人中心-导航栏样式设置
 */
public class MeNavigationBarActivity extends BaseMvvmActivity implements KltBreakpointSystem.IBreakpointCall {
    public MeActivityNavigationBarBinding binding;
    /**
     * Captured once when the activity is constructed; the in-use mark and the save-menu comparison
     * both go by this value, not by currentTemplate.
     */
    public final KLTCollegeTabBarTemplateType defaultTemplate = KLTNavigationHelper.getInstance().getTabBarTemplate();
    /**
     * Starts equal to defaultTemplate, so the menu text stays empty until the user selects the
     * other card.
     */
    public KLTCollegeTabBarTemplateType currentTemplate = defaultTemplate;

    public final KLTTabBarModel learnTabModel = new KLTTabBarModel(KLTCollegeTabBarTemplateType.LEARN,
        AppUtils.getStringById(R.string.me_setting_learn_navigation),
        AppUtils.getStringById(R.string.me_setting_learn_navigation_tip));
    public final KLTTabBarModel discoverTabModel = new KLTTabBarModel(KLTCollegeTabBarTemplateType.DISCOVER,
        AppUtils.getStringById(R.string.me_setting_discover_navigation),
        AppUtils.getStringById(R.string.me_setting_discover_navigation_tip));

    /**
     * These icon ids are resolved once, when the activity is constructed, from the language at
     * that moment.
     */
    public final int discoverIcon = LanguageUtils.isChineseLanguage()
        ? R.drawable.klt_me_navigation_discover_zh
        : R.drawable.klt_me_navigation_discover_en;
    public final int discoverAiIcon = LanguageUtils.isChineseLanguage()
        ? R.drawable.klt_me_navigation_discover_with_ai_zh
        : R.drawable.klt_me_navigation_discover_with_ai_en;
    public final int normalLearnIcon = LanguageUtils.isChineseLanguage()
        ? R.drawable.klt_me_navigation_normal_learn_zh
        : R.drawable.klt_me_navigation_normal_learn_en;
    public final int learnIcon = LanguageUtils.isChineseLanguage()
        ? R.drawable.klt_me_navigation_learn_zh
        : R.drawable.klt_me_navigation_learn_en;
    public final int discoverOverseasIcon = LanguageUtils.isChineseLanguage()
        ? R.drawable.klt_me_navigation_discover_overseas_zh
        : R.drawable.klt_me_navigation_discover_overseas_en;
    public final int learnOverseasIcon = LanguageUtils.isChineseLanguage()
        ? R.drawable.klt_me_navigation_learn_overseas_zh
        : R.drawable.klt_me_navigation_learn_overseas_en;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initLayout, because onBreakpointChanged and refreshTabs
        // read its views.
        binding = MeActivityNavigationBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initLayout();
        initTitleBar();
        KLTNavigationHelper.getInstance().setNavSwitchGuideEnabled(true);
        Tracker.getInstance().trackPageView("0242", getClass().getSimpleName());
    }

    private void initTitleBar() {
        View leftCustomView = binding.titleBar.getLeftCustomView();
        leftCustomView.findViewById(com.huawei.android.klt.widget.R.id.klt_titlebar_back)
            .setOnClickListener(this::onBackClick);

        View rightCustomView = binding.titleBar.rightCustomView;
        rightCustomView.setOnClickListener(this::onMenuClick);
    }

    private void initLayout() {
        // Applies the current breakpoint's layout at once, then registers for later changes;
        // onDestroy removes the registration.
        onBreakpointChanged();
        KltBreakpointSystem.addActivityCall(this, this);
        // Hidden so that unbound cards are not shown; refreshTabs makes it visible again once the
        // AI status is known.
        binding.layoutContentMain.setVisibility(View.GONE);
        KltAiHelper.requestAiModelStatus(this::refreshTabs);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onMenuClick(View view) {
        // The dialog gets the selected template even when it equals defaultTemplate, because the
        // menu view stays clickable while its text is empty.
        MeNavigationSwitchDialog dialog = new MeNavigationSwitchDialog(view.getContext(), currentTemplate);
        dialog.show();
    }

    private void refreshTabs() {
        boolean isAiEntranceVisible = KltAiHelper.isAiEntranceVisible();
        binding.layoutContentMain.setVisibility(View.VISIBLE);
        // Each bindTabItem call ends in selectTemplate(defaultTemplate), so any refresh resets the
        // selection to the in-use template.
        bindTabItem(learnTabModel, isAiEntranceVisible, binding.layoutNavigationLearn);
        bindTabItem(discoverTabModel, isAiEntranceVisible, binding.layoutNavigationDiscover);
    }

    /**
     * 绑定每个tab内容
     *
     * @param model tab数据
     * @param isAiEntranceVisible AI功能是否可见
     * @param binding item binding
     */
    public final void bindTabItem(KLTTabBarModel model, boolean isAiEntranceVisible, MeLayoutNavigationBinding binding) {
        binding.tvTitle.setText(model.getTitle());
        binding.tvTip.setText(model.getTip());
        binding.ivImg.setImageResource(getTabIcon(model.getType(), isAiEntranceVisible));
        // The in-use mark follows defaultTemplate, so it does not move when the user taps the
        // other card.
        if (model.getType() == defaultTemplate) {
            binding.ivInUse.setVisibility(View.VISIBLE);
        } else {
            binding.ivInUse.setVisibility(View.GONE);
        }
        // Discards any pick the user made and has not saved; selection and menu text return to the
        // default state.
        selectTemplate(defaultTemplate);
        binding.getRoot().setOnClickListener(v -> onTabClick(model, v));
    }

    /**
     * 获取tab的icon
     *
     * @param type tab类目
     * @param isAiEntranceVisible 是否是ai功能
     * @return icon
     */
    public final int getTabIcon(KLTCollegeTabBarTemplateType type, boolean isAiEntranceVisible) {
        // For DISCOVER with AI visible, the result is discoverAiIcon whether or not the build is
        // overseas; without AI, overseas gives discoverOverseasIcon, otherwise discoverIcon. Any
        // type other than DISCOVER falls through to the learn icons.
        if (type == KLTCollegeTabBarTemplateType.DISCOVER) {
            return isAiEntranceVisible ? discoverAiIcon
                : (Environment.isOverseas() ? discoverOverseasIcon : discoverIcon);
        }
        return isAiEntranceVisible ? learnIcon : (Environment.isOverseas() ? learnOverseasIcon : normalLearnIcon);
    }

    public final void onTabClick(KLTTabBarModel model, View view) {
        selectTemplate(model.getType());
        if (model.getType() == KLTCollegeTabBarTemplateType.LEARN) {
            Tracker.getInstance().trackClick("024201", view);
        } else {
            Tracker.getInstance().trackClick("024202", view);
        }
    }

    public final void selectTemplate(KLTCollegeTabBarTemplateType template) {
        currentTemplate = template;
        // Any template other than LEARN selects the discover card.
        if (template == KLTCollegeTabBarTemplateType.LEARN) {
            binding.layoutNavigationLearn.ivSelectIcon.setSelected(true);
            binding.layoutNavigationDiscover.ivSelectIcon.setSelected(false);
        } else {
            binding.layoutNavigationLearn.ivSelectIcon.setSelected(false);
            binding.layoutNavigationDiscover.ivSelectIcon.setSelected(true);
        }
        updateMenuText();
    }

    public final void updateMenuText() {
        View rightCustomView = binding.titleBar.rightCustomView;
        TextView menu = rightCustomView.findViewById(com.huawei.android.klt.compre.R.id.klt_titlebar_menu);
        // Example: with default LEARN, tapping DISCOVER sets the text to save, and tapping LEARN
        // again clears it.
        if (currentTemplate != defaultTemplate) {
            menu.setText(R.string.me_save);
        } else {
            menu.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addActivityCall registration made in initLayout.
        KltBreakpointSystem.removeCall(this);
    }

    @Override
    public void onBreakpointChanged() {
        binding.titleBar.setPadding(KltBreakpointUtil.getMarginPx(), binding.titleBar.getPaddingTop(),
            KltBreakpointUtil.getMarginPx(), binding.titleBar.getPaddingBottom());
        binding.layoutContentMain.setPadding(KltBreakpointUtil.getGutterPx(), 0, KltBreakpointUtil.getGutterPx(), 0);
        binding.layoutFlow.setVerticalGap(KltBreakpointUtil.getMarginPx());
        binding.layoutNavigationLearnContainer.setPadding(KltBreakpointUtil.getGutterPx(), 0,
            KltBreakpointUtil.getGutterPx(), 0);
        binding.layoutNavigationDiscoverContainer.setPadding(KltBreakpointUtil.getGutterPx(), 0,
            KltBreakpointUtil.getGutterPx(), 0);

        ConstraintLayout.LayoutParams learnParams =
            (ConstraintLayout.LayoutParams) binding.layoutNavigationLearnContainer.getLayoutParams();
        ConstraintLayout.LayoutParams discoverParams =
            (ConstraintLayout.LayoutParams) binding.layoutNavigationDiscoverContainer.getLayoutParams();
        // On a small breakpoint both cards stretch to full width. Otherwise the width is 0,
        // meaning match constraint, with a percentage of the parent: 0.5 each on medium and 0.333
        // on larger sizes.
        if (KltBreakpointSystem.isSmall()) {
            learnParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            discoverParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        } else {
            learnParams.width = 0;
            float percentWidth = 0.333F;
            if (KltBreakpointSystem.isMedium()) {
                percentWidth = 0.5F;
            }
            learnParams.matchConstraintPercentWidth = percentWidth;
            discoverParams.width = 0;
            discoverParams.matchConstraintPercentWidth = percentWidth;
        }
        // The params are set back on the views so the changed width takes effect.
        binding.layoutNavigationLearnContainer.setLayoutParams(learnParams);
        binding.layoutNavigationDiscoverContainer.setLayoutParams(discoverParams);
    }

    /**
     * Left empty; all setup happens in onCreate.
     */
    @Override
    public void initView() {
    }

}
