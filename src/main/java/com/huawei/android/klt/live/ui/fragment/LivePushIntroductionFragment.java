/*
 * Shows the pre-stream introduction of one live session: title, start time, reservation count and
 * introduction text. onCreateView reads liveId from the arguments, inflates the binding and,
 * through bindListeners, starts loading at once. loadLiveDetail puts the state view into loading,
 * asks LiveViewModel for the record, and switches to normal or error depending on the response.
 * The retry action repeats the same load with the stored liveId, and the close button removes the
 * fragment with an animation.
 */
package com.huawei.android.klt.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.http.RequestDialogObserver;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.LiveResp;
import com.huawei.android.klt.live.data.bean.LiveDetailResult;
import com.huawei.android.klt.live.data.bean.LiveOverview;
import com.huawei.android.klt.live.databinding.LiveFragmentPushIntroduceBinding;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;

/**
 * 推流前介绍
 *
 */
public class LivePushIntroductionFragment extends BaseMvvmFragment {
    public LiveFragmentPushIntroduceBinding binding;
    public String liveId;

    /**
     * The fragment for the live liveId; it is passed as the "liveId" argument.
     */
    public static LivePushIntroductionFragment newInstance(String liveId) {
        LivePushIntroductionFragment fragment = new LivePushIntroductionFragment();
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the fragment was made by newInstance; otherwise getArguments returns null.
        liveId = getArguments().getString("liveId");
        binding = LiveFragmentPushIntroduceBinding.inflate(inflater);
        bindListeners();
        return binding.getRoot();
    }

    private void bindListeners() {
        // Retry reuses the liveId read from the arguments, so each attempt requests the same
        // record.
        binding.stateView.setRetryListener(() -> retryLoad());
        binding.ivClose.setOnClickListener(v -> closeFragment(v));
        loadLiveDetail(liveId);
    }

    private void retryLoad() {
        loadLiveDetail(liveId);
    }


    private void closeFragment(View view) {
        // The two animations are the enter and exit animations for this removal; needs the
        // fragment to still be attached to its activity.
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.side_left_in, R.anim.side_bottom_out)
                .remove(LivePushIntroductionFragment.this).commit();
    }

    public final void loadLiveDetail(String liveId) {
        binding.stateView.showLoading();
        LiveViewModel mViewModel = getViewModel(LiveViewModel.class);
        // The empty first argument is passed as is; bindUntilEvent(DESTROY) ends the subscription
        // when the fragment is destroyed.
        mViewModel.getLiveRecord("", liveId, bindUntilEvent(FragmentEvent.DESTROY), new RequestDialogObserver<LiveResp<LiveDetailResult>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or request failures replace the content with the error message; retry
                // remains available.
                binding.stateView.showErrorMessage("服务异常，请稍后重试");
            }

            @Override
            public void onNext(@Nullable LiveResp<LiveDetailResult> liveDetailResultLiveResp) {
                // Only resultCode 20000 with non-null data counts as success; any other code or
                // missing data shows the same error as a failed request.
                if (liveDetailResultLiveResp != null && liveDetailResultLiveResp.resultCode == 20000 && liveDetailResultLiveResp.data != null) {
                    binding.stateView.showNormal();
                    binding.tvTitle.setText(TextUtils.isEmpty(liveDetailResultLiveResp.data.title) ? "" : liveDetailResultLiveResp.data.title);
                    // The ISO start time is formatted as month and day followed by hour and
                    // minute.
                    binding.tvStartTime.setText(DateTimeUtils.convertIsoDate(liveDetailResultLiveResp.data.startTime, "MM月dd日 HH:mm"));
                    // The count is hidden when it is empty, the literal text "null" or "0"; for
                    // example, "12" is shown as "12人已预约".
                    if (!TextUtils.isEmpty(liveDetailResultLiveResp.data.numberOfReservations) && !TextUtils.equals(liveDetailResultLiveResp.data.numberOfReservations, "null") && !TextUtils.equals(liveDetailResultLiveResp.data.numberOfReservations, "0")) {
                        binding.tvAppointCount.setVisibility(View.VISIBLE);
                        binding.tvAppointCount.setText(liveDetailResultLiveResp.data.numberOfReservations + "人已预约");
                    } else {
                        binding.tvAppointCount.setVisibility(View.GONE);
                    }
                    // With an empty overview the introduction view keeps whatever text it already
                    // has.
                    if (!TextUtils.isEmpty(liveDetailResultLiveResp.data.overview)) {
                        // The raw overview string is parsed by LiveOverview, and only its text
                        // field is shown.
                        LiveOverview liveOverview = new LiveOverview(liveDetailResultLiveResp.data.overview);
                        binding.tvIntroduction.setText(TextUtils.isEmpty(liveOverview.text) ? "" : liveOverview.text);
                    }
                } else {
                    binding.stateView.showErrorMessage("服务异常，请稍后重试");
                }
            }
        });
    }


}
