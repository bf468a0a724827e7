/*
 * Holds the current user's profile, school and token fields with plain getters and setters, and
 * implements Parcelable so the whole object can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes all 26 fields and the Parcel constructor reads them back in the same order,
 * which is also their declaration order. CREATOR is the entry point Android uses to rebuild the
 * bean. UserSession keeps one instance as the current user, and its token and schoolid feed the
 * request params.
 */
package com.brasavia.common.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {

    /**
     * Fields are declared in the exact order they are parceled. A new field must be written in
     * writeToParcel and read in the Parcel constructor at the same position, or every later value
     * is read from the wrong slot.
     */
    private String gmt_create;
    private String user_name;
    /**
     * Int fields stay 0 when never set, for example on a bean made with the empty constructor.
     */
    private int school_type;
    private String expire_datetime;
    private int user_type;
    private String id;
    private int state;
    private String email;
    private String expire_type;
    private String phase;
    private String sex;
    private String mobile;
    private int admin_type;
    private String school_name;
    private String avatar;
    private String card_id;
    private String subjectid;
    private String realname;
    /**
     * Read by UserSession.getToken and sent as the token header on each RxHttp request.
     */
    private String token;
    private String sub_name_list;
    private String center_id;
    private String sub_list;
    /**
     * Read by UserSession.getSchoolId and sent as the schoolId request param.
     */
    private String schoolid;
    private String pinyin_first;
    private int isdelete;
    private String unionid;


    /**
     * Setters store values as given, with no checks; null strings are kept and later parceled as
     * null.
     */
    public void setAdminType(int admin_type) {
        this.admin_type = admin_type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCardId(String card_id) {
        this.card_id = card_id;
    }

    public void setCenterId(String center_id) {
        this.center_id = center_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpireDatetime(String expire_datetime) {
        this.expire_datetime = expire_datetime;
    }

    public void setExpireType(String expire_type) {
        this.expire_type = expire_type;
    }

    public void setGmtCreate(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setPinyinFirst(String pinyin_first) {
        this.pinyin_first = pinyin_first;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSchoolName(String school_name) {
        this.school_name = school_name;
    }

    public void setSchoolType(int school_type) {
        this.school_type = school_type;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubList(String sub_list) {
        this.sub_list = sub_list;
    }

    public void setSubNameList(String sub_name_list) {
        this.sub_name_list = sub_name_list;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    /**
     * Changes only this object; the copy kept in AppPrefs is updated only when the bean is passed
     * to UserSession.setCurrentUser.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }

    public void setUserType(int user_type) {
        this.user_type = user_type;
    }

    /**
     * Getters return fields as stored, so unset strings come back null and unset ints come back 0.
     */
    public int getAdminType() {
        return admin_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCardId() {
        return card_id;
    }

    public String getCenterId() {
        return center_id;
    }

    public String getEmail() {
        return email;
    }

    public String getExpireDatetime() {
        return expire_datetime;
    }

    public String getExpireType() {
        return expire_type;
    }

    public String getGmtCreate() {
        return gmt_create;
    }

    public String getId() {
        return id;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhase() {
        return phase;
    }

    public String getPinyinFirst() {
        return pinyin_first;
    }

    public String getRealname() {
        return realname;
    }

    public String getSchoolName() {
        return school_name;
    }

    public int getSchoolType() {
        return school_type;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public String getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public String getSubList() {
        return sub_list;
    }

    public String getSubNameList() {
        return sub_name_list;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public String getToken() {
        return token;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUserName() {
        return user_name;
    }

    public int getUserType() {
        return user_type;
    }

    /**
     * Android reads this static CREATOR field to rebuild the bean. createFromParcel hands the
     * Parcel to the protected constructor, and newArray returns an array of nulls of the given
     * size.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the bean holds only strings and ints, with no file descriptors.
        return 0;
    }

    /**
     * Writes each field as one value and ignores flags; writeString accepts null, and readString
     * gives it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gmt_create);
        dest.writeString(this.user_name);
        // Each writeInt must meet a readInt at the same position on read; swapping a string write
        // with an int write shifts all later fields.
        dest.writeInt(this.school_type);
        dest.writeString(this.expire_datetime);
        dest.writeInt(this.user_type);
        dest.writeString(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.email);
        dest.writeString(this.expire_type);
        dest.writeString(this.phase);
        dest.writeString(this.sex);
        dest.writeString(this.mobile);
        dest.writeInt(this.admin_type);
        dest.writeString(this.school_name);
        dest.writeString(this.avatar);
        dest.writeString(this.card_id);
        dest.writeString(this.subjectid);
        dest.writeString(this.realname);
        dest.writeString(this.token);
        dest.writeString(this.sub_name_list);
        dest.writeString(this.center_id);
        dest.writeString(this.sub_list);
        dest.writeString(this.schoolid);
        dest.writeString(this.pinyin_first);
        dest.writeInt(this.isdelete);
        dest.writeString(this.unionid);
    }

    /**
     * The empty constructor leaves every String null and every int 0 until setters run.
     */
    public UserBean() {
    }

    /**
     * Reads values in the order writeToParcel wrote them; CREATOR.createFromParcel calls it.
     */
    protected UserBean(Parcel in) {
        this.gmt_create = in.readString();
        this.user_name = in.readString();
        this.school_type = in.readInt();
        this.expire_datetime = in.readString();
        this.user_type = in.readInt();
        this.id = in.readString();
        this.state = in.readInt();
        this.email = in.readString();
        this.expire_type = in.readString();
        this.phase = in.readString();
        this.sex = in.readString();
        this.mobile = in.readString();
        this.admin_type = in.readInt();
        this.school_name = in.readString();
        this.avatar = in.readString();
        this.card_id = in.readString();
        this.subjectid = in.readString();
        this.realname = in.readString();
        this.token = in.readString();
        this.sub_name_list = in.readString();
        this.center_id = in.readString();
        this.sub_list = in.readString();
        this.schoolid = in.readString();
        this.pinyin_first = in.readString();
        this.isdelete = in.readInt();
        this.unionid = in.readString();
    }
}
