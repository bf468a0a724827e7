/*
 * Response model for a work id holding named groups, each with a list of student ids; both list
 * getters return an empty list instead of null.
 */
package com.brasavia.launcher.theinteraction.analysis.model;

import java.util.ArrayList;
import java.util.List;

public class GroupResponse  {

    private String workid;
    private List<GrouplistBean> grouplist;

    public String getWorkid() {
        return workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;

    }

    public List<GrouplistBean> getGrouplist() {
        if (grouplist == null) {
            // The empty list is a new instance that is not stored in the field, so items added to
            // it are lost; call setGrouplist to keep a list.
            return new ArrayList<>();
        }
        return grouplist;
    }

    public void setGrouplist(List<GrouplistBean> grouplist) {

        this.grouplist = grouplist;
    }

    public static class GrouplistBean {

        private String group;
        private List<String> stulist;

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public List<String> getStulist() {
            if (stulist == null) {
                return new ArrayList<>();
            }
            return stulist;
        }

        public void setStulist(List<String> stulist) {
            this.stulist = stulist;

        }
    }
}
