/*
 * Bundles the course and exam StudyContent lists, each with its own size count, all set through
 * the constructor and exposed with getters and setters. The counts are stored as given, not
 * derived from the lists, so changing a list through its setter does not update its count.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class HomeStudyTransitBean extends BaseBean {
    private static final long serialVersionUID = 6844817987219103647L;
    public List<StudyCourseBean.StudyContent> courseCacheList;
    public int courseCacheSize;
    public List<StudyCourseBean.StudyContent> examCacheList;
    public int examCacheSize;

    /**
     * Stores the list references exactly as passed, with no copy; null lists are accepted.
     */
    public HomeStudyTransitBean(List<StudyCourseBean.StudyContent> courseCacheList, int courseCacheSize, List<StudyCourseBean.StudyContent> examCacheList, int examCacheSize) {
        this.courseCacheList = courseCacheList;
        this.courseCacheSize = courseCacheSize;
        this.examCacheList = examCacheList;
        this.examCacheSize = examCacheSize;
    }

    public List<StudyCourseBean.StudyContent> getCourseCacheList() {
        return courseCacheList;
    }

    public void setCourseCacheList(List<StudyCourseBean.StudyContent> courseCacheList) {
        this.courseCacheList = courseCacheList;
    }

    public int getCourseCacheSize() {
        return courseCacheSize;
    }

    public void setCourseCacheSize(int courseCacheSize) {
        this.courseCacheSize = courseCacheSize;
    }

    public List<StudyCourseBean.StudyContent> getExamCacheList() {
        return examCacheList;
    }

    public void setExamCacheList(List<StudyCourseBean.StudyContent> examCacheList) {
        this.examCacheList = examCacheList;
    }

    public int getExamCacheSize() {
        return examCacheSize;
    }

    public void setExamCacheSize(int examCacheSize) {
        this.examCacheSize = examCacheSize;
    }
}
