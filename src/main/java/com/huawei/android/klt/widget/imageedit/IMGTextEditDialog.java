/*
 * Full-screen dialog that collects text and a color and passes both to the Callback when Done is
 * tapped; IMGEditActivity passes imgView::addText. The EditText's text color follows the color
 * group's selection, so the preview matches the color delivered.
 */
package com.huawei.android.klt.widget.imageedit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imageedit.view.IMGColorGroup;

/**
 * 输入要加到图片上的文字并选择颜色。
 */
public class IMGTextEditDialog extends Dialog {
    /**
     * 输入完成
     */
    public interface Callback {
        void onText(String text, int color);
    }

    private final Callback callback;
    private EditText editText;
    private IMGColorGroup colorGroup;

    public IMGTextEditDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.host_image_text_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CC000000")));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Opens the soft keyboard as soon as the dialog shows.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        editText = findViewById(R.id.et_text);
        colorGroup = findViewById(R.id.cg_colors);
        colorGroup.setOnCheckedChangeListener((group, checkedId) -> editText.setTextColor(colorGroup.getCheckColor()));
        // Initial color, since the listener only reports later changes.
        editText.setTextColor(colorGroup.getCheckColor());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_done).setOnClickListener(v -> {
            String text = editText.getText().toString();
            // Whitespace-only input is discarded, but other text is passed untrimmed; the dialog
            // closes in both cases.
            if (!text.trim().isEmpty() && callback != null) {
                callback.onText(text, colorGroup.getCheckColor());
            }
            dismiss();
        });
    }
}
