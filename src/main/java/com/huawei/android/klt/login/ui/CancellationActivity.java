/*
 * Shows the signed-in user's phone, email and linked third-party accounts before account
 * cancellation, then decides where the apply button leads. It loads the third-party account list
 * into accountList, and on apply it asks for the user's permit list. The permit observer opens the
 * cancellation-reason page when that list is empty and the permit notice page otherwise. Apply is
 * refused with a toast while neither phone nor email is shown but third-party accounts exist. The
 * page listens on the event bus from onCreate to onDestroy and closes on think_again, which both
 * follow-up pages post.
 */
package com.huawei.android.klt.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.databinding.HostCancellationActivityBinding;
import com.huawei.android.klt.me.account.viewmodel.ThirdPartViewModel;
import com.huawei.android.klt.me.bean.PermitBean;
import com.huawei.android.klt.me.bean.PermitListBean;
import com.huawei.android.klt.me.bean.ThirdPartAccountBean;
import com.huawei.android.klt.me.space.listener.OnMultiClickListener;
import com.huawei.android.klt.me.viewmodel.MePersonalInfoViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注销账号页面：展示账号信息，校验后跳转注销原因页或权限页
 */
public class CancellationActivity extends BaseMvvmActivity {
    /**
     * Collects every non-empty account list the observer delivers. The apply check only reads its
     * size.
     */
    public List accountList = new ArrayList();
    public HostCancellationActivityBinding binding; // 注销主页面布局
    public ThirdPartViewModel thirdPartViewModel;
    public MePersonalInfoViewModel personalInfoViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostCancellationActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pairs with unregisterIfNeeded in onDestroy, so think_again events reach
        // onEventMainThread while the page exists.
        EventBusHelper.registerIfNeeded(this);
        initNoteText();
        initListener();
        initPrivacyMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    /**
     * 填充信息
     */
    private void initPrivacyMessage() {
        String phoneNumber = LoginManager.getInstance().getUserMobile();
        String email = LoginManager.getInstance().getUserEmail();
        // The apply check later compares these rows' visibility with GONE, so making a row visible
        // here is what marks the phone or email as bound.
        if (null != phoneNumber && !phoneNumber.isEmpty()) {
            binding.tvCancellationPhone.setVisibility(View.VISIBLE);
            binding.tvCancellationPhone.setText(R.string.host_phone_number); // 手机号
            binding.tvCancellationPhone.append("：");
            binding.tvCancellationPhone.append(phoneNumber);
        }
        if (null != email && !email.isEmpty()) {
            binding.tvCancellationEmail.setVisibility(View.VISIBLE);
            binding.tvCancellationEmail.setText(R.string.host_email_address); // 邮箱地址
            binding.tvCancellationEmail.append("：");
            binding.tvCancellationEmail.append(email);
        }
        // Only the two-character prefix "* " gets the color span (range 0 to 2, end exclusive), so
        // the tip text appended after it keeps the default color.
        SpannableString span = new SpannableString("* ");
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#F36F64")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvCancellationTips.setText(span);
        binding.tvCancellationTips.append(getString(R.string.host_cancellation_account_tips));
    }

    /**
     * 设置事件监听
     */
    private void initListener() {
        binding.tvApplyCancellation.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Repeated taps inside the fast-click window are dropped, so a burst of taps sends
                // one permit request.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // 手机号、邮箱均未绑定且存在第三方账号时，提示先绑定账号信息
                if (binding.tvCancellationPhone.getVisibility() == View.GONE && binding.tvCancellationEmail.getVisibility() == View.GONE
                        && accountList != null && accountList.size() > 0) {
                    KltToast.makeText(CancellationActivity.this, getString(R.string.host_account_info_third_toast)).show();
                    return;
                }
                // The result arrives through the permitList observer set in initViewModel, and
                // that observer does the navigation.
                personalInfoViewModel.loadPermits();
            }
        });
    }

    /**
     * 注销须知文本，可滚动
     */
    private void initNoteText() {
        binding.tvNoteTips.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.tvNoteTips.setText(getString(R.string.host_cancellation_account_note_tips));
    }

    @Override
    public void initViewModel() {
        // The null checks keep existing view models if this runs again, but the account load and
        // both observers are set up on every call.
        if (thirdPartViewModel == null) {
            thirdPartViewModel = getViewModel(ThirdPartViewModel.class);
        }
        if (personalInfoViewModel == null) {
            personalInfoViewModel = getViewModel(MePersonalInfoViewModel.class);
        }

        thirdPartViewModel.loadThirdPartAccounts();
        // 第三方账号信息
        thirdPartViewModel.thirdPartAccounts.observe(this, (Observer<List>) list -> onThirdPartAccounts(list));

        // 权限检测
        personalInfoViewModel.permitList.observe(this, (Observer<PermitListBean>) bean -> onPermitListLoaded(bean));
    }

    public final void onThirdPartAccounts(List list) {
        // Null or empty lists are ignored. A non-empty list is appended to, not substituted for,
        // what accountList already holds.
        if (list != null && !list.isEmpty()) {
            accountList.addAll(list);
            showThirdAccounts(list);
        }
    }

    public final void onPermitListLoaded(PermitListBean bean) {
        // When the bean or its data is null nothing happens, so the apply tap gives no visible
        // response in that case.
        if (null == bean || null == bean.data) {
            return;
        }
        Tracker.getInstance().trackClick("02240101", binding.tvApplyCancellation);
        // For example, an empty permit list opens CancellationReasonActivity. A list of two
        // permits goes as the Serializable extra permitList to CancellationNoPerActivity, which
        // reads it under the same key.
        if (bean.getData().size() == 0) { // 当没有任何权限时，进入注销原因页
            startActivity(new Intent(CancellationActivity.this, CancellationReasonActivity.class));
        } else { // 当用户拥有权限时，进入权限提示页
            List<PermitBean> permitBeans = bean.getData();
            Intent intent = new Intent(CancellationActivity.this, CancellationNoPerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("permitList", (Serializable) permitBeans);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 刷新第三方账号信息
     *
     * @param data 账号信息
     */
    public final void showThirdAccounts(List data) {
        // The third-party section becomes visible whenever this runs, even if no item matches a
        // handled platform type.
        binding.rlCancellationThird.setVisibility(View.VISIBLE);
        // Items with a null or empty platformType are skipped, and types are compared ignoring
        // case. Types other than the two handled add no row, and a later item of the same type
        // overwrites the earlier row's text.
        for (ThirdPartAccountBean.AccountBean item : (List<ThirdPartAccountBean.AccountBean>) data) {
            if (item == null || TextUtils.isEmpty(item.platformType)) {
                continue;
            }
            if ("uniportal".equalsIgnoreCase(item.platformType)) {
                binding.tvCancellationThirdUniportal.setText(getString(R.string.host_account_info_third));
                binding.tvCancellationThirdUniportal.append(getString(R.string.host_account_uniportal));
                binding.tvCancellationThirdUniportal.append("(");
                binding.tvCancellationThirdUniportal.append(item.thirdAccountId);
                binding.tvCancellationThirdUniportal.append(")");
                binding.tvCancellationThirdUniportal.setVisibility(View.VISIBLE);
            } else if ("huawei".equalsIgnoreCase(item.platformType)) {
                binding.tvCancellationThirdHuawei.setText(getString(R.string.host_account_info_third));
                binding.tvCancellationThirdHuawei.append(getString(R.string.host_account_huawei));
                binding.tvCancellationThirdHuawei.append("(");
                binding.tvCancellationThirdHuawei.append(item.thirdAccountId);
                binding.tvCancellationThirdHuawei.append(")");
                binding.tvCancellationThirdHuawei.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        if (busData == null || busData.action == null) {
            return;
        }
        // Only think_again closes the page; other actions are ignored.
        if ("think_again".equals(busData.action)) {
            finish();
        }
    }
}
