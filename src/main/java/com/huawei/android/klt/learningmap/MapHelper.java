/*
 * Static helpers for learning-map screens. They convert between MapResourceBean, MapMemberBean,
 * SchoolDeptBean, search-person and course-picker beans by copying fields into fresh objects. They
 * also turn statuses, percentages and tags into colors, text and spans for display. Each list
 * converter walks its input in order and hands every element to the matching single-item
 * converter, so the output has the input's order and size. A null bean or list is dereferenced
 * directly and throws NullPointerException, and no state is kept between calls.
 */
package com.huawei.android.klt.learningmap;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.compre.select.data.bean.SearchPersonBean;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.data.bean.learningmap.MapMemberBean;
import com.huawei.android.klt.data.bean.learningmap.MapResourceBean;
import com.huawei.android.klt.home.data.bean.CoursePickerData;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.widget.span.RoundTextSpan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MapHelper {
    /**
     * Builds a new bean and copies the listed fields one by one. Any field not listed keeps the
     * new bean's default, and object fields such as titles and URLs are shared by reference, not
     * duplicated.
     */
    public static MapResourceBean copyResourceBean(MapResourceBean resource) {
        MapResourceBean cloneResource = new MapResourceBean();
        cloneResource.resourceId = resource.resourceId;
        cloneResource.resourceType = resource.resourceType;
        cloneResource.resourceTitle = resource.resourceTitle;
        cloneResource.imageUrl = resource.imageUrl;
        cloneResource.startTime = resource.startTime;
        cloneResource.endTime = resource.endTime;
        cloneResource.mandatory = resource.mandatory;
        cloneResource.stepId = resource.stepId;
        cloneResource.dateStatus = resource.dateStatus;
        cloneResource.status = resource.status;
        cloneResource.liveStatus = resource.liveStatus;
        cloneResource.hasReplay = resource.hasReplay;
        cloneResource.liveDuration = resource.liveDuration;
        cloneResource.replayDuration = resource.replayDuration;
        return cloneResource;
    }

    /**
     * Returns a new list, so adding or removing entries leaves resourceList untouched, and each
     * element is a separate copy made by copyResourceBean.
     */
    public static List copyResourceBeans(List<MapResourceBean> resourceList) {
        List<MapResourceBean> resources = new ArrayList<>();
        for (MapResourceBean resource : resourceList) {
            resources.add(copyResourceBean(resource));
        }
        return resources;
    }

    /**
     * Carries over id as well as userId, and reads the name and photo through the dept bean's
     * getters rather than its raw fields.
     */
    public static MapMemberBean toMemberFromDept(SchoolDeptBean deptBean) {
        MapMemberBean member = new MapMemberBean();
        member.id = deptBean.id;
        member.userId = deptBean.userId;
        member.userName = deptBean.getName();
        member.headPhoto = deptBean.getFaceUrl();
        return member;
    }

    /**
     * Unlike toMemberFromDept, this leaves member.id at its default, because only userId, the
     * employee name and the face URL are read from the person bean.
     */
    public static MapMemberBean toMemberFromPerson(SearchPersonBean.PersonInfoBean personInfoBean) {
        MapMemberBean member = new MapMemberBean();
        member.userId = personInfoBean.userId;
        member.userName = personInfoBean.getEmployeeName();
        member.headPhoto = personInfoBean.getFaceUrl();
        return member;
    }

    public static List toMemberListFromPersons(List<SearchPersonBean.PersonInfoBean> userList) {
        ArrayList<MapMemberBean> students = new ArrayList<>();
        for (SearchPersonBean.PersonInfoBean personBean : userList) {
            students.add(toMemberFromPerson(personBean));
        }
        return students;
    }

    public static List toMemberListFromDepts(List<SchoolDeptBean> deptList) {
        ArrayList<MapMemberBean> members = new ArrayList<>();
        for (SchoolDeptBean deptBean : deptList) {
            members.add(toMemberFromDept(deptBean));
        }
        return members;
    }

    /**
     * Every picked course becomes a mandatory resource, while stepId and status are not set and
     * keep the bean's defaults.
     */
    public static MapResourceBean toResourceFromPicker(CoursePickerData.CoursePickerBean pickerBean) {
        MapResourceBean resource = new MapResourceBean();
        resource.resourceId = pickerBean.id;
        resource.resourceTitle = pickerBean.title;
        resource.resourceType = pickerBean.type;
        resource.imageUrl = pickerBean.cardImageUrl;
        resource.mandatory = true;

        resource.liveStatus = pickerBean.liveStatus;
        resource.hasReplay = pickerBean.hasReplay;
        resource.liveDuration = pickerBean.liveDuration;
        resource.replayDuration = pickerBean.replayDuration;
        resource.startTime = pickerBean.startDate;
        resource.endTime = pickerBean.endDate;
        resource.dateStatus = pickerBean.dateStatus;
        return resource;
    }

    public static List toResourceListFromPickers(List<CoursePickerData.CoursePickerBean> pickerList) {
        ArrayList<MapResourceBean> resourceList = new ArrayList<>();
        for (CoursePickerData.CoursePickerBean pickerBean : pickerList) {
            resourceList.add(toResourceFromPicker(pickerBean));
        }
        return resourceList;
    }

    /**
     * Writes userName and avatarUrl as raw fields, whereas toMemberFromDept reads name and photo
     * through getters. A dept-to-member-to-dept trip therefore matches only if those getters
     * return these same fields.
     */
    public static SchoolDeptBean toSchoolDept(MapMemberBean member) {
        SchoolDeptBean dept = new SchoolDeptBean();
        dept.userId = member.userId;
        dept.userName = member.userName;
        dept.avatarUrl = member.headPhoto;
        dept.id = member.id;
        return dept;
    }

    public static List toSchoolDeptList(List<MapMemberBean> memberList) {
        List<SchoolDeptBean> deptList = new ArrayList<>();
        for (MapMemberBean member : memberList) {
            deptList.add(toSchoolDept(member));
        }
        return deptList;
    }

    /**
     * Wraps a single link in a one-element list: the URL is stored as resourceId, the display name
     * as resourceTitle, and the type is the literal "link".
     */
    public static List createLinkResources(String linkName, String link) {
        List<MapResourceBean> resourceList = new ArrayList<>();
        MapResourceBean resource = new MapResourceBean();
        resource.resourceId = link;
        resource.resourceTitle = linkName;
        resource.resourceType = "link";
        resource.mandatory = true;

        resourceList.add(resource);
        return resourceList;
    }

    /**
     * true picks host_can_overdue_yes and false picks host_can_overdue_no, both resolved to text
     * through AppUtils.
     */
    public static String getOverdueText(boolean status) {
        return AppUtils.getString(status ? R.string.host_can_overdue_yes : R.string.host_can_overdue_no);
    }

    /**
     * Parses one fixed color string into a packed ARGB int on every call.
     */
    public static int getDefaultStepColor(int index) {
        int color = Color.parseColor("#5FD4A7");
        return color;
    }

    /**
     * DecimalFormat with pattern "0" keeps no fraction digits and rounds with its default
     * half-even mode, so 0.456f becomes 45.6 and then "46".
     */
    public static String formatPercent(float percent) {
        DecimalFormat decimalFormat = new DecimalFormat("0");
        return decimalFormat.format(percent * 100f);
    }

    /**
     * The cast truncates toward zero instead of rounding, so 0.456f gives 45 here while
     * formatPercent gives "46".
     */
    public static int percentToInt(float percent) {
        return (int) (percent * 100f);
    }

    /**
     * A null or empty tag yields an empty SpannableString, so callers still get a non-null result.
     */
    public static SpannableString createRoundTagText(Context context, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return new SpannableString("");
        }

        SpannableString spannableString = new SpannableString(tag);
        RoundTextSpan span = new RoundTextSpan(context, 4, Color.parseColor("#666666"), 10);

        // The span covers the whole tag, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at
        // either edge outside the span.
        spannableString.setSpan(span, 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Status 3 and any unlisted value, for example 1, share one color, while 4 and 2 each get
     * their own.
     */
    public static int getStatusColor(int status) {
        String colorStr;
        switch (status) {
            case 3:
                colorStr = "#0D94FF";
                break;
            case 4:
                colorStr = "#FF6010";
                break;
            case 2:
                colorStr = "#CCCCCC";
                break;
            default:
                colorStr = "#0D94FF";
                break;
        }
        return Color.parseColor(colorStr);
    }

    /**
     * Maps 3 to host_state_not_start, 4 to host_state_ongoing and 2 to host_state_finish. Any
     * other value, such as 1 or 0, maps to host_state_not_post.
     */
    public static String getStatusText(int status) {
        int id = status == 3 ? R.string.host_state_not_start
                : status == 4 ? R.string.host_state_ongoing
                : status == 2 ? R.string.host_state_finish
                : R.string.host_state_not_post;
        return AppUtils.getString(id);
    }

    /**
     * Handles three cases. An empty or null url sets the placeholder directly without the image
     * loader, and the string "link" in any letter case loads the bundled link-type cover. Any
     * other value is loaded as a path, with the same placeholder shown while loading and on
     * failure.
     */
    public static void loadMapCover(Context context, ImageView ivView, String url) {
        if (TextUtils.isEmpty(url)) {
            ivView.setImageResource(com.huawei.android.klt.resource.R.drawable.common_placeholder);
        } else if ("link".equalsIgnoreCase(url)) {
            ImageLoader.getInstance().loadResource(com.huawei.android.klt.compre.R.mipmap.common_cover_type_link)
                .withContext(context).into(ivView);
        } else {
            ImageLoader.getInstance().loadPath(url).withContext(context)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .withError(com.huawei.android.klt.resource.R.drawable.common_placeholder).into(ivView);
        }
    }

    /**
     * Sets the bundled host_map_cover mipmap on ivCover.
     */
    public static void setDefaultMapCover(Context context, ImageView ivCover, String url) {
        ivCover.setImageResource(R.mipmap.host_map_cover);
    }
}
