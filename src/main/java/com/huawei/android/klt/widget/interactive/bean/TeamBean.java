package com.huawei.android.klt.widget.interactive.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of team/v1/isThereTeam: whether a team already exists for the room and resource.
 */
public class TeamBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public Data data;

    /**
     * thereTeam is true when the team exists.
     */
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;

        public boolean thereTeam;
    }
}
