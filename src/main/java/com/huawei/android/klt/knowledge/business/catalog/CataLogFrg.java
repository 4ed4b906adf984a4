/*
 * Shows one level of a catalog tree inside its parent TabDialog: a header row for the level's own
 * catalog and a list of its child catalogs. The arguments written by newInstance are read in
 * initData, which binds nothing unless both the arguments and a TabDialog parent exist. The
 * selected id lives in the TabDialog, so every stacked level highlights against the same value.
 * Tapping a child that has subcatalogs asks the list view model to load it; the loaded entity
 * comes back through catalogLiveData and is pushed onto the dialog as a new level. Tapping a leaf
 * or the header requests a verifying table, and onVerifyResult passes the resulting entity to the
 * dialog as the choice.
 */
package com.huawei.android.klt.knowledge.business.catalog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeBaseListViewModel;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeModel;
import com.huawei.android.klt.knowledge.commondata.bean.VerifyingTableInfoDto;
import com.huawei.android.klt.knowledge.commondata.entity.CataLogEntity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFragmentCatelogBinding;
import com.huawei.android.klt.knowledge.widget.VerticalDecoration;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 知识库目录
 */
public class CataLogFrg extends KBaseFragment {
    /**
     * Module id and type come from the arguments and are forwarded unchanged to every load request
     * and to each child level created here.
     */
    public String moduleType;
    public String moduleId;
    public CataLogFrgAdapter adapter;
    public KnowledgeFragmentCatelogBinding binding;
    public KnowledgeBaseListViewModel listViewModel;
    public KnowledgeModel knowledgeModel;
    /**
     * Catalog shown by this level. CateLogUpdateHelper may overwrite its resource count and child
     * list from the dialog before the level is shown again.
     */
    public CataLogEntity catalogEntity;

    /**
     * Packs the catalog and module keys into arguments for initData to read back. The entity is
     * stored as a Serializable, so CataLogEntity must stay serializable.
     */
    public static CataLogFrg newInstance(CataLogEntity t, String moduleId, String moduleType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_key", t);
        bundle.putString("module_id_key", moduleId);
        bundle.putString("module_type_key", moduleType);
        CataLogFrg fragment = new CataLogFrg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewModel() {
        listViewModel = getViewModel(KnowledgeBaseListViewModel.class);
        knowledgeModel = getViewModel(KnowledgeModel.class);
        // Both observers use this fragment as lifecycle owner, so LiveData drops them when the
        // fragment is destroyed.
        listViewModel.catalogLiveData.observe(this, this::onChildCatalogLoaded);
        knowledgeModel.verifyingTable.observe(this, this::onVerifyResult);
    }

    @Override
    public void initData() {

        // With no arguments or no TabDialog parent the method returns before the views are filled
        // or the listeners are set.
        if (getArguments() == null || getTabDialog() == null) {
            return;
        }

        catalogEntity = (CataLogEntity) getArguments().getSerializable("data_key");

        moduleId = getArguments().getString("module_id_key");
        moduleType = getArguments().getString("module_type_key");
        // Turns a null selected id into an empty string, so the equals calls below and in the
        // adapter cannot throw.
        if (TextUtils.isEmpty(getTabDialog().selectedId)) {
            getTabDialog().selectedId = "";
        }
        binding.tvTile.setText(catalogEntity.getTitle());
        // A catalog with 12 documents shows "(12)".
        binding.tvQuantity.setText("(" + catalogEntity.getDocumentCount() + ")");

        // The header arrow and title colour mark this level's own catalog only when it is the id
        // currently selected in the dialog.
        binding.ivRight.setVisibility(getTabDialog().selectedId.equals(catalogEntity.id) ? View.VISIBLE : View.INVISIBLE);
        binding.tvTile.setTextColor(Color.parseColor(getTabDialog().selectedId.equals(catalogEntity.id) ? "#0d94ff" : "#333333"));
        adapter = new CataLogFrgAdapter();
        adapter.setSelectedId(getTabDialog().selectedId);
        binding.recyclerview.setAdapter(adapter);
        ArrayList<CataLogEntity> list = catalogEntity.childLibCatalogList;
        // A missing child list is treated as empty, which leaves the list blank.
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this::onAdapterItemClick);
        binding.tvQuantity.setOnClickListener(this::onCountClick);
        binding.ivRight.setOnClickListener(this::onArrowClick);
        binding.tvTile.setOnClickListener(this::onTitleClick);
    }

    @Override
    public void initView() {

    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = KnowledgeFragmentCatelogBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());
        VerticalDecoration dividerItemDecoration = new VerticalDecoration();
        Context context = getContext();
        Objects.requireNonNull(context);
        dividerItemDecoration.setDividerColor(ContextCompat.getColor(context, R.color.host_list_divider_color));
        dividerItemDecoration.setDividerHeight(DisplayUtils.dp2pxWithContext(getContext(), .5f));
        binding.recyclerview.addItemDecoration(dividerItemDecoration);
    }

    public final TabDialog getTabDialog() {
        if (getParentFragment() != null) {
            return (TabDialog) getParentFragment();
        }
        return null;
    }

    /**
     * Routes a tap on a child row. A row with subcatalogs is loaded through loadCatalogChildren,
     * and its result arrives in onChildCatalogLoaded. A leaf with zero documents only shows a
     * toast. Any other leaf requests a verifying table with 0 as the last argument.
     */
    public final void onItemClick(int position) {

        // Taps that FastClickUtils reports as too fast are ignored, so a double tap cannot start
        // two loads or push two levels.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        CataLogEntity itemData = adapter.getData().get(position);
        if (itemData.hasSubCatalog) {
            listViewModel.loadCatalogChildren(moduleId, moduleType, "2", itemData.id, itemData);
        } else {

            if (itemData.getDocumentCount() == 0) {
                KltToast.makeText(
                        getContext(),
                        getString(com.huawei.android.klt.knowledge.R.string.knowledge_no_documents_available)).show();
                return;
            }

            knowledgeModel.loadVerifyingTable(moduleId, moduleType, itemData, 0);
        }

    }


    public final void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick(position);
    }

    /**
     * The count, the arrow and the title of the header all open this level's own catalog through
     * openDocument.
     */
    private void onCountClick(View v) {
        openDocument(catalogEntity);
    }

    public final void onArrowClick(View v) {
        openDocument(catalogEntity);
    }

    public final void onTitleClick(View v) {
        openDocument(catalogEntity);
    }

    /**
     * 子目录请求成功回调，就数据更新且显示
     *
     * @param data 子目录model
     */
    public final void onChildCatalogLoaded(CataLogEntity data) {
        // Each loaded child catalog becomes a new fragment on the dialog's stack, so Back can
        // return to this level.
        CataLogFrg newFragment = CataLogFrg.newInstance(data, moduleId, moduleType);
        getTabDialog().pushFragment(newFragment);
    }

    public final void onVerifyResult(VerifyingTableInfoDto info) {
        if (getTabDialog() == null) {
            return;
        }

        // This response code ends with a deleted-resource toast, and nothing is chosen.
        if (info.code == 900006) {
            KltToast.makeText(getContext(),
                    getString(com.huawei.android.klt.knowledge.R.string.knowledge_resource_deleted)).show();
            return;
        }

        // Type 0 reports the choice, refreshes the row highlight and records a click event. Type 1
        // only reports the choice. onCatalogChosen has already updated the dialog's selectedId, so
        // the refresh uses the new value.
        if (info.type == 0) {
            getTabDialog().onCatalogChosen(info.cataLogEntity);
            // 刷新选中样式
            CataLogFrgAdapter adapter = this.adapter;
            adapter.setSelectedId(getTabDialog().selectedId);
            adapter.notifyDataSetChanged();

            // 埋点:选择目录
            Tracker.getInstance().trackClick("0802040103", binding.recyclerview);
        } else if (info.type == 1) {
            getTabDialog().onCatalogChosen(info.cataLogEntity);
        }
    }

    /**
     * Applies the same fast-click and zero-document guards as a leaf row, but requests the
     * verifying table with 1 as the last argument.
     */
    public void openDocument(CataLogEntity data) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (data.getDocumentCount() == 0) {
            KltToast.makeText(
                    getContext(),
                    getString(com.huawei.android.klt.knowledge.R.string.knowledge_no_documents_available)).show();
            return;
        }

        knowledgeModel.loadVerifyingTable(moduleId, moduleType, data, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the item listener, because the adapter holds it as a method reference back to
        // this fragment.
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
        }
    }

    /**
     * Re-applies the header and row highlight whenever this level is shown again, since the shared
     * selectedId may have changed while another level was on top.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getTabDialog() == null) {
            return;
        }

        // catalogEntity stays null when initData returned early, so the header is left untouched
        // then.
        if (catalogEntity != null) {
            binding.tvTile.setText(catalogEntity.getTitle());
            binding.ivRight.setVisibility(getTabDialog().selectedId.equals(catalogEntity.id) ? View.VISIBLE : View.INVISIBLE);
            binding.tvTile.setTextColor(Color.parseColor(getTabDialog().selectedId.equals(catalogEntity.id) ? "#0d94ff" : "#333333"));
        }

        // 刷新选中样式
        if (adapter != null) {
            adapter.setSelectedId(getTabDialog().selectedId);
            adapter.notifyDataSetChanged();
        }
    }
}
