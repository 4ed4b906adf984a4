/*
 * Maps content type codes from home page and study list data onto a fixed set of resource kinds.
 * For each kind it picks the card fields to show (cover, tag, middle text, counts and progress)
 * and the screen to open on click. Callers first convert the raw code with getType,
 * getRecommendType or getStudyType, because each source uses its own numbering. They then pass the
 * kind, with the same bean, to the getters. ContentsBean feeds the home and recommend card
 * methods, and StudyContent feeds the "my learning" methods; all members are static and hold no
 * state besides the log tag.
 */
package com.huawei.android.klt.home.constants;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean.ContentsBean;
import com.huawei.android.klt.home.data.bean.StudyCourseBean;
import com.huawei.android.klt.home.index.ui.home.widget.SmallVideoCard;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil.KLTPortalTagStatus;
import com.huawei.android.klt.home.index.utils.DrawableCache;
import com.huawei.android.klt.home.index.utils.HomeOpenHelper;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 类型枚举
 */
public enum HomeResourceType {
    TOPIC,
    SOCIAL,
    ACTIVITY,
    COURSE,
    EXAM,
    EXAM_COUPON,
    KNOWLEDGE,
    LIVE,
    PLAYBACK,
    CLASS,
    IDENTIFICATION,
    STUDY_MAP,
    PRODUCT_PACK,
    SHORT_VIDEO,
    /**
     * Fallback for every unrecognised code. It gets an empty tag and empty middle and count text,
     * and a click on it opens nothing but still reports true.
     */
    OTHER;
    private static final String TAG = "HomeResourceType";

    /**
     * Builds a new array on each call, listing every kind in declaration order, so a caller may
     * change the array without affecting others.
     */
    public static HomeResourceType[] getAllTypes() {
        return new HomeResourceType[]{TOPIC, SOCIAL, ACTIVITY, COURSE, EXAM,
            EXAM_COUPON, KNOWLEDGE, LIVE, PLAYBACK, CLASS, IDENTIFICATION, STUDY_MAP, PRODUCT_PACK, SHORT_VIDEO, OTHER,};
    }

    /**
     * Reads the numeric codes and text labels of home page data. dtoType must not be null, because
     * a switch on a null String throws NullPointerException. Several codes share a kind: "1", "10"
     * and "11" all give COURSE. Any unlisted code, such as "6", gives OTHER.
     */
    public static HomeResourceType getType(String dtoType) {
        HomeResourceType type;
        switch (dtoType) {
            case "1":
            case "课程":
            case "10":
            case "11":
                type = COURSE;
                break;
            case "2":
            case "12":
            case "考试":
                type = EXAM;
                break;
            case "3":
            case "知识":
                type = KNOWLEDGE;
                break;
            case "4":
            case "直播":
            case "直播课堂":
            case "LIVE":
                type = LIVE;
                break;
            case "5":
            case "班级":
                type = CLASS;
                break;
            case "15":
            case "圈子":
                type = SOCIAL;
                break;
            case "16":
            case "活动":
                type = ACTIVITY;
                break;
            case "17":
            case "专题":
                type = TOPIC;
                break;
            default:
                type = OTHER;
        }
        return type;
    }

    /**
     * Recommend data has its own codes: "6" and "7" give SHORT_VIDEO here, while getType turns
     * both into OTHER. TextUtils.equals accepts null, which yields OTHER.
     */
    public static HomeResourceType getRecommendType(String dtoType) {
        HomeResourceType type;
        if (TextUtils.equals(dtoType, "1")) {
            type = COURSE;
        } else if (TextUtils.equals(dtoType, "2")) {
            type = EXAM;
        } else if (TextUtils.equals(dtoType, "3")) {
            type = KNOWLEDGE;
        } else if (TextUtils.equals(dtoType, "6") || TextUtils.equals(dtoType, "7")) {
            type = SHORT_VIDEO;
        } else {
            type = OTHER;
        }
        return type;
    }

    public static String getAvatar(HomeResourceType type, ContentsBean dto) {
        return dto.avatar;
    }

    /**
     * Starts from dto.cover, then swaps in imageUrl for COURSE, EXAM and CLASS, or image for
     * STUDY_MAP, because these kinds carry their picture in other fields. Every other kind keeps
     * cover.
     */
    public static String getCover(HomeResourceType type, ContentsBean dto) {
        String url = dto.cover;
        switch (type) {
            case COURSE:
            case EXAM:
            case CLASS:
                url = dto.imageUrl;
                break;
            case STUDY_MAP:
                url = dto.image;
                break;
            default:
                break;
        }
        return url;
    }

    /**
     * Recommend cards read imageUrl for COURSE, EXAM, KNOWLEDGE and SHORT_VIDEO, so KNOWLEDGE
     * differs from getCover, which would give cover. Other kinds fall back to getCover.
     */
    public static String getRecommendCover(HomeResourceType type, ContentsBean dto) {
        switch (type) {
            case COURSE:
            case EXAM:
            case KNOWLEDGE:
            case SHORT_VIDEO:
                return dto.imageUrl;
            default:
                return getCover(type, dto);
        }
    }

    /**
     * Picks the badge of a home card. Kinds whose badge depends on status or membership delegate
     * to the helpers below. STUDY_MAP joins the map label and the mode text for dto.mapType with "
     * | ". SHORT_VIDEO shows the duration formatted by SmallVideoCard, and OTHER gets an empty
     * tag.
     */
    public static KLTPortalTagStatus getTagStatus(Context context, HomeResourceType type, ContentsBean dto) {
        KLTPortalTagStatus tag;
        switch (type) {
            case TOPIC:
                tag = KLTPortalTagStatus.plain(context.getString(R.string.topic_tag));
                break;
            case SOCIAL:
                tag = KLTPortalTagStatus.plain(context.getString(R.string.social_tag));
                break;
            case ACTIVITY:
                tag = getActivityTagStatus(context, dto);
                break;
            case COURSE:
                tag = getCourseTagStatus(context, dto);
                break;
            case EXAM:
                tag = KLTPortalTagStatus.plain(context.getString(R.string.home_label_exams));
                break;
            case EXAM_COUPON:
                tag = KLTPortalTagStatus.plain(context.getString(R.string.home_exam_vouchers));
                break;
            case LIVE:
                tag = getLiveTagStatus(context, dto);
                break;
            case IDENTIFICATION:
                tag = KLTPortalTagStatus.plain(context.getString(R.string.home_complex_approve_title));
                break;
            case PLAYBACK:
                tag = KLTPortalTagStatus.ended(context);
                break;
            case CLASS:
                tag = getClassTagStatus(context, dto);
                break;
            case KNOWLEDGE:
                tag = KLTPortalTagStatus.plain(context.getString(R.string.home_category_knowledge));
                break;
            case STUDY_MAP:
                tag = KLTPortalTagStatus.flag(
                    context.getString(R.string.home_learning_map) + " | " + HomeUtils.getLearningMapModeText(context,
                        dto.mapType));
                break;
            case SHORT_VIDEO:
                tag = KLTPortalTagStatus.videoPlay(SmallVideoCard.formatDuration(dto.duration));
                break;
            case PRODUCT_PACK:
                tag = KLTPortalTagStatus.plain(context.getString(R.string.package_tag));
                break;
            default:
                tag = KLTPortalTagStatus.empty();
        }
        return tag;
    }

    /**
     * Same as getTagStatus except for SHORT_VIDEO, which shows a fixed small-video label instead
     * of the clip duration.
     */
    public static KLTPortalTagStatus getRecommendTagStatus(Context context, HomeResourceType type, ContentsBean dto) {
        if (type == SHORT_VIDEO) {
            return KLTPortalTagStatus.videoPlay(context.getString(R.string.home_label_small_video));
        }
        return getTagStatus(context, type, dto);
    }

    /**
     * Status "1" gives a plain not-started tag and "2" an ongoing tag in a fixed highlight colour.
     * Any other value, null included, gives a plain finished tag.
     */
    public static KLTPortalTagStatus getActivityTagStatus(Context context, ContentsBean dto) {
        return TextUtils.equals(dto.status, "1") ? KLTPortalTagStatus.plain(context.getString(
            R.string.home_state_not_start)) : TextUtils.equals(dto.status, "2") ? KLTPortalTagStatus.withColor(
            context.getString(R.string.home_state_ongoing),
            Color.parseColor("#FA6400")) : KLTPortalTagStatus.plain(context.getString(R.string.home_state_finish));
    }

    /**
     * Class status "published" shows as not started and "publishing" as ongoing. Any other status,
     * null included, shows as ended.
     */
    public static KLTPortalTagStatus getClassTagStatus(Context context, ContentsBean dto) {
        if (TextUtils.equals(dto.status, "published")) {
            return KLTPortalTagStatus.plain(context.getString(R.string.home_class_status_unstart));
        } else if (TextUtils.equals(dto.status, "publishing")) {
            return KLTPortalTagStatus.ongoing(context);
        }
        return KLTPortalTagStatus.plain(context.getString(R.string.home_class_status_ended));
    }

    /**
     * Content with members gets the VIP style; the text is the course label either way.
     */
    public static KLTPortalTagStatus getCourseTagStatus(Context context, ContentsBean dto) {
        return dto.existMember ? KLTPortalTagStatus.vip(context.getString(R.string.course_tag)) : KLTPortalTagStatus.plain(
            context.getString(R.string.course_tag));
    }

    /**
     * Only "ongoing" and "ended" are recognised; any other status, null included, shows as not
     * started.
     */
    public static KLTPortalTagStatus getLiveTagStatus(Context context, ContentsBean dto) {
        if (TextUtils.equals(dto.status, "ongoing")) {
            return KLTPortalTagStatus.living(context.getString(R.string.home_live_status_ongoing));
        } else if (TextUtils.equals(dto.status, "ended")) {
            return KLTPortalTagStatus.ended(context);
        }
        return KLTPortalTagStatus.notLiving(context.getString(R.string.home_live_status_unstart));
    }

    /**
     * Longer live badge. While ongoing it appends the elapsed time from HomeUtils.formatDuration
     * after " | ". Before start it appends the start time, formatted by HomeUtils.formatDateTime
     * with the two patterns given. When startTime is empty, the text ends with the separator and
     * nothing after it.
     */
    public static KLTPortalTagStatus getLivingTagStatus(Context context, ContentsBean dto) {
        if (TextUtils.equals(dto.status, "ongoing")) {
            return KLTPortalTagStatus.living(
                context.getString(R.string.home_live_status_ongoing) + " | " + String.format(
                    context.getString(R.string.home_live_ongoing_time), HomeUtils.formatDuration(dto.duration)));
        } else if (TextUtils.equals(dto.status, "ended")) {
            return KLTPortalTagStatus.ended(context);
        } else {
            return KLTPortalTagStatus.notLiving(context.getString(
                R.string.home_live_status_unstart) + " | " + (TextUtils.isEmpty(dto.startTime) ? "" : String.format(
                context.getString(R.string.home_live_start_time),
                HomeUtils.formatDateTime(dto.startTime, "yyyy-", "MM-dd  HH:mm"))));
        }
    }

    /**
     * Maps a progress percentage to a bar drawable from the shared DrawableCache. A value of 0
     * gives null, up to 50 gives red, 51 to 99 gives yellow, and 100 or more gives green. Negative
     * values take the red branch; for example, 75 gives yellow.
     */
    public static Drawable getProgressDrawable(Context context, int progress) {
        if (progress == 0) {
            return null;
        } else if (progress <= 50) {
            return DrawableCache.getInstance().getRedDrawable(context);
        } else if (progress < 100) {
            return DrawableCache.getInstance().getYellowDrawable(context);
        } else {
            return DrawableCache.getInstance().getGreenDrawable(context);
        }
    }

    /**
     * The name is parsed as HTML, so markup in titles renders as styled text. A null or empty name
     * gives "" without parsing.
     */
    public static CharSequence getTitle(HomeResourceType type, ContentsBean dto) {
        return TextUtils.isEmpty(dto.name) ? "" : Html.fromHtml(dto.name);
    }

    /**
     * Second text line of a home card. Dates arrive as ISO strings and are converted by
     * DateTimeUtils.convertIsoDate.
     */
    public static String getMiddleText(Context context, HomeResourceType type, ContentsBean dto) {
        switch (type) {
            case TOPIC:
                return dto.deptName;
            case EXAM:
                return dto.deptName;
            case CLASS:
                String timeTitle = context.getString(R.string.course_end_time,
                    DateTimeUtils.convertIsoDate(dto.endTime, "yyyy-MM-dd"));
                // A class with status "published" has not started yet, so its start date replaces
                // the end date prepared above.
                if (TextUtils.equals(dto.status, "published")) {
                    timeTitle = context.getString(R.string.course_start_time,
                        DateTimeUtils.convertIsoDate(dto.startTime, "yyyy-MM-dd"));
                }
                return timeTitle;
            case LIVE:
                return dto.owner;
            // Term label followed by the date parts of startTime and endTime, joined by "~".
            case STUDY_MAP:
                return context.getString(R.string.home_learning_map_term) + TimeUtils.getDatePart(
                    dto.startTime) + "~" + TimeUtils.getDatePart(dto.endTime);
            case ACTIVITY:
                // Status "1" (not started) shows the start date; every other status, null
                // included, shows the end date.
                if (TextUtils.equals(dto.status, "1")) {
                    return context.getString(
                        R.string.course_start_time, DateTimeUtils.convertIsoDate(dto.startTime, "yyyy-MM-dd"));
                } else if (TextUtils.equals(dto.status, "2")) {
                    return context.getString(R.string.course_end_time,
                        DateTimeUtils.convertIsoDate(dto.endTime, "yyyy-MM-dd"));
                } else {
                    return context.getString(R.string.course_end_time,
                        DateTimeUtils.convertIsoDate(dto.endTime, "yyyy-MM-dd"));
                }
            case COURSE:
                // Courses show the end date with time. An empty endTime skips conversion and fills
                // the label with "".
                return context.getString(R.string.course_end_time, TextUtils.isEmpty(dto.endTime) ? "" : DateTimeUtils.convertIsoDate(
                    dto.endTime, "yyyy-MM-dd HH:mm:ss"));
            case KNOWLEDGE:
                return dto.author;
            default:
                return "";
        }
    }

    public static String getLivingMiddleText(ContentsBean dto) {
        return dto.author;
    }

    /**
     * Counter text of a home card; each kind reads its own field and formats it with
     * HomeUtils.formatCount. Some branches format the raw resource with String.format and others
     * pass the count to getString. Both put the formatted count into the resource text.
     */
    public static String getCount(Context context, HomeResourceType type, ContentsBean dto) {
        switch (type) {
            case TOPIC:
                return String.format(context.getString(R.string.home_card_order_count),
                    HomeUtils.formatCount(dto.viewCount));
            case SOCIAL:
                return String.format(context.getString(R.string.home_card_member_count),
                    HomeUtils.formatCount(dto.viewCount));
            case ACTIVITY:
                return String.format(context.getString(R.string.home_card_enrollment_count),
                    HomeUtils.formatCount(dto.enrollmentsNum));
            case COURSE:
                // A course whose price parses above 0 shows a purchase count; otherwise it shows a
                // study count, both from participant.
                if (NumUtils.safeParseDouble(dto.price) > 0) {
                    return context.getString(R.string.home_card_purchased_count,
                        HomeUtils.formatCount(dto.participant));
                }
                return context.getString(R.string.home_card_study_count, HomeUtils.formatCount(dto.participant));
            case EXAM:
                return String.format(context.getString(com.huawei.android.klt.widget.R.string.home_card_tested_count),
                    HomeUtils.formatCount(dto.participant));
            case SHORT_VIDEO:
                // Joins the play count and the like count with a middle dot; likeCount is turned
                // into a String before it is formatted.
                return String.format("%s·%s", context.getString(R.string.home_card_play_count, HomeUtils.formatCount(
                        dto.viewCount)),
                    context.getString(R.string.home_card_love_count, HomeUtils.formatCount(dto.likeCount + "")));
            case KNOWLEDGE:
                return String.format(context.getString(R.string.home_card_view_count),
                    HomeUtils.formatCount(dto.viewCount));
            case LIVE:
                // Ongoing and ended lives both show participant as the viewer count; any other
                // status shows numberOfReservations.
                if (TextUtils.equals(dto.status, "ongoing")) {
                    return String.format(context.getString(R.string.home_card_seen_count),
                        HomeUtils.formatCount(dto.participant));
                } else if (TextUtils.equals(dto.status, "ended")) {
                    return String.format(context.getString(R.string.home_card_seen_count),
                        HomeUtils.formatCount(dto.participant));
                }
                return String.format(context.getString(R.string.home_card_reserved_count),
                    HomeUtils.formatCount(dto.numberOfReservations));
            case PLAYBACK:
                return context.getString(R.string.home_card_seen_count, HomeUtils.formatCount(dto.replayViewCount));
            case CLASS:
                return String.format(context.getString(R.string.home_card_enrolled_count),
                    HomeUtils.formatCount(dto.participant));
            case IDENTIFICATION:
                return String.format(context.getString(R.string.home_complex_approve_count),
                    HomeUtils.formatCount(dto.viewCount));
            case STUDY_MAP:
                return context.getString(R.string.home_card_study_count, HomeUtils.formatCount(dto.memberCount));
            case EXAM_COUPON:
                return context.getString(R.string.home_card_purchased_count, HomeUtils.formatCount(dto.purchaseCount));
            case PRODUCT_PACK:
                return String.format(context.getString(R.string.home_card_purchased_count),
                    HomeUtils.formatCount(dto.purchaseCount));
            default:
                return "";
        }
    }

    /**
     * Unlike the LIVE branch of getCount, viewers come from viewCount while ongoing and from
     * replayViewCount once ended. Any other status shows reservationCount.
     */
    public static String getLivingCount(Context context, ContentsBean dto) {
        if (TextUtils.equals(dto.status, "ongoing")) {
            return context.getString(R.string.home_card_seen_count, HomeUtils.formatCount(dto.viewCount));
        } else if (TextUtils.equals(dto.status, "ended")) {
            return context.getString(R.string.home_card_seen_count, HomeUtils.formatCount(dto.replayViewCount));
        } else {
            return context.getString(R.string.home_card_reserved_count, HomeUtils.formatCount(dto.reservationCount));
        }
    }

    /**
     * Tag of a "my learning" card: the kind of the content, with the map mode for learning maps.
     * Other kinds get no tag.
     */
    public static KLTPortalTagStatus getStudyTagStatus(Context context, HomeResourceType type,
        StudyCourseBean.StudyContent dto) {
        switch (type) {
            case COURSE:
                return dto.existMember ? KLTPortalTagStatus.vip(context.getString(R.string.course_tag))
                    : KLTPortalTagStatus.plain(context.getString(R.string.course_tag));
            case EXAM:
                return KLTPortalTagStatus.plain(context.getString(R.string.home_label_exams));
            case CLASS:
                return KLTPortalTagStatus.plain(context.getString(R.string.home_category_classes));
            case STUDY_MAP:
                return KLTPortalTagStatus.flag(context.getString(R.string.home_learning_map) + " | "
                    + HomeUtils.getLearningMapModeText(context, dto.mapType));
            default:
                return KLTPortalTagStatus.empty();
        }
    }

    /**
     * My-learning beans keep pictures in cardImageUrl for courses and classes, cover for exams and
     * image for maps. Other kinds give "".
     */
    public static String getStudyCover(HomeResourceType type, StudyCourseBean.StudyContent dto) {
        switch (type) {
            case COURSE:
            case CLASS:
                return dto.cardImageUrl;
            case EXAM:
                return dto.cover;
            case STUDY_MAP:
                return dto.image;
            default:
                return "";
        }
    }

    /**
     * The title field differs by kind: examName for exams, name for maps and title for courses and
     * classes. Other kinds give "".
     */
    public static String getStudyTitle(HomeResourceType type, StudyCourseBean.StudyContent dto) {
        switch (type) {
            case COURSE:
                return dto.title;
            case EXAM:
                return dto.examName;
            case STUDY_MAP:
                return dto.name;
            case CLASS:
                return dto.title;
            default:
                return "";
        }
    }

    /**
     * Study list codes: "1" is course, "2" exam, "3" class and "4" learning map; anything else,
     * null included, is OTHER. "3" means KNOWLEDGE in getType, so each code must go through the
     * converter of its own source.
     */
    public static HomeResourceType getStudyType(String type) {
        HomeResourceType homeResourceType;
        if (TextUtils.equals(type, "1")) {
            homeResourceType = COURSE;
        } else if (TextUtils.equals(type, "2")) {
            homeResourceType = EXAM;
        } else if (TextUtils.equals(type, "3")) {
            homeResourceType = CLASS;
        } else if (TextUtils.equals(type, "4")) {
            homeResourceType = STUDY_MAP;
        } else {
            homeResourceType = OTHER;
        }
        return homeResourceType;
    }

    /**
     * Course progress arrives as a string and is parsed with NumUtils.safeParseInt. A STUDY_MAP
     * with mapType 2 uses stepPercent. Any other map falls through to the default and returns 0,
     * as does every other kind.
     */
    public static int getStudyProgress(HomeResourceType type, StudyCourseBean.StudyContent dto) {
        switch (type) {
            case COURSE:
                return NumUtils.safeParseInt(dto.progress);
            case STUDY_MAP:
                if (dto.mapType == 2) {
                    return NumUtils.safeParseInt(dto.stepPercent);
                }
            default:
                return 0;
        }
    }

    /**
     * Progress line of a my-learning card. CLASS shows its end date and COURSE its learn progress.
     * A mode-2 map shows its completion percentage, and any other map shows completed steps
     * against stepCount, such as 3 of 8. Other kinds give "".
     */
    public static String getStudyCount(Context context, HomeResourceType type, StudyCourseBean.StudyContent dto) {
        String title = "";
        int progress = getStudyProgress(type, dto);
        switch (type) {
            case CLASS:
                title = context.getString(R.string.course_end_time,
                    DateTimeUtils.convertIsoDate(dto.endTime, "yyyy-MM-dd"));
                break;
            case COURSE:
                title = String.format(context.getString(R.string.home_card_learn_progress), progress + "");
                break;
            case STUDY_MAP:
                if (dto.mapType == 2) {
                    title = String.format(context.getString(R.string.home_card_complete_progress), progress + "");
                } else {
                    title = String.format(
                        context.getResources().getString(com.huawei.android.klt.widget.R.string.center_map_level),
                        NumUtils.safeParseInt(dto.complishedStep), dto.stepCount);
                }
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * Courses at 50 or below get grey text. Maps get grey unless they are in mode 2 and above 50.
     * Every other case is white; for example, a course at 30 is grey and at 80 is white.
     */
    public static int getStudyProgressTextColor(HomeResourceType type, StudyCourseBean.StudyContent dto) {
        int progress = getStudyProgress(type, dto);
        switch (type) {
            case COURSE:
                if (progress <= 50) {
                    return Color.parseColor("#999999");
                }
                break;
            case STUDY_MAP:
                if (dto.mapType != 2 || progress <= 50) {
                    return Color.parseColor("#999999");
                }
                break;
            default:
                break;
        }
        return Color.WHITE;
    }

    /**
     * Home-card click with no class role; delegates with role "".
     */
    public static boolean jumpMore(Context context, View view, HomeResourceType type, ContentsBean dto, int position) {
        return jumpMore(context, view, type, dto, position, "");
    }

    /**
     * Short videos from the recommend list bypass jumpMore. Type "6" goes to
     * OpenHelper.openFirstIdVideos with the id, and any other type to openSeriesActivity with id
     * and authorId. A rapid repeat click returns false. Other kinds go through jumpMore with
     * position 0.
     */
    static public boolean jumpMoreRecommend(Context context, View view, HomeResourceType type, ContentsBean dto) {
        if (type == SHORT_VIDEO) {
            if (FastClickUtils.isRapidClick()) {
                return false;
            }
            if (TextUtils.equals(dto.type, "6")) {
                OpenHelper.openFirstIdVideos(context, dto.id);
            } else {
                OpenHelper.openSeriesActivity(context, dto.id, dto.authorId);
            }
            return true;
        }
        return jumpMore(context, view, type, dto, 0);
    }

    /**
     * Opens the detail screen for a card and reports whether the click counted. It returns false
     * for a rapid repeat click and for global lives. Otherwise it returns true, including kinds
     * with no target and opens that threw. COURSE, EXAM_COUPON, EXAM and IDENTIFICATION catch and
     * log any exception, so a failed open does not escape the click handler.
     */
    public static boolean jumpMore(Context context, View view, HomeResourceType type, ContentsBean dto, int position,
                        String role) {
        if (FastClickUtils.isRapidClick()) {
            return false;
        }
        switch (type) {
            case TOPIC:
                KltRouteUtils.openThemePost(context, dto.id);
                break;
            case SOCIAL:
                KltRouteUtils.openCirclePost(context, dto.id);
                break;
            case COURSE:
                try {
                    HomeUtils.openCourseDetail(context, "1", dto.id, "", dto.courseResourceId, dto.applicationType,
                        dto.status, dto.applicationRelationId);
                } catch (Exception e) {
                    LogTool.error(TAG, e.getMessage());
                }
                break;
            case EXAM_COUPON:
                try {
                    HomeOpenHelper.openExamVoucher(context, dto.id);
                } catch (Exception e) {
                    LogTool.error(TAG, e.getMessage());
                }
                break;
            case EXAM:
                try {
                    KltRouteUtils.openExamInfo(context, dto.id);
                } catch (Exception e) {
                    LogTool.error(TAG, e.getMessage());
                }
                break;
            case IDENTIFICATION:
                try {
                    KltRouteUtils.openCertificationById(context, dto.id);
                } catch (Exception e) {
                    LogTool.error(TAG, e.getMessage());
                }
                break;
            case STUDY_MAP:
                KltRouteUtils.openMap(context, dto.id, dto.mapType);
                break;
            case KNOWLEDGE:
                OpenHelper.openKnowledgeDetail(context, dto.id);
                break;
            case ACTIVITY:
                KltRouteUtils.openResourceDetail(context, dto.id, null);
                break;
            case LIVE:
            case PLAYBACK:
                // Global lives open watchUrl through a relative route and return false. Others
                // open the live screen in replay mode when the kind is PLAYBACK or the status is
                // "ended".
                if (dto.isGlobalLive()) {
                    KltRouteUtils.openRelativeUrl(context, dto.watchUrl);
                    return false;
                } else {
                    OpenHelper.openLiveMain(context, type == PLAYBACK || TextUtils.equals(dto.status, "ended"),
                        dto.id, dto.cover);
                }
                break;
            case CLASS:
                // Only CLASS uses role; the shorter jumpMore overload passes "".
                KltRouteUtils.openClassInfoWithRole(context, dto.id, role);
                break;
            case PRODUCT_PACK:
                KltRouteUtils.openShopPackage(context, dto.id);
                break;
            case SHORT_VIDEO:
                // Only SHORT_VIDEO uses position, forwarding it with pageDetailsUuid, cardId,
                // updateType and orderBy.
                OpenHelper.openVideoPortal(context, position, dto.id, dto.pageDetailsUuid, dto.cardId, dto.updateType,
                    dto.orderBy);
                break;
            default:
                break;
        }
        return true;
    }

}
