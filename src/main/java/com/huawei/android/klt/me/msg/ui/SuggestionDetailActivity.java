/*
 * Shows one feedback entry and its handling result. onCreate inflates the binding, reads suggestId
 * and isProcess from the intent and asks the view model to load that id. initViewModel subscribes
 * to two LiveData streams: state drives the loading view, and detail carries the JSON that
 * showDetail writes into the cards. viewModel is assigned only in initViewModel and is used right
 * after super.onCreate, so that method must have run by then.
 */
package com.huawei.android.klt.me.msg.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.databinding.MeActivitySuggestionDetailBinding;
import com.huawei.android.klt.me.msg.adapter.SuggestImgListAdapter;
import com.huawei.android.klt.me.msg.viewmodel.SuggestionDetailViewModel;
import com.huawei.android.klt.me.utils.StringUtils;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈详情，从消息列表打开，extras：suggestId 反馈id，isProcess 是否已有处理结果
 */
public class SuggestionDetailActivity extends BaseMvvmActivity {
    public MeActivitySuggestionDetailBinding binding;
    public SuggestionDetailViewModel viewModel;
    public String suggestId;
    /**
     * Read once in onCreate; together with a non-empty processContent it decides whether the
     * result card is shown.
     */
    public boolean isProcess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MeActivitySuggestionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.getCenterTextView().setText(getString(R.string.me_label_feedback));
        binding.titleBar.getLeftImageButton().setOnClickListener(v -> finish());
        binding.listImg.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        suggestId = getIntent().getStringExtra("suggestId");
        isProcess = getIntent().getBooleanExtra("isProcess", false);
        // The lambda reads viewModel and suggestId when tapped, so a retry repeats the load with
        // the same id.
        binding.loadingView.setRetryListener(() -> viewModel.loadDetail(suggestId));
        viewModel.loadDetail(suggestId);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(SuggestionDetailViewModel.class);
        viewModel.state.observe(this, this::onStateChanged);
        viewModel.detail.observe(this, this::showDetail);
    }

    /**
     * Any state other than LOADING, NORMAL or EMPTY, including null, shows the error view.
     */
    public final void onStateChanged(SimpleStateView.State state) {
        if (state == SimpleStateView.State.LOADING) {
            binding.loadingView.showLoading();
        } else if (state == SimpleStateView.State.NORMAL) {
            binding.loadingView.showNormal();
        } else if (state == SimpleStateView.State.EMPTY) {
            binding.loadingView.showEmpty();
        } else {
            binding.loadingView.showError();
        }
    }

    /**
     * Fills the feedback card and, when the feedback has been processed, the result card.
     */
    public final void showDetail(JSONObject data) {
        // optString returns an empty string for a missing key, so absent fields show as blank text
        // rather than failing.
        binding.tvFeedbackTitle.setText(data.optString("title"));
        binding.tvFeedbackType.setText(data.optString("feedbackType"));
        binding.tvFeedbackTime.setText(StringUtils.formatRecentDate(data.optString("createdTime")));
        binding.tvFeedbackDetail.setText(data.optString("content"));
        List<String> images = readImages(data.opt("imageUrls"));
        // The adapter is still set when the list is empty; only visibility hides it.
        binding.listImg.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        binding.listImg.setAdapter(new SuggestImgListAdapter(this, images));

        String result = data.optString("processContent");
        // With isProcess false and processContent empty, the result card and divider are hidden
        // and the tip is shown. Either one present shows the result card instead.
        boolean processed = isProcess || !TextUtils.isEmpty(result);
        binding.viewProgressResult.setVisibility(processed ? View.VISIBLE : View.GONE);
        binding.viewDivider.setVisibility(processed ? View.VISIBLE : View.GONE);
        binding.viewTip.setVisibility(processed ? View.GONE : View.VISIBLE);
        binding.tvSuggestProcess.setText(result);
        binding.tvProcessTime.setText(StringUtils.formatRecentDate(data.optString("processTime")));
    }

    /**
     * Image urls come either as a JSON array or as one comma-separated string.
     */
    private static List<String> readImages(Object value) {
        // Anything that is neither a JSONArray nor a non-empty String, including null from a
        // missing key, yields an empty list.
        List<String> urls = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                if (!TextUtils.isEmpty(array.optString(i))) {
                    urls.add(array.optString(i));
                }
            }
        } else if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            // For "a.png, ,b.png" the split gives three parts. The blank middle one is dropped
            // after trim, leaving a.png and b.png.
            for (String url : ((String) value).split(",")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    urls.add(url.trim());
                }
            }
        }
        return urls;
    }
}
