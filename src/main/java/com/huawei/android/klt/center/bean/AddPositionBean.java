/*
 * Carries the server's answer to joining a position degree: resultCode and resultMessage, then a
 * DataBean whose insertFlag and list of DegreeBean entries name degrees by position and degree id
 * and name.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 加入岗位级别学习的结果：insertFlag为1表示加入成功，否则list为已加入、需先取消的岗位级别
 */
public class AddPositionBean extends BaseBean {
    private static final long serialVersionUID = 5563300940212749338L;

    public int resultCode;
    public String resultMessage;
    public DataBean data;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = -6000317935116640373L;

        public int insertFlag;
        public List<DegreeBean> list;

        /**
         * Pairs a position with one of its degrees, giving each by id and by display name.
         */
        public static class DegreeBean extends BaseBean {
            private static final long serialVersionUID = 2711236574921520563L;
            public String positionId;
            public String positionName;
            public String degreeId;
            public String degreeName;
        }
    }
}
