package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Page of live sessions for the boutique live lists: data.list holds the cards.
 */
public class BoutiqueLiveBean extends BaseBean {

    private static final long serialVersionUID = 388226384564161235L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 388226384564161235L;

        public int total;
        public List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> list;
        /**
         * Sessions per status over all pages: live now, not started yet, and ended (replays).
         */
        public int ongoingCount;
        public int notStartCount;
        public int endedCount;

        public List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> getData() {
            return list;
        }
    }
}
