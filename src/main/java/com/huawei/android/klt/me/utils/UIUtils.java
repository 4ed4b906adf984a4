/*
 * Shows or hides a gender icon on an ImageView from a numeric code.
 */
package com.huawei.android.klt.me.utils;

import android.view.View;
import android.widget.ImageView;

import com.huawei.android.klt.me.R;

public class UIUtils {

    public static void setGenderIcon(ImageView ivGenderIcon, int gender) {
        // 1 shows the male drawable and 2 the female one. 0 and any other code set GONE, so the
        // view takes no space.
        if (gender == 0) {
            ivGenderIcon.setVisibility(View.GONE);
        } else if (1 == gender) {
            ivGenderIcon.setVisibility(View.VISIBLE);
            ivGenderIcon.setImageResource(R.drawable.me_ic_gender_male);
        } else if (2 == gender) {
            ivGenderIcon.setVisibility(View.VISIBLE);
            ivGenderIcon.setImageResource(R.drawable.me_ic_gender_female);
        } else {
            ivGenderIcon.setVisibility(View.GONE);
        }
    }
}
