/*
 * Models a user-info response built on BaseResponse, carrying up to three payload shapes: a flat
 * UserInfoBean held in the field named data, a LoginUserInfoBean pairing a user id with a token,
 * and a UserDetailModel whose detail object has a second profile layout. An isTest flag, false by
 * default, travels with the response. Each nested class is a plain holder whose accessors read or
 * write exactly one field, with no validation or conversion. Any null or zero left by whatever
 * filled the object therefore reaches callers as it is.
 */
package com.brasavia.common.user;

import com.brasavia.common.http.BaseResponse;

public class UserInfoResponse extends BaseResponse {


    /**
     * The field is named data while its accessors are getUserInfoBean and setUserInfoBean, so
     * anything that maps fields by name, such as JSON parsing, sees the key data. Renaming the
     * field would change that mapping even though no accessor name changes.
     */
    private UserInfoBean data;
    private LoginUserInfoBean loginUserInfoBean;
    /**
     * Starts false and changes only through setTest in this class.
     */
    private boolean isTest = false;
    private UserDetailModel userDetailModel;

    /**
     * Returns null until setUserDetailModel is called or the field is filled by name-based
     * mapping.
     */
    public UserDetailModel getUserDetailModel() {
        return userDetailModel;
    }

    public void setUserDetailModel(UserDetailModel userDetailModel) {
        this.userDetailModel = userDetailModel;
    }

    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    /**
     * responsetime is not declared in this class, so these two accessors read and write a field
     * inherited from BaseResponse or one of its parents.
     */
    public long getResponsetime() {
        return responsetime;
    }

    public void setResponsetime(long responsetime) {
        this.responsetime = responsetime;
    }

    /**
     * Returns the object stored in data, or null when no such payload was set.
     */
    public UserInfoBean getUserInfoBean() {
        return data;
    }

    /**
     * Replaces the data field outright; passing null clears it.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.data = userInfoBean;
    }

    /**
     * User id and token pair set once in the constructor; there are no setters, so changing either
     * value needs a new instance.
     */
    public static class LoginUserInfoBean {
        private String userId;
        private String token;

        /**
         * Both arguments are stored as given; null is accepted for either.
         */
        public LoginUserInfoBean(String userId, String token) {
            this.userId = userId;
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * Flat profile record whose field names mostly start with a capital letter, unlike token,
     * avatar, nation and passport. Any name-based mapping must match that exact casing, so
     * renaming a field breaks the mapping even if its getter and setter stay the same.
     */
    public static class UserInfoBean {

        private String Id;//id
        private String RoleName;//角色名称
        private String RealName;//姓名
        private String Signature;//签名
        /**
         * Gender, Grade, UserType, Status and ClassId are ints, so they read as 0 when never set,
         * which cannot be told apart from a real value of 0.
         */
        private int Gender;//性别
        private String Birthday;//生日
        private String City;//所在市
        private String Zone;	//所在地区
        private String Address;	//详细地址
        private String IdCard;	//身份证号
        private String Nickname;//昵称
        private String SchoolName;	//学校名称
        private int Grade;	//年级
        private String ClassName;	//班级名称
        private String Cover;//封面
        private int UserType;//用户类型
        private String Email;	//电子邮箱
        private String Phone;	//手机号
        private int Status;	//状态
        private String SchoolCode; //学校代码
        private int ClassId;	//班级id
        /**
         * Independent of LoginUserInfoBean.token; setting one never updates the other.
         */
        private String token;
        private String avatar;
        private String nation;    //民族
        private String passport;   //护照

        /**
         * Returns the raw int code; this class gives no names to its values.
         */
        public int getUserType() {
            return UserType;
        }

        public String getAddress() {
            return Address;
        }

        /**
         * Stores the int as given, with no range check.
         */
        public void setGender(int gender) {
            Gender = gender;
        }


        public void setClassId(int classId) {
            ClassId = classId;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getPhone() {
            return Phone;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getId() {
            return Id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRoleName() {
            return RoleName;
        }

        /**
         * Returns null unless setToken was called or the field was filled by mapping.
         */
        public String getToken() {
            return token;
        }

        public void setSchoolCode(String schoolCode) {
            SchoolCode = schoolCode;
        }

        public String getSignature() {
            return Signature;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public int getGender() {
            return Gender;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public String getRealName() {
            return RealName;
        }

        public int getClassId() {
            return ClassId;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getNation() {
            return nation;
        }

        public String getZone() {
            return Zone;
        }

        public String getNickname() {
            return Nickname;
        }

        public int getGrade() {
            return Grade;
        }


        /**
         * No check is made on the value, so any int, including negatives, is kept.
         */
        public void setUserType(int userType) {
            UserType = userType;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getEmail() {
            return Email;
        }

        public void setSchoolName(String schoolName) {
            SchoolName = schoolName;
        }

        public void setGrade(int grade) {
            Grade = grade;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setRoleName(String roleName) {
            RoleName = roleName;
        }

        public int getStatus() {
            return Status;
        }


        public void setPassport(String passport) {
            this.passport = passport;
        }

        public void setSignature(String signature) {
            Signature = signature;
        }

        public String getPassport() {
            return passport;
        }


        public void setIdCard(String idCard) {
            IdCard = idCard;
        }

        public String getSchoolCode() {
            return SchoolCode;
        }

        public void setZone(String zone) {
            Zone = zone;
        }

        public String getIdCard() {
            return IdCard;
        }


        public void setBirthday(String birthday) {
            Birthday = birthday;
        }

        public String getBirthday() {
            return Birthday;
        }


        public void setCity(String city) {
            City = city;
        }

        public String getCity() {
            return City;
        }

        public void setAddress(String address) {
            Address = address;
        }

        /**
         * Stores any int; the class attaches no meaning to particular values.
         */
        public void setStatus(int status) {
            Status = status;
        }

        public void setCover(String cover) {
            this.Cover = cover;
        }

        public String getCover() {
            return Cover;
        }

        public String getSchoolName() {
            return SchoolName;
        }
    }


    /**
     * Wraps a single UserDetail; callers must null-check getDetail, since nothing here creates one
     * by default.
     */
    public static class UserDetailModel {

        private UserDetail detail;


        public UserDetail getDetail() {
            return detail;
        }

        /**
         * Replaces the held detail; passing null clears it.
         */
        public void setDetail(UserDetail detail) {
            this.detail = detail;
        }

        /**
         * Second profile layout with lower-case field names that differ from UserInfoBean's, for
         * example sex and mobile against Gender and Phone. No code here copies values between the
         * two classes, so each must be read from its own object.
         */
        public static class UserDetail {

            private String account;
            private String avatarUrl;
            private String birthday;
            private String city;
            private String className;
            private String code;
            private String district;
            private int grade;
            private String idNumber;
            private String mobile;
            private String name;
            private String province;
            private String schoolName;
            /**
             * sex, grade, status and userType are ints and default to 0 when absent.
             */
            private int sex;
            private int status;
            private String studentNo;
            private String teacherName;
            private int userType;
            private String address;
            private String email;
            private String intro;
            private String schoolAddress;
            private String nation;
            private String remark;
            /**
             * Held as a String, unlike UserInfoBean's int ClassId, so the two cannot be compared
             * without conversion.
             */
            private String classNo;

            /**
             * Returns the raw int; 0 when the field was never filled.
             */
            public int getUserType() {
                return userType;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAccount() {
                return account;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getClassName() {
                return className;
            }

            public void setIdNumber(String idNumber) {
                this.idNumber = idNumber;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public String getDistrict() {
                return district;
            }

            public void setClassNo(String classNo) {
                this.classNo = classNo;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getClassNo() {
                return classNo;
            }

            public String getBirthday() {
                return birthday;
            }

            public int getGrade() {
                return grade;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getProvince() {
                return province;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the raw int code stored by setSex or by mapping; no meaning is attached to
             * the values here.
             */
            public int getSex() {
                return sex;
            }


            public void setUserType(int userType) {
                this.userType = userType;
            }

            public String getCode() {
                return code;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public String getMobile() {
                return mobile;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }


            public void setStudentNo(String studentNo) {
                this.studentNo = studentNo;
            }

            public String getStudentNo() {
                return studentNo;
            }


            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public int getStatus() {
                return status;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setNation(String nation) {
                this.nation = nation;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getNation() {
                return nation;
            }

            public String getRemark() {
                return remark;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setSchoolAddress(String schoolAddress) {
                this.schoolAddress = schoolAddress;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getIntro() {
                return intro;
            }

            public String getSchoolAddress() {
                return schoolAddress;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getEmail() {
                return email;
            }

            public void setCity(String city) {
                this.city = city;
            }

        }

    }
}
