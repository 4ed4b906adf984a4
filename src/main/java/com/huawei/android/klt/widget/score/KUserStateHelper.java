package com.huawei.android.klt.widget.score;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;

/**
 * The current user's state in the current school: not logged in, a member, or logged in without
 * being a member (SchoolManager keeps the member flag "1" once the member check passes).
 */
public class KUserStateHelper {
    public static final int STATE_NOT_LOGIN = 0;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_NOT_MEMBER = 2;

    /**
     * One of STATE_NOT_LOGIN, STATE_NORMAL and STATE_NOT_MEMBER; H5 pages receive it as userState.
     */
    public static int getUserState() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return STATE_NOT_LOGIN;
        }
        return "1".equals(SchoolManager.getInstance().getUserIsMember()) ? STATE_NORMAL : STATE_NOT_MEMBER;
    }

    public static boolean isLoggedIn() {
        return LoginManager.getInstance().isLoggedIn();
    }

    /**
     * A logged-in member of the current school.
     */
    public static boolean isUserStateNormal() {
        return getUserState() == STATE_NORMAL;
    }

    /**
     * A user who may publish: a logged-in member of the current school.
     */
    public static boolean isValidUser() {
        return isUserStateNormal();
    }
}
