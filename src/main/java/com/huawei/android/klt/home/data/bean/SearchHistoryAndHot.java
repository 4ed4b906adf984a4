package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's search history and the school's hot searches.
 */
public class SearchHistoryAndHot extends BaseBean {

    private static final long serialVersionUID = -2155789857208697709L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -929685432068831730L;

        public List<String> history;
        public List<String> hotSearch;

        /**
         * Replaces a null list with a new mutable one and stores it in history.
         */
        public List<String> getHistory() {
            if (history == null) {
                history = new ArrayList<>();
            }
            return history;
        }

        /**
         * Replaces a null list with a new mutable one and stores it in hotSearch.
         */
        public List<String> getHotSearch() {
            if (hotSearch == null) {
                hotSearch = new ArrayList<>();
            }
            return hotSearch;
        }
    }
}
