package com.huawei.android.klt.exam.util;

import android.text.TextUtils;

import com.huawei.android.klt.exam.bean.SubjectListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Groups the questions of an answered paper for the review screens.
 */
public class SubjectGroupUtil {
    /**
     * Returns the groups "all", "right", "wrong" and "unAnswer"; every key is present, possibly with
     * an empty list. A question is right when answerRight is 1, unanswered when answerStatus is 0,
     * and wrong otherwise. Every group follows paperSubjectTypeShowOrder (see parseTypeOrder),
     * types not named there last; without it the paper order is kept. answerDetailsFlag does
     * not change the grouping.
     */
    public static HashMap<String, List<SubjectListBean>> groupSubjects(List<SubjectListBean> subjectList,
        int answerDetailsFlag, String paperSubjectTypeShowOrder) {
        List<SubjectListBean> all = new ArrayList<>();
        if (subjectList != null) {
            if (TextUtils.isEmpty(paperSubjectTypeShowOrder)) {
                all.addAll(subjectList);
            } else {
                for (String type : parseTypeOrder(paperSubjectTypeShowOrder)) {
                    for (SubjectListBean subject : subjectList) {
                        if (type.equals(subject.subjectType)) {
                            all.add(subject);
                        }
                    }
                }
                for (SubjectListBean subject : subjectList) {
                    if (!all.contains(subject)) {
                        all.add(subject);
                    }
                }
            }
        }
        List<SubjectListBean> right = new ArrayList<>();
        List<SubjectListBean> wrong = new ArrayList<>();
        List<SubjectListBean> unAnswer = new ArrayList<>();
        for (SubjectListBean subject : all) {
            if (subject.answerRight == 1) {
                right.add(subject);
            } else if (subject.answerStatus == 0) {
                unAnswer.add(subject);
            } else {
                wrong.add(subject);
            }
        }
        HashMap<String, List<SubjectListBean>> groups = new HashMap<>();
        groups.put("all", all);
        groups.put("right", right);
        groups.put("wrong", wrong);
        groups.put("unAnswer", unAnswer);
        return groups;
    }

    /**
     * Question types in display order from paperSubjectTypeShowOrder, a JSON array such as
     * [2,3,1] (as the answer card reads it); a plain "2,3,1" is read too. Empty or "null" gives no
     * types.
     */
    public static List<String> parseTypeOrder(String paperSubjectTypeShowOrder) {
        List<String> types = new ArrayList<>();
        if (TextUtils.isEmpty(paperSubjectTypeShowOrder) || "null".equals(paperSubjectTypeShowOrder)) {
            return types;
        }
        for (String part : paperSubjectTypeShowOrder.replace("[", "").replace("]", "").split(",")) {
            String type = part.replace("\"", "").trim();
            if (!type.isEmpty()) {
                types.add(type);
            }
        }
        return types;
    }
}
