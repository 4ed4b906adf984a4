/*
 * Reply envelope of the exam search: resultCode and details report the status, and DataBean pairs
 * a total with the resourceData list. Each Resource carries an id, name, image url and participant
 * value. Every level declares the same serialVersionUID.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Exam resources found by the search service: data.resourceData.
 */
public class ExamSearchResourceBean extends BaseBean {

    private static final long serialVersionUID = -877408405491676716L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -877408405491676716L;

        public int total;
        public List<Resource> resourceData;
    }

    public static class Resource extends BaseBean {

        private static final long serialVersionUID = -877408405491676716L;

        public String id;
        public String name;
        public String imageUrl;
        /**
         * participant is held as text, not as a number.
         */
        public String participant;
    }
}
