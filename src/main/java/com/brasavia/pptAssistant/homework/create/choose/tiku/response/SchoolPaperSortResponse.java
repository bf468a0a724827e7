/*
 * Models a two-level list: the response holds one DataBean whose bigList entries each carry an Id,
 * Name, Sort value and their own smallList of leaf entries. Each leaf adds its ids, an answer, a
 * number, an option count and a type code. Nothing here orders either list by Sort, so consumers
 * that need that order sort it themselves.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku.response;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

public class SchoolPaperSortResponse extends ApiResponse {

    /**
     * Null until setData runs; getData then returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only bigList, which is null until set.
     */
    public static class DataBean {

        private List<BigListBean> bigList;

        public List<BigListBean> getBigList() {
            return bigList;
        }

        public void setBigList(List<BigListBean> bigList) {
            this.bigList = bigList;
        }

        public static class BigListBean {

            private String Id;
            private String Name;
            /**
             * An entry whose Sort is never set reads 0, so several such entries tie.
             */
            private int Sort;
            private List<SmallListBean> smallList;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int sort) {
                Sort = sort;
            }

            /**
             * Setters whose parameter has the field's exact name need this. to reach the field,
             * while setSort assigns Sort directly because its parameter differs in case.
             */
            public void setName(String Name) {
                this.Name = Name;
            }

            public List<SmallListBean> getSmallList() {
                return smallList;
            }

            public void setSmallList(List<SmallListBean> smallList) {
                this.smallList = smallList;
            }

            /**
             * A leaf of one BigListBean's smallList; besides its own Id it stores a BigQuestionId
             * string, and nothing here checks that it equals the enclosing entry's Id.
             */
            public static class SmallListBean {

                private String Id;
                private String BigQuestionId;
                private String CutHtmlId;
                private String Answer;
                /**
                 * Number is a String, so ordering leaves by it compares text: "10" sorts before
                 * "2".
                 */
                private String Number;
                /**
                 * Unset int fields read 0, so a 0 here cannot be told apart from a value never
                 * sent.
                 */
                private int OptionCount;
                private int TypeCode;

                public String getId() {
                    return Id;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public String getBigQuestionId() {
                    return BigQuestionId;
                }

                public void setBigQuestionId(String BigQuestionId) {
                    this.BigQuestionId = BigQuestionId;
                }

                public String getCutHtmlId() {
                    return CutHtmlId;
                }

                public void setCutHtmlId(String CutHtmlId) {
                    this.CutHtmlId = CutHtmlId;
                }

                public String getAnswer() {
                    return Answer;
                }

                public void setAnswer(String Answer) {
                    this.Answer = Answer;
                }

                public String getNumber() {
                    return Number;
                }

                public void setNumber(String Number) {
                    this.Number = Number;
                }

                public int getOptionCount() {
                    return OptionCount;
                }

                public void setOptionCount(int OptionCount) {
                    this.OptionCount = OptionCount;
                }

                public int getTypeCode() {
                    return TypeCode;
                }

                public void setTypeCode(int TypeCode) {
                    this.TypeCode = TypeCode;
                }
            }
        }
    }
}
