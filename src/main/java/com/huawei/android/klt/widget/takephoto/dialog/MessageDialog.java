/*
 * Shows a one-message dialog whose view is built in onCreate from a fixed layout. It fills in the
 * text given at construction and dismisses when the confirm button is tapped.
 */
package com.huawei.android.klt.widget.takephoto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.huawei.android.klt.widget.R;

/**
 * 只有一个"知道了"按钮的提示框（如"最多选择 n 张图片"），点按钮关闭。
 */
public class MessageDialog extends Dialog {
    private final String message;

    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be dropped before setContentView. The window background is then
        // made transparent, so only the layout's own content is drawn.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_select_limit_tip);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView contentView = findViewById(R.id.tvContent);
        contentView.setText(message);
        TextView confirmView = findViewById(R.id.tvConfirm);
        confirmView.setOnClickListener(v -> dismiss());
    }
}
