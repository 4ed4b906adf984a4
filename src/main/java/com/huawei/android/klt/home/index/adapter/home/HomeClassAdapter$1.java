package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.ReportClassBean;
import com.huawei.android.klt.widget.custom.KltToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit delivers these callbacks on the main thread on Android, so the toasts and
 * notifyItemChanged run there. Every field must be set before the call is enqueued.
 */
class HomeClassAdapter$1 implements Callback<ReportClassBean> {
    public HomeClassAdapter adapter;

    public Context context;

    public HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean;

    public int position;

    @Override
    public void onFailure(Call<ReportClassBean> call, Throwable t) {
        KltToast.makeText(this.context, this.context.getString(R.string.home_class_enroll_failure)).show();
    }

    @Override
    public void onResponse(Call<ReportClassBean> call, Response<ReportClassBean> response) {
        // Success needs both an HTTP 2xx response and a body code of 200.
        if (response.isSuccessful() && response.body().code == 200) {
            KltToast.makeText(this.context, this.context.getString(R.string.home_class_enroll_success)).show();
            // participant is parsed as an int, so a non-numeric value throws
            // NumberFormatException. The count goes up locally and only that row is rebound.
            this.contentsBean.participant = String.valueOf(Integer.parseInt(this.contentsBean.participant) + 1);
            this.contentsBean.enrollStatus = 1;
            this.adapter.notifyItemChanged(this.position);
        } else {
            // If the body or its message is missing or empty, the generic enroll-failure text is
            // shown instead.
            String error = (response.body() == null) ? "" : response.body().message;
            if (TextUtils.isEmpty(error)) {
                error = this.context.getString(R.string.home_class_enroll_failure);
            }
            KltToast.makeText(this.context, error).show();
        }
    }
}
