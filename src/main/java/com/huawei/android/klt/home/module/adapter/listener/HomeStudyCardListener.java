package com.huawei.android.klt.home.module.adapter.listener;

import android.content.Context;

import com.huawei.android.klt.home.index.adapter.home.HomeStudyAdapter;

/**
 * Click listener handed to the study card list; it keeps the context the cards open their pages
 * from.
 */
public class HomeStudyCardListener implements HomeStudyAdapter.StudyContentAdapter.CardClickListener {
    public final Context context;

    public HomeStudyCardListener(Context context) {
        this.context = context;
    }
}
