/*
 * Shows a list of earned certificates in a RecyclerView and opens the detail screen when a row is
 * tapped. onBindViewHolder casts each list element to CertificateBean and passes it, with the
 * stored Context, to the holder. The holder fills the text, picks a type icon and installs the
 * click handler. The tapped row's certificateReceiveId travels to MeCertificateDetailActivity as
 * the certificateId extra, which that screen uses to load the record.
 */
package com.huawei.android.klt.me.certificate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.CertificateData;
import com.huawei.android.klt.me.certificate.ui.MeCertificateDetailActivity;
import com.huawei.android.klt.me.databinding.MeItemCertificateBinding;

import java.util.List;

public class CertificateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements must be CertificateData.CertificateBean; any other element type
     * fails the cast in onBindViewHolder.
     */
    public List certificates;
    /**
     * Must be non-null before rows are bound, because bind reads resources through it and the
     * click handler starts an activity with it.
     */
    public Context context;

    public static class CertificateViewHolder extends RecyclerView.ViewHolder {
        public MeItemCertificateBinding binding;

        public CertificateViewHolder(View view) {
            super(view);
            this.binding = MeItemCertificateBinding.bind(view);
        }

        public void bind(CertificateData.CertificateBean certificate, Context context) {
            if (certificate == null) {
                return;
            }
            // The icon is made visible first because a recycled holder may still be GONE from an
            // earlier row that matched no type.
            this.binding.ivType.setVisibility(View.VISIBLE);
            this.binding.tvTitle.setText(certificate.getCertificateTitle());
            this.binding.tvCertificateId.setText(String.format(context.getResources().getString(R.string.me_label_certificate_num), certificate.getCertificateNum()));
            this.binding.tvCertificateRecvTime.setText(String.format(context.getResources().getString(R.string.me_label_certificate_recv_time), certificate.getReceiveDate()));
            this.binding.tvCertificateValidTime.setText(String.format(context.getResources().getString(R.string.me_label_certificate_valid_time), certificate.getActiveDate()));
            // Checks run exam, then class, then learning task, so the first matching type decides
            // the icon.
            if (certificate.isExam()) {
                this.binding.ivType.setBackgroundResource(R.drawable.me_icon_exam);
            } else if (certificate.isClass()) {
                this.binding.ivType.setBackgroundResource(R.drawable.me_icon_class);
            } else if (certificate.isLearningTask()) {
                this.binding.ivType.setBackgroundResource(R.drawable.me_icon_learning_task);
            } else {
                this.binding.ivType.setVisibility(View.GONE);
            }
            this.binding.getRoot().setOnClickListener(v -> navigateToDetail(context, certificate, v));
        }

        /**
         * Static, so the click lambda passes in everything it needs. Rapid repeated taps are
         * dropped by FastClickUtils before an Intent is built.
         */
        public static void navigateToDetail(Context context, CertificateData.CertificateBean cert, View v) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(context, MeCertificateDetailActivity.class);
            intent.putExtra("certificateId", cert.certificateReceiveId);
            context.startActivity(intent);
        }
    }

    public int getItemCount() {
        List list = this.certificates;
        // A null list counts as empty and yields zero rows.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.certificates.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CertificateData.CertificateBean certificate = (CertificateData.CertificateBean) this.certificates.get(position);
        if (holder instanceof CertificateViewHolder) {
            ((CertificateViewHolder) holder).bind(certificate, this.context);
        }
    }

    /**
     * viewType is ignored, so every row uses the certificate item layout and is a
     * CertificateViewHolder.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CertificateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.me_item_certificate, parent, false));
    }
}
