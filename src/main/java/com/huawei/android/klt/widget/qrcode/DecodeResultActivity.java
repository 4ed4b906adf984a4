/*
 * Shows the "result" string extra from the launching intent in a single text view.
 */
package com.huawei.android.klt.widget.qrcode;

import android.os.Bundle;
import android.widget.TextView;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.widget.R;

/**
 * Decode result page
 */
public class DecodeResultActivity extends BaseActivity {
    public TextView resultText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_activity_decode_result);
        initResultView();
    }

    private void initResultView() {
        resultText = findViewById(R.id.tv_result);
        // A missing extra yields null, which the text view shows as empty.
        String result = getIntent().getStringExtra("result");
        resultText.setText(result);
    }
}
