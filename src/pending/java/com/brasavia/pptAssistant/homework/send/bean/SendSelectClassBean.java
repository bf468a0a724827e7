/*
 * Holds one class, both as a body row of the class picker and as an entry in the teacher class
 * lists. It stores fields such as grade, class name and student count, plus a local isSelected
 * flag. getItemType reports TYPE_BODY and getLevel reports 1, placing the class under a
 * SendSelectClassTypeBean header. Its own expandable children are typed as CStudentEntity, though
 * the picker adapter does not read them. None of the accessors validates or converts.
 */
package com.brasavia.pptAssistant.homework.send.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.pptAssistant.homework.send.adapter.HomeWorkSendAdapter;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;

public class SendSelectClassBean extends AbstractExpandableItem<CStudentEntity> implements MultiItemEntity {

    /**
     * Ids and codes are kept as Strings; numeric-looking values such as grade_id are not parsed.
     */
    private String center_id;
    private String class_name;
    private int class_order;
    private int class_type;
    private String creatid;
    private String gmt_create;
    private String gmt_modified;
    private String grade_id;
    /**
     * The adapter prints gradename directly followed by class_name, so a null here shows as the
     * text "null".
     */
    private String gradename;
    private int graduate;
    private String id;
    private String ip;
    /**
     * isdelete, graduate and origin are plain ints, each 0 until set.
     */
    private int isdelete;
    private String leader_ids;
    private String leader_names;
    private int origin;
    private String phase;
    private String schoolid;
    /**
     * Plain int shown with a fixed suffix in the body row; it reads 0 when never set.
     */
    private int student_count;
    private String system_code;
    private int year;

    /**
     * The only field the picker adapter writes; it drives the row's check icon and feeds the
     * header's all-selected check.
     */
    private boolean isSelected;

    public String getCenter_id() {
        return center_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getClass_order() {
        return class_order;
    }

    public int getClass_type() {
        return class_type;
    }

    public String getCreatid() {
        return creatid;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public String getGmt_modified() {
        return gmt_modified;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getGradename() {
        return gradename;
    }

    public int getGraduate() {
        return graduate;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public String getLeader_ids() {
        return leader_ids;
    }

    public String getLeader_names() {
        return leader_names;
    }

    public int getOrigin() {
        return origin;
    }

    public String getPhase() {
        return phase;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public int getStudent_count() {
        return student_count;
    }

    public String getSystem_code() {
        return system_code;
    }

    public int getYear() {
        return year;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCenter_id(String center_id) {
        this.center_id = center_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_order(int class_order) {
        this.class_order = class_order;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public void setCreatid(String creatid) {
        this.creatid = creatid;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public void setGraduate(int graduate) {
        this.graduate = graduate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public void setLeader_ids(String leader_ids) {
        this.leader_ids = leader_ids;
    }

    public void setLeader_names(String leader_names) {
        this.leader_names = leader_names;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    /**
     * Pairs with the boolean getter isSelected, so the property reads as selected while the field
     * keeps the is prefix.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStudent_count(int student_count) {
        this.student_count = student_count;
    }

    public void setSystem_code(String system_code) {
        this.system_code = system_code;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int getItemType() {
        // Must stay TYPE_BODY, because the adapter casts body rows back to this class by that
        // type.
        return HomeWorkSendAdapter.TYPE_BODY;
    }

    @Override
    public int getLevel() {
        // Level 1 sits one below the level-0 header beans.
        return 1;
    }
}
