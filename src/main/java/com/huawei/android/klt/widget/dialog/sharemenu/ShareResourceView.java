/*
 * Builds a share card for a class, a class-satisfaction survey, a live session or a course.
 * setData picks a branch from bean.cardType. Each branch shows one of the class-time, course-title
 * or live-title views, writes a card-specific sentence into bean.content and yields a short label.
 * setData then shows either the signed-in user's header or a tighter layout, writes the label as a
 * coloured tag followed by the title, loads the cover and draws a QR code. The bind methods change
 * the bean itself: content always, and detailUrl and QRCodeURl for satisfaction cards. setData
 * reads those fields afterwards, so the binders must run first.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.font.FontUtils;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostShareResourceDialogBinding;
import com.huawei.android.klt.widget.span.IconTextSpan;
import com.huawei.android.klt.widget.web.jsbridge.course.PosterClassSatisfaction;

/**
 * 课程/直播/课堂卡片View
 *
 */
public class ShareResourceView extends ConstraintLayout {

    public HostShareResourceDialogBinding binding;

    public ShareResourceView(Context context) {
        super(context);
        initView();
    }

    public ShareResourceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.host_share_resource_dialog, this);
        binding = HostShareResourceDialogBinding.bind(rootView);
    }

    /**
     * Converts dp to pixels with this view's context; used for the 64dp QR size.
     */
    public int dpToPx(float dpValue) {
        return DisplayUtils.dp2pxWithContext(getContext(), dpValue);
    }

    /**
     * 绑定直播卡片
     */
    public final String bindLiveCard(ShareBean bean, Typeface typeface) {
        // The live card hides the class time and course title and shows the live title.
        String cardTypeName;
        binding.hostClassTimeTv.setVisibility(GONE);
        binding.hostShareCardCourseTitle.setVisibility(GONE);
        binding.hostShareCardLiveTitle.setVisibility(VISIBLE);
        cardTypeName = getContext().getString(R.string.host_floating_tag_live);
        // This overwrites any content already on the bean; setData shows it in hostShareContent
        // only for a school login.
        bean.content = getResources().getString(R.string.host_share_live_card_content);
        ImageLoader.getInstance()
                .loadPath(bean.headUrl)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .centerCrop()
                .withContext(getContext())
                .into(binding.hostShareAvatar);
        // A null typeface keeps the layout's default fonts.
        if (typeface != null) {
            binding.hostShareLiveLecturerName.setTypeface(typeface);
            binding.hostLiveTimeTv.setTypeface(typeface);
        }
        binding.hostShareLiveLecturerName.setText(bean.name);
        // bean.explanation is the format argument of the begin-live string.
        binding.hostLiveTimeTv.setText(getResources().getString(R.string.host_share_begin_live, bean.explanation));
        return cardTypeName;
    }

    /**
     * 绑定课程卡片
     */
    public final String bindCourseCard(ShareBean bean, Typeface typeface) {
        String cardTypeName;
        binding.hostClassTimeTv.setVisibility(GONE);
        binding.hostShareCardCourseTitle.setVisibility(VISIBLE);
        binding.hostShareCardLiveTitle.setVisibility(GONE);
        cardTypeName = getContext().getString(R.string.host_share_course);
        bean.content = getResources().getString(R.string.host_share_course_card_content);
        if (typeface != null) {
            binding.hostCourseSchoolName.setTypeface(typeface);
            binding.hostCourseLearningData.setTypeface(typeface);
        }
        binding.hostCourseSchoolName.setText(bean.name);
        // studyNum falls back to "0" unless it is non-empty and numeric, so parseInt gets a
        // numeric string; for example, "abc" becomes formatCount(0) and "1200" becomes
        // formatCount(1200).
        String studyNumText = "0";
        if (!StringUtils.isEmpty(bean.studyNum) && NumUtils.isNumeric(bean.studyNum)) {
            studyNumText = bean.studyNum;
        }
        binding.hostCourseLearningData.setText(getResources().getString(R.string.host_share_card_learn_count,
                NumUtils.formatCount(Integer.parseInt(studyNumText))));
        return cardTypeName;
    }

    /**
     * 绑定课堂满意度卡片
     */
    public final String bindSatisfactionCard(ShareBean bean) {
        // View visibility, content and label are set before params are checked, so those changes
        // remain even when the method returns null.
        String cardTypeName;
        binding.hostClassTimeTv.setVisibility(VISIBLE);
        binding.hostShareCardCourseTitle.setVisibility(GONE);
        binding.hostShareCardLiveTitle.setVisibility(GONE);
        bean.content = getResources().getString(R.string.host_share_class_satisfaction_card_content);
        cardTypeName = getContext().getString(R.string.host_share_class);
        // Returns null when there are no params; setData turns null into an empty label.
        if (bean.jsonPosterParams == null) {
            return null;
        }
        PosterClassSatisfaction posterClassSatisfaction =
                new Gson().fromJson(bean.jsonPosterParams.toString(), PosterClassSatisfaction.class);
        if (posterClassSatisfaction == null) {
            return null;
        }
        // The parsed cover and QR URLs overwrite the bean's own fields, so setData's cover load
        // and QR code use them.
        bean.detailUrl = posterClassSatisfaction.coverUrl;
        bean.QRCodeURl = posterClassSatisfaction.qrCodeUrl;
        // The start and end times fill the two placeholders of the class-time string.
        binding.hostClassTimeTv.setText(getResources().getString(R.string.host_share_class_time,
                posterClassSatisfaction.startTime, posterClassSatisfaction.endTime));
        return cardTypeName;
    }

    public void setData(ShareBean bean) {
        if (bean == null) {
            return;
        }
        // The typeface is fetched once and shared by the live and course binders and the tips
        // text.
        Typeface typeface = FontUtils.getTypeface(getContext());
        // Both default to empty strings, so setIconText never gets a null tag, even for an empty
        // or unknown cardType.
        String shareName = "";
        String cardTypeName = "";
        if (!TextUtils.isEmpty(bean.cardType)) {
            switch (bean.cardType) {
                // The class card is bound inline and, unlike the live and course cards, does not
                // apply the typeface.
                case "class":
                    binding.hostClassTimeTv.setVisibility(VISIBLE);
                    binding.hostShareCardCourseTitle.setVisibility(GONE);
                    binding.hostShareCardLiveTitle.setVisibility(GONE);
                    bean.content = getResources().getString(R.string.host_share_class_card_content);
                    cardTypeName = getContext().getString(R.string.host_share_class);
                    binding.hostClassTimeTv.setText(getResources().getString(R.string.host_share_begin_class,
                            bean.explanation));
                    break;
                case "classSatisfaction":
                    cardTypeName = bindSatisfactionCard(bean);
                    // Needed because setIconText calls tag.length() on the label.
                    if (cardTypeName == null) {
                        cardTypeName = "";
                    }
                    break;
                case "live":
                    cardTypeName = bindLiveCard(bean, typeface);
                    break;
                case "course":
                    cardTypeName = bindCourseCard(bean, typeface);
                    break;
                // An unknown type leaves visibility, bean.content and the label unchanged; the
                // label stays empty.
                default:
                    break;
            }
        }
        // For a school login the header shows the user's avatar, name and the card content; the
        // current time is passed as the third argument of loadAvatar.
        if (App.getApi().isSchoolLogin()) {
            binding.hostShareTitleHead.setVisibility(VISIBLE);
            binding.hostShareNameLl.setVisibility(VISIBLE);
            binding.hostShareTitleHead.loadAvatar(LoginManager.getInstance().getUserId(), LoginManager.getInstance()
                    .getUserAvatar(), System.currentTimeMillis());
            String loginUserName = LoginManager.getInstance().getLoginUserName();
            binding.hostShareName.setText(loginUserName);
            binding.hostShareContent.setText(bean.content);
        } else {
            // Without a school login the header is hidden and the cover's top margin is set to 15,
            // in raw pixels since layout margins are pixels; no dp conversion is applied here.
            LayoutParams layoutParams = (LayoutParams) binding.hostShareDetailImg.getLayoutParams();
            binding.hostShareTitleHead.setVisibility(GONE);
            binding.hostShareNameLl.setVisibility(GONE);
            layoutParams.topMargin = 15;
            binding.hostShareDetailImg.setLayoutParams(layoutParams);
        }
        if (typeface != null) {
            binding.hostShareTips.setTypeface(typeface);
        }
        // An empty title leaves shareName as an empty string, so the tips line shows only the tag.
        if (!TextUtils.isEmpty(bean.title)) {
            shareName = bean.title;
        }
        // The tips line becomes the label drawn as a tag, followed by the title as plain text.
        setIconText(binding.hostShareTips, cardTypeName, shareName);
        // detailUrl may already have been replaced by the satisfaction branch.
        ImageLoader.getInstance().loadPath(bean.detailUrl)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .centerCrop()
                .withContext(getContext())
                .into(binding.hostShareDetailImg);
        // The browser URL is the default QR content unless bean.QRCodeURl is non-empty.
        String QRCodeURl = AppUtils.getBrowserUrl();
        if (!TextUtils.isEmpty(bean.QRCodeURl)) {
            QRCodeURl = bean.QRCodeURl;
        }
        Bitmap qrCodeBitmap = QrCodeGenerator.createQrBitmap(QRCodeURl,
                dpToPx(64), dpToPx(64), true);
        // The QR code area gets a white background.
        binding.hostShareQRCodeRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        binding.hostShareQRCode.setImageBitmap(qrCodeBitmap);
    }

    /**
     * Spans the whole tag with an IconTextSpan that uses 8 padding and colour resources for
     * background, text and border, then appends desc unstyled; an empty tag gives a zero-length
     * span and only desc shows.
     */
    public void setIconText(TextView textView, String tag, String desc) {
        SpannableString ss = new SpannableString(tag);
        ss.setSpan(new IconTextSpan(tag)
                        .setPadding(8)
                        .setBackgroundColor(getResources().getColor(R.color.host_FA6400))
                        .setTextColor(getResources().getColor(R.color.host_white))
                        .setBorderColor(getResources().getColor(R.color.host_00ffffff)),
                /* start= */0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.append(desc);
    }

    /**
     * Sets the card drawable on the outer layout and shows the hostShareBg view.
     */
    public void showCardBackground() {
        binding.showConstLayoutBg.setBackgroundResource(R.drawable.host_share_bg);
        binding.hostShareBg.setVisibility(VISIBLE);
    }
}
