/*
 * Holds the teacher and syllabus lists of a course to share and flattens them into display text.
 * getSyllabusNameList collects the syllabus display names, and getTeacherStr joins the teacher
 * names with slashes. Both treat a missing list as empty rather than failing.
 */
package com.huawei.android.klt.widget.dialog.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享课程信息数据
 *
 */
public class ShareCourseInfoBean extends BaseBean {
    private static final long serialVersionUID = 4035186712107418336L;

    /**
     * 教师数据
     */
    public List<Teacher> teacher;

    /**
     * 目录数据
     */
    public List<Syllabus> syllabus;

    /**
     * 教师数据
     */
    public static class Teacher extends BaseBean {
        private static final long serialVersionUID = -8231679245173312695L;

        public String teacherName;
    }

    /**
     * 目录数据
     */
    public static class Syllabus extends BaseBean {
        private static final long serialVersionUID = 1275579106640562261L;

        public Definitions definitions;
    }

    public static class Definitions extends BaseBean {
        private static final long serialVersionUID = 1086769614809547496L;

        public String displayName;
    }

    /**
     * Entries without definitions are skipped, so the result can be shorter than syllabus; a null
     * syllabus returns an empty, non-null list.
     */
    public ArrayList<String> getSyllabusNameList() {
        ArrayList<String> syllabusList = new ArrayList<>();
        if (syllabus == null) {
            return syllabusList;
        }
        for (Syllabus syllabusItem : syllabus) {
            if (syllabusItem.definitions != null) {
                syllabusList.add(syllabusItem.definitions.displayName);
            }
        }
        return syllabusList;
    }

    public String getTeacherStr() {
        if (teacher == null) {
            return "";
        }
        StringBuilder sbTeacher = new StringBuilder();
        for (Teacher teacherItem : teacher) {
            // A slash goes before each name once something has been appended, e.g. teachers A and
            // B give A/B, and a single teacher gives just its name.
            if (sbTeacher.length() != 0) {
                sbTeacher.append("/");
            }
            sbTeacher.append(teacherItem.teacherName);
        }
        return sbTeacher.toString();
    }
}
