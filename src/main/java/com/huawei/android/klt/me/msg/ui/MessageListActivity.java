/*
 * Shows a pull-to-refresh list of messages driven by a view model. onCreate binds the views, wires
 * the listeners and requests data with the loading view shown. The view model's LiveData then
 * updates the state view, ends refresh or load-more, and delivers pages. The grouped messages in
 * each page are flattened and appended to the shared messages list. The adapter is created over
 * that same list on the first page and only notified afterwards, so clearing the list before a
 * refresh keeps the adapter in step.
 */
package com.huawei.android.klt.me.msg.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.msg.adapter.MsgListAdapter;
import com.huawei.android.klt.me.msg.viewmodel.MessageViewModel;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.me.bean.MessageListBean;
import com.huawei.android.klt.me.bean.MsgBean;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 *
 */
public class MessageListActivity extends BaseMvvmActivity {
    public KltTitleBar titleBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView messageRecyclerView;
    public SimpleStateView stateView;

    public MessageViewModel messageViewModel;
    /**
     * The adapter holds this list by reference, and the list is only changed in place and never
     * replaced, so a notify call is enough to show the current items.
     */
    public List<MsgBean> messages = new ArrayList<>();
    public MsgListAdapter messageAdapter;

    @Override
    public void initViewModel() {
        messageViewModel = getViewModel(MessageViewModel.class);
        messageViewModel.init();
        // Each view-model state maps to one state-view call; the empty state shows the no-message
        // text.
        messageViewModel.state.observe(this, state -> {
            if (state == SimpleStateView.State.NORMAL) {
                stateView.showNormal();
            } else if (state == SimpleStateView.State.EMPTY) {
                stateView.showEmptyMessage(getString(R.string.me_no_msg));
            } else if (state == SimpleStateView.State.LOADING) {
                stateView.showLoading();
            } else if (state == SimpleStateView.State.ERROR) {
                stateView.showError();
            }
        });

        messageViewModel.refreshFinished.observe(this, hasMore -> {
            onRefreshFinished(hasMore);
        });

        // Every delivered page is appended, not substituted, so a refresh depends on requestData
        // having cleared the list first.
        messageViewModel.messageList.observe(this, messageList -> {
            messages.addAll(extractMessages(messageList));
            if (messageAdapter == null) {
                messageAdapter = new MsgListAdapter(messages);
                messageRecyclerView.setAdapter(messageAdapter);
            } else {
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Pull-to-refresh reloads without the full loading view, while retry from the state view
     * reloads with it; load-more asks the view model for the next page.
     */
    public final void initListeners() {
        titleBar.getLeftImageButton().setOnClickListener(v -> finish());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> requestData(false));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        stateView.setRetryListener(() -> requestData(true));
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.refresh_layout);
        messageRecyclerView = findViewById(R.id.rcv_msg);
        stateView = findViewById(R.id.loadingView);
    }

    public final void loadMore() {
        if (messageViewModel != null) {
            messageViewModel.loadMore();
        }
    }

    /**
     * Flattens the groups in order and skips null groups and null message lists, e.g. groups
     * holding 2, null and 3 messages give 5 items; null input gives an empty list.
     */
    public final List<MsgBean> extractMessages(MessageListBean messageListBean) {
        List<MsgBean> msgBeans = new ArrayList<>();
        if (messageListBean != null && messageListBean.data != null) {
            for (int i = 0; i < messageListBean.data.size(); i++) {
                if (messageListBean.data.get(i) != null && messageListBean.data.get(i).msgList != null) {
                    msgBeans.addAll(messageListBean.data.get(i).msgList);
                }
            }
        }
        return msgBeans;
    }

    /**
     * The old items are cleared and the adapter notified before the request, so the previous pages
     * are not shown next to the new first page.
     */
    public final void requestData(boolean showLoading) {
        if (messageViewModel != null) {
            messages.clear();
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
            messageViewModel.requestData(showLoading);
        }
    }

    /**
     * Both refresh and load-more are always ended; the third argument marks no more data when the
     * value is false, which stops further load-more on the layout.
     */
    public final void onRefreshFinished(boolean success) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(0, true, !success);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initViews();
        initListeners();
        requestData(true);
    }
}
