/*
 * Shows the current selection as a list of checkable rows. The rows come first from the "data"
 * argument and later from "switchToSelect" events, and each time the list is filled a
 * SearchPersonActivity host is asked to hide its selection bar. Toggling a row is passed to
 * SearchPersonListener and does not remove the row from this list. Event bus registration follows
 * the view: it starts at the end of onCreateView and ends in onDestroyView.
 */
package com.huawei.android.klt.widget.select.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.select.adapter.SelectPersonAdapter;
import com.huawei.android.klt.widget.select.data.bean.SearchPersonBean;
import com.huawei.android.klt.widget.select.listener.SearchPersonListener;
import com.huawei.android.klt.widget.select.ui.SearchPersonActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the people selected so far (argument "data", later "switchToSelect" events); unchecking one
 * is reported to the listener. Back returns to the search.
 */
public class PersonSelectFragment extends BaseMvvmFragment {
    public TextView titleText;
    public ListView listView;
    public SelectPersonAdapter adapter;
    public SearchPersonListener listener;

    public void setListener(SearchPersonListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_select_person_list_fragment, container, false);
        titleText = view.findViewById(R.id.tv_title);
        listView = view.findViewById(R.id.list_person);
        // Back hands control to the host activity's submitSelected; in any other host it does
        // nothing.
        view.findViewById(R.id.tv_back).setOnClickListener(v -> {
            if (getActivity() instanceof SearchPersonActivity) {
                ((SearchPersonActivity) getActivity()).submitSelected();
            }
        });
        List<SearchPersonBean.PersonInfoBean> data = null;
        if (getArguments() != null) {
            // With no arguments, data stays null, which the adapter treats as an empty list.
            data = (List<SearchPersonBean.PersonInfoBean>) getArguments().getSerializable("data");
        }
        adapter = new SelectPersonAdapter(data, getActivity());
        // The adapter's listener passes taps on to SearchPersonListener, which is read on each
        // tap, so it may be set after the view is created.
        adapter.setListener(info -> {
            if (listener != null) {
                listener.onPersonSelectChanged(info);
            }
        });
        listView.setAdapter(adapter);
        updateTitle();
        if (getActivity() instanceof SearchPersonActivity) {
            ((SearchPersonActivity) getActivity()).setSelectBarVisible(false);
        }
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    public final void updateTitle() {
        // Counts listed rows, not checked ones, so a person unchecked here still counts until an
        // event replaces the list.
        titleText.setText("已选择" + adapter.getCount() + "人");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // adapter stays null until onCreateView has run, and the action string must match exactly.
        if (event == null || !TextUtils.equals(event.action, "switchToSelect") || adapter == null) {
            return;
        }
        // event.data is cast without a check, so the sender must put a list of PersonInfoBean
        // there.
        adapter.setItems((List<SearchPersonBean.PersonInfoBean>) event.data);
        adapter.notifyDataSetChanged();
        updateTitle();
        if (getActivity() instanceof SearchPersonActivity) {
            ((SearchPersonActivity) getActivity()).setSelectBarVisible(false);
        }
    }
}
