/*
 * A TextView styled to look like the live room's chat input box: vertically centered, left-aligned
 * text, a hint string with its own hint color, and a white input-box background.
 */
package com.huawei.android.klt.live.ui.livewidget.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.InKeyParams;

/**
 * 直播间聊天框
 */
public class LiveChatMsgInputTextView extends AppCompatTextView implements InKeyParams {
    public LiveChatMsgInputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setTextColor(context.getResources().getColor(R.color.live_color_chat_msg_hint));
        setHint(context.getResources().getString(R.string.live_full_chat_hint_note));

        // Padding and width are plain pixel values, so their on-screen size changes with screen
        // density.
        setPadding(12, 0, 12, 0);

        setWidth(380);

        setBackground(context.getResources().getDrawable(R.drawable.live_shape_input_msg_bg_white));
    }
}
