/*
 * Shows the community service agreement as a local HTML page in a web view. It supplies no web
 * client and no JS interceptor, and its JS bridge adds nothing to the base bridge. It has no view
 * model or listeners, and on each resume it applies the community module's screen setting.
 */
package com.huawei.android.klt.knowledge.business.community;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.knowledge.business.h5page.base.KBaseWebViewActivity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeActivityCommunityServiceAgreementBinding;

import unnamed.JsBridge;
import unnamed.JsInterceptor;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;

/**
 * 社区服务协议页面
 *
 */
public class ComServiceAgreementAc extends KBaseWebViewActivity {

    public KnowledgeActivityCommunityServiceAgreementBinding binding;

    @Override
    public void initViewModel() {

    }

    @Override
    public IApiContext getWebViewClient() {
        // Returns null, so the base activity gets no web client from this page.
        return null;
    }

    @Override
    public JsInterceptor getInterceptor() {
        return null;
    }

    @Override
    public void initData() {
        //加载本地 服务协议
        final String url = "file:///android_asset/knowledge/agreement/" +
                getString(R.string.knowledge_community_html);
        binding.knowledgeWebview.loadPage(url);
    }

    @Override
    public void initListener() {

    }

    @Override
    public JsBridge getJsBridge() {
        // An anonymous subclass with an empty body, so the page gets only the base bridge's
        // behaviour.
        return new JsBridge<ComServiceAgreementAc>(this) {
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the community module's screen setting each time the page comes back to the
        // foreground.
        GlobalScreenController.controlModuleScreen(getHostActivity(), SCREEN_SWITCH_MODULE.COMMUNITY);
    }

    @Override
    public void initContentView() {
        binding = KnowledgeActivityCommunityServiceAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
