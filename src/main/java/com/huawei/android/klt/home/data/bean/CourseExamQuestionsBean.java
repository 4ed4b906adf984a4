/*
 * Pairs a type label with a list of subjects so both travel together as one item.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;

import java.util.List;

/**
 * 测试列表
 */
public class CourseExamQuestionsBean extends BaseBean {
    /**
     * 测试类型
     */
    public String type;

    /**
     * The element type comes from Childern.DefinitionsBean and is distinct from the same-named
     * classes in CourseIntroductionCommentListBean.
     */
    public List<Childern.DefinitionsBean.PaperSubjectList> dataList;

    /**
     * Stores the list reference itself, not a copy, so later changes to the caller's list show
     * through here.
     */
    public CourseExamQuestionsBean(String type, List<Childern.DefinitionsBean.PaperSubjectList> dataList) {
        this.type = type;
        this.dataList = dataList;
    }
}
