/*
 * Models a course outline as a tree with five nested levels: DataBean holds ChildrenBeanX items,
 * which hold ChildrenBeanXX, then ChildrenBean, then ChildrenBeanXXX, each through a children
 * list. Every level pairs its block fields (type, duration, progress, flags) with a definitions
 * object. The definitions at the lower levels also carry media qualities and exam subjects with
 * their options. Many nested classes reuse the same names at different depths, and inside each
 * class the nearest declaration wins, so same-named types resolve to different classes by depth.
 * No class here holds logic: unset fields read as null, 0 or false.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class CourseIntroductionCommentListBean extends BaseBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        public String definition;
        /**
         * Resolves to DataBean.DefinitionsBean just below, which has only blockId, blockType and
         * displayName.
         */
        public DefinitionsBean definitions;
        public String blockId;
        public String blockType;
        /**
         * A plain int, so it reads 0 until set, and nothing here bounds its range.
         */
        public int progress;
        public boolean isLearning;
        /**
         * Only this level and ChildrenBeanX declare isClicked; the deeper levels have no such
         * field.
         */
        public boolean isClicked;
        public boolean active;
        /**
         * Null until set, so callers iterating it need a null check first.
         */
        public List<ChildrenBeanX> children;

        public static class DefinitionsBean extends BaseBean {
            public String blockId;
            public String blockType;
            public String displayName;
        }

        /**
         * Second level; over the root it adds optional, openStartDate, openEndDate and duration.
         */
        public static class ChildrenBeanX extends BaseBean {

            public String definition;
            /**
             * Inside ChildrenBeanX this name resolves to its own nested DefinitionsBean further
             * down, whose media and subject lists are untyped, not to DataBean.DefinitionsBean
             * above.
             */
            public DefinitionsBean definitions;
            public String blockId;
            public String blockType;
            public int progress;
            public boolean isLearning;
            public boolean isClicked;
            public boolean active;
            public boolean optional;
            /**
             * Duration and the open dates are text, so compared as strings a duration of "9" sorts
             * after "10"; parse them before ordering.
             */
            public String openStartDate;
            public String openEndDate;
            public String duration;
            /**
             * Null until set; each entry is a third-level ChildrenBeanXX.
             */
            public List<ChildrenBeanXX> children;

            /**
             * Third level; it has no blockId field of its own, so its only blockId is the one
             * inside definitions.
             */
            public static class ChildrenBeanXX extends BaseBean {
                public String blockType;
                public String duration;
                public int progress;
                public boolean isLearning;
                public boolean active;
                public boolean optional;
                public String openStartDate;
                public String openEndDate;
                /**
                 * Resolves to the DefinitionsBeanX nested in ChildrenBeanXX below.
                 */
                public DefinitionsBeanX definitions;
                public List<ChildrenBean> children;

                /**
                 * Fourth level, with its own DefinitionsBeanXX and a children list of fifth-level
                 * entries.
                 */
                public static class ChildrenBean extends BaseBean {
                    public String blockId;
                    public String blockType;
                    public String duration;
                    public int progress;
                    public boolean isLearning;
                    public boolean active;
                    public boolean optional;
                    public String openStartDate;
                    public String openEndDate;
                    /**
                     * Resolves to ChildrenBean.DefinitionsBeanXX, not to the same-named class
                     * nested one level deeper.
                     */
                    public DefinitionsBeanXX definitions;
                    public List<ChildrenBeanXXX> children;

                    /**
                     * Deepest level: it has no children list and lacks active and the open dates.
                     */
                    public static class ChildrenBeanXXX extends BaseBean {
                        public String blockId;
                        public String blockType;
                        public String duration;
                        public int progress;
                        public boolean isLearning;
                        public boolean optional;
                        /**
                         * The DefinitionsBeanXX declared inside this class shadows the one in
                         * ChildrenBean, so this field uses the copy below.
                         */
                        public DefinitionsBeanXX definitions;

                        /**
                         * Carries one content item with media links, size, exam settings and a
                         * subject list; its fields match ChildrenBean.DefinitionsBeanXX, but the
                         * two are separate types.
                         */
                        public static class DefinitionsBeanXX extends BaseBean {
                            public String blockId;
                            public String blockType;
                            public String type;
                            public String displayName;
                            public String coverUrl;
                            public String url;
                            public String videoUrl;
                            /**
                             * Size is an int, while most other fields here are Strings.
                             */
                            public int size;
                            public String startTime;
                            public String endTime;
                            /**
                             * AnswerLimit is a String here but an int in PaperSubjectList, so
                             * moving it between them needs conversion; for example
                             * Integer.parseInt("3") gives 3, and a non-number throws
                             * NumberFormatException.
                             */
                            public String answerLimit;
                            public String examId;
                            public String duration;
                            public String data;
                            public String title;
                            /**
                             * Both list element types resolve to the MediaQualityListBean and
                             * PaperSubjectList nested in this class.
                             */
                            public List<MediaQualityListBean> mediaQualityList;
                            public List<PaperSubjectList> paperSubjectList;

                            /**
                             * One exam subject with its score, the user's answer and its options;
                             * subjectScore is text, while userScore and answerScore are ints.
                             */
                            public static class PaperSubjectList extends BaseBean {
                                public String subjectId;
                                public String createdTime;
                                public String subjectType;
                                public String subjectScore;
                                public String subjectTitle;
                                /**
                                 * SubjectOrder is an int, so sorting by it is numeric, unlike the
                                 * String optionOrder of the options.
                                 */
                                public int subjectOrder;
                                public int userScore;
                                public int answerScore;
                                public int subjectCount;
                                /**
                                 * AnswerStatus is a long, wider than the other int counters beside
                                 * it.
                                 */
                                public long answerStatus;
                                public String evaluation;
                                public boolean answerRight;
                                public String rightAnswers;
                                public String answer;
                                public int answerLimit;
                                public String answerDate;
                                public String answerAnalysis;
                                public String answerDetailsFlag;

                                /**
                                 * ShowAnswer and showRightAnswers sit beside the answer fields and
                                 * start as false and null until code sets them.
                                 */
                                public boolean showAnswer;
                                public String showRightAnswers;
                                public List<SubjectOptionVOList> subjectOptionVOList;

                                public static class SubjectOptionVOList extends BaseBean {
                                    public String subjectId;
                                    public String optionId;
                                    /**
                                     * OptionOrder is text, so a plain string sort puts "10" before
                                     * "2"; parse it to order options by number.
                                     */
                                    public String optionOrder;
                                    public String optionTitle;
                                    public String optionTitleContentType;
                                    public String createdBy;
                                    public String createdTime;
                                    public String modifiedBy;
                                    public String modifiedTime;
                                    public String isValid;
                                    /**
                                     * IsRightFlag is an int while isChoiced is a boolean, so one
                                     * is tested with a number comparison and the other read as a
                                     * flag.
                                     */
                                    public int isRightFlag;
                                    public boolean isChoiced;
                                }
                            }

                            /**
                             * One quality level of a video: quality name, URL and duration, all as
                             * text.
                             */
                            public static class MediaQualityListBean extends BaseBean {
                                public String quality;
                                public String videoUrl;
                                public String duration;
                            }
                        }
                    }

                    /**
                     * Has the same field set as the DefinitionsBeanXX nested in ChildrenBeanXXX,
                     * yet is a separate class, so code handling both levels must treat them as
                     * unrelated types.
                     */
                    public static class DefinitionsBeanXX extends BaseBean {
                        public String blockId;
                        public String blockType;
                        public String type;
                        public String displayName;
                        public String coverUrl;
                        public String url;
                        public String videoUrl;
                        public int size;
                        public String startTime;
                        public String endTime;
                        public String answerLimit;
                        public String examId;
                        public String duration;
                        public String data;
                        public String title;
                        /**
                         * These resolve to the MediaQualityListBean and PaperSubjectList nested
                         * right below, not to the deeper copies.
                         */
                        public List<MediaQualityListBean> mediaQualityList;
                        public List<PaperSubjectList> paperSubjectList;

                        public static class PaperSubjectList extends BaseBean {
                            public String subjectId;
                            public String createdTime;
                            public String subjectType;
                            public String subjectScore;
                            public String subjectTitle;
                            public int subjectOrder;
                            public int userScore;
                            public int answerScore;
                            public int subjectCount;
                            public long answerStatus;
                            public String evaluation;
                            public boolean answerRight;
                            public String rightAnswers;
                            public String answer;
                            public int answerLimit;
                            public String answerDate;
                            public String answerAnalysis;
                            public String answerDetailsFlag;

                            public boolean showAnswer;
                            public String showRightAnswers;
                            public List<SubjectOptionVOList> subjectOptionVOList;

                            /**
                             * This option type is also the one DefinitionsBeanX.PaperSubjectList
                             * uses for its options.
                             */
                            public static class SubjectOptionVOList extends BaseBean {
                                public String subjectId;
                                public String optionId;
                                public String optionOrder;
                                public String optionTitle;
                                public String optionTitleContentType;
                                public String createdBy;
                                public String createdTime;
                                public String modifiedBy;
                                public String modifiedTime;
                                public String isValid;
                                public int isRightFlag;
                                public boolean isChoiced;
                            }
                        }

                        public static class MediaQualityListBean extends BaseBean {
                            public String quality;
                            public String videoUrl;
                            public String duration;
                        }
                    }
                }

                /**
                 * Definitions for the third level, with the same content fields as the deeper
                 * DefinitionsBeanXX classes in a different order.
                 */
                public static class DefinitionsBeanX extends BaseBean {
                    public String blockType;
                    public String displayName;
                    public String blockId;
                    public String type;
                    public String duration;
                    public String coverUrl;
                    public String data;
                    public String url;
                    public int size;
                    public String startTime;
                    public String endTime;
                    public String answerLimit;
                    public String examId;
                    public String title;
                    public List<MediaQualityListBean> mediaQualityList;
                    public String videoUrl;

                    public List<PaperSubjectList> paperSubjectList;

                    /**
                     * Declares no option class of its own: its subjectOptionVOList reuses the
                     * class at
                     * ChildrenBean.DefinitionsBeanXX.PaperSubjectList.SubjectOptionVOList, with
                     * ChildrenBean resolving to the fourth-level class.
                     */
                    public static class PaperSubjectList extends BaseBean {
                        public String subjectId;
                        public String createdTime;
                        public String subjectType;
                        public String subjectScore;
                        public String subjectTitle;
                        public int subjectOrder;
                        public int userScore;
                        public int answerScore;
                        public int subjectCount;
                        public long answerStatus;
                        public String evaluation;
                        public boolean answerRight;
                        public String rightAnswers;
                        public String answer;
                        public int answerLimit;
                        public String answerDate;
                        public String answerAnalysis;
                        public String answerDetailsFlag;

                        public boolean showAnswer;
                        public String showRightAnswers;
                        public List<ChildrenBean.DefinitionsBeanXX.PaperSubjectList.SubjectOptionVOList> subjectOptionVOList;
                    }

                    /**
                     * Its own copy of the media-quality shape, separate from the deeper ones.
                     */
                    public static class MediaQualityListBean extends BaseBean {
                        public String quality;
                        public String videoUrl;
                        public String duration;
                    }
                }
            }

            /**
             * Definitions for ChildrenBeanX, with the same scalar fields as the deeper
             * definitions, but its two lists hold plain Object.
             */
            public static class DefinitionsBean extends BaseBean {
                public String blockId;
                public String blockType;
                public String type;
                public String duration;
                public String coverUrl;
                public String data;
                public String url;
                public String displayName;

                public int size;
                public String startTime;
                public String endTime;
                public String answerLimit;
                public String examId;
                public String title;
                public String videoUrl;
                /**
                 * Elements are typed Object, so reading a quality or subject needs an instanceof
                 * check and a cast first.
                 */
                public List<Object> mediaQualityList;
                public List<Object> paperSubjectList;
            }
        }
    }
}
