/*
 * Lets the user pick a knowledge library by walking a department tree. A horizontal tab strip
 * shows the department path, and a vertical list shows the current department's sub-departments
 * and libraries. Each navigation step calls loadLibraries, which asks KnowledgeModel for one
 * department. The answer comes back through the departmentLibrary LiveData into
 * onDepartmentLibrariesLoaded, which refreshes both adapters, the header count and selectedDeptId.
 * Confirming either hands a library id straight to OnSureClickListener or, for type 2 items, first
 * runs a server check whose result reaches selectedListener through onVerifyResult. The search bar
 * opens a second dialog rooted at selectedDeptId, and its pick is forwarded the same way.
 */
package com.huawei.android.klt.knowledge.business.shot.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.home.adapter.DepartmentLibraryAdapter;
import com.huawei.android.klt.knowledge.business.home.adapter.DepartmentTabAdapter;
import com.huawei.android.klt.knowledge.business.home.adapter.OnSelectedChangeListener;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeModel;
import com.huawei.android.klt.knowledge.commondata.bean.DepartmentInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.DepartmentLibraryInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.LibraryInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.VerifyingLibInfoDto;
import com.huawei.android.klt.knowledge.databinding.KnowledgeLibrarySelectionFragmentLayoutBinding;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;

public class LibrarySelectionFragmentDialog extends KltCommonResponsiveDialogFragment {

    /**
     * Inflated in onCreateView; every click handler and loader reads it, so none of them may run
     * before onCreateView.
     */
    public KnowledgeLibrarySelectionFragmentLayoutBinding binding;

    public KnowledgeModel knowledgeModel;

    public DepartmentTabAdapter tabAdapter;

    public DepartmentLibraryAdapter libraryAdapter;

    /**
     * Handed to DepartmentLibraryAdapter when the list is built.
     */
    public String defaultScope;
    /**
     * Read from the "group_id_key" argument; it is both the tab adapter's root and the first
     * department loaded.
     */
    public String groupId;
    /**
     * Department id of the last loaded response; it stays empty until the first load returns,
     * which keeps search closed until then.
     */
    public String selectedDeptId;

    /**
     * Sets the parent dialog's size fields: a 480 dp width, a 0.86 height percent, fullHeight, and
     * a 560 dp height.
     */
    public LibrarySelectionFragmentDialog(String defaultScope) {
        this.defaultScope = defaultScope;
        setWidth(DisplayUtils.dp2pxInt(480.0F));
        setHeightPercent(0.86f);
        fullHeight = true;
        height = DisplayUtils.dp2pxInt(560.0F);
    }

    /**
     * Receives the department, library id and name for picks that pass the server check or come
     * from the search dialog.
     */
    public LibrarySelectionDialog.OnSelectedListener selectedListener;

    /**
     * Receives only the library id, for confirmations that need no server check.
     */
    public OnSureClickListener sureClickListener;

    public interface OnSureClickListener {
        void onSureClick(String libraryId);
    }

    //重新请求接口
    private void reloadGroupLibraries() {
        // Starts from the group root; loadLibraries ignores empty ids, so nothing loads if the
        // argument was missing or empty.
        loadLibraries(groupId);
    }

    //绑定各按钮的点击事件
    private void bindClickListeners() {
        binding.btnClose.setOnClickListener(this::onCancelClick);
        binding.rlSearching.setOnClickListener(this::onSearchBarClick);
        binding.ivEtSearch.setOnClickListener(this::onSearchIconClick);
        binding.etSearch.setOnClickListener(this::onSearchEmptyClick);
        // The back button climbs to the parent department known to the tab adapter; at the top
        // level it closes the dialog.
        binding.btnBack.setOnClickListener(this::onDeptTabClick);
        binding.btnDetermined.setOnClickListener(this::onConfirmClick);
    }

    //进行布局
    private void initRecyclerViews() {
        // Tabs scroll sideways so a deep department path stays on one row; the library list
        // scrolls down.
        binding.tabRecyclerView.setLayoutManager(
            new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        );
        binding.libraryRecyclerView.setLayoutManager(
            new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        );

        // groupId must already be read from the arguments here, which is why onCreateView reads it
        // before calling this method.
        tabAdapter = new DepartmentTabAdapter(groupId);
        tabAdapter.setOnItemClickListener(this::onDeptTabSelected);
        binding.tabRecyclerView.setAdapter(tabAdapter);

        libraryAdapter = new DepartmentLibraryAdapter(defaultScope);
        binding.libraryRecyclerView.setAdapter(libraryAdapter);
        // The adapter reports two events: a keyword, which is passed to loadLibraries as the
        // department to load, and whether the selection changed, which drives the confirm button
        // directly.
        libraryAdapter.setOnSelectedChangeListener(
            new OnSelectedChangeListener() {
                @Override
                public void onKeywordChanged(String keyword) {
                    loadLibraries(keyword);
                }

                @Override
                public void onSelectionChanged(boolean isChanged) {
                    // Together with loadLibraries disabling the button, confirm becomes possible
                    // only after the user picks something in freshly loaded data.
                    binding.btnDetermined.setEnabled(isChanged);
                }
            });
    }

    //进行点击取消的操作
    private void onCancelClick(View view) {
        dismiss();
    }

    //搜索框的点击事件
    private void onSearchBarClick(View view) {
        showSearchDialog();
    }

    //搜索图标的点击事件
    private void onSearchIconClick(View view) {
        showSearchDialog();
    }

    //搜索输入框的点击事件
    private void onSearchEmptyClick(View view) {
        showSearchDialog();
    }

    //返回上级部门的点击事件
    private void onDeptTabClick(View view) {
        String parentDeptId = tabAdapter.getParentDeptId();
        // With no parent id the dialog closes; the loadLibraries call after it then returns at
        // once on the empty id.
        if (TextUtils.isEmpty(parentDeptId)) dismiss();
        loadLibraries(parentDeptId);
    }

    //确认的点击事件
    private void onConfirmClick(View view) {
        // Debounces double taps and ignores clicks that come before the adapter exists.
        if (FastClickUtils.isFastClick() || libraryAdapter == null) return;
        // Type 2 items are checked by the server first; the dialog stays open until onVerifyResult
        // sees code 200.
        if (libraryAdapter.getSelectedItem().type == 2) {
            LibraryInfoDto libraryInfoDto = new LibraryInfoDto();
            libraryInfoDto.libId = libraryAdapter.getSelectedItem().id;
            libraryInfoDto.libName = libraryAdapter.getSelectedItem().name;
            knowledgeModel.loadVerifyingLib(libraryInfoDto);
            return;
        }
        // A type 1 item with libQuantity 0 shows a toast and keeps the dialog open; with
        // libQuantity 3 it falls through to the listener.
        if (libraryAdapter.getSelectedItem().libQuantity <= 0 && libraryAdapter.getSelectedItem().type == 1) {
            KltToast.makeText(view.getContext(), view.getContext().getString(R.string.knowledge_no_library)).show();
            return;
        }
        // The listener is optional; the dialog closes whether or not one is set.
        if (sureClickListener != null) {
            sureClickListener.onSureClick(libraryAdapter.getSelectedItem().id);
        }
        dismiss();
    }

    //设置监听者
    public void setOnSelectedListener(LibrarySelectionDialog.OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setOnSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    //显示出搜索框
    public final void showSearchDialog() {
        if (FastClickUtils.isFastClick()) return;
        // selectedDeptId is set only by a completed load, so the search dialog is rooted at the
        // department currently shown.
        if (TextUtils.isEmpty(selectedDeptId)) return;
        LibrarySearchingFragmentDialog dialog = new LibrarySearchingFragmentDialog(selectedDeptId);
        // A pick in the search dialog goes through onSearchResultSelected, which also closes this
        // dialog.
        dialog.setOnSelectedListener(this::onSearchResultSelected);
        dialog.show(getParentFragmentManager(), "LibrarySelectionFragmentDialog");
    }

    //进行监听
    private void observeViewModel() {
        // Both observers use this fragment as their lifecycle owner, so updates stop once it is
        // destroyed.
        knowledgeModel.departmentLibrary.observe(this, this::onDepartmentLibrariesLoaded);
        knowledgeModel.verifyingLib.observe(this, this::onVerifyResult);
    }

    public final void updateHeaderCount(DepartmentLibraryInfoDto data) {
        // The header is hidden when the response carries no parent departments.
        if (data.parentDeptInfo == null || data.parentDeptInfo.isEmpty()) {
            binding.llQuantity.setVisibility(View.GONE);
        } else {
            binding.llQuantity.setVisibility(View.VISIBLE);
            // Fills the format string with the sub-department count and then the library count,
            // treating a null list as 0; for example, 2 sub-departments and 5 libraries give "2"
            // and "5".
            binding.rvQuantity.setText(String.format(
                getString(R.string.knowledge_number_document_departments),
                String.valueOf(data.subDeptLibBasicList == null ? 0 : data.subDeptLibBasicList.size()),
                String.valueOf(data.libList == null ? 0 : data.libList.size())
            ));
        }
    }

    public final void onDeptTabSelected(DepartmentInfoDto info) {
        loadLibraries(info.deptId);
    }

    public final void onDepartmentLibrariesLoaded(DepartmentLibraryInfoDto data) {
        if (data == null) return;
        // Recorded before the adapters update, so a search started afterwards uses the department
        // just shown.
        selectedDeptId = data.deptId;
        tabAdapter.setData(data);
        // Scrolls to the last tab, keeping the deepest department in view.
        binding.tabRecyclerView.smoothScrollToPosition(tabAdapter.getItemCount() - 1);
        libraryAdapter.setData(data);
        updateHeaderCount(data);
    }

    public final void onVerifyResult(VerifyingLibInfoDto resultDto) {
        if (resultDto == null) return;
        // Code 200 forwards the verified library with the department currently shown, then closes.
        // The two other listed codes each show their own fixed string, and any other code shows
        // the server's message. In all three of those cases the dialog stays open.
        if (resultDto.code == 200) {
            selectedListener.onSelected(selectedDeptId, resultDto.libInfo.libId, resultDto.libInfo.libName);
            dismiss();
        } else if (resultDto.code == 900004) {
            KltToast.makeText(getContext(), getText(R.string.knowledge_resource_deleted)).show();
        } else if (resultDto.code == 900005) {
            KltToast.makeText(getContext(), getText(R.string.knowledge_not_perminssion_to_library)).show();
        } else {
            KltToast.makeText(getContext(), resultDto.message).show();
        }
    }

    public final void onSearchResultSelected(String deptId, String libId, String libName) {
        // Closes before notifying, and passes the department reported by the search dialog rather
        // than selectedDeptId.
        dismiss();
        if (selectedListener != null) {
            selectedListener.onSelected(deptId, libId, libName);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        // Scoped to this dialog, so the model and its LiveData live as long as this fragment.
        knowledgeModel = new ViewModelProvider(
            this,
            new KltViewModelFactory()
        ).get(KnowledgeModel.class);

        binding = KnowledgeLibrarySelectionFragmentLayoutBinding.inflate(
            LayoutInflater.from(getContext())
        );

        groupId = getArguments().getString("group_id_key");

        // The order matters: binding and adapters come first, then click handlers, then observers,
        // and only then the first request, so the response always finds the adapters ready.
        initRecyclerViews();
        bindClickListeners();
        observeViewModel();
        reloadGroupLibraries();

        return binding.getRoot();
    }

    //加载部门下的图书馆
    public final void loadLibraries(String parentDeptId) {
        // Empty ids, such as the missing parent at the top level, are ignored without disabling
        // anything.
        if (TextUtils.isEmpty(parentDeptId)) return;
        binding.btnDetermined.setEnabled(false);  // 确保在数据加载前禁用确定按钮
        knowledgeModel.loadDepartmentLibrary(parentDeptId);
    }
}
