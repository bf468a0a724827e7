/*
 * Response model for the paper search. data holds a page envelope with page size, total Count,
 * PageIndex, that page's DataBean rows and Keys. The fragment uses Count and PageIndex with its
 * own limit to decide whether more pages exist, and appends Data to the list. Each DataBean
 * describes one paper, of which the fragment reads Title, SourceName, Year and ID. Field names are
 * capitalized and kept as they stand.
 */
package com.brasavia.pptAssistant.homework.jyeoo.suitPaper.search;

import com.brasavia.common.http.BaseHttpResponse;

import java.util.List;

public class SearchResultResponse extends BaseHttpResponse {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private int PageSize;
        /**
         * Total number of matching papers across all pages; it is shown in the result tip and
         * divided by limit, rounded up, to find the last page.
         */
        private int Count;
        /**
         * Compared with Count divided by limit rounded up. For example, PageIndex 2 with Count 45
         * and limit 20 gives 2 < 3, so load-more stays on; PageIndex 3 ends it.
         */
        private int PageIndex;
        /**
         * Rows of the current page only; a refresh replaces the list with them and load-more
         * appends them.
         */
        private List<DataBean> Data;
        private List<String> Keys;

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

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

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }

        public List<String> getKeys() {
            return Keys;
        }

        public void setKeys(List<String> Keys) {
            this.Keys = Keys;
        }

        /**
         * One paper in the search results, bound to a row by JyeooSuitPaperAdapter.
         */
        public static class DataBean {
            private double Degree;
            private int DownCount;
            private int Score;
            private int Subject;
            private int Times;
            /**
             * Passed to ChooseJyeooFragment when the row is tapped.
             */
            private String ID;
            /**
             * May carry HTML markup; both the row and the tap handler turn it into plain text
             * before use.
             */
            private String Title;
            private String EditionName;
            private String TermName;
            /**
             * Shown in the row's type label.
             */
            private String SourceName;
            private String RegionName;
            /**
             * Kept as an int and turned into text only when bound to the row.
             */
            private int Year;
            private String GradeName;
            private int ViewCount;
            private int FavoriteCount;
            private List<?> Groups;

            public double getDegree() {
                return Degree;
            }

            public void setDegree(double Degree) {
                this.Degree = Degree;
            }

            public int getDownCount() {
                return DownCount;
            }

            public void setDownCount(int DownCount) {
                this.DownCount = DownCount;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public int getSubject() {
                return Subject;
            }

            public void setSubject(int Subject) {
                this.Subject = Subject;
            }

            public int getTimes() {
                return Times;
            }

            public void setTimes(int Times) {
                this.Times = Times;
            }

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

            public String getEditionName() {
                return EditionName;
            }

            public void setEditionName(String EditionName) {
                this.EditionName = EditionName;
            }

            public String getTermName() {
                return TermName;
            }

            public void setTermName(String TermName) {
                this.TermName = TermName;
            }

            public String getSourceName() {
                return SourceName;
            }

            public void setSourceName(String SourceName) {
                this.SourceName = SourceName;
            }

            public String getRegionName() {
                return RegionName;
            }

            public void setRegionName(String RegionName) {
                this.RegionName = RegionName;
            }

            public int getYear() {
                return Year;
            }

            public void setYear(int Year) {
                this.Year = Year;
            }

            public String getGradeName() {
                return GradeName;
            }

            public void setGradeName(String GradeName) {
                this.GradeName = GradeName;
            }

            public int getViewCount() {
                return ViewCount;
            }

            public void setViewCount(int ViewCount) {
                this.ViewCount = ViewCount;
            }

            public int getFavoriteCount() {
                return FavoriteCount;
            }

            public void setFavoriteCount(int FavoriteCount) {
                this.FavoriteCount = FavoriteCount;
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
