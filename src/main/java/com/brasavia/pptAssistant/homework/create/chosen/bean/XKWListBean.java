/*
 * Holds a question list as a tree: a head of title and notice texts, an int bankId, and a body of
 * parts. Each part has a name-and-note header and a list of typed groups that hold
 * SubjectQuesModel questions. Every level is a plain getter and setter pair that stores and
 * returns values as given, so lists are shared with the caller and stay null until set.
 */
package com.brasavia.pptAssistant.homework.create.chosen.bean;

import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel;

import java.util.List;

public class XKWListBean {

    /**
     * Title texts for the whole list; null until set.
     */
    private HeadBean head;
    private int bankId;
    /**
     * Each entry is one part, kept in list order.
     */
    private List<BodyBean> body;

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * Five plain text fields, stored with no checks or formatting.
     */
    public static class HeadBean {

        private String mainTitle;
        private String subTitle;
        private String testInfo;
        private String notice;
        private String studentInput;

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTestInfo() {
            return testInfo;
        }

        public void setTestInfo(String testInfo) {
            this.testInfo = testInfo;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getStudentInput() {
            return studentInput;
        }

        public void setStudentInput(String studentInput) {
            this.studentInput = studentInput;
        }
    }

    /**
     * One part: partHead gives its name and note, partBody its question groups.
     */
    public static class BodyBean {

        private PartHeadBean partHead;
        private List<PartBodyBean> partBody;

        public PartHeadBean getPartHead() {
            return partHead;
        }

        public void setPartHead(PartHeadBean partHead) {
            this.partHead = partHead;
        }

        public List<PartBodyBean> getPartBody() {
            return partBody;
        }

        public void setPartBody(List<PartBodyBean> partBody) {
            this.partBody = partBody;
        }

        public static class PartHeadBean {

            private String name;
            private String note;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }
        }

        /**
         * One group of questions that share a TypeBean name and note.
         */
        public static class PartBodyBean {

            private TypeBean type;
            /**
             * The list is stored and returned by reference, so changes made by the caller show up
             * here.
             */
            private List<SubjectQuesModel> questions;

            public TypeBean getType() {
                return type;
            }

            public void setType(TypeBean type) {
                this.type = type;
            }

            public List<SubjectQuesModel> getQuestions() {
                return questions;
            }

            public void setQuestions(List<SubjectQuesModel> questions) {
                this.questions = questions;
            }

            public static class TypeBean {

                private String name;
                private String note;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }
            }
        }
    }
}
