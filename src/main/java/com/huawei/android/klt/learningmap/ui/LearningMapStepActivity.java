/*
 * Shows the steps of one learning map passed in as the serializable "data" extra. Users can add
 * steps (up to ten), enter an edit mode to choose steps, and open a resource dialog for each step.
 * The view model's loadSteps result arrives through stepList and is sorted by descending index
 * before it reaches the adapter. Create and status results show a toast, reload the list and
 * broadcast "host_map_edit_success". Edit mode has no flag of its own: it is read from whether the
 * title bar's right text view is visible.
 */
package com.huawei.android.klt.learningmap.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.learningmap.MapBean;
import com.huawei.android.klt.data.bean.learningmap.MapStepBean;
import com.huawei.android.klt.data.bean.learningmap.MapStepCreateBean;
import com.huawei.android.klt.data.bean.learningmap.MapStepListData;
import com.huawei.android.klt.learningmap.MapHelper;
import com.huawei.android.klt.learningmap.adapter.LearningMapStepAdapter;
import com.huawei.android.klt.learningmap.viewmodel.MapStepViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.StepAddDialog;
import com.huawei.android.klt.view.dialog.StepResourceDialog;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearningMapStepActivity extends BaseMvvmActivity implements View.OnClickListener, CommonTitleBar.OnTitleBarListener, LearningMapStepAdapter.OnItemListener {
    public KltTitleBar titleBar;
    public RecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public TextView deleteButton;
    public TextView addButton;
    public LearningMapStepAdapter adapter;
    /**
     * Assigned only in onStepNameClick. The link-created event and onActivityResult append to it,
     * so they need a step dialog to have been opened first.
     */
    public StepResourceDialog resourceDialog;
    /**
     * Set by loadMapFromIntent, which finishes the activity when it is absent. Loading, creating
     * and setEditMode all read its id or status.
     */
    public MapBean mapBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // An edit broadcast reloads the steps. This includes the broadcast this activity posts
        // itself after a create or delete succeeds.
        if ("host_map_edit_success".equals(event.action)) {
            getViewModel(MapStepViewModel.class).loadSteps(mapBean.id);
        } else if ("host_map_create_link_success".equals(event.action) && event.extra != null) {
            // The new link's id and name come from the event extras and are turned into resources
            // in the open step dialog.
            String returnLinkId = event.extra.getString("linkId");
            String returnTitle = event.extra.getString("linkName");
            resourceDialog.appendResources(MapHelper.createLinkResources(returnTitle, returnLinkId));
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.host_learning_map_step_activity);
        initViews();
        loadMapFromIntent();
    }

    @Override
    public void initView() {
        // Each observer ignores null values. Only the create and status observers hide the loading
        // indicator, and they do so even for null.
        getViewModel(MapStepViewModel.class).stepList.observe(this, new Observer<MapStepListData>() {
            @Override
            public void onChanged(MapStepListData mapStepListData) {
                if (mapStepListData != null) {
                    updateStepList(mapStepListData);
                }
            }
        });
        getViewModel(MapStepViewModel.class).createResult.observe(this, new Observer<MapStepCreateBean>() {
            @Override
            public void onChanged(MapStepCreateBean mapStepCreateBean) {
                hideLoading();
                if (mapStepCreateBean != null) {
                    handleCreateResult(mapStepCreateBean);
                }
            }
        });
        getViewModel(MapStepViewModel.class).statusResult.observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(StatusBean statusBean) {
                hideLoading();
                if (statusBean != null) {
                    handleDeleteResult(statusBean);
                }
            }
        });
        // Paired with the unregister call in onDestroy, which runs before super.onDestroy().
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    /**
     * The first list builds the adapter and scrolls to its last position, which holds the lowest
     * index after sorting. Later lists only replace the adapter's items. Every update leaves edit
     * mode.
     */
    public final void updateStepList(MapStepListData stepListData) {
        if (adapter == null) {
            // sortStepsDescending sorts the list it is given in place and returns that same list.
            adapter = new LearningMapStepAdapter(LearningMapStepActivity.this, sortStepsDescending(stepListData.getData()));
            adapter.setOnItemListener(this);
            recyclerView.setAdapter(adapter);
            int size = stepListData.getData().size();
            if (size > 0) {
                recyclerView.scrollToPosition(size - 1);
            }
        } else {
            adapter.setItems(sortStepsDescending(stepListData.getData()));
        }
        exitEditMode();
    }

    @Override
    public void onClicked(View view, int type, String value) {
        // The title bar reports 1 for going back and 2 for the confirm action shown in edit mode.
        if (type == 1) {
            onBackPressed();
        } else if (type == 2) {
            saveSteps();
        }
    }

    @Override
    public void onStepNameClick(MapStepBean bean, String userId) {
        // A visible right text means edit mode, where step names do not open the resource dialog.
        if (titleBar.getRightTextView().getVisibility() == View.VISIBLE) {
            return;
        }
        // Each click builds a fresh dialog and replaces the reference used by the event and result
        // callbacks.
        resourceDialog = new StepResourceDialog(mapBean, bean, userId);
        resourceDialog.show(getSupportFragmentManager(), "StepResourceDialog");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_delete) {
            enterEditMode();
            Tracker.getInstance().trackClick("05130203", v);
        } else if (id == R.id.tv_add) {
            showAddDialog();
            Tracker.getInstance().trackClick("05130202", v);
        }
    }

    @Override
    public void onRemove(MapStepBean bean) {
    }

    private void saveSteps() {
        // When the adapter reports no unselected steps, edit mode ends without sending any
        // request.
        List<MapStepBean> steps = adapter.getUnselectedSteps();
        if (steps.isEmpty()) {
            exitEditMode();
            return;
        }
        showLoading();

        getViewModel(MapStepViewModel.class).sortSteps(steps);
    }

    public final void handleCreateResult(MapStepCreateBean result) {
        // On failure, the server message is shown and the list is left as it is.
        if (!result.isSuccess()) {
            Utils.showToast(this, result.message);
            return;
        }
        Utils.showToast(this, getString(R.string.host_add_success));
        getViewModel(MapStepViewModel.class).loadSteps(mapBean.id);
        // Other screens listening for this action refresh. This activity also receives it and
        // reloads again.
        EventBusHelper.post(new EventBusData("host_map_edit_success", "LearningMapStepActivity"));
    }

    public final void handleDeleteResult(StatusBean result) {
        if (!result.isSuccess()) {
            Utils.showToast(this, result.message);
            return;
        }
        Utils.showToast(this, getString(R.string.host_delete_success));
        getViewModel(MapStepViewModel.class).loadSteps(mapBean.id);
        EventBusHelper.post(new EventBusData("host_map_edit_success", "LearningMapStepActivity"));
    }

    public final List<MapStepBean> sortStepsDescending(List<MapStepBean> stepData) {
        // Higher index comes first. For indices 1, 3, 2 the result is 3, 2, 1. Collections.sort is
        // stable, so equal indices keep their order.
        Collections.sort(stepData, new Comparator<MapStepBean>() {
            @Override
            public int compare(MapStepBean o1, MapStepBean o2) {
                if (o1.index == o2.index) {
                    return 0;
                }
                // Comparing with branches rather than subtracting keeps large index gaps from
                // overflowing int.
                return o1.index > o2.index ? -1 : 1;
            }
        });
        return stepData;
    }

    /**
     * Needs a non-null adapter. Callers reach this only after updateStepList has built one, or
     * while edit mode is visible, which enterEditMode allows only when an adapter exists.
     */
    public final void exitEditMode() {
        adapter.setEditMode(false);
        setEditMode(false);
    }

    public final void setEditMode(boolean isEdit) {
        // This visibility doubles as the edit-mode state read by onStepNameClick and
        // onBackPressed.
        titleBar.getRightTextView().setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The bottom actions are only offered outside edit mode for maps with status 1
        if (!isEdit && mapBean.status == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void loadMapFromIntent() {
        Intent intent = getIntent();
        Serializable mapData = intent.getSerializableExtra("data");
        // Any value that is not a MapBean is treated as missing.
        if (mapData instanceof MapBean) {
            mapBean = (MapBean) mapData;
        }
        if (mapBean == null) {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
            return;
        }
        // Sets the bottom bar from the map status before the first list arrives.
        setEditMode(false);
        getViewModel(MapStepViewModel.class).loadSteps(mapBean.id);
    }

    public final void showAddDialog() {
        // Nothing can be added until the first step list has arrived.
        if (adapter == null) {
            return;
        }
        // The new step number is one past the current count. With ten steps this gives 11, which
        // triggers the limit toast, so a map holds at most ten steps.
        int step = adapter.getItemCount() + 1;
        if (step > 10) {
            Utils.showToast(this, getString(R.string.host_step_most_ten));
            return;
        }
        StepAddDialog dialog = new StepAddDialog(step);
        dialog.setCompleteListener(new StepAddDialog.OnCompleteListener() {
            @Override
            public void onComplete(String stepName) {
                // The step number is captured when the dialog opens, not when it completes.
                doCreateStep(stepName, step);
            }
        });
        dialog.show(getSupportFragmentManager(), "StepAddDialog");
    }

    public final void doCreateStep(String stepName, int step) {
        // The createResult observer hides this indicator.
        showLoading();
        String userId = LoginManager.getInstance().getUserId();
        getViewModel(MapStepViewModel.class).createStep(mapBean.id, userId, stepName, step);
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bottomLayout = findViewById(R.id.ll_bottom);
        deleteButton = findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);
        addButton = findViewById(R.id.tv_add);
        addButton.setOnClickListener(this);
    }

    public final void enterEditMode() {
        if (adapter == null) {
            return;
        }
        adapter.setEditMode(true);
        setEditMode(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1003 is handled. The picked items are converted and
        // appended to the open step dialog.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            List selectedData = (List) data.getSerializableExtra("extra_selected_data");
            resourceDialog.appendResources(MapHelper.toResourceListFromPickers(selectedData));
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (titleBar.getRightTextView().getVisibility() == View.VISIBLE) {
            exitEditMode();
            return;
        }
        super.onBackPressed();
    }
}
