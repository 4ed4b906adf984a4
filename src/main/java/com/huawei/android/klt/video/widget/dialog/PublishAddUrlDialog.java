package com.huawei.android.klt.video.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.databinding.VideoDialogPublishAddUrlBinding;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加Url
 */
public class PublishAddUrlDialog extends KltCommonResponsiveDialogFragment {

    public VideoDialogPublishAddUrlBinding binding;
    public OnAddToUrlClickListener urlClickListener;

    public String initialUrl;

    public PublishAddUrlDialog(String initialUrl) {
        this.initialUrl = initialUrl;
        // Sizing and keyboard flags for the base responsive dialog. The soft-input mode is set
        // separately in initView.
        setWidth(DisplayUtils.dp2pxInt(480f));
        fullHeight = false;
        height = DisplayUtils.dp2pxInt(297f);
        adjustForKeyboard = true;
        paddingOnRoot = true;
        setHeightPercent(1f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VideoDialogPublishAddUrlBinding.inflate(LayoutInflater.from(getContext()));
        initView();
        bindListeners();
        return binding.getRoot();
    }

    private void initView() {
        // Resize mode lets the window shrink when the keyboard appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A null or empty initialUrl leaves the field blank.
        binding.etContent.setText(StringUtils.isEmpty(initialUrl) ? "" : initialUrl);
        // The keyboard request runs 100 ms after being posted to the field, not during view
        // creation.
        binding.etContent.postDelayed(() -> {
            showKeyboard();
        }, 100);
    }

    private void bindListeners() {
        binding.btnClose.setOnClickListener(this::onCancelClick);
        binding.tvAddTo.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        // The keyboard is hidden before dismissing, both here and after a successful confirm.
        KeyboardUtil.hideKeyboardDelayed(binding.etContent);
        dismiss();
    }

    private void onConfirmClick(View view) {
        // 装变成String
        final String url = binding.etContent.getText().toString().trim();
        boolean isUrlValid = (url.startsWith("http://") || url.startsWith("https://")) ? isValidUrl(url) : false;
        //用户输入的地址符合要求
        if (isUrlValid) {
            // The listener receives the trimmed text, not the raw field content.
            urlClickListener.onUrlAdded(url);
            KeyboardUtil.hideKeyboardDelayed(binding.etContent);
            dismiss();
        } else {
            // Invalid input keeps the dialog open with the field unchanged, so it can be edited.
            KltToast.makeText(getContext(), getString(R.string.video_publish_link_no_platform_toast)).show();
        }

    }

    //用户输入合法性校验
    public final boolean isValidUrl(String url) {
        boolean isMatch = false;
        String regex = "((^(https|http)?://)?([a-z0-9-]+[.])|(www.))"
                + "[\\w-]+[.|\\/]([a-z0-9-]{0,})?[[.]([a-z0-9-]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";
        // The argument is trimmed again, and matches() has to cover the whole string, not just a
        // part of it.
        CharSequence inputStr = url.trim();
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        isMatch = matcher.matches();
        if (isMatch == true) {
            return true;
        }
        return false;
    }

    /**
     * 输入框输入状态获取焦点
     */
    public final void showKeyboard() {
        // Called from the delayed post in initView once the field exists.
        KeyboardUtil.showKeyboardImplicit(binding.etContent);
    }

    public void setOnAddToUrlClickListener(OnAddToUrlClickListener onAddToUrlClickListener) {
        this.urlClickListener = onAddToUrlClickListener;
    }

    /**
     * 添加Url点击回调接口
     */
    public interface OnAddToUrlClickListener {
        /**
         * 点击
         *
         * @param url 添加完成的url
         */
        void onUrlAdded(String url);
    }
}
