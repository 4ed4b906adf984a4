package com.huawei.android.klt.widget.select.constant;

/**
 * Event actions and extra keys shared by the department picker's screens, fragments and rows.
 */
public class SelectConstants {
    /**
     * Intent extra with the selected members (a Serializable list of SchoolDeptBean).
     */
    public static final String SELECTED_LIST = "selected_list";

    /**
     * Argument with the ids of the selected members (a HashSet of String).
     */
    public static final String SELECTED_IDS = "selected_ids";

    /**
     * A row's check box changed; the bean, with its new selected flag, is under KEY_SELECT_BEAN.
     */
    public static final String ACTION_SELECT_CHANGE = "ACTION_SELECT_CHANGE";

    public static final String KEY_SELECT_BEAN = "deptStatus";

    /**
     * Shows or hides the picker's selection bar; the flag is under KEY_VISIBLE.
     */
    public static final String ACTION_SEARCH_VISIBILITY = "ACTION_SEARCH_VISIBILITY";

    public static final String KEY_VISIBLE = "visible";

    /**
     * Argument of a department level: the path of department names above it.
     */
    public static final String KEY_UPPER_DEPT = "upperDept";

    /**
     * Argument of a department level: its members and sub-departments.
     */
    public static final String KEY_DEPT_LIST = "deptList";
}
