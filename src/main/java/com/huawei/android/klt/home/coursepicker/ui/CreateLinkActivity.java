/*
 * Collects a link name and a URL, validates both, and asks LinkCreateViewModel to create the link.
 * When linkLiveData emits, a bus event carries the new id and name, the result is set to 4002, and
 * the activity finishes. Any status other than NORMAL shows a toast instead. The text watcher
 * keeps linkName in sync, and both validation and the event read it.
 */
package com.huawei.android.klt.home.coursepicker.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.coursepicker.viewmodel.LinkCreateViewModel;
import com.huawei.android.klt.home.data.bean.LinkCreateBean;
import com.huawei.android.klt.home.databinding.ActivityCreateLinkBinding;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.loading.SimpleStateView;

public class CreateLinkActivity extends BaseMvvmActivity {
    public ActivityCreateLinkBinding binding;
    /**
     * Trimmed name, updated on every edit; it is null until the first edit, which isInputValid
     * treats as empty.
     */
    public String linkName;
    public LinkCreateViewModel viewModel;

    @Override
    public void initView() {
        // The confirm click handler dereferences viewModel, which is assigned only here.
        if (this.viewModel == null) {
            this.viewModel = getViewModel(LinkCreateViewModel.class);
        }
        this.viewModel.linkLiveData.observe(this, new Observer<LinkCreateBean>() {
            public void onChanged(LinkCreateBean linkBean) {
                sendLinkEvent(linkBean.data);
                setResult(4002);
                finish();
            }
        });
        this.viewModel.statusLiveData.observe(this, new Observer<SimpleStateView.State>() {
            public void onChanged(SimpleStateView.State state) {
                if (state != SimpleStateView.State.NORMAL) {
                    KltToast.makeText(CreateLinkActivity.this, "创建失败").show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityCreateLinkBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        initListeners();
    }

    /**
     * Checks run in order: a non-empty name, then a non-empty URL, then StringUtils.isUrl. The
     * first failure shows its own toast and returns false, so name "Docs" with "abc" fails only
     * the third check.
     */
    public final boolean isInputValid() {
        if (TextUtils.isEmpty(this.linkName)) {
            KltToast.makeText(this, getString(R.string.center_map_link_name_tip)).show();
            return false;
        } else if (TextUtils.isEmpty(this.binding.etLinkDetail.getText().toString().trim())) {
            KltToast.makeText(this, getString(R.string.center_map_link_link_tip)).show();
            return false;
        } else if (StringUtils.isUrl(this.binding.etLinkDetail.getText().toString().trim())) {
            return true;
        } else {
            KltToast.makeText(this, getString(R.string.center_map_link_check)).show();
            return false;
        }
    }

    public final void sendLinkEvent(String linkId) {
        EventBusData event = new EventBusData("host_map_create_link_success");
        Bundle bundle = new Bundle();
        bundle.putString("linkId", linkId);
        bundle.putString("linkName", this.linkName);
        event.extra = bundle;
        EventBusHelper.post(event);
    }

    public final void initListeners() {
        // The cap of 40 matches the counter's denominator.
        this.binding.etLinkName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        this.binding.etLinkName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s == null) {
                    CreateLinkActivity.this.binding.tvModifyNum.setText("0/40");
                    return;
                }
                // The counter shows the untrimmed length, while linkName is stored trimmed: "  ab
                // " shows 5/40 and stores "ab".
                CreateLinkActivity.this.binding.tvModifyNum.setText(s.length() + "/40");
                CreateLinkActivity.this.linkName = s.toString().trim();
            }
        });
        this.binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The click is tracked even when validation then fails.
                Tracker.getInstance().trackClick("0512060302", v);
                if (CreateLinkActivity.this.isInputValid()) {
                    CreateLinkActivity.this.viewModel.addLink(CreateLinkActivity.this.linkName, CreateLinkActivity.this.binding.etLinkDetail.getText().toString().trim());
                }
            }
        });
    }
}
