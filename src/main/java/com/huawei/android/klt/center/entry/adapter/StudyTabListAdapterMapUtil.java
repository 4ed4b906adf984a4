/*
 * Fills a CourseExamCardView from a MapListBean and opens the map on tap. bindMapCard sets the
 * type tag, a title built by buildMapName, the cover, the validity text and the certificate icon,
 * then splits on isJoined(). Joined maps get their progress and stamp from bindLearningStatus,
 * while others get a zero or total-step progress with no stamp. updateMoreVisibility then decides
 * the more button, and the click handler goes through openMapDetail. Throughout, mapType 2 selects
 * the free-progress template, and every other type selects step-count templates.
 */
package com.huawei.android.klt.center.entry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.map.MapListBean;
import com.huawei.android.klt.center.entry.utils.StringUtils;
import com.huawei.android.klt.center.widget.CourseExamCardView;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.span.IconTextSpan;

/**
 * 中心首页 学习地图卡片绑定
 */
public class StudyTabListAdapterMapUtil {

    /**
     * 绑定地图卡片
     *
     * @param context  context
     * @param cardView cardView
     * @param data     MapListBean
     */
    public static void bindMapCard(Context context, CourseExamCardView cardView, MapListBean data) {
        if (cardView != null && data != null) {
            // Only mapType 2 gets the second tag label; every other value falls back to the first.
            String mapTabName = data.mapType == 2
                    ? context.getString(R.string.center_map_type2)
                    : context.getString(R.string.center_map_type1);
            cardView.setTagVisibility(View.VISIBLE);
            cardView.setTagName(mapTabName);
            cardView.setTitleSpan(buildMapName(context, data)).setCoverByResourceType(data.image, 1, false);
            // 有效期
            if (data.mapStatus == 1) {
                // mapStatus 1 shows the invalid-map text. Any other value asks
                // StringUtils.getMapTimeTip for a tip built from endTime and nowTime.
                cardView.setTimeText(context.getString(R.string.center_map_invalid));
            } else {
                cardView.setTimeText(StringUtils.getMapTimeTip(context, data.endTime, data.nowTime, 1));
            }
            // 处理证书
            cardView.setCertificateResource(data.isGotCertificate() ? R.drawable.center_ic_certificate_line
                    : R.drawable.center_ic_certificate_gray);
            // The icon reflects whether the certificate was earned, but it is shown only when the
            // map has one set.
            cardView.setCertificateVisibility(data.isSetCertificate() ? View.VISIBLE : View.GONE);
            // 处理学习进展
            if (data.isJoined()) {
                bindLearningStatus(context, data, cardView);
            } else {
                // For a map that is not joined, the stamp is hidden and its icon cleared, so a
                // recycled card shows none from an earlier map.
                cardView.setResourceStatusVisible(View.GONE);
                cardView.clearStatusIcon();
                // Type 2 fills the free-progress template with "0", and other types show the total
                // stepCnt through center_map_total_level.
                if (data.mapType == 2) {
                    cardView.setProgressText(String
                            .format(context.getResources().getString(R.string.center_study_map_free_progress), "0"));
                } else {
                    cardView.setProgressText(String.format(context.getResources().getString(R.string.center_map_total_level),
                            String.valueOf(data.stepCnt)));
                }
            }
            // 处理更多按钮
            updateMoreVisibility(cardView, data);
            cardView.setOnClickListener(v -> openMapDetail(context, data, v));
        }
    }

    public static void updateMoreVisibility(CourseExamCardView cardView, MapListBean data) {
        // 学习状态为0、已参与且 openAll 不为0时显示更多按钮
        if (data.learningStatus == 0 && data.isJoined() && data.openAll != 0) {
            // For example, learningStatus 0, joined, and openAll 1 shows the button, while the
            // same map with learningStatus 2, or not joined, hides it.
            cardView.setMoreVisibility(View.VISIBLE);
        } else {
            cardView.setMoreVisibility(View.GONE);
        }
    }

    public static void bindLearningStatus(Context context, MapListBean data, CourseExamCardView cardView) {
        // learningStatus 1 and 2 both show a green stamp with different labels, and 3 shows the
        // gray stamp. Any other value, including 0, is handled as in progress with the stamp
        // hidden.
        if (data.learningStatus == 1) {
            // 完美完成
            cardView.setProgressText(context.getResources().getString(R.string.center_map_progress_perfect));
            cardView.setStatusWithText(R.drawable.center_stamped_green,
                    context.getString(R.string.center_resource_status_map_perfect), "#52C41A");
            cardView.setResourceStatusVisible(View.VISIBLE);
        } else if (data.learningStatus == 2) {
            // 完成达标
            cardView.setProgressText(context.getResources().getString(R.string.center_map_progress_finish));
            cardView.setStatusWithText(R.drawable.center_stamped_green,
                    context.getString(R.string.center_resource_status_map_finish), "#52C41A");
            cardView.setResourceStatusVisible(View.VISIBLE);
        } else if (data.learningStatus == 3) {
            // 不显示已完成关数，只显示总关数
            if (data.mapType != 2) {
                cardView.setProgressText(String
                        .format(context.getResources().getString(R.string.center_map_total_level),
                                String.valueOf(data.stepCnt)));
            } else {
                cardView.setProgressText(String
                        .format(context.getResources().getString(R.string.center_study_map_free_progress),
                                data.getStepPercent()));
            }
            // 不达标
            cardView.setResourceStatusVisible(View.VISIBLE);
            cardView.setStatusWithText(R.drawable.center_stamped_gray,
                    context.getString(R.string.center_resource_status_map_fail), "#CCCCCC");
        } else {
            // 未完成
            cardView.setResourceStatusVisible(View.GONE);
            if (data.mapType != 2) {
                // Other types fill center_map_level with finishedStepCnt and the total stepCnt,
                // for example 3 and 10.
                cardView.setProgressText(String
                        .format(context.getResources()
                                .getString(com.huawei.android.klt.widget.R.string.center_map_level),
                                data.finishedStepCnt,
                                String.valueOf(data.stepCnt)));
            } else {
                // An empty or null step percent is shown as "0", so the template never gets a
                // blank value.
                if (TextUtils.isEmpty(data.getStepPercent())) {
                    cardView.setProgressText(String
                            .format(context.getResources().getString(R.string.center_study_map_free_progress),
                                    "0"));
                } else {
                    cardView.setProgressText(String
                            .format(context.getResources().getString(R.string.center_study_map_free_progress),
                                    data.getStepPercent()));
                }
            }
            // Clears any stamp icon left from a previous binding, since this state shows none.
            cardView.clearStatusIcon();
        }
    }

    public static void openMapDetail(Context context, MapListBean data, View v) {
        // A tap reported by FastClickUtils.isFastClick() is dropped before tracking and routing.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("051222", v);
        KltRouteUtils.openMap(context, data.id, data.mapType);
    }

    public static SpannableStringBuilder buildMapName(Context context, MapListBean data) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        try {
            // openAll 1 gives the bare name. Any other value puts a label drawn by IconTextSpan in
            // front of the name.
            if (data.openAll == 1) {
                spannableStringBuilder.append(data.name);
            } else {
                String textStr = context.getString(R.string.center_study_map_point_to);
                IconTextSpan span = new IconTextSpan(textStr);
                span.setCornerRadius(4);
                span.setTextColor(Color.parseColor("#FA6400"));
                // #1AFA6400 is the text's orange with an alpha byte of 0x1A, which gives a faint
                // tinted background.
                span.setBackgroundColor(Color.parseColor("#1AFA6400"));
                span.setTextSize(10);
                span.setPadding(DisplayUtils.dp2pxInt(4.0F));
                span.setBorderColor(Color.TRANSPARENT);

                SpannableString result = new SpannableString(textStr);
                // The span covers the whole label text, from 0 to its length, and is exclusive at
                // both ends, so the name appended after it is not styled.
                result.setSpan(span, 0, textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(result);
                spannableStringBuilder.append(new SpannableString(data.name));
            }
        } catch (Exception e) {
            // If any step throws, whatever was appended so far is returned, possibly nothing, so
            // building the title never fails the bind.
            return spannableStringBuilder;
        }
        return spannableStringBuilder;
    }
}
