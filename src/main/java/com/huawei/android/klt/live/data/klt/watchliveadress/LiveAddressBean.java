/*
 * Mirrors a nested reply in which the watch address sits at data.result.pc, a list of Pc entries;
 * each getter returns its raw field, so any level may be null and a caller walks getData(),
 * getResult() and getPc(), checking each step.
 */
package com.huawei.android.klt.live.data.klt.watchliveadress;

import java.util.List;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveAddressBean; fields as the live module reads them from the server's JSON.
 */
public class LiveAddressBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public Data data;
    
    public Data getData() {
        return data;
    }
    
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;
        public Result result;
    
        public Result getResult() {
            return result;
        }
    }
    
    public static class Result extends BaseBean {
        private static final long serialVersionUID = 1L;
        public List<Pc> pc;
    
        public List<Pc> getPc() {
            return pc;
        }
    }
}
