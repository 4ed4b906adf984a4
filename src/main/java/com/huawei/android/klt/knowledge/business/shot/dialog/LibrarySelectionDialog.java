/*
 * Dialog that lists the resource libraries of one group and returns the chosen one. On creation it
 * asks KnowledgeModel for the group's department name and libraries and renders them through the
 * department and resourceLibs LiveData. Tapping a row sends the library for verification, and
 * verifyingLib either reports it to OnSelectedListener with the current group and closes, or shows
 * a toast. The toggle button opens LibrarySelectionFragmentDialog, which can switch the group and
 * reload the list or return a final library directly. Of the three ids, only groupId changes after
 * construction, in onGroupChanged.
 */
package com.huawei.android.klt.knowledge.business.shot.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.home.adapter.LibraryListAdapter;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeModel;
import com.huawei.android.klt.knowledge.commondata.bean.DepartmentInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.LibraryInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.VerifyingLibInfoDto;
import com.huawei.android.klt.knowledge.commondata.entity.ResourceLibEntity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeLibrarySelectionDialogLayoutBinding;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class LibrarySelectionDialog extends KltCommonResponsiveDialogFragment {

    /**
     * libraryId, when non-empty, goes with every library request and hides the toggle button;
     * scopeId is handed to the adapter and to the picker.
     */
    public String scopeId, groupId, libraryId;
    public KnowledgeLibrarySelectionDialogLayoutBinding binding;
    public KnowledgeModel viewModel;
    public LibraryListAdapter libraryAdapter;
    public OnSelectedListener selectedListener;

    // 用于回调选中的资源库
    public interface OnSelectedListener {
        void onSelected(String groupId, String libId, String libName);
    }

    public LibrarySelectionDialog(String scopeId, String groupId, String libraryId) {
        // A null or empty groupId falls back to the user group id from SchoolManager.
        if (TextUtils.isEmpty(groupId)) {
            this.groupId = SchoolManager.getInstance().getUserGroupId();
        } else {
            this.groupId = groupId;
        }
        this.libraryId = libraryId;
        this.scopeId = scopeId;
        // 设置宽度和高度
        setWidth(DisplayUtils.dp2pxInt(480.0F));
        setHeightPercent(0.86f);
        fullHeight = true;
        height = DisplayUtils.dp2pxInt(560.0F);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this, new KltViewModelFactory()).get(KnowledgeModel.class);
        binding = KnowledgeLibrarySelectionDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        initViews();
        initListeners();
        observeViewModel();
        // Loading comes last, after the adapter and the observers it feeds are in place.
        loadLibraries();
        return binding.getRoot();
    }

    private void loadLibraries() {
        requestLibrary(libraryId, groupId);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // After the base class starts the dialog, the window is forced to full width and
                // height; a missing dialog or window is skipped.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    private void initListeners() {
        binding.btnClose.setOnClickListener(this::onCancelClick);
        binding.btnToggle.setOnClickListener(this::onChooseClick);
        libraryAdapter.setOnItemClickListener(this::onLibrarySelected);
    }

    private void initViews() {
        binding.tvTitle.setText(getString(R.string.knowledge_select_library));
        libraryAdapter = new LibraryListAdapter();
        binding.libraryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.libraryRecyclerView.setAdapter(libraryAdapter);
        // With a fixed library the toggle is removed, so the group picker cannot be opened.
        if (!TextUtils.isEmpty(libraryId)) {
            binding.btnToggle.setVisibility(View.GONE);
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onChooseClick(View v) {
        openLibraryPicker();
    }

    private void observeViewModel() {
        viewModel.department.observe(this, this::showDepartmentName);
        // Copies the list into a fresh ArrayList before display and passes null through unchanged.
        viewModel.resourceLibs.observe(this, list -> showLibraryList(list == null ? null : new ArrayList<>(list)));
        viewModel.verifyingLib.observe(this, this::handleVerifyResult);
    }

    private void openLibraryPicker() {
        if (FastClickUtils.isFastClick())
            return;
        // The picker gets scopeId in its constructor and the current groupId under group_id_key in
        // its arguments.
        LibrarySelectionFragmentDialog dialog = new LibrarySelectionFragmentDialog(scopeId);
        Bundle bundle = new Bundle();
        bundle.putString("group_id_key", groupId);
        dialog.setArguments(bundle);
        dialog.show(getParentFragmentManager(), "LibrarySelectionDialog");
        // 设置选择组织的回调
        dialog.setOnSureClickListener(LibrarySelectionDialog.this::onGroupChanged);
        // A library confirmed in the picker closes this dialog without being verified here.
        dialog.setOnSelectedListener(LibrarySelectionDialog.this::onLibraryConfirmed);
    }

    public final void onLibrarySelected(ResourceLibEntity infoDto) {
        if (FastClickUtils.isFastClick())
            return;
        // 创建 finalInfoDto
        if (selectedListener != null && infoDto != null) {
            // Only libId and libName are copied; verification starts only when a listener is set,
            // and its outcome arrives in handleVerifyResult.
            LibraryInfoDto finalInfoDto = new LibraryInfoDto();
            finalInfoDto.libId = infoDto.getLibId();
            finalInfoDto.libName = infoDto.getLibName();
            viewModel.loadVerifyingLib(finalInfoDto);
        }
    }

    public final void showDepartmentName(DepartmentInfoDto department) {
        if (department == null) {
            return;
        }
        binding.tvLibrayName.setText(department.getLibName());
    }

    /**
     * A null list leaves the quantity label unchanged but is still passed to the adapter;
     * otherwise the label puts the list size as text, e.g. "3" for three libraries, into
     * knowledge_quantity_library.
     */
    public final void showLibraryList(ArrayList list) {
        // Skips a callback that arrives before initViews has built the adapter.
        if (libraryAdapter == null) {
            return;
        }
        if (list != null) {
            String quantityText = String.format(
                    getContext().getString(R.string.knowledge_quantity_library),
                    String.valueOf(list.size())
            );
            binding.tvQuantity.setText(quantityText);
        }
        libraryAdapter.setLibraries(list, scopeId);
    }

    public final void handleVerifyResult(VerifyingLibInfoDto verifyingLibInfoDto) {
        if (verifyingLibInfoDto == null) {
            return;
        }
        int code = verifyingLibInfoDto.code;
        if (code == HttpURLConnection.HTTP_OK) {
            // Reports this dialog's current groupId together with the verified id and name, then
            // closes.
            selectedListener.onSelected(groupId, verifyingLibInfoDto.libInfo.libId, verifyingLibInfoDto.libInfo.libName);
            dismiss();
        } else if (code == 900004) {
            KltToast.makeText(getContext(), getText(R.string.knowledge_resource_deleted)).show();
        } else if (code == 900005) {
            KltToast.makeText(getContext(), getText(R.string.knowledge_not_perminssion_to_library)).show();
        } else {
            KltToast.makeText(getContext(), verifyingLibInfoDto.message).show();
        }
    }

    public final void onGroupChanged(String newGroupId) {
        // Switching groups replaces groupId and repeats both requests, so the department name and
        // the list refresh together.
        groupId = newGroupId;
        loadLibraries();
    }

    public final void onLibraryConfirmed(String groupId, String libId, String libName) {
        // Closes before forwarding; the groupId parameter here shadows the field and comes from
        // the picker.
        dismiss();
        if (selectedListener != null) {
            selectedListener.onSelected(groupId, libId, libName);
        }
    }

    public final void requestLibrary(String libraryId, String groupId) {
        // Both loads use the same ids; the results arrive separately through department and
        // resourceLibs.
        viewModel.loadDepartment(groupId);
        viewModel.loadResourceLibs(libraryId, groupId);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Uses the same fragment tag that openLibraryPicker gives the picker.
     */
    public void showDialog(FragmentManager manager) {
        show(manager, "LibrarySelectionDialog");
    }
}
