/*
 * Shows a paged list of learning maps and opens the screen for creating a new one. On creation it
 * binds its views and asks LearningMapViewModel for the first page. An observer on the view
 * model's mapList feeds each page into renderMapList, which builds or updates the adapter,
 * switches load-more on or off and shows an empty-state link. Map create, edit or delete events
 * from EventBus set needsReload, and onResume then reloads the list once. The activity registers
 * with EventBus in initView and unregisters in onDestroy.
 */
package com.huawei.android.klt.learningmap.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.data.bean.learningmap.MapListData;
import com.huawei.android.klt.learningmap.adapter.LearningMapListAdapter;
import com.huawei.android.klt.learningmap.viewmodel.LearningMapViewModel;
import com.huawei.android.klt.widget.adapter.ClickableSpanAdapter;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearningMapListActivity extends BaseMvvmActivity implements CommonTitleBar.OnTitleBarListener {
    /**
     * Set by onEventMainThread and cleared by onResume after one reload, so several events before
     * a resume cause a single reload.
     */
    public boolean needsReload;

    public KltTitleBar titleBar;
    public LinearLayout emptyLayout;
    public TextView emptyTipText;
    public SmartRefreshLayout refreshLayout;
    public ListView listView;
    public LearningMapListAdapter adapter;

    @Override
    public void initView() {
        // Every emission ends the load-more indicator, even a null one, so a failed page does not
        // leave the footer spinning; only non-null data is rendered.
        getViewModel(LearningMapViewModel.class).mapList.observe(this, new Observer<MapListData>() {
            @Override
            public void onChanged(MapListData mapListData) {
                refreshLayout.finishLoadMore();
                if (mapListData != null) {
                    renderMapList(mapListData);
                }
            }
        });
        EventBusHelper.register(this);
    }

    private void loadMapList() {
        LearningMapViewModel viewModel = getViewModel(LearningMapViewModel.class);
        // reloadMaps is the fresh load; its result comes back through the mapList observer and not
        // through a return value.
        viewModel.reloadMaps();
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setListener(this);

        emptyLayout = findViewById(R.id.empty_layout);
        emptyTipText = findViewById(R.id.tv_empty_tip);

        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off and only bottom load-more is used; renderMapList later turns
        // load-more on or off by page count.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // Despite its name, onRefresh is the load-more handler and asks for the next page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onRefresh(refreshLayout));

        listView = findViewById(R.id.lv_content);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        LearningMapViewModel viewModel = getViewModel(LearningMapViewModel.class);
        viewModel.loadMoreMaps();
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action codes come from the title bar listener: 1 closes this screen and 2 opens map
        // creation. Other values are ignored.
        if (action == 1) {
            finish();
        } else if (action == 2) {
            openCreateMap();
        }
    }

    public final void openCreateMap() {
        Intent intent = new Intent(this, CreateMapActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_learning_map_list_activity);
        initViews();
        loadMapList();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    // Any map change elsewhere marks the list for reload on the next resume
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if ("host_map_create_success".equals(event.action)
                || "host_map_edit_success".equals(event.action)
                || "host_map_delete_success".equals(event.action)) {
            // Only these three actions mark the list stale; any other event action is ignored.
            needsReload = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            // The flag is cleared after the reload is started, so later resumes do not reload
            // again until a new event arrives.
            loadMapList();
            needsReload = false;
        }
    }

    // Makes the first occurrence of linkText inside text clickable, opening the create screen
    public final SpannableStringBuilder buildLinkText(String text, String linkText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Empty or null text gives an empty builder, and an empty link, or a link not found in the
        // text, gives the plain text with no span.
        if (TextUtils.isEmpty(text)) {
            return builder.append("");
        }
        if (TextUtils.isEmpty(linkText)) {
            return builder.append(text);
        }
        int start = text.indexOf(linkText);
        if (start < 0) {
            return builder.append(text);
        }
        // For text "none yet, create one" and linkText "create", start is 10 and end is 16, so
        // only those six characters take the span.
        int end = start + linkText.length();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpanAdapter() {
            @Override
            public void onClick(@NonNull View widget) {
                openCreateMap();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannable);
        return builder;
    }

    /**
     * Needs initViews to have run first, since it uses listView, refreshLayout and the empty views
     * directly.
     */
    public final void renderMapList(MapListData data) {
        if (adapter == null) {
            adapter = new LearningMapListAdapter(this, data.getData());
            listView.setAdapter(adapter);
        } else {
            // Page 1 replaces the items, which covers a reload after an event; any later page is
            // appended to the current items.
            if (data.current == 1) {
                adapter.setItems(data.getData());
            } else {
                adapter.addItems(data.getData());
            }
        }

        // Load-more stays on while pages remain: current 2 of pages 3 keeps it on, and current 3
        // of 3 turns it off.
        if (data.current < data.pages) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
        }

        // Emptiness follows data.total and not the size of the current page.
        if (data.total > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
            // built by buildLinkText.
            emptyTipText.setMovementMethod(LinkMovementMethod.getInstance());
            emptyTipText.setText(buildLinkText(getResources().getString(R.string.host_no_map), getResources().getString(R.string.host_create)));
        }
    }
}
