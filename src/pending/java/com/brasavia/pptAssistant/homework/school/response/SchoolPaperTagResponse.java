/*
 * Models a server response whose data object holds several option lists (grades, sources, subjects
 * and years) plus a phase number. Each nested bean is a plain holder with getters and setters and
 * no logic. The envelope fields come from BaseHttpResponse.
 */
package com.brasavia.pptAssistant.homework.school.response;

import com.brasavia.common.http.BaseHttpResponse;

import java.util.List;

public class SchoolPaperTagResponse extends BaseHttpResponse {

    /**
     * The single payload object; it stays null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private List<GradeListBean> gradeList;
        /**
         * Plain int, so it reads 0 when never set.
         */
        private int phase;
        private List<SourcesBean> sources;
        private List<SubListBean> subList;
        /**
         * Years are boxed Integers, so entries can be null, unlike the int phase.
         */
        private List<Integer> years;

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

        public List<Integer> getYears() {
            return years;
        }

        public void setGradeList(List<GradeListBean> gradeList) {
            this.gradeList = gradeList;
        }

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

        public static class GradeListBean {

            /**
             * Field and accessor names keep the greade spelling as they stand; renaming them
             * changes the bean's property names.
             */
            private String greadeCode;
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

        public static class SourcesBean {

            /**
             * Numeric id, unlike the String codes used by the grade and subject beans.
             */
            private int id;
            private String name;
            /**
             * Each source carries its own phase alongside the phase on DataBean.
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

        public static class SubListBean {

            /**
             * Subject id is a String, so compare it with equals, not ==.
             */
            private String subjectId;
            private String subjectName;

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
