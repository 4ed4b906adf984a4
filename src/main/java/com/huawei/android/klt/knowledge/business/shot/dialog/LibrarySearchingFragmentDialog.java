/*
 * Full-height search dialog for picking a resource library within one group. A keyword sent with
 * the keyboard's search action goes with the group id to KnowledgeModel. The searchResult LiveData
 * then updates the state view, the confirm bar and the SearchingLibraryAdapter. Confirming the
 * selected row asks the model to verify the library, and the verifyingLib LiveData either reports
 * the choice to the OnSelectedListener and closes, or shows a toast. Clearing the text empties the
 * list, and a new search disables the confirm button until the adapter reports a fresh selection.
 */
package com.huawei.android.klt.knowledge.business.shot.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.knowledge.business.home.adapter.OnSelectedChangeListener;
import com.huawei.android.klt.knowledge.business.home.adapter.SearchingLibraryAdapter;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeModel;
import com.huawei.android.klt.knowledge.commondata.bean.LibraryInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.SearchingLibInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.VerifyingLibInfoDto;
import com.huawei.android.klt.knowledge.databinding.KnowledgeLibrarySearchingFragmentLayoutBinding;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;

import java.net.HttpURLConnection;

public class LibrarySearchingFragmentDialog extends KltCommonResponsiveDialogFragment {
    public KnowledgeLibrarySearchingFragmentLayoutBinding binding;
    public KnowledgeModel viewModel;
    public String groupId;
    /**
     * Receives the verified choice; confirming does nothing until it is set through
     * setOnSelectedListener.
     */
    public LibrarySelectionDialog.OnSelectedListener selectedListener;
    public SearchingLibraryAdapter libraryAdapter;

    /**
     * Same sizing as LibrarySelectionDialog plus adjustForKeyboard; initViews opens the keyboard
     * as soon as the view is built.
     */
    public LibrarySearchingFragmentDialog(String groupId) {
        this.groupId = groupId;
        // 设置宽度和高度
        setWidth(DisplayUtils.dp2pxInt(480.0F));
        setHeightPercent(0.86f);
        fullHeight = true;
        height = DisplayUtils.dp2pxInt(560.0F);
        adjustForKeyboard = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the DialogFragment builds its dialog, for the frameless
        // theme to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, com.huawei.android.klt.widget.R.style.HostShareDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this,new KltViewModelFactory()).get(KnowledgeModel.class);
        binding = KnowledgeLibrarySearchingFragmentLayoutBinding.inflate(LayoutInflater.from(getContext()));
        // initViews creates libraryAdapter, so it must run before initListeners, which registers a
        // listener on that adapter.
        initViews();
        initListeners();
        observeViewModel();
        return binding.getRoot();
    }

    private void initListeners() {
        binding.tvCancel.setOnClickListener(this::onBackClick);
        libraryAdapter.setOnSelectedChangeListener(new OnSelectedChangeListener() {
            @Override
            public void onSelectionChanged(boolean selected) {
                // The confirm button follows the adapter's selection state, on or off.
                binding.btnDetermined.setEnabled(selected);
            }

            @Override
            public void onKeywordChanged(String keyword) {

            }
        });
        binding.btnDetermined.setOnClickListener(this::onConfirmClick);
    }

    private void initViews() {
        binding.stateView.setContainerColor("#00000000");
        binding.etSearch.setOnEditorActionListener(this::onSearchAction);
        binding.etSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clean icon appears on the first character and hides when the text is empty;
                // emptying the text also clears the result list, so the clear button and manual
                // deletion end in the same state.
                if (s.length() > 0) {
                    if (binding.ivClean.getVisibility() == View.INVISIBLE) {
                        binding.ivClean.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.ivClean.setVisibility(View.INVISIBLE);
                    clearAdapter();
                }
            }
        });
        binding.ivClean.setOnClickListener(this::onClearClick);
        libraryAdapter = new SearchingLibraryAdapter();
        binding.libRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.libRecyclerView.setAdapter(libraryAdapter);
        KeyboardUtil.showKeyboard(binding.etSearch);
    }

    private void clearAdapter() {
        libraryAdapter.clear();
    }

    private void onBackClick(View v) {
        KeyboardUtil.hideKeyboard(binding.etSearch);
        dismiss();
    }

    private void onConfirmClick(View v) {
        if (FastClickUtils.isFastClick()) return;
        LibraryInfoDto infoDto = libraryAdapter.getSelectedLibrary();
        // Verification is requested only when both a listener and a selected row exist; the answer
        // comes back through handleVerifyResult.
        if (selectedListener != null && infoDto != null) {
            viewModel.loadVerifyingLib(infoDto);
        }
    }

    /**
     * Only the IME search action with a non-empty keyword starts a search; returning false leaves
     * the event unconsumed, so the editor's default handling still runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = v.getText().toString();
            if (keyword.length() > 0) {
                startSearch(keyword);
            }
        }
        return false;
    }

    private void onClearClick(View v) {
        binding.etSearch.setText("");
    }

    private void observeViewModel() {
        viewModel.searchResult.observe(this, this::showSearchResult);
        viewModel.verifyingLib.observe(this, this::handleVerifyResult);
    }

    public final void showSearchResult(SearchingLibInfoDto resultDto) {
        // A null result, a null list and an empty list all count as no results; the confirm bar is
        // made INVISIBLE rather than GONE, so the layout keeps its space.
        if (resultDto != null && resultDto.list != null && resultDto.list.size() > 0) {
            binding.stateView.showNormal();
            binding.llBtnDetermined.setVisibility(View.VISIBLE);
        } else {
            binding.stateView.showImageAndText(R.drawable.common_state_search_not_result,
                    getString(com.huawei.android.klt.knowledge.R.string.knowledge_search_no_results));
            binding.llBtnDetermined.setVisibility(View.INVISIBLE);
        }
        // The adapter receives the result in every case, including null.
        libraryAdapter.setSearchResult(resultDto);
    }

    public final void handleVerifyResult(VerifyingLibInfoDto infoDto) {
        if (infoDto == null) {
            return;
        }
        int code = infoDto.code;
        if (code == HttpURLConnection.HTTP_OK) {
            // Forwards the library's own deptId as the group, not this dialog's groupId.
            selectedListener.onSelected(infoDto.libInfo.deptId, infoDto.libInfo.libId, infoDto.libInfo.libName);
            dismiss();
        } else if (code == 900004) {
            KltToast.makeText(getContext(), getText(com.huawei.android.klt.knowledge.R.string.knowledge_resource_deleted)).show();
        } else if (code == 900005) {
            KltToast.makeText(getContext(), getText(com.huawei.android.klt.knowledge.R.string.knowledge_not_perminssion_to_library)).show();
        } else {
            KltToast.makeText(getContext(), infoDto.message).show();
        }
    }

    public final void startSearch(String keyword) {
        KeyboardUtil.hideKeyboard(binding.etSearch);
        // Disabled before loading so a selection from the previous results cannot be confirmed
        // while new ones arrive.
        binding.btnDetermined.setEnabled(false);
        binding.stateView.showLoading();
        viewModel.searchLibs(groupId, keyword);
    }

    public void setOnSelectedListener(LibrarySelectionDialog.OnSelectedListener onSelectedListener) {
        this.selectedListener = onSelectedListener;
    }
}
