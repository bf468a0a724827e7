package com.brasavia.pptAssistant.homework.choose.jyeoo.response;

import androidx.annotation.Keep;

import com.brasavia.common.http.BaseHttpResponse;
import com.brasavia.pptAssistant.homework.report.entity.JYTiKuQuesModel;

import java.util.List;

/**
 * Response holding one result with its metadata, and its questions split into keyed groups rather
 * than a flat list.
 */
public class JyeooSearchResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private int ViewCount;
        private int DownCount;
        private double Degree;
        private String Title;
        private String ID;
        private int Year;
        private String RegionName;
        private String GradeName;
        private int Times;
        private String TermName;
        private String EditionName;
        private int FavoriteCount;
        private int Score;
        private String SourceName;
        private int Subject;
        /**
         * To collect every question, walk each group's Value in turn. Groups is null when the
         * payload omits it, and no empty list is substituted.
         */
        private List<GroupsBean> Groups;

        public double getDegree() {
            return Degree;
        }

        public int getDownCount() {
            return DownCount;
        }

        public String getEditionName() {
            return EditionName;
        }

        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public String getGradeName() {
            return GradeName;
        }

        public List<GroupsBean> getGroups() {
            return Groups;
        }

        public String getID() {
            return ID;
        }

        public String getRegionName() {
            return RegionName;
        }

        public int getScore() {
            return Score;
        }

        public String getSourceName() {
            return SourceName;
        }

        public int getSubject() {
            return Subject;
        }

        public String getTermName() {
            return TermName;
        }

        public int getTimes() {
            return Times;
        }

        public String getTitle() {
            return Title;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public int getYear() {
            return Year;
        }

        public void setDegree(double Degree) {
            this.Degree = Degree;
        }

        public void setDownCount(int DownCount) {
            this.DownCount = DownCount;
        }

        public void setEditionName(String EditionName) {
            this.EditionName = EditionName;
        }

        public void setFavoriteCount(int FavoriteCount) {
            this.FavoriteCount = FavoriteCount;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public void setGroups(List<GroupsBean> Groups) {
            this.Groups = Groups;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setRegionName(String RegionName) {
            this.RegionName = RegionName;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public void setSourceName(String SourceName) {
            this.SourceName = SourceName;
        }

        public void setSubject(int Subject) {
            this.Subject = Subject;
        }

        public void setTermName(String TermName) {
            this.TermName = TermName;
        }

        public void setTimes(int Times) {
            this.Times = Times;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setViewCount(int ViewCount) {
            this.ViewCount = ViewCount;
        }

        public void setYear(int Year) {
            this.Year = Year;
        }

        /**
         * One group: a Key and the question list it maps to, in the order received. Neither field
         * is checked for null.
         */
        @Keep
        public static class GroupsBean {
            private String Key;
            private List<JYTiKuQuesModel> Value;

            public String getKey() {
                return Key;
            }

            public List<JYTiKuQuesModel> getValue() {
                return Value;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public void setValue(List<JYTiKuQuesModel> Value) {
                this.Value = Value;
            }

        }
    }
}
