/*
 * Hosts a search screen for one community's content: a search bar above a tab pager. The pager
 * holds a discussion results fragment and, when the knowledge base feature is enabled, an articles
 * fragment placed before it. The activity owns the current keyword. When the user presses the
 * keyboard search action, it pushes each new keyword into the fragments through their search
 * methods. The clear button is shown only while the field has text.
 */
package com.huawei.android.klt.knowledge.business.community;

import com.huawei.android.klt.knowledge.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.knowledge.base.KBaseActivity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeAcComSearchContentBinding;
import com.huawei.android.klt.knowledge.widget.KCommonFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import unnamed.ConfigUtils;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.core.utility.KeyboardUtil;

/**
 * 社区内容搜索
 *
 */
public class ComSearchContentAc extends KBaseActivity {

    public KnowledgeAcComSearchContentBinding binding;
    /**
     * The last keyword sent to the fragments. It starts empty, and empty input is rejected, so the
     * first non-empty search always differs from it and goes through.
     */
    public String keyword = "";
    public String communityId;

    public ComSearchContentLibArticlesFrg libArticlesFragment;
    public ComSearchContentDiscussFrg discussFragment;

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        this.communityId = getIntent().getStringExtra("community_id_key");
        // Both fragments are always created, even when the article tab is left out. search is
        // called on the article fragment only while the feature flag is on.
        this.libArticlesFragment = ComSearchContentLibArticlesFrg.newInstance(communityId);

        this.discussFragment = ComSearchContentDiscussFrg.newInstance(communityId);

        this.binding.searchBar.etSearch.setHint(R.string.knowledge_search);

        ArrayList<Pair<CharSequence, Fragment>> fragments = new ArrayList<>();
        // The article tab is added first when enabled, so with both tabs the order is knowledge
        // base, then discussion.
        if(ConfigUtils.isKnowledgeBaseEnabled()){
            fragments.add(new Pair<>(AppUtils.getString(R.string.knowledge_base_title), this.libArticlesFragment));
        }
        fragments.add(new Pair<>(AppUtils.getString(R.string.knowledge_community_discuss), this.discussFragment));

        KCommonFragmentPagerAdapter mPagerFmAdapter = new KCommonFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);

        this.binding.viewPager.setAdapter(mPagerFmAdapter);
        this.binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Hidden at first because the field starts empty; the text watcher shows it once text is
        // typed.
        this.binding.searchBar.ivClean.setVisibility(View.GONE);

        //自动弹出软键盘，请求焦点
        KeyboardUtil.showKeyboard(this.binding.searchBar.etSearch);
    }

    @Override
    public void initListener() {
        this.binding.searchBar.ivBack.setOnClickListener(v -> onBackPressed());

        this.binding.searchBar.ivClean.setOnClickListener(v -> {
            // Clearing the text also hides the button through the text watcher. The stored keyword
            // is not reset, so searching the same word again afterwards is still ignored.
            binding.searchBar.etSearch.setText("");
        });

        this.binding.searchBar.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions fall through and return false with no search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(getActivity());
                    // Whitespace-only text trims to "" and is ignored like empty text.
                    if (TextUtils.isEmpty(binding.searchBar.etSearch.getText().toString().trim())) {
                        return false;
                    }
                    String newKeyword = binding.searchBar.etSearch.getText().toString().trim();
                    // Repeating the same trimmed keyword sends no new request. For example, "abc "
                    // after "abc" trims to "abc" and is skipped.
                    if (keyword.equals(newKeyword)) {
                        return false;
                    }
                    keyword = newKeyword;

                   // The tab strip is shown only when the knowledge base tab exists; with the
                   // discussion tab alone it is hidden.
                   binding.tabLayout.setVisibility(ConfigUtils.isKnowledgeBaseEnabled()? View.VISIBLE: View.GONE);

                    if(ConfigUtils.isKnowledgeBaseEnabled()){
                        libArticlesFragment.search(keyword);
                    }

                    discussFragment.search(keyword);
                }
                // Every branch returns false, so the editor action is never reported as consumed.
                return false;
            }
        });

        this.binding.searchBar.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入框内容改变后，更新清除按钮的显示状态
                binding.searchBar.ivClean.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initContentView() {
        this.binding = KnowledgeAcComSearchContentBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the community module's screen setting every time the activity comes back to the
        // foreground.
        GlobalScreenController.controlModuleScreen(getActivity(), SCREEN_SWITCH_MODULE.COMMUNITY);
    }

}
