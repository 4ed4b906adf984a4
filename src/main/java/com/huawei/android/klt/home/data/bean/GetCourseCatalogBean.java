/*
 * Models one node of a course catalog tree read from a response, plus block-type constants used to
 * sort nodes. parseCourseCatalog walks the tree from the top node and links each child to its
 * parent. It also sets each node's first expansion state, moves component-type children out of
 * children into the parent's componentList, and drops unknown-type nodes. The Node methods then
 * work out level, root status and parent expansion by following the parent links this pass sets.
 * setLock and setChapterLock push lock state down through the children lists, and nested types
 * carry component definitions, exam questions, options, study records and video quality entries.
 */
package com.huawei.android.klt.home.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.widget.multiadapter.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 目录树结构bean
 */
public class GetCourseCatalogBean extends BaseBean implements Node<GetCourseCatalogBean> {

    /**
     * isRootNode compares definitions.blockType with TYPE_COURSE; a node with any other type is
     * never treated as the root.
     */
    public static final String TYPE_COURSE = "course";
    public static final String TYPE_CHAPTER = "chapter";

    /**
     * Only the eight values listed in isComponentType turn a child into a component;
     * TYPE_SEQUENTIAL and TYPE_VERTICAL are not among them, so those nodes stay in children.
     */
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_GRAPHIC = "graphic";
    public static final String TYPE_H5 = "h5";
    public static final String TYPE_EXAM = "exam";
    public static final String TYPE_DOCUMENT = "document";
    public static final String TYPE_QUIZ = "quiz";
    public static final String TYPE_EDM_DOCUMENT = "edm-document";
    public static final String TYPE_SEQUENTIAL = "sequential";

    public static final String TYPE_EXPERIMENT = "experiment";

    public static final String TYPE_VERTICAL = "vertical";
    /**
     * parseCourseCatalog removes any child whose definitions.blockType equals this exact value.
     */
    public static final String TYPE_UNKNOWN = "unknow";
    public String blockId;
    public String longBlockId;
    public String openStartDate;
    public String openEndDate;
    public boolean active;
    public boolean optional;
    /**
     * Type checks in this class read definitions.blockType, not this field.
     */
    public String blockType;

    /**
     * Gson fills this field from the JSON key studentStudyRecordVO, not from the field name.
     */
    @SerializedName("studentStudyRecordVO")
    public StudyRecordBean studyRecord;
    public Definitions definitions;

    /**
     * 是否展开章节，用于多路复用adapter
     */
    public boolean isExpand;
    /**
     * After parsing, this holds only the non-component, non-unknown children; isLeaf treats both
     * null and empty as having no children.
     */
    public List<GetCourseCatalogBean> children;
    /**
     * Set by parseCourseCatalog; getLevel, isRootNode, isParentExpand and the component move all
     * depend on it.
     */
    public GetCourseCatalogBean parent;
    /**
     * Filled during parsing with component-type children, in their original order;
     * getDefaultComponent returns the first one.
     */
    public List<GetCourseCatalogBean> componentList;
    /**
     * Written together with isLock by setLock.
     */
    public String lockTip;
    public boolean isLock;

    /**
     * 章节是否锁定
     */
    public boolean isChapterLock;
    public String chapterLockTip;

    /**
     * 章节componentLastProgress
     */
    public int componentLastProgress;

    /**
     * 用户当前选中
     */
    public boolean isClicked;

    /**
     * 是否是当前学习
     */
    public boolean isLearning;

    /**
     * 当前学习进度
     */
    public int progress;

    /**
     * 当前总时长
     */
    public int duration;

    /**
     * 层级
     */
    public int level;

    /**
     * A node counts as expanded only if its flag is set and it has at least one child; isLeaf
     * treats a null children list as having no children.
     */
    public boolean isExpand() {
        return isExpand && !isLeaf();
    }

    public List<GetCourseCatalogBean> getChildren() {
        return children;
    }

    public void setChildren(List<GetCourseCatalogBean> children) {
        this.children = children;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * Sets the flag and tip on this node, then recurses into every node in children. Nodes held
     * only in componentList are not visited, and a null children list stops the recursion.
     */
    public void setLock(boolean lock, String tip) {
        this.isLock = lock;
        this.lockTip = tip;
        if (getChildren() == null) {
            return;
        }
        for (GetCourseCatalogBean bean : getChildren()) {
            bean.setLock(lock, tip);
        }
    }

    public boolean isChapterLock() {
        return isChapterLock;
    }

    /**
     * Works like setLock but writes the separate chapter-lock flag and tip, so the two lock states
     * never affect each other.
     */
    public void setChapterLock(boolean lock, String tip) {
        this.isChapterLock = lock;
        this.chapterLockTip = tip;
        if (getChildren() == null) {
            return;
        }
        for (GetCourseCatalogBean bean : getChildren()) {
            bean.setChapterLock(lock, tip);
        }
    }

    /**
     * 是否有组件
     *
     * @return boolean
     */
    public boolean hasComponent() {
        return this.componentList != null && !componentList.isEmpty();
    }

    /**
     * 是否有多个组件
     *
     * @return boolean
     */
    public boolean isMultipleComponent() {
        // The hasComponent check runs first so a null list gives false instead of throwing; true
        // for two or more entries.
        return hasComponent() && componentList.size() >= 2;
    }

    /**
     * 获取默认展示的组件
     *
     * @return GetCourseCatalogBean
     */
    public GetCourseCatalogBean getDefaultComponent() {
        // Returns null when componentList is null or empty.
        if (hasComponent()) {
            return componentList.get(0);
        }
        return null;
    }

    /**
     * The list is rebuilt on each call. The match is case-sensitive, and a null blockType gives
     * false because no entry is null.
     */
    public static boolean isComponentType(String blockType) {
        // 组件类型：视频、图文、测验、考试、文档、EDM文档、H5、实验
        List<String> targetType = Arrays.asList(TYPE_VIDEO, TYPE_GRAPHIC, TYPE_QUIZ, TYPE_EXAM,
            TYPE_DOCUMENT, TYPE_EDM_DOCUMENT, TYPE_H5, TYPE_EXPERIMENT);
        return targetType.contains(blockType);
    }

    public static boolean isUnknownType(String blockType) {
        return TYPE_UNKNOWN.equals(blockType);
    }

    /**
     * Must run on the top node before relying on the Node methods. Example: a chapter whose
     * children are video, sequential and unknow ends with children [sequential] and componentList
     * [video].
     */
    public static void parseCourseCatalog(GetCourseCatalogBean data) {
        boolean isLearning = data.isLearning;
        // The top node is expanded when it has no parent and is a course, or when it is marked as
        // learning.
        data.setExpand(data.isRootNode() || isLearning);
        if (data.getChildren() == null || data.getChildren().isEmpty()) {
            return;
        }
        // An explicit Iterator is used so that remove can drop the current child during the loop
        // without a ConcurrentModificationException.
        Iterator<GetCourseCatalogBean> iter = data.getChildren().iterator();
        while (iter.hasNext()) {
            GetCourseCatalogBean child = iter.next();
            boolean childIsLearning = child.isLearning;
            // The parent must be set before the checks below, because they read getParentBean.
            // Once it is set, child.isRootNode() is false, so a child expands only when isLearning
            // is true.
            child.setParent(data);
            // 根节点和当前学习的节点展开
            child.setExpand(child.isRootNode() || childIsLearning);
            // 组件筛选
            if (child.getParentBean() != null && child.definitions != null
                && isComponentType(child.definitions.blockType)) {
                // Created lazily on the first component found, so nodes without components keep a
                // null componentList.
                if (child.getParentBean().componentList == null) {
                    child.getParentBean().componentList = new ArrayList<>();
                }
                child.getParentBean().componentList.add(child);
                iter.remove();
            } else if (child.definitions != null && isUnknownType(child.definitions.blockType)) {
                iter.remove();
            }
            // The recursion also runs for children just moved or removed, so their subtrees are
            // parsed too. Each call resets the child's expansion to the same value computed above.
            parseCourseCatalog(child);
        }
    }

    public void setParent(GetCourseCatalogBean parent) {
        this.parent = parent;
    }

    public GetCourseCatalogBean getParentBean() {
        return parent;
    }

    /**
     * Casts the argument, so passing any other Node implementation throws ClassCastException.
     */
    public void setParent(Node parent) {
        setParent((GetCourseCatalogBean) parent);
    }

    @Override
    public Node getParent() {
        return getParentBean();
    }

    @Override
    public int getLevel() {
        // Counts parent links instead of reading the level field: root 0, a chapter under it 1, a
        // component under that chapter 2. The cost grows with depth.
        if (this.parent == null) {
            return 0;
        }
        return this.parent.getLevel() + 1;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean isRootNode() {
        // All three conditions must hold: no parent, definitions present, and block type equal to
        // TYPE_COURSE.
        return this.parent == null && definitions != null && GetCourseCatalogBean.TYPE_COURSE
            .equals(definitions.blockType);
    }

    public boolean isLeaf() {
        return children == null || children.size() == 0;
    }

    public boolean isParentExpand() {
        // With no parent this is false. Otherwise it returns the parent's isExpand, which is also
        // false when the parent has no children.
        if (parent == null) {
            return false;
        }
        return parent.isExpand();
    }

    public static class SubjectOption extends BaseBean {
        public String optionId;
        public String subjectId;
        public String optionTitle;
        public String optionOrder;
        public String optionTitleContentType;
        public int isRightFlag;
        public String createdBy;
        public String createdTime;
        public String modifiedBy;
        public String modifiedTime;
        public String isValid;

        public boolean isChoiced;
    }

    /**
     * 试题
     */
    public static class PaperSubject extends BaseBean {
        /**
         * 判断题
         */
        public static final int TYPE_BOOL = 1;

        /**
         * 单选题
         */
        public static final int TYPE_SINGLE = 2;

        /**
         * 多选题
         */
        public static final int TYPE_MULTIPLE = 3;

        /**
         * 主观题
         */
        public static final int TYPE_SUBJECTIVE = 4;

        /**
         * 编程题
         */
        public static final int TYPE_CODING = 4;

        /**
         * 题目ID
         */
        public String subjectId;

        /**
         * 试题序号
         */
        public int subjectOrder;

        /**
         * 题目类型
         */
        public int subjectType;

        /**
         * 题干
         */
        public String subjectTitle;

        /**
         * 题目分值
         */
        public int subjectScore;

        public int subjectCount;

        public int answerLimit;

        /**
         * 当前题目答案
         */
        public String answer;
        public String showRightAnswers;
        public String rightAnswers;
        public String answerAnalysis;
        public boolean answerRight;
        public int userScore;
        public long answerStatus;
        public int answerScore;
        public int answerDetailsFlag;
        public String answerDate;
        public boolean showAnswer;
        public String evaluation;
        public String answerResult;
        public String createdTime;

        public List<SubjectOption> subjectOptionVOList;
    }

    /**
     * 组件定义
     */
    public static class Definitions extends BaseBean {
        public String blockType;

        public String displayName;

        /**
         * 试卷ID
         */
        public String examId;

        public String videoUrl;

        public String data;

        public int size;

        /**
         * 课程视频，时长
         */
        public int duration;

        public String url;
        public List<PaperSubject> paperSubjectList;
        public String blockId;
        public String coverUrl;
        public List<MediaQuality> mediaQualityList;

        public String start;

        public String end;
    }

    public static class StudyRecordBean extends BaseBean {
        public int chapterProgress;
        public String classId;
        public String curriculumId;
        public String userId;
        public String blockId;
        public int isExit;
        public int endTime;
    }

    /**
     * 清晰度所展示的信息
     */
    public static class MediaQuality extends BaseBean implements Comparable<MediaQuality> {
        /**
         * 视频地址
         */
        public String videoUrl;

        /**
         * 清晰度
         */
        public String quality;

        /**
         * 视频时长
         */
        public int duration;

        public MediaQuality() {
        }

        public MediaQuality(String url) {
            this.videoUrl = url;
        }

        @Override
        public int compareTo(MediaQuality mediaQuality) {
            // Orders by quality ignoring case, by lowercasing with Locale.ROOT; for example "HD"
            // against "sd" compares "hd" with "sd" and gives a negative result. If either quality
            // is null or empty the result is 0.
            if (!TextUtils.isEmpty(this.quality) && !TextUtils.isEmpty(mediaQuality.quality)) {
                return this.quality.toLowerCase(Locale.ROOT).compareTo(mediaQuality.quality.toLowerCase(Locale.ROOT));
            }
            return 0;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Equality rests only on videoUrl, and getClass means a subclass instance is never
            // equal. Two entries with null URLs are equal, and hashCode uses the same field so
            // hashed collections stay consistent.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaQuality mediaQuality = (MediaQuality) object;
            return TextUtils.equals(videoUrl, mediaQuality.videoUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(videoUrl);
        }
    }
}
