/*
 * Loads the message list page by page: requestData resets page to 1 and loadMore increments it,
 * and both then call load, which asks IMeService for that page and posts the outcome to three live
 * values. A successful page is parsed with Gson and counted across its date groups. That count
 * decides the empty state on the first page and whether more pages may follow. A failure shows the
 * error state only for the first page; for later pages it moves page back so the same page is
 * asked for again.
 */
package com.huawei.android.klt.me.msg.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.me.bean.MessageListBean;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息列表：分页加载按日期分组的消息。state 为页面状态，messageList 为每次取到的一页，
 * refreshFinished 为是否还有下一页
 */
public class MessageViewModel extends BaseViewModel {
    /**
     * Used both as the request size and as the full-page threshold, so a page of 20 or more
     * messages sets refreshFinished to true.
     */
    private static final int PAGE_SIZE = 20;
    // 与消息个数接口相同的推送客户端
    private static final int PUSH_CLIENT = 2;

    public KltLiveData<SimpleStateView.State> state = new KltLiveData<>();
    public KltLiveData<MessageListBean> messageList = new KltLiveData<>();
    public KltLiveData<Boolean> refreshFinished = new KltLiveData<>();
    public int page = 1;

    public void init() {
        page = 1;
    }

    /**
     * 从第一页重新加载，showLoading 为 true 时先显示加载状态
     */
    public void requestData(boolean showLoading) {
        if (showLoading) {
            state.setValue(SimpleStateView.State.LOADING);
        }
        page = 1;
        load();
    }

    public void loadMore() {
        page++;
        load();
    }

    private void load() {
        // Captured so the callback judges the page it asked for, even if page changes before the
        // reply arrives.
        final int requestPage = page;
        RetrofitHelper.getDefault().createService(IMeService.class).getMessageList(requestPage, PAGE_SIZE, PUSH_CLIENT)
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        // An HTTP error goes through the same failure path, so the page rollback
                        // and the error state are handled in one place.
                        onFailure(call, createResponseThrowable(response));
                        return;
                    }
                    MessageListBean bean;
                    try {
                        bean = new Gson().fromJson(response.body(), MessageListBean.class);
                    } catch (Exception e) {
                        onFailure(call, e);
                        return;
                    }
                    int count = countMessages(bean);
                    // Only an empty first page shows EMPTY; an empty later page still shows NORMAL
                    // and then ends paging, because 0 < 20.
                    if (count == 0 && requestPage == 1) {
                        state.setValue(SimpleStateView.State.EMPTY);
                    } else {
                        state.setValue(SimpleStateView.State.NORMAL);
                    }
                    messageList.setValue(bean);
                    // A full page means there may be another one.
                    refreshFinished.setValue(count >= PAGE_SIZE);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (requestPage == 1) {
                        state.setValue(SimpleStateView.State.ERROR);
                    } else {
                        // The failed page is asked for again on the next load more.
                        page--;
                    }
                    refreshFinished.setValue(false);
                }
            });
    }

    private static int countMessages(MessageListBean bean) {
        int count = 0;
        if (bean != null && bean.data != null) {
            for (MessageListBean.DataBean group : bean.data) {
                if (group != null && group.msgList != null) {
                    count += group.msgList.size();
                }
            }
        }
        return count;
    }
}
