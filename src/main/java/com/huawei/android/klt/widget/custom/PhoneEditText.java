package com.huawei.android.klt.widget.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;

/**
 * 电话编辑框
 * 输入3空格4空格4
 */
@SuppressLint("AppCompatCustomView")
public class PhoneEditText extends EditText {

    public char divider = ' ';
    public String dividerString = String.valueOf(divider);

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextWatcher();
    }

    public final void initTextWatcher() {
        addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handleTextChanged(PhoneEditText.this, s, start, before);
            }
        });
    }

    public static void handleTextChanged(PhoneEditText editText, CharSequence s, int start, int before) {
        editText.formatPhoneNumber(s, start, before);
    }

    /**
     * Drops dividers except at indexes 3 and 8, and inserts one before the 4th and 9th character.
     * For example, typing "1381" gives "138 1".
     */
    public final void formatPhoneNumber(CharSequence source, int start, int before) {
        if (source == null || source.length() == 0) {
            return;
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < source.length(); i++) {
            // A divider already at index 3 or 8 is kept. Elsewhere dividers are skipped, so pasted
            // or deleted spacing is rebuilt.
            if (i != 3 && i != 8 && source.charAt(i) == divider) {
                continue;
            }

            builder.append(source.charAt(i));

            if ((builder.length() == 4 || builder.length() == 9) && builder.charAt(builder.length() - 1) != divider) {
                // Inserting before the char just appended puts the divider at index 3 or 8.
                builder.insert(builder.length() - 1, divider);
            }
        }

        // setText fires onTextChanged again. The rebuilt text then equals the source, which ends
        // the loop.
        if (builder.length() > 0 && !builder.toString().equals(source.toString())) {
            // start + 1 puts the cursor after the one char typed. If a divider now sits at start,
            // it steps past it when inserting (before == 0) or back when deleting.
            int index = start + 1;

            // Compute the position of the cursor
            // Case 1: After entering a number
            // Case 2: After deleting the digit
            // If a space is added or deleted, the cursor position needs to be moved
            if (start < builder.length() && builder.charAt(start) == divider) {
                index = before == 0 ? index + 1 : index - 1;
            } else if (before == 1) {
                // A one-char deletion with no divider at start moves the cursor back one.
                index--;
            }

            setText(builder.toString());
            setSelection(index);
        }
    }

    public char getDivider() {
        return divider;
    }

    /**
     * Setting the Delimiter
     */
    public void setDivider(char divider) {
        String oldDividerString = this.dividerString;
        this.divider = divider;
        // getPhoneNumber strips by dividerString, so it must change together with divider.
        this.dividerString = String.valueOf(new char[]{divider});
        String text = getText().toString().replace(oldDividerString, "");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Setting the text without the old dividers runs the watcher, which reformats it with the new divider.
        this.setText(text);
    }


    /**
     * Get a mobile phone number with a separator removed
     */
    public String getPhoneNumber() {
        // Trim runs before the divider is stripped, and empty text is returned as is.
        String mobileStr = getText().toString().trim();
        if (TextUtils.isEmpty(mobileStr)) return mobileStr;
        return mobileStr.replace(dividerString, "");
    }

}
