/*
 * Models a class group and its students for a two-level expandable list. Each group reports item
 * type 0 and level 0, and each student reports item type 1, so an adapter can choose a row layout
 * for each kind. The group extends the adapter library's expandable item base, typed to the
 * student class, so students can hang under it. The students list here is a separate field filled
 * through setStudents, and nothing in this file copies it into the expandable base.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StudySituationBean extends AbstractExpandableItem<StudySituationBean.StudentsBean> implements MultiItemEntity {
    /**
     * 年级
     */
    private String gradeName;
    private String class_name;
    private int class_type;
    private String id;
    private int total;
    private int type;
    private List<StudentsBean> students;

    public String getClass_name() {
        return class_name;
    }

    public int getClass_type() {
        return class_type;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getId() {
        return id;
    }

    public List<StudentsBean> getStudents() {
        return students;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        // Type 0 marks a group row; StudentsBean returns 1, so the two kinds never collide.
        return 0;
    }

    @Override
    public int getLevel() {
        // Groups always sit at the top level of the expandable list.
        return 0;
    }

    /**
     * One student under a group, shown as its own row type.
     */
    public static class StudentsBean implements MultiItemEntity {

        private String avatar;
        private String create_time;
        private String id;
        private String realname;
        /**
         * There is no setter for this field, so within this code it is only read through
         * getWatch_time.
         */
        private long watch_time;

        public String getAvatar() {
            return avatar;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }
        public long getWatch_time() {
            return watch_time;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        @Override
        public int getItemType() {
            // Type 1 marks a student row, distinct from the group's 0.
            return 1;
        }
    }
}
