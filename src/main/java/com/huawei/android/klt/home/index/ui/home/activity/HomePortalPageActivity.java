/*
 * Hosts a single HomeBaseFragment for one portal page inside a pull-to-refresh container, under a
 * title bar with an empty title. The page id and school id come from the intent that start builds.
 * A pull asks the hosted fragment to refresh. The spinner stops only when an EventBus event with
 * the finish-refresh action arrives, which is why the activity is registered on the bus from
 * onCreate until onDestroy.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.home.data.bean.HomeTabBean;
import com.huawei.android.klt.home.databinding.HomeActivityPortalPageBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.ui.home.fragment.HomeBaseFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePortalPageActivity extends BaseMvvmActivity {

    public HomeActivityPortalPageBinding binding;
    public HomeCommonTitleBarBinding titleBarBinding;


    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAutoRotate(false);
        super.onCreate(savedInstanceState);
        binding = HomeActivityPortalPageBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(binding.titleBar.getCenterCustomView());
        setContentView(binding.getRoot());

        initTitleBar();
        // Replaces the back listener that initTitleBar set just before; both handlers finish the
        // activity.
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClick);

        HomeTabBean.NavigationPage page = new HomeTabBean.NavigationPage();
        page.pageId = getIntent().getStringExtra("selectTabPageId");
        // Committed synchronously, so the fragment is already in the container when onRefresh
        // looks it up by container id. The tab index passed is 0.
        getSupportFragmentManager().beginTransaction().replace(binding.layoutPortalPage.getId(), HomeBaseFragment.newInstance(page,
            0, getIntent().getStringExtra("school_id"))).commitNowAllowingStateLoss();

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        EventBusHelper.registerIfNeeded(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate, so a destroyed activity stays off the bus.
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventData) {
        // Only the finish-refresh action stops the spinner; every other action is ignored.
        if ("post_home_tab_finish_refresh_list".equals(eventData.action)) {
            binding.refreshLayout.finishRefresh();
        }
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

        titleBarBinding.titleText.setText("");
        titleBarBinding.layoutBack.setOnClickListener(this::onTitleBarBack);
    }

    public final void onTitleBarBack(View view) {
        finish();
    }

    public final void onBackClick(View view) {
        finish();
    }


    /**
     * Builds the intent with the two extras that onCreate reads. A null page id leaves the
     * fragment's pageId null.
     */
    public static void start(Context context,String selectTabPageId,  String schoolId) {
        Intent intent = new Intent(context, HomePortalPageActivity.class);
        intent.putExtra("selectTabPageId", selectTabPageId);
        intent.putExtra("school_id", schoolId);
        context.startActivity(intent);
    }


    public final void onRefresh(RefreshLayout refreshLayout) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.layoutPortalPage.getId());
        // If the container holds anything other than a HomeBaseFragment, the pull triggers nothing
        // and the spinner is not stopped here.
        if (fragment instanceof HomeBaseFragment) {
            ((HomeBaseFragment) fragment).refresh();
        }
    }

}
