package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.Map;

/**
 * Honor rankings keyed by the requested type; each value is the list of ranked members, which
 * callers parse into HonorRankBean.
 */
public class HonorDataBean extends BaseBean {

    private static final long serialVersionUID = 149487394026183889L;

    public int resultCode;
    public String details;
    public Map<String, Object> data;

    public static class HonorRankBean extends BaseBean {

        private static final long serialVersionUID = 3324821298176458224L;

        public String userId;
        public String name;
        public String avatar;
        public String deptName;
        public long score;
        // 排次从1开始, set by the client
        public int ranking;
    }
}
