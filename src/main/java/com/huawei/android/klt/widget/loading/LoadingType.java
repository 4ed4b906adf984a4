package com.huawei.android.klt.widget.loading;

import com.huawei.android.klt.resource.R;

/**
 * Maps loading types to their placeholder drawables
 */
public class LoadingType {
    /**
     * Get drawable by type
     *
     * @param entryType entryType
     * @return draw int
     */
    public static int getDrawableByType(String entryType) {
        // A null entryType throws NullPointerException from the String switch. Unknown types
        // return -1, which callers must treat as having no drawable.
        switch (entryType) {
            case "home":
                return R.drawable.host_loading_home;
            case "knowledge":
                return R.drawable.host_loading_knowledge;
            case "video":
                return R.drawable.host_model_video_loading;
            default:
                return -1;
        }
    }

    /**
     * Types 5 and 6 share the knowledge details drawable. Any other value, including 0, returns
     * -1.
     */
    public static int getDetailLoadingDrawable(int courseType) {
        switch (courseType) {
            case 1:
                // 1:课程详情
                return R.drawable.host_loading_course_details;
            case 2:
                // 2:课程学习
                return R.drawable.host_loading_course_learning;
            case 3:
                // 3:考试详情
                return R.drawable.host_loading_exam_details;
            case 4:
                // 4:进行中的考试
                return R.drawable.host_loading_exam_ongoing;
            case 5:
            case 6:
                return R.drawable.host_loading_knowledge_details;
            default:
                return -1;
        }

    }

    /**
     * isNonZero
     *
     * @param type type
     * @return boolean
     */
    public static boolean isNonZero(int type) {
        return type != 0;
    }

    /**
     * isTypeSeven
     *
     * @param type type
     * @return boolean
     */
    public static boolean isTypeSeven(int type) {
        return 7 == type;
    }
}
