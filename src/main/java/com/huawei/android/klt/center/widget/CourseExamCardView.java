/*
 * Fills a task card inflated from center_item_course_exam_card and routes taps on it. Most setters
 * look up their child view by id on each call and return this, so callers can chain them. Task
 * type codes 1001 to 1009 drive the cover placeholder, tag label, progress text, deadline text and
 * navigation target, while setCoverByResourceType maps a separate 1 to 9 code set. The only stored
 * state is the context field used for image loading; everything else lives in the child views, so
 * each setter overwrites what an earlier call set.
 */
package com.huawei.android.klt.center.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.MyTaskRecord;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.custom.KltRealtimeBlurView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.route.KltRouteUtils;

public class CourseExamCardView extends BaseCardViewNew {

    /**
     * Assigned only after the base constructor has already inflated the layout, so it is still
     * null while getLayoutId runs; loadCover hands it to the image loader.
     */
    public Context context;

    public CourseExamCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseExamCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.center_item_course_exam_card;
    }

    /**
     * 根据任务类型设置封面图
     */
    public CourseExamCardView setCoverByType(String imageUrl, int type, boolean isCertification) {
        // Codes without a case, such as 1007 or any unknown value, keep this generic placeholder;
        // listed codes swap in a type-specific mipmap.
        int placeId = com.huawei.android.klt.resource.R.drawable.common_placeholder;
        switch (type) {
            case 1001:
                // 学习地图
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_map;
                break;
            case 1002:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_ability;
                break;
            case 1003:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_exam;
                break;
            case 1004:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_course;
                break;
            case 1005:
                // The certification cover is loaded inside setCertificationView, so the early
                // return keeps loadCover below from loading the image a second time with the live
                // placeholder.
                if (isCertification) {
                    setCertificationView(imageUrl);
                    return this;
                }
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_live;
                break;
            case 1006:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_operation;
                break;
            case 1008:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_training;
                break;
            case 1009:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_synthesis;
                break;
            default:
                break;
        }
        loadCover(imageUrl, placeId);
        return this;
    }

    /**
     * 根据资源类型设置封面图
     */
    public CourseExamCardView setCoverByResourceType(String imageUrl, int resourceType, boolean isCertification) {
        // These are resource type codes, not the 1001-based task codes; 6, 8 and any unlisted
        // value fall to the generic placeholder.
        int placeId;
        switch (resourceType) {
            case 1:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_map;
                break;
            case 2:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_ability;
                break;
            case 3:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_exam;
                break;
            case 4:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_course;
                break;
            case 5:
                if (isCertification) {
                    setCertificationView(imageUrl);
                    return this;
                }
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_live;
                break;
            case 7:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_link;
                break;
            case 9:
                placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_operation;
                break;
            default:
                placeId = com.huawei.android.klt.resource.R.drawable.common_placeholder;
                break;
        }
        loadCover(imageUrl, placeId);
        return this;
    }

    /**
     * 加载封面图 占位图 并设置圆角
     */
    public final void loadCover(String imageUrl, int placeId) {
        ImageView imageView = findViewById(R.id.iv_cover);
        // A layout without iv_cover makes this a no-op, so no image request is started.
        if (imageView == null) {
            return;
        }
        ImageLoader.getInstance().loadPath(imageUrl).withPlaceholder(placeId)
                .withContext(context)
                .into(imageView);
        // Corners are clipped to 12dp on the view itself, so the placeholder and the loaded image
        // are both rounded.
        ViewUtils.clipRoundRect(imageView, dpToPx(12));
    }

    /**
     * 证书视图
     */
    private void setCertificationView(String imageUrl) {
        int placeId = com.huawei.android.klt.compre.R.mipmap.common_cover_type_certification;
        // An empty URL is still passed on so the certification placeholder is shown.
        if (StringUtils.isEmpty(imageUrl)) {
            loadCover(imageUrl, placeId);
            return;
        }
        // String.split drops trailing empty pieces. So "a," gives ["a"] and only "a" is loaded
        // when StringUtils.isUrl accepts it. "a,b" gives two pieces, so the whole string is passed
        // through unchanged.
        String[] arr = imageUrl.split(",");
        if (arr.length == 1 && StringUtils.isUrl(arr[0])) {
            loadCover(arr[0], placeId);
        } else {
            loadCover(imageUrl, placeId);
        }
    }

    /**
     * 设置进度文本
     */
    public CourseExamCardView setProgressText(String text) {
        TextView progress = findViewById(R.id.tv_progress);
        progress.setText(text);
        return this;
    }

    /**
     * 设置进度文本最大行数
     */
    public CourseExamCardView setProgressMaxLines(int maxLines) {
        TextView progress = findViewById(R.id.tv_progress);
        progress.setMaxLines(maxLines);
        return this;
    }

    /**
     * 根据进度更新状态
     */
    public CourseExamCardView updateProgress(MyTaskRecord item) {
        // The status icon is hidden first so an icon shown by an earlier call on this card is
        // cleared; only the finished certification branch shows it again.
        ImageView imageView = findViewById(R.id.iv_status);
        imageView.setVisibility(View.GONE);
        // Types 1007 and 1008 always read as processing whatever their status. 1009 reads as
        // processing while status is 0, and other types read as unfinished at 0. Any non-zero
        // status counts as finished, e.g. type 1004 with status 1 shows the finish text.
        if (item.getType() == 1007 || item.getType() == 1008) {
            ((TextView) findViewById(R.id.tv_progress)).setText(getContext().getString(R.string.center_tab_processing));
        } else {
            if (item.status == 0) {
                if (item.getType() == 1009) {
                    ((TextView) findViewById(R.id.tv_progress)).setText(getContext().getString(R.string.center_tab_processing));
                } else {
                    ((TextView) findViewById(R.id.tv_progress)).setText(getContext().getString(R.string.center_tab_un_finish));
                }
            } else {
                ((TextView) findViewById(R.id.tv_progress)).setText(getContext().getString(R.string.center_tab_finish));
                if (item.isCertification) {
                    imageView.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).topMargin = DisplayUtils.dp2pxInt(36f);
                    imageView.setImageResource(R.drawable.center_task_certifiaction_status);
                }
            }
        }
        return this;
    }

    /**
     * 设置 状态
     */
    public CourseExamCardView setProgressSpan(SpannableString spannableString) {
        TextView progress = findViewById(R.id.tv_progress);
        progress.setText(spannableString);
        return this;
    }

    /**
     * 设置标题
     */
    public CourseExamCardView setTitleText(String title) {
        TextView tv = findViewById(R.id.tv_title);
        // A null or empty title clears the text instead of showing stale content.
        tv.setText(TextUtils.isEmpty(title) ? "" : title);
        return this;
    }

    /**
     * 设置标题
     */
    public CourseExamCardView setTitleSpan(SpannableStringBuilder spannableString) {
        TextView tv = findViewById(R.id.tv_title);
        tv.setText(TextUtils.isEmpty(spannableString) ? "" : spannableString);
        return this;
    }

    /**
     * 设置标题颜色
     */
    public CourseExamCardView setTitleColor(int color) {
        TextView tv = findViewById(R.id.tv_title);
        tv.setTextColor(color);
        return this;
    }

    /**
     * 标签名称
     *
     * @param tagName 标签名
     */
    public void setTagName(String tagName) {
        // The tag container, its shape background and the text are all made visible
        // unconditionally, so an empty name, as getTagText returns for unknown types, still shows
        // an empty tag.
        View linearView = findViewById(R.id.scl_tag);
        View scl = findViewById(R.id.sl_tag);
        TextView tv = findViewById(R.id.tv_tag);
        linearView.setVisibility(View.VISIBLE);
        scl.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        tv.setText(tagName);
        // The blur layer is pointed at sl_tag so it renders behind the tag shape.
        setBlurView(scl);
    }

    /**
     * 根据类型设置标签
     */
    public CourseExamCardView setTagByType(int type, int mapType) {
        // getTagText can also show iv_map_tag as a side effect for type 1001.
        setTagName(getTagText(type, mapType));
        return this;
    }


    /**
     * 设置标签背景颜色
     */
    public CourseExamCardView setTagColor(int textColorId) {
        ShapeLinearLayout scl = findViewById(R.id.sl_tag);
        // The argument is used directly as the fill color value of the tag shape.
        scl.setFillColor(textColorId);
        return this;
    }


    /**
     * 根据type 设置tag文案
     */
    public final String getTagText(int type, int mapType) {
        // Each branch resolves one type code to a string resource; any code outside 1001 to 1009
        // yields an empty string.
        if (type == 1002) {
            return getContext().getString(com.huawei.android.klt.widget.R.string.center_degree_study);
        } else if (type == 1003) {
            return getContext().getString(R.string.center_tab_exam);
        } else if (type == 1004) {
            return getContext().getString(R.string.center_tab_course);
        } else if (type == 1001) {
            // Unlike the other branches, this one also changes the view by revealing the map tag
            // icon, and nothing here hides it for other types.
            findViewById(R.id.iv_map_tag).setVisibility(View.VISIBLE);
            if (mapType == 2) {
                // When LanguageUtils.isEnglishLanguage() is true, only the map type label is returned. Otherwise
                // the label becomes "<study task> | <map type label>". A mapType of 2 selects
                // type2, and every other value selects type1.
                return LanguageUtils.isEnglishLanguage() ? getContext().getString(R.string.center_map_type2) : getContext().getString(R.string.center_study_task) + " | " + getContext().getString(R.string.center_map_type2);
            }
            return LanguageUtils.isEnglishLanguage() ? getContext().getString(R.string.center_map_type1) : getContext().getString(R.string.center_study_task) + " | " + getContext().getString(R.string.center_map_type1);
        } else if (type == 1005) {
            return getContext().getString(R.string.center_tab_approve);
        } else if (type == 1006) {
            return getContext().getString(com.huawei.android.klt.widget.R.string.center_tab_operation);
        } else if (type == 1007) {
            return getContext().getString(R.string.center_tab_class);
        } else if (type == 1008) {
            return getContext().getString(R.string.center_tab_training);
        } else if (type == 1009) {
            return getContext().getString(R.string.center_complex_type3);
        } else {
            return "";
        }
    }

    /**
     * 设置 地图 标签图标
     */
    public void setTagRec(int resId) {
        ImageView imageView = findViewById(R.id.iv_map_tag);
        imageView.setImageResource(resId);
    }

    /**
     * 设置 地图 标签图标显隐
     */
    public void setTagVisibility(int visible) {
        findViewById(R.id.iv_map_tag).setVisibility(visible);
    }

    /**
     * 播放中状态播放图标
     */
    public CourseExamCardView setLiving(boolean isPlay) {
        LottieAnimationView animationView = findViewById(R.id.iv_living);
        // Pausing keeps the Lottie animation on its current frame rather than resetting it.
        if (isPlay) {
            animationView.playAnimation();
        } else {
            animationView.pauseAnimation();
        }
        return this;
    }

    /**
     * 设置播放图标 可见和 隐藏
     */
    public CourseExamCardView setLivingVisibility(int visible) {
        findViewById(R.id.iv_living).setVisibility(visible);
        return this;
    }

    /**
     * 设置时间
     */
    public CourseExamCardView setTimeText(String timeText) {
        TextView timeView = findViewById(R.id.tv_time);
        timeView.setText(timeText);
        return this;
    }

    /**
     * 设置截止时间
     */
    public CourseExamCardView setTimeByRecord(MyTaskRecord item) {
        // A null record leaves whatever time text is already shown.
        if (item == null) {
            return this;
        }
        TextView timeView = findViewById(R.id.tv_time);
        switch (item.getType()) {
            case 1002: //能力选修
                timeView.setText(getContext().getString(R.string.center_valid_time_forever));
                break;
            case 1008: //培训项目
                // For 1008 and 1007 the end time is reformatted from a full date-time pattern to
                // date only and inserted into the type's end-date string.
                timeView.setText(getContext().getString(R.string.center_training_end_time,
                        com.huawei.android.klt.center.entry.utils.StringUtils.formatLocalTime(item.endTime,
                                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
                break;
            case 1005: //资质认证
                // A 1005 record that is not a certification leaves the time text untouched.
                if (item.isCertification) {
                    setValidTime(item, timeView);
                }
                break;
            case 1007: //班级
                timeView.setText(getContext().getString(R.string.center_class_end_date,
                        com.huawei.android.klt.center.entry.utils.StringUtils.formatLocalTime(item.endTime,
                                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
                break;
            default:
                // All other codes, including 1001, 1003, 1004, 1006 and 1009, delegate to
                // getMapTimeTip with the end time, current time and type.
                timeView.setText(com.huawei.android.klt.center.entry.utils.StringUtils.getMapTimeTip(getContext(),
                        item.endTime, item.nowTime, item.getType()));
        }
        return this;
    }

    public final void setValidTime(MyTaskRecord item, TextView timeView) {
        // With no end time, -1 selects the perpetual text; any other value is shown as the
        // validity length.
        if (StringUtils.isEmpty(item.endTime)) {
            timeView.setText(item.certificationTime == -1
                    ? getContext().getString(R.string.center_complex_perpetual)
                    : getContext().getString(R.string.center_complex_valid_time, item.certificationTime));
            return;
        }
        if (!StringUtils.isEmpty(item.endTime)) {
            // Days remaining are counted from nowTime to endTime, both parsed with the full
            // date-time pattern.
            int day = DateTimeUtils.daysBetween(
                    item.nowTime,
                    item.endTime, "yyyy-MM-dd HH:mm:ss");
            // Example with certificationTime 30: 45 days left shows the 30-day validity text,
            // while 10 days left shows the end date. With -1 the end date is always shown.
            if (day >= item.certificationTime && item.certificationTime != -1) {
                timeView.setText(getContext().getString(R.string.center_complex_valid_time,
                        item.certificationTime));
            } else {
                final String timeEndText = TimeUtils.reformatDate(item.endTime, "yyyy-MM-dd");
                timeView.setText(getContext().getString(R.string.center_complex_valid_time_end, timeEndText));
            }
        }
    }

    /**
     * 设置进度视图显隐
     */
    public void setCardProgressVisibility(int visible) {
        findViewById(R.id.tv_progress).setVisibility(visible);
    }

    /**
     * 设置查看人数
     */
    public void setCardSeeNum(String seeNum) {
        // The view-count text is made visible on every call; there is no matching hide here.
        findViewById(R.id.tv_see_num).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_see_num)).setText(seeNum);
    }

    /**
     * 设置结业证书显隐
     */
    public void setCertificateVisibility(int visible) {
        findViewById(R.id.iv_Certificate).setVisibility(visible);
    }

    /**
     * 设置结业证书图标
     */
    public void setCertificateResource(int resource) {
        ImageView imageView = findViewById(R.id.iv_Certificate);
        imageView.setImageResource(resource);
    }

    /**
     * 设置状态图标 是否可见
     */
    public void setStatusImgVisibility(int visible) {
        findViewById(R.id.iv_status).setVisibility(visible);
    }

    /**
     * 设置状态图标
     */
    public void setStatusResource(int resource) {
        ImageView imageView = findViewById(R.id.iv_status);
        // bringToFront moves the icon to the end of its parent's child list so it draws above
        // overlapping siblings.
        imageView.bringToFront();
        imageView.setImageResource(resource);
    }

    /**
     * 设置更多视图点击监听
     */
    public void setMoreOnClickListener(CourseExamCardView.MoreClickListener listener) {
        // The lambda ignores the clicked view. A null listener still installs a click handler;
        // onMoreClick then does nothing.
        findViewById(R.id.iv_course_more).setOnClickListener(v -> onMoreClick(listener, v));
    }

    /**
     * 设置更多视图显隐
     */
    public void setMoreVisibility(int visible) {
        findViewById(R.id.iv_course_more).setVisibility(visible);
    }

    /**
     * 课程完成时显示完成印章 否则按进度决定更多视图显隐
     */
    public CourseExamCardView setCourseFinishStatus(int progress, boolean isFinished, boolean showMore) {
        ResourceStatusIcon statusIcon = findViewById(R.id.iv_status_with_text);
        ImageView moreView = findViewById(R.id.iv_course_more);
        // A finished course hides the more button and shows the gray finished stamp regardless of
        // progress or showMore.
        if (isFinished) {
            moreView.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.showStatus(R.drawable.center_stamped_gray,
                    getContext().getString(R.string.center_resource_status_course_finish), "#CCCCCC");
        } else {
            statusIcon.setVisibility(View.GONE);
            // The more button shows only when progress is not 100 and showMore is true: progress
            // 50 with showMore true shows it, and progress 100 hides it.
            moreView.setVisibility(progress == 100 || !showMore ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置成绩 状态图 状态
     */
    public void setResourceStatusVisible(int isExist) {
        // The argument goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or
        // GONE; a layout without the icon is ignored.
        ResourceStatusIcon iconView = findViewById(R.id.iv_status_with_text);
        if (iconView != null) {
            iconView.setVisibility(isExist);
        }
    }

    /**
     * 设置成绩 状态
     */
    public void setStatusWithText(int view, String text, String color) {
        ResourceStatusIcon statusIcon = findViewById(R.id.iv_status_with_text);
        // The icon is raised above siblings, filled with drawable, text and color, then made
        // visible.
        statusIcon.bringToFront();
        statusIcon.showStatus(view, text, color);
        statusIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 清除状态图标
     */
    public void clearStatusIcon() {
        ResourceStatusIcon statusIcon = findViewById(R.id.iv_status_with_text);
        if (statusIcon != null) {
            // reset is skipped when the layout has no such icon.
            statusIcon.reset();
        }
    }

    /**
     * 设置点击事件
     */
    public void setItemClick(MyTaskRecord item, String eventId) {
        // The record is captured by the lambda, so calling this again replaces the handler with
        // one for the new record.
        findViewById(R.id.rl_course_item_card).setOnClickListener(v -> onItemClick(item, eventId, v));
    }

    /**
     * 卡片点击回调
     */
    public final void onItemClick(MyTaskRecord item, String eventId, View v) {
        // Rapid repeated taps return here before any navigation or tracking.
        if (FastClickUtil.isFastClick()) return;
        switch (item.getType()) {
            case 1001:
                KltRouteUtils.openMap(getContext(), item.relationId, item.mapType);
                break;
            case 1002:
                openStudyPosition(item);
                break;
            case 1003:
                KltRouteUtils.openExamInfo(getContext(), item.relationId);
                break;
            case 1004:
                KltRouteUtils.openCourseDetail(
                        getContext(),
                        item.courseResourceId,
                        item.applicationType,
                        item.applicationId,
                        "",
                        item.relationId,
                        "");
                break;
            case 1005:
                // A 1005 record only navigates when it is a certification; otherwise the tap only
                // reaches tracking below.
                if (item.isCertification) {
                    KltRouteUtils.openCertification(getContext(), item.relationId);
                }
                break;
            case 1006:
                // Homework opens with a flag that is true only when status equals 1.
                OpenHelper.openHomework(getContext(), item.relationId, item.status == 1);
                break;
            case 1007:
                OpenHelper.openKltRoute(getContext(), item.relationId, "trainee");
                break;
            case 1008:
                KltRouteUtils.openStudentTraining(getContext(), item.relationId, item.tenantId);
                break;
            case 1009:
                KltRouteUtils.openMyLearningTask(getContext(), item.tenantId, item.relationId);
                break;
            default:
                break;
        }
        // Tracking runs for every tap that passes the fast-click check, including unknown types
        // and non-certification 1005 records.
        Tracker.getInstance().trackClick(eventId, CourseExamCardView.this);
    }

    public final void openStudyPosition(MyTaskRecord item) {
        KltRouteUtils.openDegreeDetail(getContext(), item.positionId, item.relationId);
    }

    /**
     * Static, so it can be used from the lambda without touching card state; the view argument is
     * unused.
     */
    public static void onMoreClick(CourseExamCardView.MoreClickListener listener, View v) {
        if (listener != null) {
            listener.onClick3();
        }
    }

    public void setExamBtnClickListener(ExamBtnClickListener listener) {
        // The listener is captured here; a null listener makes taps on the button do nothing.
        findViewById(R.id.tv_exam_one_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick2();
                }
            }
        });
    }

    public void setOneMoreBtnVisibility(int need) {
        findViewById(R.id.tv_exam_one_more).setVisibility(need);
    }

    public void setExamOneMore(String text) {
        TextView tv = findViewById(R.id.tv_exam_one_more);
        tv.setText(text);
    }

    public String getExamButtonStr() {
        // Returns the button's current label, for example as set by setExamOneMore.
        return ((TextView) findViewById(R.id.tv_exam_one_more)).getText().toString();
    }

    public interface ExamBtnClickListener {
        void onClick2();
    }

    public interface MoreClickListener {
        void onClick3();
    }

    /**
     * The blur view is optional in the layout. When present it is shown, clipped to 9dp corners
     * and given the passed view as its decor view.
     */
    private void setBlurView(View linearLayout) {
        KltRealtimeBlurView blurView = findViewById(R.id.iv_blur);
        if (blurView != null) {
            blurView.setVisibility(View.VISIBLE);
            ViewUtils.clipRoundRect(blurView, dpToPx(9));
            blurView.setDecorView(linearLayout);
        }
    }
}
