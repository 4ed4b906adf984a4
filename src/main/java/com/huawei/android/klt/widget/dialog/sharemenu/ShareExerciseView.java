/*
 * Builds the exam-score share card. Construction inflates the layout into this ConstraintLayout,
 * binds it, and pushes the card down by the status bar height. setData then fills the card from a
 * ShareBean and draws a QR code for the share link, and it picks green or orange artwork from
 * bgColorStatus. setViewBg swaps the outer background using the same status rule. Both methods use
 * the binding made by the constructors.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostShareExerciseDialogBinding;

/**
 * 分享考试成绩卡片布局
 *
 */
public class ShareExerciseView extends ConstraintLayout {
    /**
     * Bound to the inflated layout in initViews, which both constructors call, so it is set before
     * any other method runs.
     */
    public HostShareExerciseDialogBinding binding;

    public ShareExerciseView(Context context) {
        super(context);
        initViews();
    }

    public ShareExerciseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    private void initViews() {
        View rootView = View.inflate(getContext(), R.layout.host_share_exercise_dialog, this);
        binding = HostShareExerciseDialogBinding.bind(rootView);
        // The card background starts below the status bar: its top margin becomes the status bar
        // height, and the params are set back on the view so the new margin takes effect.
        int topMargin = StatusBarUtils.getStatusBarHeight(getContext());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.cardLayoutBg.getLayoutParams();
        layoutParams.topMargin = topMargin;
        binding.cardLayoutBg.setLayoutParams(layoutParams);
    }

    public void setData(ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        // The QR code points to the browser URL unless the bean carries a non-empty URL of its
        // own.
        String QRCodeURlShare = AppUtils.getBrowserUrl();
        if (!TextUtils.isEmpty(shareBean.QRCodeURl)) {
            QRCodeURlShare = shareBean.QRCodeURl;
        }
        Typeface youSheBiaoTiHei = Typeface.createFromAsset(getContext().getAssets(), "font/DINCondensedBold.ttf");
        if (youSheBiaoTiHei != null) {
            binding.exerciseResult.setTypeface(youSheBiaoTiHei);
        }
        // Both sides are 100dp converted to pixels for this screen's density, so the QR image is
        // square.
        Bitmap qrBitmap = QrCodeGenerator.createQrBitmap(QRCodeURlShare, dpToPx(100f), dpToPx(100f), true);
        binding.qrCodeRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        binding.qrCode.setImageBitmap(qrBitmap);
        binding.exerciseName.setText(getResources().getString(R.string.host_share_exercise_trainees, shareBean.name));
        binding.exerciseDate.setText(shareBean.exerciseTime);
        binding.exerciseWrong.setText(shareBean.anserWrongNum);
        binding.exerciseTotal.setText(shareBean.answeredNum);
        // The rate is shown with a percent sign appended, so 85 becomes "85%".
        binding.exerciseResult.setText(shareBean.accuracyRate + "%");
        binding.gainTitle.setText(shareBean.title);
        binding.exerciseTitle.setImageResource(LanguageUtils.isChineseLanguage() ? R.mipmap.host_share_report_zh :
                R.mipmap.host_share_report_en);
        // Only a status of exactly 1 selects the green assets; 0, 2 or any other value falls to
        // orange. The same test drives the next two images.
        binding.exerciseBg.setBackgroundResource(shareBean.bgColorStatus == 1 ? R.drawable.host_shape_exercise_green_bg :
                R.drawable.host_shape_exercise_orange_bg);
        binding.resultLayout.setBackgroundResource(shareBean.bgColorStatus == 1 ?
                R.mipmap.host_share_result_green : R.mipmap.host_share_result_orange);
        binding.exerciseTopBg.setImageResource(shareBean.bgColorStatus == 1 ?
                R.mipmap.host_share_exercise_green_top : R.mipmap.host_share_exercise_orange_top);
    }

    /**
     * Applies the same 1-means-green rule to the outer layout and reveals exerciseBg. It does not
     * touch the QR code or the text that setData sets.
     */
    public void setViewBg(int bgColorStatus) {
        binding.shareKnowledgeLayout.setBackgroundResource(bgColorStatus == 1 ? R.drawable.host_shape_exercise_green_bg :
                R.drawable.host_shape_exercise_orange_bg);
        binding.exerciseBg.setVisibility(VISIBLE);
    }
}
