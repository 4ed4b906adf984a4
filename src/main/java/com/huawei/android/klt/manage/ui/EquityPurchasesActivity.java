/*
 * Shows the purchasable equity tiers, lets the user pick one, and sends them to the purchase page
 * for that tier. onCreate reads the starting tier index from the intent into version and wires the
 * views. It then observes EquityViewModel: arriving details fill the description list and trigger
 * the expansion request, whose result fills the second list. The shared version field decides
 * which tier is selected, which artwork and buy button appear, and which tracking event is sent.
 * Saving the service panel as an image first checks storage permission, and a granted request with
 * code 65217 resumes the save.
 */
package com.huawei.android.klt.manage.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.data.bean.school.EquityDetailsBean;
import com.huawei.android.klt.data.bean.school.EquityExpansionBean;
import com.huawei.android.klt.manage.adapter.EquityDescriptionAdapter;
import com.huawei.android.klt.manage.adapter.EquityExpansionAdapter;
import com.huawei.android.klt.manage.viewmodel.EquityViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.EquityUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareBitmapUtils;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;

import java.util.ArrayList;
import java.util.List;

public class EquityPurchasesActivity extends BaseMvvmActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Null until onDetailsLoaded accepts a response that has data and a tier list;
     * onVersionSelected checks for that before using it.
     */
    public EquityDetailsBean details;
    public View statusBarView;
    public RecyclerView descriptionRecyclerView;
    public EquityDescriptionAdapter descriptionAdapter;
    /**
     * Only handed to the description adapter when it is created; refreshDescriptionList later
     * passes a freshly built list instead of filling this one.
     */
    public List descriptionItems = new ArrayList();
    /**
     * Index of the selected tier: 0 experience, 1 standard and 2 specialization, per the
     * is...Version checks. It is also the position used in privilegeAndPrivilegeFuncVos when
     * buying.
     */
    public int version = 0;
    public LocalShadowLayout localShadowLayout;

    public EquityViewModel viewModel;
    public RecyclerView expansionRecyclerView;
    public EquityExpansionAdapter expansionAdapter;
    /**
     * The same list object is cleared and refilled by onExpansionLoaded and handed to the adapter
     * again.
     */
    public List expansionItems = new ArrayList();
    public ConstraintLayout serviceProcessLayout;
    public ConstraintLayout processLayout;
    public LinearLayout processPanel;
    public LinearLayout consultServicePanel;
    public ImageView consultServiceIcon;
    public ImageView orderProcessIcon;
    public TextView orderProcessText;
    public TextView consultServiceText;
    public TextView buyEquityButton;

    /**
     * Made visible only when onExpansionLoaded receives a response with data.
     */
    public LinearLayout expansionRootLayout;

    public ImageView memberIntroductionImage;
    public TextView memberIntroductionText;
    public ImageView equityFeaturesImage;
    public TextView featuresIntroductionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
            StatusBarUtils.setStatusBarLightMode(window);
        }
        Tracker.getInstance().trackPageView("021718", this.getClass().getSimpleName());
        setContentView(R.layout.host_equity_purchases_activity);
        // Defaults to 0, the experience tier, when the extra is absent. It must be read before
        // initViews, because updateEquityView reads it at the end of setup.
        version = getIntent().getIntExtra("currentVersion", 0);
        // initViews runs before observeViewModel so the adapters and views exist before any
        // LiveData callback can touch them.
        initViews();
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel = getViewModel(EquityViewModel.class);
        viewModel.equityDetailsLiveData.observe(this, this::onDetailsLoaded);
        // The expansion request is issued only from onDetailsLoaded, so the second list depends on
        // this details load returning usable data.
        viewModel.loadEquityDetails(this);
        viewModel.equityExpansionLiveData.observe(this, this::onExpansionLoaded);
    }

    private void initViews() {
        statusBarView = findViewById(R.id.status_bar);
        localShadowLayout = findViewById(R.id.localShadow);
        // Hiding three edges leaves only the top shadow edge drawn.
        localShadowLayout.setShadowHiddenBottom(true);
        localShadowLayout.setShadowHiddenLeft(true);
        localShadowLayout.setShadowHiddenRight(true);
        // The status bar is transparent, so this placeholder view is sized to its height to keep
        // content below it.
        adjustStatusBarHeight();

        // The header inflated for the description list is returned so its image and text views can
        // be looked up further down.
        View header = initDescriptionList();
        initExpansionList();
        processLayout = findViewById(R.id.clProcess);
        processLayout.setOnClickListener(this);
        serviceProcessLayout = findViewById(R.id.clServiceProcess);
        serviceProcessLayout.setOnClickListener(this);
        View processClose = findViewById(R.id.clProcessContent);
        processClose.setOnClickListener(this);
        View serviceClose = findViewById(R.id.clServiceContent);
        serviceClose.setOnClickListener(this);
        View processCloseIcon = findViewById(R.id.imgProcessClose);
        processCloseIcon.setOnClickListener(this);
        View serviceCloseIcon = findViewById(R.id.imgServiceClose);
        serviceCloseIcon.setOnClickListener(this);
        View serviceSave = findViewById(R.id.tvServiceSave);
        serviceSave.setOnClickListener(this);
        processPanel = findViewById(R.id.llProcess);
        consultServicePanel = findViewById(R.id.llConsultService);
        consultServiceIcon = findViewById(R.id.imgConsultService);
        orderProcessIcon = findViewById(R.id.imgOrderProcess);
        orderProcessText = findViewById(R.id.tvOrderProcess);
        consultServiceText = findViewById(R.id.tvConsultService);
        expansionRootLayout = findViewById(R.id.ll_expansion_root);
        processPanel.setOnClickListener(this);
        consultServicePanel.setOnClickListener(this);
        buyEquityButton = findViewById(R.id.tvBuyEquity);
        buyEquityButton.setOnClickListener(this);
        View backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        // The same value fills both the save-panel string and the consult-panel string.
        String wechatId = Environment.getAppSecret();
        TextView wechatIdSave = findViewById(R.id.tv_wechat_id_save);
        wechatIdSave.setText(getString(R.string.host_equity_service_wechat2, wechatId));
        TextView wechatIdConsult = findViewById(R.id.tv_wechat_id_consult);
        wechatIdConsult.setText(getString(R.string.host_equity_service_wechat, wechatId));

        memberIntroductionImage = header.findViewById(R.id.img_member_introduction);
        memberIntroductionText = header.findViewById(R.id.tv_member_introduction);
        equityFeaturesImage = header.findViewById(R.id.img_equity_features);
        featuresIntroductionText = header.findViewById(R.id.tv_features_introduction);
        // Applies the look of the tier given by the intent before any details have loaded.
        updateEquityView();
    }

    /**
     * Left empty; view setup happens in initViews, called from onCreate.
     */
    @Override
    public void initView() {
    }

    private void adjustStatusBarHeight() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.clProcess || id == R.id.imgProcessClose) {
            // Closing a panel, by its background or its close icon, passes false. Only the tab
            // clicks below pass true.
            EquityUtils.toggleGroupVisibility(processLayout, serviceProcessLayout, orderProcessIcon, orderProcessText, false);
        } else if (id == R.id.clServiceProcess
                || id == R.id.imgServiceClose) {
            EquityUtils.toggleGroupVisibility(serviceProcessLayout, processLayout, consultServiceIcon, consultServiceText, false);
        } else if (id == R.id.tvServiceSave) {
            // Without storage permission the save stops here; ensurePermission shows the request,
            // and onPermissionsGranted resumes the save.
            if (!ensurePermission()) {
                return;
            }
            saveServiceScreenshot(v);
        } else if (id == R.id.llProcess) {
            // Opening one panel passes true for it and clears the selected state of the other tab,
            // so only one tab looks selected.
            EquityUtils.toggleGroupVisibility(processLayout, serviceProcessLayout, orderProcessIcon, orderProcessText, true);
            EquityUtils.setSelectedState(consultServiceIcon, consultServiceText, false);
        } else if (id == R.id.llConsultService) {
            EquityUtils.toggleGroupVisibility(serviceProcessLayout, processLayout, consultServiceIcon, consultServiceText, true);
            EquityUtils.setSelectedState(orderProcessIcon, orderProcessText, false);
        } else if (id == R.id.tvBuyEquity) {
            // Both overlays are hidden and both tabs reset before the purchase page opens.
            processLayout.setVisibility(View.GONE);
            serviceProcessLayout.setVisibility(View.GONE);
            EquityUtils.toggleGroupVisibility(processLayout, serviceProcessLayout, orderProcessIcon, orderProcessText, false);
            EquityUtils.toggleGroupVisibility(serviceProcessLayout, processLayout, consultServiceIcon, consultServiceText, false);
            try {
                // Nothing opens unless hasPrivilegeAt accepts details and version. Any exception
                // in the lookup or the open call is logged and the click is otherwise ignored.
                if (!EquityUtils.hasPrivilegeAt(details, version)) {
                    return;
                }
                EquityUtils.openUrl(this, details.data.privilegeAndPrivilegeFuncVos.get(version).privilege.purchaseLinkageH5);
                // Tracked only after openUrl returns without throwing.
                trackClick(v, true);
            } catch (Exception e) {
                LogTool.error(e.getMessage());
            }
        }
    }

    /**
     * Captures the service panel's scroll view as a bitmap and saves it to the album. On any
     * exception only a log entry is written, and no toast or tracking happens.
     */
    public final void saveServiceScreenshot(View v) {
        try {
            NestedScrollView scrollView = findViewById(R.id.slServiceProcess);
            Bitmap bitmap = ShareBitmapUtils.captureViewGroup(scrollView);
            SystemUtil.saveBitmapToAlbum(this, bitmap);
            KltToast.makeText(this, getString(R.string.host_equity_save_success)).show();
            Tracker.getInstance().trackClick("02171806", v);
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
    }

    /**
     * Returns true at once when storage permissions are held. Otherwise it shows the request popup
     * and returns false, leaving the save to onPermissionsGranted.
     */
    public final boolean ensurePermission() {
        if (EasyPermissions.hasStoragePermissions(this)) {
            return true;
        }
        KltPermissionsPopHelper.requestReadWritePermission(this, this, null, (dialogInterface, which) -> onDialogClick(dialogInterface, which));
        return false;
    }

    /**
     * Empty: dialog button presses need no extra handling in this activity.
     */
    public static void onDialogClick(DialogInterface dialogInterface, int which) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List list) {
        // Only request code 65217 resumes the screenshot. The save button is looked up again so
        // the tracking call inside the save has a view.
        if (requestCode == 65217) {
            saveServiceScreenshot(findViewById(R.id.tvServiceSave));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List list) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Backed by the shared expansionItems list. Nested scrolling is off and size is not fixed, so
     * the list grows with its content instead of scrolling on its own.
     */
    public final void initExpansionList() {
        expansionRecyclerView = findViewById(R.id.expansion_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        expansionRecyclerView.setLayoutManager(layoutManager);
        expansionRecyclerView.setHasFixedSize(false);
        expansionRecyclerView.setNestedScrollingEnabled(false);
        expansionAdapter = new EquityExpansionAdapter(this, expansionItems);
        expansionRecyclerView.setAdapter(expansionAdapter);
    }

    /**
     * Inflates the tier header with a 4 dp top margin and attaches it to the description adapter.
     * Item taps are routed to onVersionSelected, and the header is returned for initViews.
     */
    public final View initDescriptionList() {
        descriptionRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        descriptionRecyclerView.setLayoutManager(layoutManager);
        descriptionRecyclerView.setHasFixedSize(false);
        descriptionRecyclerView.setNestedScrollingEnabled(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = com.huawei.android.klt.core.utility.DisplayUtils.dp2pxInt(4.0f);
        // Inflated without a parent, so the params set next supply its width and height.
        View header = LayoutInflater.from(this).inflate(R.layout.host_equity_header, null);
        header.setLayoutParams(params);
        descriptionAdapter = new EquityDescriptionAdapter(this, descriptionItems);
        descriptionAdapter.setHeaderView(header);
        descriptionRecyclerView.setAdapter(descriptionAdapter);
        descriptionAdapter.setItemListener(this::onVersionSelected);
        return header;
    }

    /**
     * Ignores responses that lack data or the tier list. Otherwise it keeps the response, marks
     * the first tier selected, rebuilds the description list for version, and only then requests
     * the expansion data.
     */
    public final void onDetailsLoaded(EquityDetailsBean bean) {
        if (bean == null || bean.data == null
                || bean.data.privilegeAndPrivilegeFuncVos == null) {
            return;
        }
        details = bean;
        // Flags the first tier in the shared details data that the adapter reads.
        bean.data.privilegeAndPrivilegeFuncVos.get(0).isSelect = true;
        refreshDescriptionList();
        viewModel.loadEquityExpansion();
    }

    /**
     * Rebuilds expansionItems from scratch on each response, so repeated responses do not
     * duplicate rows. The condition entries from EquityUtils go first, followed by the response
     * items.
     */
    public final void onExpansionLoaded(EquityExpansionBean bean) {
        if (bean == null || bean.data == null) {
            return;
        }
        expansionRootLayout.setVisibility(View.VISIBLE);
        expansionItems.clear();
        EquityUtils.addEquityConditionInfo(this, expansionItems);
        expansionItems.addAll(bean.data);
        expansionAdapter.setItems(expansionItems);
    }

    /**
     * Stores the tapped index, clears isSelect on every tier and sets it on the tapped one, then
     * redraws the list and the tier look. The selection event is tracked even when no details are
     * loaded yet.
     */
    public final void onVersionSelected(int index) {
        try {
            version = index;
            if (details != null && details.data != null
                    && details.data.privilegeAndPrivilegeFuncVos != null) {
                for (int i = 0; i < details.data.privilegeAndPrivilegeFuncVos.size(); i++) {
                    details.data.privilegeAndPrivilegeFuncVos.get(i).isSelect = false;
                }
                details.data.privilegeAndPrivilegeFuncVos.get(index).isSelect = true;
                refreshDescriptionList();
                updateEquityView();
            }
            trackClick(null, false);
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
    }

    /**
     * Resets both tab panels and the buy button to visible and deselects both tabs, then applies
     * the artwork, texts and button style for version. For version 0 the buy button becomes
     * INVISIBLE, so it keeps its space. For any version outside 0 to 2 only the reset is applied,
     * and the previous artwork stays.
     */
    public final void updateEquityView() {
        processPanel.setVisibility(View.VISIBLE);
        consultServicePanel.setVisibility(View.VISIBLE);
        buyEquityButton.setVisibility(View.VISIBLE);
        updateTabStates();
        if (isExperienceVersion()) {
            buyEquityButton.setVisibility(View.INVISIBLE);
            memberIntroductionImage.setImageResource(R.drawable.host_equity_experience_member);
            equityFeaturesImage.setImageResource(R.drawable.host_equity_exclusive_fun);
            memberIntroductionText.setText(R.string.host_equity_experience_member_tips);
            featuresIntroductionText.setText(R.string.host_equity_experience_fun_tips);
        } else if (isStandardVersion()) {
            // Standard tier: white text on the standard button background; the specialization
            // branch uses its own text colour and background.
            buyEquityButton.setText(getString(R.string.host_equity_buy_standard));
            buyEquityButton.setTextColor(Color.parseColor("#ffffff"));
            buyEquityButton.setBackgroundResource(R.drawable.host_equity_buy_standard_icon);
            memberIntroductionImage.setImageResource(R.drawable.host_equity_standard_member);
            equityFeaturesImage.setImageResource(R.drawable.host_equity_standard_fun);
            memberIntroductionText.setText(R.string.host_equity_standard_member_tips);
            featuresIntroductionText.setText(R.string.host_equity_standard_fun_tips);
        } else if (isSpecializationVersion()) {
            buyEquityButton.setText(getString(R.string.host_equity_buy_specialization));
            buyEquityButton.setTextColor(Color.parseColor("#AB7808"));
            buyEquityButton.setBackgroundResource(R.drawable.host_equity_buy_specialization_icon);
            memberIntroductionImage.setImageResource(R.drawable.host_equity_specialization_member);
            equityFeaturesImage.setImageResource(R.drawable.host_equity_specialization_fun);
            memberIntroductionText.setText(R.string.host_equity_specialization_member_tips);
            featuresIntroductionText.setText(R.string.host_equity_specialization_fun_tips);
        }
    }

    public final void updateTabStates() {
        EquityUtils.setSelectedState(orderProcessIcon, orderProcessText, false);
        EquityUtils.setSelectedState(consultServiceIcon, consultServiceText, false);
    }

    /**
     * Builds the rows for the selected tier from the loaded details; a null or empty result leaves
     * the adapter showing its old rows. For the experience tier, applyCapabilityPrivileges adjusts
     * the rows before they are shown. Any exception is only logged.
     */
    public final void refreshDescriptionList() {
        try {
            List items = EquityUtils.buildEquityInfoList(this, details.data, version);
            if (items != null && items.size() > 0) {
                if (isExperienceVersion()) {
                    EquityUtils.applyCapabilityPrivileges(this, items);
                }
                descriptionAdapter.setSelectedIndex(version);
                descriptionAdapter.setEquityData(details.data);
                descriptionAdapter.setItems(items);
            }
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
    }

    /**
     * Experience is version 0; the two checks below map standard to 1 and specialization to 2.
     */
    public boolean isExperienceVersion() {
        return this.version == 0;
    }

    public boolean isStandardVersion() {
        return this.version == 1;
    }

    public boolean isSpecializationVersion() {
        return this.version == 2;
    }

    /**
     * Sends one event per tier. Buy clicks go through trackClick with the tapped view, and tier
     * selections go through trackClickByName with an empty name. Versions other than 0, 1 and 2
     * send nothing. For example, version 1 with isBuy false sends 02171808.
     */
    public void trackClick(View view, boolean isBuy) {
        int version = this.version;
        if (version != 0) {
            if (version != 1) {
                if (version == 2) {
                    if (isBuy) {
                        Tracker.getInstance().trackClick("02171805", view);
                    } else {
                        Tracker.getInstance().trackClickByName("02171809", "");
                    }
                }
            } else if (isBuy) {
                Tracker.getInstance().trackClick("02171804", view);
            } else {
                Tracker.getInstance().trackClickByName("02171808", "");
            }
        } else if (isBuy) {
            Tracker.getInstance().trackClick("02171803", view);
        } else {
            Tracker.getInstance().trackClickByName("02171807", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any permission popup still open so it does not outlive the activity.
        KltPermissionsPopHelper.dismissPopup();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The popup is dismissed before the results are forwarded; EasyPermissions receives this
        // activity as its callback target for granted or denied results.
        KltPermissionsPopHelper.dismissPopup();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
