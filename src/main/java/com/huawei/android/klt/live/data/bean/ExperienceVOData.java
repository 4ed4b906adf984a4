package com.huawei.android.klt.live.data.bean;

import java.util.List;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean ExperienceVOData; fields as the live module reads them from the server's JSON.
 */
public class ExperienceVOData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int code;
    public Data data;
    
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;
        public List<ExperienceVO> records;
        public int total;
    }
}
