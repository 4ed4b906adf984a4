/*
 * Shows a fixed contact notice with the email part colored, and intercepts back so that leaving
 * needs two presses within two seconds; lastBackPressTime is the only state kept between presses.
 */
package com.huawei.android.klt.widget.loading;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.widget.R;

/**
 * Page showing the customer service contact; back must be pressed twice to leave it.
 */
public class KltDefendActivity extends BaseMvvmActivity {
    /**
     * Back pressed time.
     */
    public long lastBackPressTime;

    /**
     * Instantiates a new Klt defend activity.
     */
    public KltDefendActivity() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_activity_defend);
        showContactInfo();
    }

    @Override
    public void onBackPressed() {
        // The first press always takes the else branch, because lastBackPressTime starts at 0. For
        // example, presses at 0 ms and then 1500 ms later exit, while a second press 2500 ms later
        // only shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2000L) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    private void showContactInfo() {
        // The span offsets 19–38 depend on this exact literal: 12 characters of the first
        // sentence, the newline, 5 characters and a space put the address at index 19, and it ends
        // at 38 (exclusive). Changing the text means recounting them.
        SpannableStringBuilder style = new SpannableStringBuilder("如有其他问题，请联系客服\n发送邮件至 support@web.example");
        //设置文字的前景色
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0D94FF")),
            19, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView deDefendContacts = findViewById(R.id.host_defend_contacts);
        deDefendContacts.setText(style);
    }
}
