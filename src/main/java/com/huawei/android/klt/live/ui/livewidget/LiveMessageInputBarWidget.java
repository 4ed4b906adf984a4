/*
 * A message input bar that inflates a text field, sizes it from a portrait attribute, and passes
 * the text to a callback when the keyboard's send key is pressed. The constructor runs initView
 * first and then initAttributes. initView inflates the binding, hooks the field into click
 * statistics, binds the send action and puts focus and the keyboard on the field. initAttributes
 * then reads the portrait flag and applies the matching width, which needs the binding that
 * initView created.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.live.databinding.LiveInputMsgBarBinding;
import com.huawei.android.klt.live.player.TypedArrayManager;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;

/**
 * 底部输入条
 */
public class LiveMessageInputBarWidget extends ConstraintLayout {
    /**
     * Created in initView during construction; every other method dereferences it, so none of them
     * may run before that.
     */
    public LiveInputMsgBarBinding binding;
    /**
     * Stays null until setInSendCallback is called; a send action before then is still consumed,
     * and the text goes nowhere.
     */
    public InSendCallback sendCallback;

    public LiveMessageInputBarWidget(Context context,
                                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This order matters because initAttributes ends in applyWidth, which writes to the field
        // inflated here.
        initView(context);
        initAttributes(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = LiveInputMsgBarBinding.inflate(inflater, this);
        // Registers the field with the statistics click hook under the two given event codes,
        // which are passed through without change.
        HookOnClickListener.getInstance().hookView(binding.messageInput, "072208", "072308");
        bindEditorAction();
        binding.messageInput.setInputType(InputType.TYPE_CLASS_DATETIME);
        // Focuses the field and asks for the keyboard as the view is built; this call leaves the
        // field with the plain text input type, replacing the one set on the line above.
        showSoftInput2();
    }

    /**
     * Only IME_ACTION_SEND is handled. It returns true even when no callback is set, and the text
     * is not cleared afterwards. Every other action returns false, so the TextView's default
     * handling still runs.
     */
    public final void bindEditorAction() {
        binding.messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (sendCallback != null) {
                        sendCallback
                                .onSend(binding.messageInput.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The portrait flag is read once from the XML attributes through TypedArrayManager; later
     * orientation changes need a direct applyWidth call.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        boolean isPortrait = TypedArrayManager.readPortrait(context, attrs);
        applyWidth(isPortrait);
    }

    /**
     * Focus is requested first because the input method only shows a keyboard for a focused view.
     * SHOW_IMPLICIT lets the system decline when the user has not asked for a keyboard.
     */
    public final void showSoftInput2() {
        binding.messageInput.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(binding.messageInput, InputMethodManager.SHOW_IMPLICIT);
        binding.messageInput.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * TextView.setWidth sets an exact width in pixels: 250 for portrait and 596 otherwise. The
     * values are not converted from dp, so the visible size changes with screen density.
     */
    public void applyWidth(boolean isPortrait) {
        if (isPortrait) {
            binding.messageInput.setWidth(250);
        } else {
            binding.messageInput.setWidth(596);
        }
    }

    public LiveInputMsgBarBinding getBinding() {
        return binding;
    }

    public void setInSendCallback(InSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    public interface InSendCallback {
        void onSend(String msg);
    }

}
