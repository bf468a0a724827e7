/*
 * Extends ApiResponse with the filter options for school exercise papers: years, a phase, paper
 * sources, subjects and grades, all inside a nested DataBean. Each option type is its own static
 * nested class that pairs an id or code with a display name.
 */
package com.brasavia.pptAssistant.homework.create.select.school.common.response;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

/**
 * 校本习题标签
 */

public class SchoolPaperTagResponse extends ApiResponse {

    /**
     * data
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Getters return the stored lists themselves, not copies; lists that were never set stay null.
     */
    public static class DataBean {
        /**
         * 年份
         */
        private List<Integer> years;
        /**
         * 阶段
         */
        private int phase;
        /**
         * 试卷来源列表
         */
        private List<SourcesBean> sources;
        /**
         * 可选科目
         */
        private List<SubListBean> subList;
        /**
         * 年级
         */
        private List<GradeListBean> gradeList;

        public List<GradeListBean> getGradeList() {
            return gradeList;
        }

        public int getPhase() {
            return phase;
        }

        public List<SourcesBean> getSources() {
            return sources;
        }

        public List<SubListBean> getSubList() {
            return subList;
        }

        /**
         * Years are boxed Integers, as in SuitPaperTagResponse, so an element can be null.
         */
        public List<Integer> getYears() {
            return years;
        }

        public void setGradeList(List<GradeListBean> gradeList) {
            this.gradeList = gradeList;
        }

        /**
         * phase is a plain int, so an unset value reads as 0 and cannot be told apart from a real
         * phase of 0.
         */
        public void setPhase(int phase) {
            this.phase = phase;
        }

        public void setSources(List<SourcesBean> sources) {
            this.sources = sources;
        }

        public void setSubList(List<SubListBean> subList) {
            this.subList = subList;
        }

        public void setYears(List<Integer> years) {
            this.years = years;
        }

        /**
         * Grade entries use string codes, so comparing two codes needs equals rather than ==.
         */
        public static class GradeListBean {
            /**
             * 年级编码
             */
            private String greadeCode;
            /**
             * 年级名称
             */
            private String greadeName;

            public String getGreadeCode() {
                return greadeCode;
            }

            public String getGreadeName() {
                return greadeName;
            }

            public void setGreadeCode(String greadeCode) {
                this.greadeCode = greadeCode;
            }

            public void setGreadeName(String greadeName) {
                this.greadeName = greadeName;
            }
        }


        /**
         * A paper source with a numeric id and a name; it also carries its own phase, separate
         * from the phase on DataBean.
         */
        public static class SourcesBean {
            /**
             * 来源id
             */
            private int id;
            /**
             * 来源名称
             */
            private String name;
            /**
             * Kept apart from DataBean.phase, and nothing here checks that the two agree.
             */
            private int phase;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPhase() {
                return phase;
            }

            /**
             * An unset source id reads as 0, since id is a plain int.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhase(int phase) {
                this.phase = phase;
            }
        }

        /**
         * Subject ids are strings here while source ids are ints, so the two kinds of id cannot be
         * used in place of each other.
         */
        public static class SubListBean {
            /**
             * 科目名称
             */
            private String subjectName;
            /**
             * 科目id
             */
            private String subjectId;

            public String getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }
    }
}
