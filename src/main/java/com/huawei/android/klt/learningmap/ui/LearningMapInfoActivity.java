/*
 * Shows a learning map's basic info from the serializable "data" extra and lets the user edit its
 * name and date range. The confirm button toggles: the first press enters edit mode, the second
 * runs saveMap. A successful update reloads the map detail and posts the shared edit event. The
 * reloaded mapDetail then replaces mapBean and leaves edit mode. The date parts and the form items
 * come from BaseMapInfoActivity, and loadMapFromIntent fills the date parts before any save.
 */
package com.huawei.android.klt.learningmap.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.learningmap.MapBean;
import com.huawei.android.klt.learningmap.MapHelper;
import com.huawei.android.klt.learningmap.viewmodel.LearningMapViewModel;

import java.io.Serializable;
import java.util.Calendar;

public class LearningMapInfoActivity extends BaseMapInfoActivity {
    private static final String SOURCE_TAG = "LearningMapInfoActivity";
    private static final String EVENT_BUS_MAP_EDIT_SUCCESS = "host_map_edit_success";

    public ImageView coverView;

    /**
     * False on open, so the screen starts read-only.
     */
    public boolean editing;
    public MapBean mapBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coverView = findViewById(R.id.iv_cover);
        loadMapFromIntent();
    }

    @Override
    public void onCancelClick() {
        setEditing(false);
    }

    @Override
    public void onConfirmClick() {
        // While viewing, the button only switches to edit mode; while editing, it saves.
        if (editing) {
            saveMap();
        } else {
            setEditing(true);
        }
    }

    /**
     * An empty name after trimming, or an invalid date range, stops the save before any request is
     * made.
     */
    private void saveMap() {
        String name = nameItem.getItemText().getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast(this, getString(R.string.host_set_map_name));
            return;
        }
        if (!isDateRangeValid()) {
            return;
        }
        // A year of 0 means no date was set, so null is sent for that bound. Months are 1-based
        // here, so 2024, 3, 5 gives the start and the end of March 5.
        String startTime = startYear > 0
                ? Utils.startOfDayIso(startYear, startMonth, startDay)
                : null;
        String endTime = endYear > 0
                ? Utils.endOfDayIso(endYear, endMonth, endDay)
                : null;
        showLoading();
        String schoolId = SchoolManager.getInstance().getSchoolId();
        getViewModel(LearningMapViewModel.class)
                .updateMap(schoolId, mapBean.id, name, startTime, endTime);
    }

    @Override
    public void initView() {
        // Both observers ignore null values. Loading is hidden on every updateResult value.
        getViewModel(LearningMapViewModel.class).updateResult
                .observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(StatusBean statusBean) {
                hideLoading();
                if (statusBean != null) {
                    onSaveResult(statusBean);
                }
            }
        });
        getViewModel(LearningMapViewModel.class).mapDetail
                .observe(this, new Observer<MapBean>() {
            @Override
            public void onChanged(MapBean mapBean) {
                if (mapBean != null) {
                    onMapSaved(mapBean);
                }
            }
        });
    }

    private void setFieldsEnabled(boolean enabled) {
        nameItem.setItemEnable(enabled);
        startTimeItem.setItemEnable(enabled);
        endTimeItem.setItemEnable(enabled);
        // Status and overdue are never editable, whatever the enabled flag is.
        statusItem.setItemEnable(false);
        overdueItem.setItemEnable(false);
    }

    private void loadMapFromIntent() {
        // A missing extra, or one that is not a MapBean, leaves mapBean null, and the screen then
        // shows an error and closes.
        Serializable dataExtra = getIntent().getSerializableExtra("data");
        if (dataExtra instanceof MapBean) {
            mapBean = (MapBean) dataExtra;
        }
        if (mapBean == null) {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
            return;
        }
        Calendar startCalendar = Utils.parseCalendar(mapBean.startedTime, "yyyy-MM-dd HH:mm:ss");
        if (startCalendar != null) {
            startYear = startCalendar.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so 1 is added: January is stored as 1, matching what
            // saveMap passes to Utils.
            startMonth = startCalendar.get(Calendar.MONTH) + 1;
            startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        }
        Calendar endCalendar = Utils.parseCalendar(mapBean.endTime, "yyyy-MM-dd HH:mm:ss");
        if (endCalendar != null) {
            endYear = endCalendar.get(Calendar.YEAR);
            endMonth = endCalendar.get(Calendar.MONTH) + 1;
            endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        }
        // The edit mode is set first so the fields start disabled, and then the text is filled in.
        updateEditMode();
        showMapInfo();
    }

    public final void setEditing(boolean editing) {
        this.editing = editing;
        // Every mode change rewrites the displayed text from mapBean, so leaving edit mode with
        // cancel shows the stored values again instead of the typed ones.
        updateEditMode();
        showMapInfo();
    }

    public final void showMapInfo() {
        nameItem.setText(mapBean.getName());
        // Puts the cursor after the name for when the field is edited.
        nameItem.moveCursorToEnd();
        startTimeItem.setText(Utils.formatDateString(mapBean.startedTime));
        endTimeItem.setText(Utils.formatDateString(mapBean.endTime));
        statusItem.setText(MapHelper.getStatusText(mapBean.status));
        overdueItem.setText(MapHelper.getOverdueText(mapBean.overdue));
        MapHelper.setDefaultMapCover(this, coverView, mapBean.image);
        if (mapBean.status == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public final void updateEditMode() {
        if (editing) {
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setText(R.string.host_save);
        } else {
            cancelButton.setVisibility(View.GONE);
            confirmButton.setText(R.string.host_edit);
        }
        setFieldsEnabled(editing);
    }

    public final void onSaveResult(StatusBean statusBean) {
        if (!statusBean.isSuccess()) {
            // Failures show statusBean.message, while the detail screen shows statusBean.data.
            Utils.showToast(this, statusBean.message);
            return;
        }
        // Reloading makes mapDetail emit, which calls onMapSaved. The event lets the detail screen
        // reload when it resumes, since its source tag differs.
        getViewModel(LearningMapViewModel.class)
                .loadMapDetail(mapBean.id);
        EventBusHelper.post(new EventBusData(EVENT_BUS_MAP_EDIT_SUCCESS, SOURCE_TAG));
    }

    /**
     * Runs for every non-null mapDetail value this screen observes, and it always ends by
     * returning to read-only mode.
     */
    public final void onMapSaved(MapBean mapBean) {
        this.mapBean = mapBean;
        Utils.showToast(this, getString(R.string.host_save_success));
        setEditing(false);
    }
}
