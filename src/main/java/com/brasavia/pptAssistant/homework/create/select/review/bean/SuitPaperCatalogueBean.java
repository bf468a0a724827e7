/*
 * Plain data holder for one exam paper entry in a catalogue, with its company, name, year, view
 * count, id and a list of districts. SuitPaperCatalogueResponse carries lists of it.
 */
package com.brasavia.pptAssistant.homework.create.select.review.bean;

import java.util.List;

/**
 * 考试目录bean
 */
public class SuitPaperCatalogueBean {
    private String company;
    private String name;
    /**
     * When left unset, the int fields year and view_count read as 0, not null.
     */
    private int year;
    private int view_count;
    private String _id;
    /**
     * Each entry is a DistrictBean with only a name and an id; the getter hands back the stored
     * list itself, not a copy.
     */
    private List<DistrictBean> district;

    public String getCompany() {
        return company;
    }

    public List<DistrictBean> getDistrict() {
        return district;
    }

    public String getName() {
        return name;
    }

    public int getView_count() {
        return view_count;
    }

    public int getYear() {
        return year;
    }

    public String get_id() {
        return _id;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDistrict(List<DistrictBean> district) {
        this.district = district;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Static nested class, so a district can be created and filled on its own without a
     * SuitPaperCatalogueBean instance.
     */
    public static class DistrictBean {

        private String name;
        private String _id;

        public String getName() {
            return name;
        }

        public String get_id() {
            return _id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
