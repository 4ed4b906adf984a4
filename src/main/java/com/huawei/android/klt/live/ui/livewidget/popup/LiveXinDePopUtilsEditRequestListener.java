/*
 * Turns a note-list action from LiveXinDeMark into an open edit panel. Only when nothing is being
 * edited does it store the action type as editState and keep the note. It then shows the panel,
 * fills the box with the note's text with the cursor at the end, and sets the publish button and
 * visibility tag from that note.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import android.text.TextUtils;
import android.widget.EditText;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.bean.ExperienceVO;
import com.huawei.android.klt.live.ui.livewidget.LiveXinDeMark;

class LiveXinDePopUtilsEditRequestListener implements LiveXinDeMark.OnPageListener {
    public final LiveXinDePopUtils utils;
    public final BaseActivity activity;

    public LiveXinDePopUtilsEditRequestListener(LiveXinDePopUtils utils, BaseActivity activity) {
        this.utils = utils;
        this.activity = activity;
    }

    @Override
    public void onAction(int type, ExperienceVO experience) {
        // Actions are ignored in any state other than 1, so an edit already under way is never
        // replaced.
        if (this.utils.editState == 1) {
            this.utils.editState = type;
            LiveXinDePopUtils.setExperience(this.utils, experience);
            // The panel is shown before setText, so the watcher added there also updates the
            // counter for the filled text.
            LiveXinDePopUtils.setPopVisible(this.utils, this.activity, true);
            EditText editText = (EditText) LiveXinDePopUtils.getRootView(this.utils).findViewById(R.id.et_mark);
            String content = (LiveXinDePopUtils.getExperience(this.utils) == null || TextUtils.isEmpty(LiveXinDePopUtils.getExperience(this.utils).content)) ? "" : LiveXinDePopUtils.getExperience(this.utils).content;
            editText.setText(content);
            int length = (LiveXinDePopUtils.getExperience(this.utils) == null || TextUtils.isEmpty(LiveXinDePopUtils.getExperience(this.utils).content)) ? 0 : LiveXinDePopUtils.getExperience(this.utils).content.length();
            editText.setSelection(length);
            boolean hasContent = LiveXinDePopUtils.getExperience(this.utils) != null && !TextUtils.isEmpty(LiveXinDePopUtils.getExperience(this.utils).content);
            LiveXinDePopUtils.updatePublishButton(this.utils, hasContent, this.activity);
            // With no note, or a note with empty text, the box stays empty, publish is disabled
            // and the tag reads public.
            boolean isOpen = LiveXinDePopUtils.getExperience(this.utils) != null ? LiveXinDePopUtils.getExperience(this.utils).isOpen() : true;
            LiveXinDePopUtils.updateSeeTypeTag(this.utils, isOpen);
        }
    }
}
