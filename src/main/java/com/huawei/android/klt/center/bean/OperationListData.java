/*
 * Models a paged response of operation entries: a code and message, then page number, page size,
 * total pages, total size and the content list. Each entry holds only strings for title, time
 * range, id, status and a passed flag.
 */
package com.huawei.android.klt.center.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 版权和活动等数据列表
 **/
public class OperationListData extends BaseBean {
    private static final long serialVersionUID = -8121138729672667671L;

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = 428583116109714753L;

        public int pageNum;
        public int pageSize;
        public int totalPages;
        public int totalSize;
        public List<OperationListBean> content;

        public static class OperationListBean extends BaseBean implements MultiItemEntity {

            private static final long serialVersionUID = -7694513596864178562L;
            public String startTime;
            public String title;
            public String endTime;
            public String id;
            public String status;
            public String isPassed;


            @Override
            public int getItemType() {
                // A fixed type of 5 keeps these entries apart from the 0 of course records and the
                // 2 of map records.
                return 5;
            }
        }
    }
}
