/*
 * Bottom sheet that shows one learning-map step's index, editable name and attached resources, and
 * saves the name and the resources together. A single mode field (default, 展示, 操作, 移除) drives both
 * the adapter, through switchMode, and the bottom controls, through 底部兼容视图. 底部兼容视图 picks
 * applyAdapterLayout or applyNoAdapterLayout by whether the adapter has items. Saving is a chain:
 * saveStep asks MapStepViewModel to update the step name, and that result triggers onStepUpdated
 * to save the resource list under the returned step id. A successful save reloads resources, which
 * refreshes the adapter and calls restoreState. ViewModels come from viewModelProvider, which
 * onCreate builds before any observer or view callback uses it.
 */
package com.huawei.android.klt.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.base.view.LoadingDialog;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.learningmap.MapBean;
import com.huawei.android.klt.data.bean.learningmap.MapResourceBean;
import com.huawei.android.klt.data.bean.learningmap.MapResourceListData;
import com.huawei.android.klt.data.bean.learningmap.MapStepBean;
import com.huawei.android.klt.home.coursepicker.ui.CoursePickerActivity;
import com.huawei.android.klt.learningmap.adapter.StepResourceAdapter;
import com.huawei.android.klt.learningmap.viewmodel.MapStepViewModel;
import com.huawei.android.klt.learningmap.viewmodel.StepResourceViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;

import java.util.List;

/**
 * 地图节点资源选择弹框
 */
public class StepResourceDialog extends BaseBottomDialog implements View.OnClickListener, StepResourceAdapter.OnItemListener {

    public ImageView closeIcon;
    public TextView indexText;
    public EditText nameEdit;

    public FrameLayout editContainer;
    public ImageView editIcon;
    public ImageView clearIcon;
    public View divider;

    public FrameLayout buttonContainer;
    public TextView limitText;
    public LinearLayout buttonLayout;
    public ImageView addIcon;
    public ImageView cutIcon;

    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;

    public LinearLayout bottomLayout;
    public TextView cancelText;
    public TextView confirmText;

    /**
     * Current mode. Always change it through setMode so the adapter, the bottom layout and the
     * counter stay in step with it.
     */
    public int mode = 模式默认;

    public String 当前索引;
    /**
     * Records from the most recent resource load, kept so onConfirmClick can tell in 展示模式 whether
     * anything changed before saving. It is null until the first load arrives.
     */
    public List 已选择 = null;
    public MapStepBean 当前步骤;
    public MapBean 地图信息;
    /**
     * Trimmed name captured when editing starts, and written back by restoreState if the edit is
     * cancelled.
     */
    public String originalName;
    public LoadingDialog loadingDialog;

    public ViewModelProvider viewModelProvider;
    public StepResourceAdapter 适配器;

    /**
     * 操作模式
     */
    private static final int 模式默认 = 0;
    /**
     * These values are compared here and also passed unchanged to StepResourceAdapter.switchMode,
     * so both sides must agree on them.
     */
    private static final int 展示模式 = 1;
    private static final int 操作模式 = 2;
    private static final int 移除模式 = 3;

    public StepResourceDialog(MapBean map, MapStepBean step, String stageIndex) {
        this.地图信息 = map;
        this.当前步骤 = step;
        this.当前索引 = stageIndex;
    }

    /**
     * 弹框尺寸
     */
    @Override
    public int getPanelHeight() {
        // Fixed 600 dp height, converted to pixels for the current screen density.
        return dpToPx(600F);
    }

    /**
     * 弹框样式
     */
    @Override
    public int getThemeResId() {
        return com.huawei.android.klt.widget.R.style.HostMapBottomDialog;
    }

    /**
     * 添加步骤资源
     */
    public void appendResources(List<MapResourceBean> resources) {
        // Empty input returns before the mode change, so the dialog keeps its current mode.
        if (resources.isEmpty()) {
            return;
        }

        // Switching mode first lays out the bottom controls using the item count from before the
        // new resources are added. Only the list visibility is refreshed afterwards.
        setMode(展示模式);

        for (MapResourceBean resource : resources) {
            // Duplicates are found with contains, that is MapResourceBean.equals. Each new
            // resource is inserted at index 0, so appending [A, B] to [C] gives [B, A, C].
            if (!适配器.getResourceList().contains(resource)) {
                适配器.getResourceList().add(0, resource);
            }
        }

        适配器.notifyDataSetChanged();

        recyclerView.setVisibility(适配器.hasItems() ? View.VISIBLE : View.GONE);
    }

    /**
     * 检查名称
     */
    public final boolean 名称检验() {
        // The text is trimmed before the check, so a name made only of spaces counts as empty and
        // shows the host_set_map_step toast.
        String placeholderName = nameEdit.getText().toString().trim();
        if (placeholderName.length() == 0) {
            Utils.showToast(getContext(), getString(R.string.host_set_map_step));
            return false;
        }
        return true;
    }

    /**
     * 移除资源
     */
    public final void removeResource(MapResourceBean resource) {
        // Removal works on the adapter's selected list, not on the resource list. The resource
        // list is only replaced by the selected list when 移除模式 is confirmed in onConfirmClick.
        List<MapResourceBean> selectedList = 适配器.getSelectedList();
        if (selectedList.isEmpty()) {
            return;
        }

        selectedList.remove(resource);

        适配器.notifyDataSetChanged();

        recyclerView.setVisibility(适配器.hasItems() ? View.VISIBLE : View.GONE);
    }

    /**
     * 底部布局适配
     */
    private void 底部兼容视图() {
        // Returns until the first resource load has created the adapter, so the call from initData
        // changes nothing.
        if (适配器 == null) {
            return;
        }

        // Only maps with status 1 get the bottom controls. For any other status the bottom layout
        // keeps its inflated visibility and no mode layout is applied.
        if (地图信息.status != 1) {
            return;
        }

        bottomLayout.setVisibility(View.VISIBLE);

        if (适配器.hasItems()) {
            applyAdapterLayout();
        } else {
            applyNoAdapterLayout();
        }
    }

    /**
     * 有资源时的布局
     */
    public final void applyAdapterLayout() {
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        bottomLayout.setBackgroundResource(com.huawei.android.klt.widget.R.color.host_white);
        // Each branch sets the controls its mode depends on, because a switch can come from any
        // other mode. The 移除模式 branch leaves editIcon, clearIcon, limitText, buttonLayout and
        // nameEdit as the previous mode set them.
        if (mode == 展示模式) {
            editContainer.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.VISIBLE);
            clearIcon.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.VISIBLE);
            limitText.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
            nameEdit.setEnabled(false);
            cancelText.setVisibility(View.VISIBLE);
            confirmText.setText(R.string.host_save);
        } else if (mode == 操作模式) {
            editContainer.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.GONE);
            clearIcon.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            limitText.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            nameEdit.setEnabled(true);
            // Editing enables the field and opens the keyboard with the cursor placed after the
            // current text.
            focusNameInput();
            cancelText.setVisibility(View.VISIBLE);
            confirmText.setText(com.huawei.android.klt.widget.R.string.host_btn_confirm);
        } else if (mode == 移除模式) {
            editContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            confirmText.setText(com.huawei.android.klt.widget.R.string.host_btn_confirm);
        } else {
            // Default mode hides the name editor and labels confirm host_edit. onConfirmClick
            // turns that tap into a switch to 展示模式.
            editContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
            nameEdit.setEnabled(false);
            cancelText.setVisibility(View.GONE);
            confirmText.setText(R.string.host_edit);
        }
    }

    /**
     * 无资源时的布局
     */
    public final void applyNoAdapterLayout() {
        // Unlike applyAdapterLayout, this toggles emptyLayout per mode and uses a transparent
        // bottom background for the editing and default states.
        if (mode == 展示模式) {
            emptyLayout.setVisibility(View.GONE);
            bottomLayout.setBackgroundResource(com.huawei.android.klt.widget.R.color.host_white);
            editContainer.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.VISIBLE);
            clearIcon.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.VISIBLE);
            limitText.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
            nameEdit.setEnabled(false);
            cancelText.setVisibility(View.VISIBLE);
            confirmText.setText(com.huawei.android.klt.home.R.string.center_map_save);
        } else if (mode == 操作模式) {
            emptyLayout.setVisibility(View.GONE);
            bottomLayout.setBackgroundResource(com.huawei.android.klt.core.R.color.host_transparent);
            editContainer.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.GONE);
            clearIcon.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            limitText.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            nameEdit.setEnabled(true);
            focusNameInput();
            // With no resources, editing shows no cancel button, and confirm saves the step
            // directly through onConfirmClick.
            cancelText.setVisibility(View.GONE);
            confirmText.setText(R.string.host_center_map_finish);
        } else if (mode == 移除模式) {
            editContainer.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            confirmText.setText(com.huawei.android.klt.widget.R.string.host_btn_confirm);
        } else {
            // Default mode with no resources shows the empty placeholder and a
            // host_add_step_resource button, which opens the course picker in onConfirmClick.
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            bottomLayout.setBackgroundResource(com.huawei.android.klt.core.R.color.host_transparent);
            editContainer.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.VISIBLE);
            clearIcon.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
            nameEdit.setEnabled(false);
            cancelText.setVisibility(View.GONE);
            confirmText.setText(R.string.host_add_step_resource);
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        closeIcon = view.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this);
        indexText = view.findViewById(R.id.tv_index);
        nameEdit = view.findViewById(R.id.et_name);
        // Filters apply in array order, SpaceFilter then LengthFilter(15). The 15 limit matches
        // the "/15" shown by updateCountText.
        nameEdit.setFilters(new InputFilter[]{new SpaceFilter(), new LengthFilter(15)});
        nameEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCountText();
            }
        });

        editContainer = view.findViewById(R.id.fl_edit);
        editIcon = view.findViewById(R.id.iv_edit);
        editIcon.setOnClickListener(this);
        clearIcon = view.findViewById(R.id.iv_clear);
        clearIcon.setOnClickListener(this);
        divider = view.findViewById(R.id.line);

        buttonContainer = view.findViewById(R.id.fl_button);
        limitText = view.findViewById(R.id.tv_limit);
        buttonLayout = view.findViewById(R.id.ll_button);
        addIcon = view.findViewById(R.id.iv_add);
        addIcon.setOnClickListener(this);
        cutIcon = view.findViewById(R.id.iv_cut);
        cutIcon.setOnClickListener(this);

        emptyLayout = view.findViewById(R.id.empty_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        bottomLayout = view.findViewById(R.id.ll_bottom);
        cancelText = view.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(this);
        confirmText = view.findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_edit) {
            // The trimmed name is remembered before editing so restoreState can put it back on
            // cancel.
            originalName = nameEdit.getText().toString().trim();
            setMode(操作模式);
        } else if (id == R.id.iv_clear) {
            nameEdit.setText("");
        } else if (id == R.id.iv_add) {
            openCoursePicker();
        } else if (id == R.id.iv_cut) {
            setMode(移除模式);
        } else if (id == R.id.tv_cancel) {
            restoreState();
        } else if (id == R.id.tv_confirm) {
            // Taps that FastClickUtils reports as fast repeats are ignored before any confirm
            // action runs.
            if (FastClickUtils.isFastClick()) {
                return;
            }

            onConfirmClick(v);
        }
    }

    /**
     * 处理确认事件
     */
    private void onConfirmClick(View v) {
        // Does nothing until resources have loaded at least once.
        if (适配器 == null) {
            return;
        }
        // With resources: 操作 checks the name and returns to 展示, 移除 keeps only the selected list,
        // 展示 saves unless nothing changed, and default enters 展示. Without resources: 操作 saves
        // after the name check, 移除 returns to 展示, 展示 saves, and default opens the course picker.
        if (适配器.hasItems()) {
            if (mode == 操作模式) {
                if (名称检验()) {
                    setMode(展示模式);
                }
            } else if (mode == 移除模式) {
                // Confirming removal commits the selection, so the resource list becomes exactly
                // the adapter's selected list.
                适配器.getResourceList().clear();
                适配器.getResourceList().addAll(适配器.getSelectedList());
                setMode(展示模式);
            } else if (mode == 展示模式) {
                // Skips the save when the last loaded records match the current resources in size
                // and content, and the untrimmed name equals the stored step name.
                if (已选择 != null && 已选择.size() == 适配器.getResourceList().size() && 已选择.containsAll(适配器.getResourceList()) && nameEdit.getText().toString().equals(当前步骤.name)) {
                    // When nothing changed, restoreState drops back to default mode and redisplays
                    // the index and name without any save request.
                    restoreState();
                } else {
                    saveStep();
                    Tracker.getInstance().trackClick("05130205", v);
                }
            } else {
                setMode(展示模式);
            }
        } else {
            if (mode == 操作模式) {
                if (名称检验()) {
                    // Without resources the name is saved straight from editing, skipping 展示模式.
                    saveStep();
                }
            } else if (mode == 移除模式) {
                setMode(展示模式);
            } else if (mode == 展示模式) {
                saveStep();
                Tracker.getInstance().trackClick("05130205", v);
            } else {
                openCoursePicker();
                Tracker.getInstance().trackClick("05130204", v);
            }
        }
    }

    /**
     * 恢复之前的视图
     */
    private void restoreState() {
        // Called by cancel and after every resource load. It reads 适配器 without a null check, so it
        // relies on the adapter already existing. With items, 操作 and 移除 return to 展示, and any
        // other mode falls back to default with the step info redisplayed.
        if (适配器.hasItems()) {
            if (mode == 操作模式) {
                // 重置步骤名称
                nameEdit.setText(originalName);
                setMode(展示模式);
            } else if (mode == 移除模式) {
                setMode(展示模式);
            } else {
                setMode(模式默认);
                showStepInfo();
            }
        } else {
            // Without items every mode resets to default, and the index and name are reloaded from
            // 当前步骤, discarding any unsaved edit.
            setMode(模式默认);
            showStepInfo();
        }
    }

    /**
     * 更新文本计数
     */
    private void updateCountText() {
        // The counter is only refreshed in 操作模式. setMode calls this after switching, so entering
        // that mode shows the current length, for example 6/15 for a six-character name.
        if (mode == 操作模式) {
            int count = nameEdit.getText().length();
            limitText.setText(count + "/15");
        }
    }

    /**
     * 加载指示器展示
     */
    private void showLoading() {
        // The loading dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.showLoading();
    }

    /**
     * 加载指示器隐藏
     */
    private void hideLoading() {
        // Does nothing when no loading dialog has been created yet.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismissLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The provider is created before super.onCreate and before observeViewModels, which takes
        // its ViewModels from it, with this dialog as the store owner.
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        super.onCreate(savedInstanceState);
        observeViewModels();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. bindViews must run before initData, because initData writes
        // into the bound views.
        View view = inflater.inflate(R.layout.host_step_resource_dialog, null);
        bindViews(view);
        initData();
        return view;
    }

    /**
     * 切换模式
     */
    private void setMode(int mode) {
        this.mode = mode;
        适配器.switchMode(mode);
        底部兼容视图();
        updateCountText();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        showStepInfo();
        // Loading is asynchronous. The adapter is only built later, in updateAdapter, when
        // resourceList emits.
        viewModelProvider.get(StepResourceViewModel.class).loadResources(当前步骤.id);
        底部兼容视图();
    }

    /**
     * 展示步骤信息
     */
    private void showStepInfo() {
        indexText.setText(当前索引);
        nameEdit.setText(com.huawei.android.klt.Utils.getStringOrEmpty(当前步骤.name));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 观察资源
     */
    private void observeViewModels() {
        // Each load builds or refreshes the adapter first, then stores the loaded records in 已选择
        // for the unchanged check in onConfirmClick.
        viewModelProvider.get(StepResourceViewModel.class).resourceList.observe(this, data -> {
            if (data != null) {
                updateAdapter(data);
                this.已选择 = data.records;
            }
        });

        // Null results are ignored, and anything else goes to showSaveResult.
        viewModelProvider.get(StepResourceViewModel.class).saveResult.observe(this, result -> {
            if (result != null) {
                showSaveResult(result);
            }
        });

        viewModelProvider.get(MapStepViewModel.class).stepUpdateResult.observe(this, updated -> {
            // Loading is hidden before the null check, so it closes even when the update yields no
            // step.
            hideLoading();
            if (updated != null) {
                onStepUpdated(updated);
            }
        });
    }

    /**
     * 步骤更新后保存资源
     */
    public final void onStepUpdated(MapStepBean updated) {
        // The updated step replaces 当前步骤, so the reload in showSaveResult and later name
        // comparisons use it. Its id, not the old one, keys the resource save.
        this.当前步骤 = updated;
        List<MapResourceBean> currentResources = 适配器.getResourceList();
        viewModelProvider.get(StepResourceViewModel.class).saveResources(updated.id, currentResources);
    }

    /**
     * 保存步骤
     */
    private void saveStep() {
        if (适配器 == null) {
            return;
        }

        // The name is trimmed before it is sent with the step update.
        String name = nameEdit.getText().toString().trim();

        viewModelProvider.get(MapStepViewModel.class).updateStep(当前步骤, name);

        // Loading stays visible until stepUpdateResult emits and hides it.
        showLoading();
    }

    /**
     * 更新适配器数据
     */
    public final void updateAdapter(MapResourceListData data) {
        // The first load creates the adapter and registers this dialog as its item listener. Later
        // loads only swap the items.
        if (适配器 == null) {
            适配器 = new StepResourceAdapter(getContext(), data.getData());
            适配器.setListener(this);
            recyclerView.setAdapter(适配器);
        } else {
            适配器.setItems(data.getData());
        }
        // restoreState then resets the mode for the new data, which also lays out the bottom
        // controls again.
        restoreState();
    }

    /**
     * 展示保存结果
     */
    public final void showSaveResult(StatusBean result) {
        // On failure the server message is shown and nothing is reloaded.
        if (!result.isSuccess()) {
            Utils.showToast(getContext(), result.message);
            return;
        }

        Utils.showToast(getContext(), getString(com.huawei.android.klt.home.R.string.center_map_save_success));

        // Reloading refreshes 已选择 and the adapter, and updateAdapter then lets restoreState adjust
        // the mode.
        viewModelProvider.get(StepResourceViewModel.class).loadResources(当前步骤.id);

        EventBusHelper.post(new EventBusData("host_map_edit_success", "StepResourceDialog"));
    }

    /**
     * 获取焦点
     */
    public final void focusNameInput() {
        KeyboardUtil.showKeyboardWithContext(getContext(), nameEdit);
        nameEdit.setSelection(nameEdit.getText().length());
    }

    /**
     * 打开课程选择器
     */
    public final void openCoursePicker() {
        Intent intent = new Intent(getActivity(), CoursePickerActivity.class);
        // The picker is started from the host activity with request code 1003, so its result goes
        // to that activity's onActivityResult rather than to this dialog.
        getActivity().startActivityForResult(intent, 1003);
    }

    @Override
    public void onResourceClick(MapResourceBean resource) {
        // A tapped item is only taken out of the selected list, as removeResource does.
        removeResource(resource);
    }
}
