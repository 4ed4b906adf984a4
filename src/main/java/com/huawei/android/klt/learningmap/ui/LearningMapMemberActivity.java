/*
 * Lets the user view and edit who a learning map is shared with: the whole audience or a chosen
 * member list. The MapBean comes from the launching Intent, and the saved members are loaded
 * through MapMemberViewModel. Two lists hold the state: savedMembers mirrors the server, and
 * selectedMembers holds the edit in progress. The flags editMode, openToAll and allMembersSelected
 * decide which rows and buttons refreshViewState shows. Members are picked in a search screen
 * whose result arrives in onActivityResult. Confirm calls shareMap, and a successful save copies
 * the selection into savedMembers, leaves edit mode and posts a map-edit event.
 */
package com.huawei.android.klt.learningmap.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.compre.select.ui.SearchPersonActivity;
import com.huawei.android.klt.compre.select.ui.depttree.SearchDeptActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.data.bean.PersonCenterResultBean;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.learningmap.MapBean;
import com.huawei.android.klt.data.bean.learningmap.MapMemberBean;
import com.huawei.android.klt.data.bean.learningmap.MapMemberListData;
import com.huawei.android.klt.knowledge.widget.MaxHeightRecyclerView;
import com.huawei.android.klt.learningmap.MapHelper;
import com.huawei.android.klt.learningmap.adapter.LearningMapMemberAdapter;
import com.huawei.android.klt.learningmap.viewmodel.MapMemberViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.dialog.KltDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LearningMapMemberActivity extends BaseMvvmActivity implements View.OnClickListener, LearningMapMemberAdapter.OnDeleteListener {
    public RelativeLayout allMembersLayout;
    public RelativeLayout selectMembersLayout;
    public ImageView allMembersIcon;
    public TextView allMembersText;
    public ImageView selectMembersIcon;
    public TextView selectMembersText;
    public View divider, divider1;
    public RelativeLayout addMembersLayout;
    public TextView addButton;
    public ImageView addIcon;
    public TextView clearButton;
    public ConstraintLayout editLayout;
    public LinearLayout bottomLayout;
    public TextView cancelButton;
    public TextView confirmButton;
    public ShapeLinearLayout membersLayout;
    public LearningMapMemberAdapter adapter;
    public ShapeLinearLayout smsNotifyLayout;
    public TextView notifyTipText;
    public TextView warningText;
    public ImageView warningIcon;
    public SwitchCompat smsSwitch;
    public KltDialog clearDialog;
    public MapBean mapBean;
    public MaxHeightRecyclerView recyclerView;
    /**
     * Working copy during editing; the adapter shows it while editing and it is emptied again when
     * editing is cancelled or saved.
     */
    public List selectedMembers = new ArrayList();
    /**
     * Members the server last reported or that were last saved successfully; handleMemberListData
     * and the save handlers replace its contents.
     */
    public List savedMembers = new ArrayList();
    /**
     * Only meaningful while the map status is 1; refreshViewState forces it to false for any other
     * status.
     */
    public boolean editMode;
    /**
     * Whether the stored map is shared with everyone. It is read from the MapBean, cleared once
     * the user deletes or picks members, and reset from allMembersSelected after a save.
     */
    public boolean openToAll;
    /**
     * Which option is picked in the edit view; submitMembers sends an empty id list when this is
     * true.
     */
    public boolean allMembersSelected;

    // Read-only view: either the "open to all" row or the saved member list
    public final void showSelectMembersView() {
        if (openToAll) {
            allMembersLayout.setVisibility(View.VISIBLE);
            selectMembersLayout.setVisibility(View.GONE);
            addMembersLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            allMembersIcon.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            allMembersText.setText(getString(com.huawei.android.klt.home.R.string.center_map_open_all));
            allMembersText.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_primary_font_color));
        } else {
            allMembersLayout.setVisibility(View.GONE);
            selectMembersLayout.setVisibility(View.VISIBLE);
            selectMembersIcon.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            addMembersLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (savedMembers.isEmpty()) {
                selectMembersText.setText(getString(com.huawei.android.klt.home.R.string.center_map_select_person));
            } else {
                // The saved member count is appended directly after the label, so three saved
                // members show the label followed by "3".
                selectMembersText.setText(getString(com.huawei.android.klt.home.R.string.center_map_select_person) + savedMembers.size());
            }
            selectMembersText.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_primary_font_color));
        }
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        refreshViewState();
    }

    private void refreshViewState() {
        // Any status other than 1 makes the screen read-only: buttons hidden, edit mode off and
        // only the saved state shown. This branch does not touch the adapter.
        if (mapBean.status != 1) {
            editMode = false;
            bottomLayout.setVisibility(View.GONE);
            updateSmsNotify(false);
            showSelectMembersView();
        } else {
            updateSmsNotify(editMode);
            bottomLayout.setVisibility(View.VISIBLE);
            // With status 1 the adapter must already exist; handleMemberListData creates it before
            // its first setEditMode call.
            adapter.setEditMode(editMode);
            // Outside edit mode the read-only view is used when there is something to show: open
            // to all or a saved list. A map with neither falls through to the edit layout.
            if (!editMode && (openToAll || !savedMembers.isEmpty())) {
                showSelectMembersView();
            } else {
                showAllMembersView();
            }
            updateButtons(editMode);
        }
    }

    // Edit view: both the "all members" and "selected members" options are shown
    public final void showAllMembersView() {
        divider1.setVisibility(View.VISIBLE);
        selectMembersLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        allMembersLayout.setVisibility(View.VISIBLE);
        // Picks the all-members option when the map is open to all or nothing is selected. For
        // example, deleting the last selected member in onDelete lands here with an empty list and
        // switches to all members.
        setAllMembersMode(openToAll || selectedMembers.isEmpty());
    }

    public final void updateSmsNotify(boolean editMode) {
        if (!editMode) {
            smsNotifyLayout.setVisibility(View.GONE);
            warningIcon.setVisibility(View.GONE);
            warningText.setVisibility(View.GONE);
            notifyTipText.setText("短信通知");
        } else {
            notifyTipText.setVisibility(View.GONE);
        }
    }

    public final void setSelectedMembers(List list) {
        // An empty pick result is ignored, so the previous selection and mode stay as they were.
        if (list.isEmpty()) {
            return;
        }
        selectedMembers.clear();
        selectedMembers.addAll(list);
        adapter.setItems(selectedMembers);
        // A non-empty pick always enters edit mode; the visibility calls after it override what
        // refreshViewState chose, so the picked list is shown.
        setEditMode(true);
        addMembersLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public final void setAllMembersMode(boolean checked) {
        allMembersSelected = checked;
        if (checked) {
            selectMembersIcon.setVisibility(View.GONE);
            allMembersIcon.setVisibility(View.VISIBLE);
            selectMembersText.setText(getString(com.huawei.android.klt.home.R.string.center_map_select_person));
            // Appends the selection count to the label, or nothing when the selection is empty,
            // for example label + "2" for two picks.
            selectMembersText.append(selectedMembers.isEmpty() ? "" : "" + selectedMembers.size());
            selectMembersText.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_primary_font_color));
            allMembersText.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_tab_select_color));
            editLayout.setVisibility(View.GONE);
            addMembersLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            selectMembersIcon.setVisibility(View.VISIBLE);
            allMembersIcon.setVisibility(View.GONE);
            selectMembersText.setText(getString(com.huawei.android.klt.home.R.string.center_map_select_person));
            selectMembersText.append(selectedMembers.isEmpty() ? "" : "" + selectedMembers.size());
            selectMembersText.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_tab_select_color));
            allMembersText.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_primary_font_color));
            // With nothing selected and nothing saved, the add-members row replaces the grid and
            // the edit bar.
            if (selectedMembers.isEmpty() && savedMembers.isEmpty()) {
                addMembersLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.VISIBLE);
                addMembersLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void updateButtons(boolean editMode) {
        if (!editMode) {
            cancelButton.setVisibility(View.GONE);
            confirmButton.setText(R.string.host_edit);
        } else {
            // Confirm is enabled for the all-members option or for at least one selected member,
            // so saving an empty explicit list is not possible.
            confirmButton.setEnabled(allMembersSelected ? true : selectedMembers.size() > 0);
            // Cancel and "save" appear only when editing an existing saved list that still has
            // selections; otherwise the button reads confirm and there is nothing to cancel back
            // to.
            if (savedMembers.isEmpty() || selectedMembers.isEmpty()) {
                cancelButton.setVisibility(View.GONE);
                confirmButton.setText(com.huawei.android.klt.widget.R.string.host_btn_confirm);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
                confirmButton.setText(R.string.host_save);
            }
        }
    }

    private void initViews() {
        clearButton = findViewById(R.id.tv_clear);
        clearButton.setOnClickListener(this);

        addButton = findViewById(R.id.tv_add);
        addButton.setOnClickListener(this);

        addIcon = findViewById(R.id.iv_add);
        editLayout = findViewById(R.id.view_edit);

        recyclerView = findViewById(R.id.recycler_view);
        // Members are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        bottomLayout = findViewById(R.id.ll_bottom);
        cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);

        membersLayout = findViewById(R.id.ll_members);
        allMembersLayout = findViewById(R.id.rl_all_members);
        allMembersLayout.setOnClickListener(this);
        selectMembersLayout = findViewById(R.id.rl_select_members);
        selectMembersLayout.setOnClickListener(this);
        allMembersText = findViewById(R.id.tv_all_members);
        allMembersIcon = findViewById(R.id.iv_all_members);
        selectMembersText = findViewById(R.id.tv_select_members);
        selectMembersIcon = findViewById(R.id.iv_select_members);
        divider = findViewById(R.id.view_divider);
        divider1 = findViewById(R.id.view_divider1);
        addMembersLayout = findViewById(R.id.rl_add_members);
        addMembersLayout.setOnClickListener(this);

        smsNotifyLayout = findViewById(R.id.rl_sms_notify);
        notifyTipText = findViewById(R.id.tv_notify_tip);
        warningText = findViewById(R.id.tv_warning_tip);
        warningIcon = findViewById(R.id.iv_warning_icon);
        smsSwitch = findViewById(R.id.switch_sms);
    }

    private void loadMapFromIntent() {
        Serializable data = getIntent().getSerializableExtra("data");
        // A missing or wrongly typed "data" extra leaves mapBean null, which shows an error toast
        // and closes the screen before any member request is made.
        if (data instanceof MapBean) {
            mapBean = (MapBean) data;
        }
        if (mapBean == null) {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
            return;
        }
        openToAll = mapBean.open2All;

        MapMemberViewModel viewModel = getViewModel(MapMemberViewModel.class);
        // Results come back through the memberList observer into handleMemberListData.
        viewModel.loadMembers(mapBean.id);
    }

    private void confirmSubmit() {
        submitMembers();
    }

    @Override
    public void onDelete(MapMemberBean data) {
        // Removing any member means the map is no longer open to all, and refreshViewState then
        // re-derives the option and the buttons.
        openToAll = false;
        selectedMembers.remove(data);
        adapter.setItems(selectedMembers);
        refreshViewState();
    }

    public final void openSearch() {
        Intent intent = new Intent();
        // Debug builds use the person search with no preselection; other builds use the department
        // tree and pass the current selection, converted by MapHelper, as "select_list".
        if (Environment.isDebugMode()) {
            intent.setClass(this, SearchPersonActivity.class);
        } else {
            intent.setClass(this, SearchDeptActivity.class);
            intent.putExtra("select_list", (Serializable) MapHelper.toSchoolDeptList(selectedMembers));
        }
        // Request code 1002 is the one onActivityResult checks for.
        startActivityForResult(intent, 1002);
    }

    @Override
    public void initView() {
        getViewModel(MapMemberViewModel.class).memberList.observe(this, new Observer<MapMemberListData>() {
            @Override
            public void onChanged(MapMemberListData memberListData) {
                if (memberListData != null) {
                    handleMemberListData(memberListData);
                }
            }
        });
        getViewModel(MapMemberViewModel.class).shareStatus.observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(StatusBean statusBean) {
                // The loading dialog from submitMembers is hidden before the result is checked, so
                // it also closes when the value is null.
                hideLoading();
                if (statusBean != null) {
                    handleStatusSaveResult(statusBean);
                }
            }
        });
        getViewModel(MapMemberViewModel.class).shareResult.observe(this, new Observer<PersonCenterResultBean>() {
            @Override
            public void onChanged(PersonCenterResultBean personCenterResultBean) {
                hideLoading();
                if (personCenterResultBean != null) {
                    handlePersonSaveResult(personCenterResultBean);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            // The picked entries are converted with the MapHelper method that matches the search
            // screen chosen in openSearch.
            ArrayList selected = data.getParcelableArrayListExtra("selectData");
            openToAll = false;
            if (Environment.isDebugMode()) {
                setSelectedMembers(MapHelper.toMemberListFromPersons(selected));
            } else {
                setSelectedMembers(MapHelper.toMemberListFromDepts(selected));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_all_members) {
            // The option rows do nothing outside edit mode.
            if (!editMode) {
                return;
            }
            setAllMembersMode(true);
            updateButtons(editMode);
            Tracker.getInstance().trackClick("05130305", v);
        } else if (v.getId() == R.id.rl_select_members) {
            if (!editMode) {
                return;
            }
            setAllMembersMode(false);
            updateButtons(editMode);
            Tracker.getInstance().trackClick("05130306", v);
        } else if (v.getId() == R.id.rl_add_members || v.getId() == R.id.tv_add || v.getId() == R.id.iv_add) {
            openSearch();
            Tracker.getInstance().trackClick("05130301", v);
        } else if (v.getId() == R.id.tv_clear) {
            showClearDialog();
        } else if (v.getId() == R.id.tv_cancel) {
            restoreSavedMembers();
        } else if (v.getId() == R.id.tv_confirm && !FastClickUtils.isFastClick()) {
            onConfirmClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_learning_map_member_activity);
        initViews();
        loadMapFromIntent();
    }

    // Sends the selected user ids, or an empty list when the map is open to all
    public final void submitMembers() {
        List list = new ArrayList();
        // With all members chosen the id list stays empty and the flag alone tells the view model
        // to share with everyone.
        if (!allMembersSelected) {
            for (MapMemberBean member : (List<MapMemberBean>) selectedMembers) {
                list.add(member.userId);
            }
        }
        showLoading();
        MapMemberViewModel viewModel = getViewModel(MapMemberViewModel.class);
        viewModel.shareMap(mapBean.id, list, allMembersSelected);
    }

    public final void onConfirmClick(View v) {
        // Confirm has three roles: outside edit mode it starts editing from the saved list; with
        // nothing saved it is the first save; otherwise it saves changes to an existing list.
        if (!editMode) {
            selectSavedMembers();
            Tracker.getInstance().trackClick("05130303", v);
        } else if (savedMembers.isEmpty()) {
            submitMembers();
            Tracker.getInstance().trackClick("05130302", confirmButton);
        } else {
            confirmSubmit();
            Tracker.getInstance().trackClick("05130304", v);
        }
    }

    private void restoreSavedMembers() {
        selectedMembers.clear();
        // The adapter goes back to savedMembers while selectedMembers is emptied for the next
        // edit.
        adapter.setItems(savedMembers);
        setEditMode(false);
    }

    public final void selectSavedMembers() {
        // Seeds the working list from the saved one so editing starts from the current state.
        selectedMembers.addAll(savedMembers);
        adapter.setItems(selectedMembers);
        setEditMode(true);
    }

    private void clearAllMembers() {
        selectedMembers.clear();
        // Only the local lists are emptied; the server keeps its members until the user confirms a
        // save.
        savedMembers.clear();
        adapter.setItems(selectedMembers);
        refreshViewState();
    }

    public final void showClearDialog() {
        if (clearDialog == null) {
            clearDialog = new KltDialog(this);
        }
        // The dialog is created once and reused; each call sets its text and buttons again before
        // showing it.
        clearDialog.setContent(getString(R.string.host_clear_member_tips)).setTitleVisibility(8)
                .setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_btn_cancel), (dialog, which) -> dismissDialog(dialog, which))
                .setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_btn_confirm), (dialog, which) -> onClearConfirmed(dialog, which));
        clearDialog.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_widget_dialog_text_color));
        clearDialog.show();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public final void onClearConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        clearAllMembers();
    }

    public final void handleMemberListData(MapMemberListData data) {
        savedMembers.clear();
        // Replaces the saved list with the server's list; the adapter is created only on the first
        // result, backed by savedMembers.
        savedMembers.addAll(data.getData());
        if (adapter == null) {
            adapter = new LearningMapMemberAdapter(this, savedMembers);
            adapter.setOnDeleteListener(this);
            recyclerView.setAdapter(adapter);
        }

        if (openToAll) {
            setEditMode(false);
        } else {
            // A map that is not open to all and has no members opens straight in edit mode, so the
            // user can add members at once.
            setEditMode(savedMembers.isEmpty());
        }
    }

    public final void handleStatusSaveResult(StatusBean data) {
        if (data.isSuccess()) {
            Utils.showToast(this, getString(com.huawei.android.klt.home.R.string.center_map_save_success));
            // On success the saved state takes the submitted option and members,
            // restoreSavedMembers leaves edit mode, and the posted event makes the map list reload
            // on its next resume.
            openToAll = allMembersSelected;
            savedMembers.clear();
            savedMembers.addAll(selectedMembers);
            restoreSavedMembers();
            EventBusHelper.post(new EventBusData("host_map_edit_success", "LearningMapMemberActivity"));
        } else {
            // On failure the message from the response is shown and the selection stays in edit
            // mode, so the user can try again.
            Utils.showToast(this, data.data);
        }
    }

    public final void handlePersonSaveResult(PersonCenterResultBean data) {
        if (data.isSuccess()) {
            Utils.showToast(this, getString(com.huawei.android.klt.home.R.string.center_map_save_success));
            // Like the status handler, this one also takes openToAll from the option just saved.
            openToAll = allMembersSelected;
            savedMembers.clear();
            savedMembers.addAll(selectedMembers);
            restoreSavedMembers();
            EventBusHelper.post(new EventBusData("host_map_edit_success", "LearningMapMemberActivity"));
        } else {
            Utils.showToast(this, data.details);
        }
    }
}
