/*
 * Holds the response to a suit-paper search: paging totals plus one page of paper records. In the
 * shown code the fragment reads Count, PageIndex and Data from DataBeanX, and the row adapter and
 * click handler read ID, Title, SourceName and Year from DataBean; the other fields are only
 * carried along. Field names are capitalized like the response keys and are used as they stand.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.response;

import com.brasavia.common.http.ApiResponse;

import java.util.List;

public class SearchResultResponse extends ApiResponse {

    /**
     * Paging block; the fragment dereferences it without a null check on success.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * One page of results together with totals for the whole search.
     */
    public static class DataBeanX {
        /**
         * Total number of matching papers across all pages; shown as the result count and used to
         * work out the page total.
         */
        private int Count;
        /**
         * Page the server returned; when it reaches the rounded-up page total, load-more stops.
         */
        private int PageIndex;
        /**
         * Page size echoed by the response; the fragment uses its own pageSize instead.
         */
        private int PageSize;
        private List<String> Keys;
        /**
         * Papers on this page; a refresh replaces the list with them and a load-more appends them.
         */
        private List<DataBean> Data;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public List<String> getKeys() {
            return Keys;
        }

        public void setKeys(List<String> Keys) {
            this.Keys = Keys;
        }

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }

        /**
         * One paper record. Title holds HTML markup, and ID identifies the paper when it is opened
         * in the chooser.
         */
        public static class DataBean {
            private String ID;
            private String Title;
            /**
             * Whole-number year, shown as plain digits in the row.
             */
            private int Year;
            private String RegionName;
            private int Score;
            /**
             * Shown in the row's type field.
             */
            private String SourceName;
            private int Subject;
            private int FavoriteCount;
            private int ViewCount;
            private int DownCount;
            private String EditionName;
            /**
             * The only fractional field in the record.
             */
            private double Degree;
            private String TermName;
            private int Times;
            private String GradeName;
            /**
             * Element type is left open, so the elements keep whatever form the response parser
             * gives them.
             */
            private List<?> Groups;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getYear() {
                return Year;
            }

            public void setYear(int Year) {
                this.Year = Year;
            }

            public String getRegionName() {
                return RegionName;
            }

            public void setRegionName(String RegionName) {
                this.RegionName = RegionName;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public String getSourceName() {
                return SourceName;
            }

            public void setSourceName(String SourceName) {
                this.SourceName = SourceName;
            }

            public int getSubject() {
                return Subject;
            }

            public void setSubject(int Subject) {
                this.Subject = Subject;
            }

            public int getFavoriteCount() {
                return FavoriteCount;
            }

            public void setFavoriteCount(int FavoriteCount) {
                this.FavoriteCount = FavoriteCount;
            }

            public int getViewCount() {
                return ViewCount;
            }

            public void setViewCount(int ViewCount) {
                this.ViewCount = ViewCount;
            }

            public int getDownCount() {
                return DownCount;
            }

            public void setDownCount(int DownCount) {
                this.DownCount = DownCount;
            }

            public String getEditionName() {
                return EditionName;
            }

            public void setEditionName(String EditionName) {
                this.EditionName = EditionName;
            }

            public double getDegree() {
                return Degree;
            }

            public void setDegree(double Degree) {
                this.Degree = Degree;
            }

            public String getTermName() {
                return TermName;
            }

            public void setTermName(String TermName) {
                this.TermName = TermName;
            }

            public int getTimes() {
                return Times;
            }

            public void setTimes(int Times) {
                this.Times = Times;
            }

            public String getGradeName() {
                return GradeName;
            }

            public void setGradeName(String GradeName) {
                this.GradeName = GradeName;
            }

            public List<?> getGroups() {
                return Groups;
            }

            public void setGroups(List<?> Groups) {
                this.Groups = Groups;
            }
        }
    }
}
