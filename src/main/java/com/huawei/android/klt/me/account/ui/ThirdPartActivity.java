/*
 * Lists the user's linked third-party accounts (Huawei, uniportal and enterprise) and lets the
 * user bind or unbind Huawei and uniportal. loadThirdPartAccounts feeds handleAccountList, which
 * first resets the labels to unbound, then fills in each platform found and stores its openId and
 * platformType. A non-empty stored platformType counts as bound, and the row click then opens the
 * unbind dialog instead of starting ThirdBindActivity. Event bus actions from the bind screens
 * either flag a reload for onResume or show the already-bound dialog.
 */
package com.huawei.android.klt.me.account.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.account.viewmodel.ThirdPartViewModel;
import com.huawei.android.klt.me.bean.AccountBaseBean;
import com.huawei.android.klt.me.bean.ThirdPartAccountBean;
import com.huawei.android.klt.me.databinding.MeActivityThirdPartBinding;
import com.huawei.android.klt.me.widget.CancellationTipsBindDialog;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdPartActivity extends BaseMvvmActivity {
    public MeActivityThirdPartBinding binding;
    public ThirdPartViewModel viewModel;
    /**
     * Each openId/platformType pair comes from the latest account list; the openId is what
     * unbindThirdPart receives.
     */
    public String huaweiOpenId;
    public String huaweiPlatformType;
    public String uniportalOpenId;
    public String uniportalPlatformType;
    public String enterpriseOpenId;
    public String enterprisePlatformType;
    // 更新第三方状态标识
    public boolean needsRefresh = false;
    /**
     * Set just before the unbind dialog opens, and read in handleUnbindResult to decide which
     * platform field to clear.
     */
    public String unbindPlatform;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MeActivityThirdPartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy so that events from the bind screens reach
        // this instance.
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    /**
     * Runs on the main thread, which lets it build and show a dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // Events with no action are ignored.
        if (event == null) {
            return;
        }
        if (event.action == null) {
            return;
        }
        if (TextUtils.equals("action_modify_account", event.action)) {
            // 账号修改成功广播，刷新列表
            needsRefresh = true;
        }
        // "third_bind" is posted by ThirdBindActivity when the account is already bound elsewhere.
        if (TextUtils.equals("third_bind", event.action)) {
            CancellationTipsBindDialog cancellationTipsBindDialog = new CancellationTipsBindDialog(this, false);
            cancellationTipsBindDialog.setOnConfirmListener(new CancellationTipsBindDialog.OnConfirmListener() {
                @Override
                public void onEmailClick(View view) {
                }

                @Override
                public void onConfirm(View view) {
                    Tracker.getInstance().trackClick("051102051208", view);
                    // Confirming closes this list screen too.
                    finish();
                }
            });
            cancellationTipsBindDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the flag is set it stays true, so each later resume reloads the list.
        if (needsRefresh && viewModel != null) {
            // 刷新列表
            viewModel.loadThirdPartAccounts();
        }
    }

    @Override
    public void initView() {
        if (viewModel == null) {
            viewModel = getViewModel(ThirdPartViewModel.class);
        }
        // The load starts before the observers are attached; LiveData still delivers the latest
        // value once an observer becomes active.
        viewModel.loadThirdPartAccounts();
        // 更新第三方账号状态
        viewModel.thirdPartAccounts.observe(this, data -> handleAccountListResult((List<ThirdPartAccountBean.AccountBean>) data));
        // The unbind outcome arrives here after onUnbindConfirm calls unbindAccount.
        viewModel.unbindResult.observe(this, this::handleUnbindResult);
    }

    private void handleAccountListResult(List<ThirdPartAccountBean.AccountBean> data) {
        handleAccountList(data);
    }

    private void handleAccountList(List<ThirdPartAccountBean.AccountBean> data) {
        // Labels are reset first, so a Huawei or uniportal account missing from the new list shows
        // as unbound.
        refreshBindingUi();
        if (data == null) {
            return;
        }
        if (data.isEmpty()) {
            return;
        }
        for (ThirdPartAccountBean.AccountBean account : data) {
            if (account == null) {
                continue;
            }
            if (TextUtils.isEmpty(account.platformType)) {
                continue;
            }
            // Matching ignores case, e.g. "HUAWEI" matches, and the stored platformType keeps the
            // server's spelling. Entries with unknown platform types are skipped.
            if ("uniportal".equalsIgnoreCase(account.platformType)) {
                uniportalOpenId = account.openId;
                uniportalPlatformType = account.platformType;
                showUniportalAccount(account.thirdAccountId);
            } else if ("huawei".equalsIgnoreCase(account.platformType)) {
                huaweiOpenId = account.openId;
                huaweiPlatformType = account.platformType;
                showHuaweiAccount(account.thirdAccountId);
            } else if ("EnterpriseOauth2".equalsIgnoreCase(account.platformType)) {
                enterpriseOpenId = account.openId;
                enterprisePlatformType = account.platformType;
                showEnterpriseAccount(account.thirdAccountId);
            }
        }
    }

    /**
     * Runs on every list update, so the click listeners are set again each time.
     */
    private void refreshBindingUi() {
        // 初始化显示未绑定状态
        binding.tvAccountHw.setText(getString(R.string.me_unbind));
        // Unbound rows use this color; bound rows switch to the grey set in the show*Account
        // methods.
        binding.tvAccountHw.setTextColor(Color.parseColor("#F36F64"));
        binding.tvAccountUniportal.setText(getString(R.string.me_unbind));
        binding.tvAccountUniportal.setTextColor(Color.parseColor("#F36F64"));

        // 设置点击事件
        setupClickListeners();
    }

    private void handleUnbindResult(AccountBaseBean data) {
        hideLoading();
        // A null result shows the bind-failure string here.
        if (data == null) {
            KltToast.makeText(this, getString(R.string.me_bind_fail)).show();
            return;
        }
        if (data.isSuccess()) {
            // Clearing the stored type makes the next click on that row start a bind instead of an
            // unbind.
            if (TextUtils.equals("huawei", unbindPlatform)) {
                huaweiPlatformType = "";
            }
            if (TextUtils.equals("uniportal", unbindPlatform)) {
                uniportalPlatformType = "";
            }
            // Removes all WebView cookies before the list is reloaded.
            clearCookies();
            // 成功后, 重新拉取第三方账号列表.
            viewModel.loadThirdPartAccounts();
            KltToast.makeText(this, getString(R.string.me_unbind_success)).show();
        } else {
            KltToast.makeText(this, data.message).show();
        }
    }

    private void setupClickListeners() {
        // When the enterprise preference flag is set, neither row gets a click listener, so bind
        // and unbind cannot be reached from this screen.
        if (PreferenceUtils.getBooleanValue("preferences_klt", "key_is_enterprise", false)) {
            // 企业账号下隐藏华为/联合门户的更多图标,不设置点击事件
            binding.ivHuaweiMore.setVisibility(View.GONE);
            binding.ivUinportalMore.setVisibility(View.GONE);
        } else {
            // 联合门户点击事件
            binding.rlUniportalAccount.setOnClickListener(this::onUniportalBindClick);

            // 华为点击事件
            binding.rlHwAccount.setOnClickListener(this::onHuaweiBindClick);
        }
    }

    public final void onHuaweiBindClick(View view) {
        // A bound account (non-empty platformType) opens the unbind dialog; an unbound one opens
        // the authorization page.
        if (!TextUtils.isEmpty(huaweiPlatformType)) {
            unbindPlatform = "huawei";
            showUnbindDialog(huaweiOpenId, "huawei");
        } else {
            Intent intent = new Intent(this, ThirdBindActivity.class);
            // ThirdBindActivity reads the "url" and "platformType" extras set here.
            intent.putExtra("url", AppUtils.getHuaweiAuthUrl());
            intent.putExtra("platformType", "huawei");
            startActivity(intent);
            Tracker.getInstance().trackClick("051102051101", view);
        }
    }

    public final void onUniportalBindClick(View view) {
        if (!TextUtils.isEmpty(uniportalPlatformType)) {
            unbindPlatform = "uniportal";
            showUnbindDialog(uniportalOpenId, "uniportal");
        } else {
            Intent intent = new Intent(this, ThirdBindActivity.class);
            intent.putExtra("url", AppUtils.getUniportalAuthUrl());
            intent.putExtra("platformType", "uniportal");
            startActivity(intent);
            Tracker.getInstance().trackClick("051102051001", view);
        }
    }

    public final void showHuaweiAccount(String thirdAccountId) {
        // A null ID is shown as empty text while still switching the row to the bound color.
        if (thirdAccountId == null) {
            thirdAccountId = "";
        }
        binding.tvAccountHw.setText(thirdAccountId);
        binding.tvAccountHw.setTextColor(Color.parseColor("#999999"));
    }

    public final void showUniportalAccount(String thirdAccountId) {
        if (thirdAccountId == null) {
            thirdAccountId = "";
        }
        binding.tvAccountUniportal.setText(thirdAccountId);
        binding.tvAccountUniportal.setTextColor(Color.parseColor("#999999"));
    }

    public final void showEnterpriseAccount(String thirdAccountId) {
        if (thirdAccountId == null) {
            thirdAccountId = "";
        }
        binding.tvAccountEnterprise.setText(thirdAccountId);
        binding.tvAccountEnterprise.setTextColor(Color.parseColor("#999999"));
    }

    public final void showUnbindDialog(String openId, String platformType) {
        // "huawei" picks the Huawei name and any other value picks the uniportal name; the title
        // and content strings then format that name.
        String unbindAccount = TextUtils.equals("huawei", platformType) ?
                getString(R.string.me_account_hw) : getString(R.string.me_account_uniportal);

        String title = String.format(getString(R.string.me_unbind_dialog_title), unbindAccount);
        String content = String.format(getString(R.string.me_unbind_dialog_content), unbindAccount);
        KltDialog dialog = new KltDialog(this);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        // Both buttons record their click and dismiss the dialog; only the positive button goes on
        // to unbind.
        dialog.setNegativeButton(getString(R.string.me_btn_cancel), (dialog1, which) -> trackUnbindCancel(platformType, dialog, dialog1, which));
        dialog.setPositiveButton(getString(R.string.me_btn_confirm), (dialog1, which) -> onUnbindConfirm(platformType, dialog, openId, dialog1, which));
        dialog.show();
    }

    public final void onUnbindConfirm(String platformType, KltDialog dialog, String openId, DialogInterface dialog1, int which) {
        if (TextUtils.equals("huawei", platformType)) {
            // The tracking ID depends on the platform, and the positive button view is passed to
            // the tracker.
            Tracker.getInstance().trackClick("051102051103", dialog.getPositiveButton());
        } else {
            Tracker.getInstance().trackClick("051102051003", dialog.getPositiveButton());
        }
        dialog1.dismiss();
        unbindAccount(openId, platformType);
    }

    public static void trackUnbindCancel(String platformType, KltDialog dialog, DialogInterface dialog1, int which) {
        if (TextUtils.equals("huawei", platformType)) {
            Tracker.getInstance().trackClick("051102051102", dialog.getNegativeButton());
        } else {
            Tracker.getInstance().trackClick("051102051002", dialog.getNegativeButton());
        }
        dialog1.dismiss();
    }

    /**
     * Without a ViewModel the unbind request is skipped and no loading indicator is touched.
     */
    public final void unbindAccount(String openId, String platformType) {
        if (viewModel == null) {
            return;
        }
        viewModel.unbindThirdPart(openId, platformType);
    }

    /**
     * Callback for removeAllCookies that logs the Boolean it receives.
     */
    public static void logCookieRemoved(Boolean aBoolean) {
        LogTool.info("ThirdPartActivity", "unbind account removeAllCookies " + aBoolean);
    }

    public final void clearCookies() {
        // Any exception from CookieManager is logged and not rethrown, so the unbind success path
        // still reloads the list and shows its toast.
        try {
            CookieManager.getInstance().removeAllCookies(ThirdPartActivity::logCookieRemoved);
        } catch (Exception e) {
            LogTool.error("ThirdPartActivity", e.getMessage());
        }
    }
}
