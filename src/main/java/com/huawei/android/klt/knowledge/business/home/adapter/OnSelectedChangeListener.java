/*
 * Callbacks that report whether anything is selected and what the current keyword is.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

public interface OnSelectedChangeListener {
    void onSelectionChanged(boolean hasSelected);
    void onKeywordChanged(String currentKeyword);
}
