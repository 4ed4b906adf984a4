/*
 * Shows the category browser as a web page and turns a category picked there into a filtered
 * search. The activity hosts a KltBaseWebFragment pointed at the portal search page on the
 * configured server. It passes itself as the bridge context, so JavaScript calls arrive at
 * handleLocalCall or handleBridgeCall. The one local action it handles parses the chosen category
 * tree from the call's JSON and opens FilterSearchResultActivity with it. Every other action is
 * handed to ApiContextHelper.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.SearchAndCategoryParamBean;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.databinding.HomeSortActivityBinding;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.web.KltBaseWebFragment;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiContextHelper;

public class HomeSortActivity extends BaseMvvmActivity implements IApiContext {

    public HomeSortActivityBinding binding;
    public HomeCommonTitleBarBinding titleBarBinding;

    /**
     * Set to this activity in onCreate, and used to start the search screen from onCategoryChosen.
     */
    public Context hostContext;

    public KltBaseWebFragment webFragment;

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = this;
        binding = HomeSortActivityBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(binding.titleBar.getCenterCustomView());
        setContentView(binding.getRoot());

        initWebView();
    }

    private void initWebView() {
        initTitleBar();

        webFragment = new KltBaseWebFragment();
        // The bridge context is set before the fragment is added, so the page's calls reach this
        // activity.
        webFragment.setApiContext(this);
        Bundle bundle = new Bundle();
        // The page address is the server base from Environment followed by the hash route of the
        // portal search page.
        bundle.putString("url", Environment.getServerUrl() + "/h5/weportal/#/portalSearch");
        webFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.web_fragment, webFragment);
        transaction.commit();
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010453Page.first, getClass().getSimpleName());
    }

    private void initTitleBar() {
        // Let the custom center view span the whole title bar
        if (binding.titleBar.getChildCount() >= 2 && binding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            ((RelativeLayout) binding.titleBar.getChildAt(1)).getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) binding.titleBar.getCenterCustomView().getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        lp.setMarginStart(0);
        lp.setMarginEnd(0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        titleBarBinding.titleText.setText(getString(R.string.home_page_title_sort));
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        return ApiContextHelper.getFragment(this);
    }

    @Override
    public void onBridgeError(String error) {

    }

    @Override
    public boolean handleLocalCall(String action, KltJsCallbackBean bean) {
        // Only this action is handled here. Returning true marks the call as handled; false leaves
        // it unhandled by this method.
        if ("selectedClassificationToSearch".equals(action)) {
            Tracker.getInstance().trackClickByName(BuildConfig.trackCode01045301.first, "分类条目点击");
            // The search screen is opened from the KltAsyncTask callback rather than inside the
            // bridge call itself.
            KltAsyncTask.getInstance().runEmpty(voidResult -> onCategoryChosen(bean, voidResult));

            return true;
        }
        return false;
    }


    /**
     * Nothing happens if paramJson is null. A missing "param" key, or a value that is not a
     * JSONArray (the cast throws and is logged), leaves list null. The search screen is still
     * opened, with type 0 and that null list.
     */
    public final void onCategoryChosen(KltJsCallbackBean bean, Object voidResult) {
        if (bean.paramJson != null) {
            List<SearchAndCategoryParamBean.Node> list = null;
            try {
                if (bean.paramJson.has("param")) {
                    list = parseNodes((JSONArray) bean.paramJson.opt("param"));
                }
            } catch (Exception e) {
                LogTool.logError(HomeSortActivity.class.getSimpleName(), e.getMessage());
            }
            FilterSearchResultActivity.start(hostContext, 0, list);
        }

    }

    /**
     * Recursively copies each element's id, title and children into a Node. For example,
     * [{"id":"a","title":"A","children":[{"id":"b","title":"B"}]}] yields one node a whose
     * children hold node b, and b's children are left unset. A missing id or title becomes an
     * empty string through optString.
     */
    private List<SearchAndCategoryParamBean.Node> parseNodes(JSONArray param) {
        List<SearchAndCategoryParamBean.Node> nodes = new ArrayList<>();
        for (int i = 0; i < param.length(); i++) {
            JSONObject nodeJson = param.optJSONObject(i);
            SearchAndCategoryParamBean.Node node = new SearchAndCategoryParamBean.Node();
            node.id = nodeJson.optString("id");
            node.title = nodeJson.optString("title");
            JSONArray child = nodeJson.optJSONArray("children");
            if (child != null) {
                node.children = parseNodes(child);
            }
            nodes.add(node);
        }
        return nodes;
    }

    @Override
    public boolean handleBridgeCall(String action, KltJsCallbackBean bean) {
        // Every bridge call that handleLocalCall does not take is delegated to ApiContextHelper as
        // it is.
        return ApiContextHelper.handleJsCallback(this, action, bean);
    }

}
