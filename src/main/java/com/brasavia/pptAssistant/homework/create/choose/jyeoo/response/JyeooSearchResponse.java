/*
 * Describes one search result: a DataBean of descriptive strings, integer counters and a double
 * Degree, plus its questions split into ordered groups. Each GroupsBean pairs a Key string with
 * the question models filed under it, so a reader walks Groups in list order and takes each key
 * with its Value list. Both nested classes carry @Keep so shrinking keeps their fields for
 * reflective filling.
 */
package com.brasavia.pptAssistant.homework.create.choose.jyeoo.response;

import androidx.annotation.Keep;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel;

import java.util.List;

public class JyeooSearchResponse extends ApiResponse {

    /**
     * Fields left unset keep Java defaults: 0 for Year and the counters, 0.0 for Degree, and null
     * for the strings, ID and Groups.
     */
    @Keep
    public static class DataBean {
        private int Subject;
        private String GradeName;
        private String EditionName;
        private String TermName;
        private String RegionName;
        private int Year;
        private String SourceName;
        private String Title;
        private int Score;
        private int Times;
        private double Degree;
        private int FavoriteCount;
        private int DownCount;
        private int ViewCount;
        private String ID;
        /**
         * Groups keep the order they were set in; nothing here sorts them or removes duplicates,
         * so two groups may share a Key.
         */
        private List<GroupsBean> Groups;

        public int getSubject() {
            return Subject;
        }

        public void setSubject(int subject) {
            Subject = subject;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String gradeName) {
            GradeName = gradeName;
        }

        public String getEditionName() {
            return EditionName;
        }

        public void setEditionName(String editionName) {
            EditionName = editionName;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String termName) {
            TermName = termName;
        }

        public String getRegionName() {
            return RegionName;
        }

        public void setRegionName(String regionName) {
            RegionName = regionName;
        }

        public int getYear() {
            return Year;
        }

        public void setYear(int year) {
            Year = year;
        }

        public String getSourceName() {
            return SourceName;
        }

        public void setSourceName(String sourceName) {
            SourceName = sourceName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }

        public int getTimes() {
            return Times;
        }

        public void setTimes(int times) {
            Times = times;
        }

        public double getDegree() {
            return Degree;
        }

        public void setDegree(double degree) {
            Degree = degree;
        }

        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            FavoriteCount = favoriteCount;
        }

        public int getDownCount() {
            return DownCount;
        }

        public void setDownCount(int downCount) {
            DownCount = downCount;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public void setViewCount(int viewCount) {
            ViewCount = viewCount;
        }

        public String getID() {
            return ID;
        }

        /**
         * The parameter has the field's exact name, so this. is needed to reach the field; setters
         * whose parameter differs in case, such as setTitle, assign directly.
         */
        public void setID(String ID) {
            this.ID = ID;
        }

        public List<GroupsBean> getGroups() {
            return Groups;
        }

        public void setGroups(List<GroupsBean> Groups) {
            this.Groups = Groups;
        }

        /**
         * One named bucket of questions: Key labels it and Value holds its models in order.
         */
        @Keep
        public static class GroupsBean {
            private String Key;
            /**
             * Null until setValue runs.
             */
            private List<JYTiKuQuesModel> Value;

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public List<JYTiKuQuesModel> getValue() {
                return Value;
            }

            /**
             * Stores the caller's list reference as given, so later changes to that list show
             * through getValue.
             */
            public void setValue(List<JYTiKuQuesModel> Value) {
                this.Value = Value;
            }

        }
    }

    /**
     * Null until setData runs, so a response without a payload yields null from getData.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
