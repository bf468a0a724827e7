/*
 * Holds one suit paper's id, name, company, district list, year and view count, each exposed
 * through a getter and setter that read or write the field directly with no checks.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.bean;

import java.util.List;

/**
 * description：题库同步课时套题数据
 **/

public class SyncSuitPapersBean
{
    /**
     * Row shown by SyncSuitPaperAdapter. year and view_count read 0 when never set; district stays
     * null until set.
     */
    private String _id;
    private String name;
    private String company;
    private List<String> district;
    private int year;
    private int view_count;

    public String getCompany()
    {
        return company;
    }


    public List<String> getDistrict()
    {
        return district;
    }

    public String getName()
    {
        return name;
    }

    public int getView_count()
    {
        return view_count;
    }

    public int getYear()
    {
        return year;
    }

    public String get_id()
    {
        return _id;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    /**
     * The caller's list is kept as the same reference, so later changes to it show through
     * getDistrict.
     */
    public void setDistrict(List<String> district)
    {
        this.district = district;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Negative counts are stored as given.
     */
    public void setView_count(int view_count)
    {
        this.view_count = view_count;
    }

    /**
     * Any int is accepted, including zero or negative years.
     */
    public void setYear(int year)
    {
        this.year = year;
    }

    public void set_id(String _id)
    {
        this._id = _id;
    }

}
