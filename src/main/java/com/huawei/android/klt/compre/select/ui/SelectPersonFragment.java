/*
 * Shows the people already chosen, in a list that neither pages nor refreshes. The first list
 * comes from the "data" argument, and a "switchToSelect" EventBus event replaces it. Both title
 * bar buttons call back into the hosting SearchPersonActivity, and item clicks go to the
 * ISwitchDataListener. The adapter is built in onCreateView before the EventBus registration, and
 * the registration ends in onDetach.
 */
package com.huawei.android.klt.compre.select.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.select.adapter.SelectPersonAdapter;
import com.huawei.android.klt.compre.select.data.bean.SearchPersonBean;
import com.huawei.android.klt.compre.select.inerface.ISwitchDataListener;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPersonFragment extends BaseMvvmFragment {
    public KltTitleBar titleBar;

    public XListView listView;

    public SelectPersonAdapter adapter;

    public ISwitchDataListener switchDataListener;

    public SearchPersonActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the container argument is not used.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.host_select_person_fragment, null);
        if (getActivity() instanceof SearchPersonActivity) {
            activity = (SearchPersonActivity) (getActivity());
        }
        initViews(view);
        initAdapter();
        // Registering after initAdapter means an incoming event always finds the adapter built.
        EventBusHelper.registerIfNeeded(this);
        return view;
    }

    @Override
    public void initViewModel() {
    }

    private void initViews(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        listView = view.findViewById(R.id.list_person);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);

        // The left image button and the right text both call refreshCurrentPage, so the two
        // listeners behave the same.
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.refreshCurrentPage();
                }
            }
        });
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.refreshCurrentPage();
                }
            }
        });
        // Hides the activity's selection layout while this page is shown; the search fragment
        // shows it again.
        if (activity != null) {
            activity.setSelectLayoutVisible(false);
        }
    }

    private void initAdapter() {
        // Without arguments the adapter starts with an empty list.
        Bundle arguments = getArguments();
        // The Serializable under "data" is cast unchecked and must be a list of PersonInfoBean.
        List<SearchPersonBean.PersonInfoBean> data = arguments == null ? null
                : (List<SearchPersonBean.PersonInfoBean>) arguments.getSerializable("data");
        if (data == null) {
            data = new ArrayList<>();
        }
        adapter = new SelectPersonAdapter(data, getActivity());
        listView.setAdapter(adapter);
        adapter.setListener(new SelectPersonAdapter.SelectListener() {
            @Override
            public void onSelect(SearchPersonBean.PersonInfoBean info) {
                // Selections are dropped if no listener is set.
                if (switchDataListener != null) {
                    switchDataListener.onPersonSelected(info);
                }
            }
        });
    }

    public void setSwitchDataListener(ISwitchDataListener listener) {
        this.switchDataListener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // Only a null event is rejected; null data is passed on and clears the list.
        if (event == null) {
            return;
        }
        if (TextUtils.equals(event.action, "switchToSelect")) {
            if (activity != null) {
                activity.setSelectLayoutVisible(false);
            }
            updateData((List<SearchPersonBean.PersonInfoBean>) event.data);
        }
    }

    /**
     * Null or empty data empties the current list in place; anything else replaces it through
     * setItems.
     */
    public final void updateData(List<SearchPersonBean.PersonInfoBean> data) {
        if (data == null || data.isEmpty()) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters in onDetach, whereas the search fragment waits until onDestroy.
        EventBusHelper.unregisterIfNeeded(this);
    }
}
