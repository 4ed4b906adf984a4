/*
 * Drives the create form for a map. It hides the cancel button, relabels confirm as save, and
 * locks status and overdue to fixed display values. On confirm it checks the name and dates, then
 * asks LearningMapViewModel to create the map. The reply comes back through the createResult
 * observer registered in initView, which hides the loading indicator. On success it posts a
 * map-edit event, opens the detail screen for the new id and finishes.
 */
package com.huawei.android.klt.learningmap.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.data.bean.learningmap.MapCreateBean;
import com.huawei.android.klt.learningmap.MapHelper;
import com.huawei.android.klt.learningmap.viewmodel.LearningMapViewModel;

/**
 * create new map
 */
public class CreateMapActivity extends BaseMapInfoActivity {

    /**
     * handle create map result
     *
     * @param result response data
     */
    public final void handleCreateResult(MapCreateBean result) {
        // On failure the server message is shown and the form stays open for another attempt.
        if (!result.isSuccess()) {
            Utils.showToast(CreateMapActivity.this, result.message);
            return;
        }
        // notify listeners that the map was edited
        EventBusData busData = new EventBusData("host_map_edit_success",
                "CreateMapActivity");
        EventBusHelper.post(busData);

        // result.data is read only after isSuccess has returned true.
        openDetail(result.data.id);
        finish();
    }

    /**
     * update view for map creating
     */
    private void initCreateView() {
        cancelButton.setVisibility(View.GONE);
        confirmButton.setText(R.string.host_save);
        setInputsEnabled(true);
        // Status shows MapHelper's text for code 1 and overdue its text for true; setInputsEnabled
        // keeps both display-only.
        statusItem.setText(MapHelper.getStatusText(1));
        overdueItem.setText(MapHelper.getOverdueText(true));
    }

    @Override
    public void initView() {
        LearningMapViewModel viewModel = getViewModel(LearningMapViewModel.class);
        viewModel.createResult.observe(this, new Observer<MapCreateBean>() {
            @Override
            public void onChanged(MapCreateBean result) {
                // Loading is hidden for every emission, including null ones, which are otherwise
                // ignored.
                hideLoading();
                if (result != null) {
                    handleCreateResult(result);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because the views it changes are bound there.
        initCreateView();
    }

    /**
     * submit map create
     */
    public final void submitMap() {
        // The name is trimmed, so a name of only spaces counts as empty.
        String mapName = nameItem.getItemText().getText().toString().trim();
        if (TextUtils.isEmpty(mapName)) {
            Utils.showToast(CreateMapActivity.this, getString(R.string.host_set_map_name));
            return;
        }
        if (!isDateRangeValid()) {
            return;
        }
        String schoolId = SchoolManager.getInstance().getSchoolId();
        String userId = LoginManager.getInstance().getUserId();
        // Request times come from the stored int fields rather than the item text, converted by
        // the Utils start-of-day and end-of-day helpers.
        String startTime = Utils.startOfDayIso(startYear, startMonth, startDay);
        String endTime = Utils.endOfDayIso(endYear, endMonth, endDay);
        // The createResult observer hides this loading indicator again.
        showLoading();
        LearningMapViewModel viewModel = getViewModel(LearningMapViewModel.class);
        viewModel.createMap(schoolId, userId, mapName, startTime, endTime);
    }

    public final void openDetail(String mapId) {
        Intent intent = new Intent(this, LearningMapDetailActivity.class);
        // The new map id is passed under the key "id".
        intent.putExtra("id", mapId);
        startActivity(intent);
    }

    @Override
    public void onConfirmClick() {
        submitMap();
    }

    public final void setInputsEnabled(boolean enabled) {
        nameItem.setItemEnable(enabled);
        startTimeItem.setItemEnable(enabled);
        endTimeItem.setItemEnable(enabled);
        // Status and overdue stay disabled whatever the argument.
        statusItem.setItemEnable(false);
        overdueItem.setItemEnable(false);
    }

    @Override
    public void onCancelClick() {
    }
}
