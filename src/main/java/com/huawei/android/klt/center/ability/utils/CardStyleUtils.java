/*
 * Maps a list position to one of three card styles. Every getter goes through styleOf, so one
 * position gives a matching background, text colour and tint.
 */
package com.huawei.android.klt.center.ability.utils;

import android.graphics.Color;

import com.huawei.android.klt.center.R;

/**
 * 岗位卡片样式：按列表位置轮换三种卡片背景和文字颜色。岗位级别列表沿用所点岗位卡片的位置，
 * 所以两级页面的卡片颜色一致。
 */
public class CardStyleUtils {
    private static final int[] CARD_BACKGROUNDS = {
        R.drawable.center_bg_job_card_1, R.drawable.center_bg_job_card_2, R.drawable.center_bg_job_card_3
    };

    private static final String[] TEXT_COLORS = {"#0A59F7", "#1E8A5A", "#C2650A"};

    /**
     * Each fill is the text colour at the same index with alpha 1A in front, so it is a faint tint
     * of that colour.
     */
    private static final String[] FILL_COLORS = {"#1A0A59F7", "#1A1E8A5A", "#1AC2650A"};

    public static int getCardBackground(int position) {
        return CARD_BACKGROUNDS[styleOf(position)];
    }

    public static int getLevelCardBackground(int styleIndex) {
        return CARD_BACKGROUNDS[styleOf(styleIndex)];
    }

    public static int getTextColor(int position) {
        return Color.parseColor(TEXT_COLORS[styleOf(position)]);
    }

    public static int getFillColor(int position) {
        return Color.parseColor(FILL_COLORS[styleOf(position)]);
    }

    /**
     * The three arrays must stay the same length, because the index is taken modulo
     * CARD_BACKGROUNDS.length; for example, position 4 gives 1, the second style.
     */
    private static int styleOf(int position) {
        return Math.abs(position) % CARD_BACKGROUNDS.length;
    }
}
