/*
 * Second-to-last check aside, this fragment is the first step of the school-creation guide and
 * collects the school name. The text box is filtered, and a counter keeps the submit button in
 * sync with it. Depending on the SchoolHelper name check, a submit either goes straight to
 * SchoolViewModel or first asks for confirmation in a dialog. The reply comes back through the
 * schoolStatusLive observer. On success the server's name is written into the shared SchoolBean,
 * which the later steps read, and the guide moves to step 1. initViewModel must have run before a
 * submit, because submitSchoolName uses schoolViewModel.
 */
package com.huawei.android.klt.login.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.guide.GuideChatBean;
import com.huawei.android.klt.login.adapter.GuideChatAdapter;
import com.huawei.android.klt.login.adapter.GuideChatAnimationAdapter;
import com.huawei.android.klt.login.ui.base.BaseGuideFragment;
import com.huawei.android.klt.login.viewmodel.SchoolViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.view.dialog.WarnToWXCustomerServiceDialog;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltCommonDialog;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建学校引导第一页， 输入学校名称
 */
public class GuideCreateFragment1 extends BaseGuideFragment implements View.OnClickListener {

    /**
     * Created on the first confirmation and reused for later ones; onDestroy dismisses it so it
     * does not outlive the fragment.
     */
    public KltCommonDialog dialog;

    // 限制字数
    public TextView limitText;

    // 提交按钮
    public TextView submitButton;

    // 输入框
    public EditText nameInput;

    // 输入布局
    public View inputLayout;

    // 列表信息
    public RecyclerView recyclerView;
    
    /**
     * Wraps the GuideChatAdapter built in initChatList, and that wrapper is what the RecyclerView
     * displays.
     */
    public GuideChatAnimationAdapter chatAdapter;

    // viewmodel
    public SchoolViewModel schoolViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.host_guide_create_fragment1, null);
        // initViews must run before initChatList, because initChatList sets the adapter on the
        // recyclerView that initViews looks up.
        initViews(rootView);
        initChatList();
        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        inputLayout = rootView.findViewById(R.id.layout_input);
        KltBreakpointSystem.applySideMargin(inputLayout, Gravity.START | Gravity.END);

        nameInput = rootView.findViewById(R.id.et_name);
        // Runs after every edit, including edits the filters have trimmed, so the counter and the
        // button state always match the visible text.
        nameInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateNameCount();
            }
        });
        // 输入学校规则 不能输入空格和换行， 字数不超过100
        nameInput.setFilters(new InputFilter[] {
            new SpaceFilter(),
            new WrapFilter(),
            new LengthFilter(100)
        });

        limitText = rootView.findViewById(R.id.tv_limit);

        submitButton = rootView.findViewById(R.id.tv_submit);
        KltBreakpointSystem.applySideMargin(submitButton, Gravity.START | Gravity.END);

        submitButton.setOnClickListener(this);
        // Called once at setup so that an empty field shows "0/100" and the button starts disabled
        // before any typing.
        updateNameCount();
    }

    private void initChatList() {
        List<GuideChatBean> chatList = createChatList();
        GuideChatAdapter adapter = new GuideChatAdapter(getActivity(), chatList);
        chatAdapter = new GuideChatAnimationAdapter(adapter);
        recyclerView.setAdapter(chatAdapter);
    }

    @Override
    public void initViewModel() {
        schoolViewModel = getViewModel(SchoolViewModel.class);
        // The observer is tied to the fragment's lifecycle. Every emission hides the loader shown
        // by submitSchoolName, even a null one, and only a non-null status is acted on.
        schoolViewModel.schoolStatusLive.observe(this, statusBean -> {
            hideLoading();
            if (statusBean != null) {
                handleCreateResult(statusBean);
            }
        });
    }

    /**
     * Builds three fixed bubbles: the first is created with the flag true and the other two with
     * false. None of them carries a tag, so none can be updated later.
     */
    public final List<GuideChatBean> createChatList() {
        List<GuideChatBean> result = new ArrayList<>();
        result.add(GuideChatBean.createChat(true, getString(R.string.host_school_guide_chat1)));
        result.add(GuideChatBean.createChat(false, getString(R.string.host_school_guide_new_chat2)));
        result.add(GuideChatBean.createChat(false, getString(R.string.host_school_guide_chat2)));
        return result;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 隐藏时收起键盘
            KeyboardUtil.hideKeyboard(nameInput);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            showNameCheckDialog();
        }
    }

    /**
     * Counts the characters left after the filters. For example, "abc" shows "3/100" and enables
     * the button, while an empty field shows "0/100" and disables it. The 100 here matches
     * LengthFilter(100).
     */
    private void updateNameCount() {
        int count = nameInput.getText().length();
        limitText.setText(count + "/" + 100);
        submitButton.setEnabled(count > 0);
    }

    // 名称校验不通过时，弹窗让用户选择返回修改或继续创建
    private void showNameCheckDialog() {
        // The name is trimmed before the check. When isNotUniversityOrCollege returns true, the
        // dialog is skipped and the name is submitted at once.
        String schoolName = nameInput.getText().toString().trim();
        if (SchoolHelper.isNotUniversityOrCollege(schoolName)) {
            submitSchoolName();
            return;
        }

        if (dialog == null) {
            dialog = new KltCommonDialog(getActivity());
        }
        // The message and both buttons are set again on every tap, so the reused dialog always has
        // the current handlers. Only "continue" submits; "back" just closes the dialog.
        dialog.setMessage(getString(R.string.host_school_name_check_tips))
            .setButtons(
                    KltCommonDialog.ButtonData.normal(getString(R.string.host_back_to_modify), (di, t) -> di.dismiss()),
                    KltCommonDialog.ButtonData.normal(getString(R.string.host_continue_create), (di, t) -> {
                        di.dismiss();
                        submitSchoolName();
                    })
            );
        dialog.show();
    }

    private void submitSchoolName() {
        // The name is trimmed again here because this method is also reached from the dialog. An
        // invalid name shows a toast and never shows the loader, so no hideLoading is needed.
        String schoolName = nameInput.getText().toString().trim();
        if (StringUtils.isValidText(schoolName)) {
            showLoading();
            // The call is asynchronous: its result arrives through schoolStatusLive and is handled
            // in handleCreateResult.
            schoolViewModel.submitStatus(schoolName);
        } else {
            KltToast.makeText(getActivity(), getString(R.string.host_school_name_check_error_tips)).show();
        }
    }

    /**
     * The checks run in order. Code "400410" is handled first and returns early. A successful
     * status and code "6010007" then take the same advancing path. Any other status only shows its
     * message as a toast and stays on this step.
     */
    public final void handleCreateResult(StatusBean statusBean) {
        // 特定错误码，提示联系客服
        if ("400410".equals(statusBean.code)) {
            new WarnToWXCustomerServiceDialog(getActivity()).setSchoolNameFailureText(statusBean.getMessage()).show();
            return;
        }

        if (statusBean.isSuccess() || "6010007".equals(statusBean.code)) {
            // 将名字记录
            SchoolBean schoolBean = getSchoolBean();
            if (schoolBean != null) {
                // The name is taken from statusBean.data, as returned by the server, not from the
                // text typed into the box.
                schoolBean.name = statusBean.data;
            }
            // 进入下一步
            goToGuideStep(1);
        } else {
            Utils.showToast(getActivity(), statusBean.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from being left on screen after the
        // fragment is gone.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
