/*
 * Bottom dialog that searches one facet tree, or a list of trees, by keyword and lets the user
 * tick the hits. The caller passes facet or facets, which are deep-copied, and a listener.
 * createContentView builds the binding and an adapter that shares selectedSet. An IME search
 * action collects the matching nodes from the copies and hands them to the adapter. The
 * search-text button and the clear button both pass selectedSet to the listener and dismiss.
 * Because rows are copies, the caller's tree changes only through that set.
 */
package com.huawei.android.klt.knowledge.business.classification;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.knowledge.base.KBaseBottomDialog;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeDialogClassificationSearchBinding;
import com.huawei.android.klt.knowledge.widget.VerticalDecoration;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/*
Function : 分类搜索页面
 */
public class ClassificationSearchDialog extends KBaseBottomDialog {
    public final String tag = this.getClass().getSimpleName();
    /*
      binding 设置view绑定
     */
    public KnowledgeDialogClassificationSearchBinding binding;

    /*
      监听器
     */
    public OnEventListener listener;
    /*
      选中的集合
     */
    public HashSet selectedSet = new HashSet<>();
    /*
      adapter
     */
    public ClassificationSearchAdapter adapter;

    /*
      search关键字
     */
    public String keyword = "";
    /**
     * When both facet and facets are set, search uses facets.
     */
    public FacetEntity facet;
    public List<FacetEntity> facets;


    /*
      控制关闭
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    /*
      控制确定选择操作
     */
    private void onConfirmClick(View v) {
        if (null != listener) {
            // The listener receives the same set instance the adapter wrote into, not a snapshot.
            listener.onConfirm(selectedSet);
        }
        dismiss();
    }

    /*
      控制清空选择操作
     */
    private void onClearClick(View v) {
        if (null != listener) {
            // The clear action also passes the current set and closes the dialog; this method
            // itself does not empty the set.
            listener.onClear(selectedSet);
        }
        dismiss();
    }

    @Override
    public int getPanelHeight() {
        return -1;
    }

    @Override
    public void initData() {
        // Opens the keyboard on the search field as soon as data is initialised.
        KeyboardUtil.showKeyboardImplicit(binding.search.etSearch);
    }

    @Override
    public void initView() {
        // 返回
        binding.goBack.setOnClickListener(this::onCloseClick);
        // 搜索
        binding.search.tvSearch.setOnClickListener(this::onConfirmClick);
        // Emptying the field fires onTextChanged, which hides this icon again.
        binding.search.ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.search.etSearch.setText("");
            }
        });
        binding.search.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon is visible only while the field holds at least one character,
                // spaces included.
                binding.search.ivClean.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // 清空筛选
        binding.tvSure.setOnClickListener(this::onClearClick);

        binding.search.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                search(actionId);
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is assigned only here, and initView, initData and search all dereference it.
        binding = KnowledgeDialogClassificationSearchBinding.inflateAndAttach(inflater, container, false);
        setContentView(binding.getRoot());

        VerticalDecoration itemDecoration = new VerticalDecoration();
        Context context = getContext();
        // Throws NullPointerException if the dialog is not attached to a context.
        Objects.requireNonNull(context);
        itemDecoration.setDividerColor(ContextCompat.getColor(context, R.color.host_list_divider_color));
        itemDecoration.setDividerHeight(DisplayUtils.dp2pxWithContext(getActivity(), 1.0f));
        itemDecoration.setPaddingLeft(DisplayUtils.dp2pxWithContext(getActivity(), 16.0f));
        itemDecoration.setPaddingRight(DisplayUtils.dp2pxWithContext(getActivity(), 0.0f));
        itemDecoration.setPaddingTop(DisplayUtils.dp2pxWithContext(getActivity(), 0.0f));
        binding.recyclerView.addItemDecoration(itemDecoration);

        // 初始化适配器
        adapter = new ClassificationSearchAdapter(selectedSet);
        binding.recyclerView.setAdapter(adapter);
        binding.tvTitle.setText(getString(com.huawei.android.klt.knowledge.R.string.knowledge_search));
        // Starts hidden to match the initially empty search field.
        binding.search.ivClean.setVisibility(View.GONE);
    }

    /**
     * search搜索
     */
    public final void search(int actionId) {
        // Only IME_ACTION_SEARCH runs a search. The keyboard is hidden before the empty check, so
        // it closes even when the input is empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtil.hideKeyboard(binding.search.etSearch);
            // The check is on the trimmed text, so an all-space query is ignored like an empty one.
            if (TextUtils.isEmpty(binding.search.etSearch.getText().toString().trim())) {
                return;
            }
            // The trimmed keyword is kept both for matching and for highlighting in the adapter.
            keyword = binding.search.etSearch.getText().toString().trim();
            // A fresh list is built on each search, so the previous results are replaced, not
            // appended to.
            List<FacetEntity> newConnections = new ArrayList<>();
            if (facets != null) {
                collectMatchesFromFacets(newConnections);
            } else if (facet != null) {
                collectMatchesFromFacet(newConnections);
            }
            // The keyword is set before setList so that the newly bound rows already highlight it.
            adapter.keyword = keyword;
            adapter.setList(newConnections);
            adapter.notifyDataSetChanged();
            // The empty state appears when nothing matched; an empty query never gets this far.
            if (newConnections.isEmpty()) {
                binding.simpleStateView.showEmpty();
            } else {
                binding.simpleStateView.showNormal();
            }
        }
    }

    /**
     * search搜索
     */
    public final void collectMatchesFromFacet(List<FacetEntity> matchingConnections) {
        // Checks the root itself, its children and its grandchildren, skipping nodes of type ALL.
        // For example, keyword "Java" with a root "Java" and a child "Java Basics" adds both.
        // contains is case-sensitive.
        if (facet.type != FacetEntity.ALL && facet.title.contains(this.keyword)) {
            matchingConnections.add(facet);
        }
        for (FacetEntity firstFacetEntity : facet.getChildren()) {
            if (firstFacetEntity.type != FacetEntity.ALL && firstFacetEntity.title.contains(this.keyword)) {
                matchingConnections.add(firstFacetEntity);
            }
            for (FacetEntity secondFacetEntity : firstFacetEntity.getChildren()) {
                if (secondFacetEntity.type != FacetEntity.ALL && secondFacetEntity.title.contains(this.keyword)) {
                    matchingConnections.add(secondFacetEntity);
                }
            }
        }
    }

    /**
     * search搜索
     */
    public final void collectMatchesFromFacets(List<FacetEntity> matchingConnections) {
        // Unlike the single-facet case, the top-level entries are never checked; only the four
        // levels below them are. For example, a top-level "Java" is not listed, while its child
        // "Java Basics" is.
        for (FacetEntity firstFacetEntity : facets) {

            for (FacetEntity secondFacetEntity : firstFacetEntity.getChildren()) {
                if (secondFacetEntity.type != FacetEntity.ALL && secondFacetEntity.title.contains(this.keyword)) {
                    matchingConnections.add(secondFacetEntity);
                }
                for (FacetEntity thirdFacetEntity : secondFacetEntity.getChildren()) {
                    if (thirdFacetEntity.type != FacetEntity.ALL && thirdFacetEntity.title.contains(this.keyword)) {
                        matchingConnections.add(thirdFacetEntity);
                    }
                    for (FacetEntity grandThirdFacetEntity : thirdFacetEntity.getChildren()) {
                        if (grandThirdFacetEntity.type != FacetEntity.ALL && grandThirdFacetEntity.title.contains(this.keyword)) {
                            matchingConnections.add(grandThirdFacetEntity);
                        }
                        for (FacetEntity grandGrandThirdFacetEntity : grandThirdFacetEntity.getChildren()) {
                            if (grandGrandThirdFacetEntity.type != FacetEntity.ALL && grandGrandThirdFacetEntity.title.contains(this.keyword)) {
                                matchingConnections.add(grandGrandThirdFacetEntity);
                            }
                        }
                    }
                }
            }
        }
    }

    public void setFacet(FacetEntity facet) {
        if (null == facet) {
            return;
        }
        // The Gson round trip makes a deep copy, so toggling hits never touches the caller's
        // objects. A null argument keeps any earlier value.
        String json = new Gson().toJson(facet);
        this.facet = new Gson().fromJson(json, FacetEntity.class);
    }

    public void setFacets(List<FacetEntity> facets) {
        if (null == facets) {
            return;
        }
        String json = new Gson().toJson(facets);
        // The TypeToken supplies the generic list type that Gson cannot infer from the class
        // alone.
        this.facets = new Gson().fromJson(json, new TypeToken<ArrayList<FacetEntity>>() {
        }.getType());
    }

    public interface OnEventListener {
        void onConfirm(HashSet chooseList);

        void onClear(HashSet chooseList);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

}
