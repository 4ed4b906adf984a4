/*
 * Renders a course share card through view binding. setData loads detailUrl twice: once blurred
 * and faded as the background, and once as the cover. When the bean's information is a
 * ShareCourseInfoBean, it also fills the syllabus list and a highlighted lecturer line. Then it
 * sets the school name, a highlighted title and a 64dp QR code. When a typeface is available it is
 * applied to the text views; otherwise top margins are adjusted instead. showOverlay is a separate
 * call that reveals the overlay view.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.Transformation;
import com.huawei.android.klt.core.font.FontUtils;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.transformation.BlurTransformation;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.ShareCourseListAdapter;
import com.huawei.android.klt.widget.databinding.HostShareCourseViewLayoutBinding;
import com.huawei.android.klt.widget.dialog.data.bean.ShareCourseInfoBean;
import com.huawei.android.klt.widget.experience.PopUtils;
import com.huawei.android.klt.widget.integral.span.RoundRectBackgroundSpan;

public class ShareCourseView extends ConstraintLayout {
    public HostShareCourseViewLayoutBinding binding;

    public ShareCourseView(Context context) {
        super(context);
        initBinding();
    }

    public ShareCourseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }


    private void initBinding() {
        View root = View.inflate(getContext(), R.layout.host_share_course_view_layout, this);
        binding = HostShareCourseViewLayoutBinding.bind(root);
    }

    /**
     * Independent of setData; it only makes the course background overlay visible.
     */
    public void showOverlay(){
        binding.courseBg.setVisibility(VISIBLE);
    }

    /**
     * @param shareBean shareBean
     */
    public void setData(ShareBean shareBean) {
        if (null == shareBean) {
            return;
        }

        // The background copy is center-cropped and blurred, and is then dimmed to 36% opacity so
        // the card content stands out.
        ImageLoader.getInstance().loadPath(shareBean.detailUrl).withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .centerCrop().withContext(getContext())
                .withTransformations(new Transformation[]{new BlurTransformation(15, 15)})
                .into(binding.videoBg);
        binding.videoBg.setAlpha(0.36f);
        // Any other information type leaves the syllabus list and lecturer row untouched.
        if (shareBean.information instanceof ShareCourseInfoBean) {
            ShareCourseInfoBean bean = (ShareCourseInfoBean) shareBean.information;
            ShareCourseListAdapter shareCourseListAdapter = new ShareCourseListAdapter(bean.getSyllabusNameList());
            binding.recyclerView.setAdapter(shareCourseListAdapter);
            String text = bean.getTeacherStr();
            // An empty or null teacher string hides the whole lecturer row.
            if (TextUtils.isEmpty(text)) {
                binding.lecturerLayout.setVisibility(GONE);
            } else {
                binding.lecturerLayout.setVisibility(VISIBLE);
                SpannableString spannableString = new SpannableString(text);
                // The first size is passed as a pixel value, 2dp negated, while the other two
                // sizes are passed as dimension resource ids.
                RoundRectBackgroundSpan backgroundColorSpan = new RoundRectBackgroundSpan(getContext(),
                        -(int) getResources().getDimension(R.dimen.host_2dp), R.dimen.host_6dp,
                        R.dimen.host_3dp, "#FFFFF181");
                // The highlight spans the full lecturer text.
                spannableString.setSpan(backgroundColorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.lecturer.setText(spannableString);
            }
        }
        binding.source.setText(SchoolManager.getInstance().getSchoolNameCn());
        Typeface typeFace = FontUtils.getTypeface(getContext());
        // Without a typeface, margins are set instead: 6dp on top of the title and lecturer row,
        // and 10dp above the course outline. The first two casts need a LinearLayout parent, and
        // the third needs a ConstraintLayout parent.
        if (typeFace != null) {
            binding.title.setTypeface(typeFace);
            binding.source.setTypeface(typeFace);
            binding.lecturerTitle.setTypeface(typeFace);
            binding.lecturer.setTypeface(typeFace);
            binding.shareOrCode.setTypeface(typeFace);
            binding.courseOutline.setTypeface(typeFace);
        } else {
            ((LinearLayout.LayoutParams) binding.title.getLayoutParams()).setMargins(0, (int) getResources().getDimension(R.dimen.host_6dp), 0, 0);
            ((LinearLayout.LayoutParams) binding.lecturerLayout.getLayoutParams()).setMargins(0, (int) getResources().getDimension(R.dimen.host_6dp), 0, 0);
            ((LayoutParams) binding.courseOutline.getLayoutParams()).setMargins(0, (int) getResources().getDimension(R.dimen.host_10dp), 0, 0);
        }
        // A null title becomes an empty string, so the span below covers the range 0 to 0.
        String title = TextUtils.isEmpty(shareBean.title) ? "" : shareBean.title;
        SpannableString spannableString = new SpannableString(title);
        RoundRectBackgroundSpan backgroundColorSpan = new RoundRectBackgroundSpan(getContext(),
                -(int) getResources().getDimension(R.dimen.host_3dp), R.dimen.host_8dp,
                R.dimen.host_4dp, "#FFFFF181");
        spannableString.setSpan(backgroundColorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.title.setText(spannableString);
        // The same detail image is loaded again as the unblurred cover.
        ImageLoader.getInstance().loadPath(shareBean.detailUrl).withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder).centerCrop()
                .withContext(getContext()).into(binding.cover);

        // An empty QR link falls back to the browser URL.
        String url = AppUtils.getBrowserUrl();
        url = !TextUtils.isEmpty(shareBean.QRCodeURl) ? shareBean.QRCodeURl : url;
        Bitmap qrCodeBitmap = QrCodeGenerator.createQrBitmap(url, PopUtils.getInstance().dpToPx(getContext(),64f), PopUtils.getInstance().dpToPx(getContext(),64f), true);
        // The white background keeps the QR code readable over the blurred backdrop.
        binding.qrCodeRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        binding.qrCode.setImageBitmap(qrCodeBitmap);
    }
}
