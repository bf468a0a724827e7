/*
 * Holds the fields of a share-to-class request as plain get/set pairs with no validation.
 */
package com.brasavia.pptAssistant.resourcelib.share_select_class.bean;

/**
 * 分享班级-选择班级请求bean
 */
public class ShareToClassRequestBean {

    /**
     * No constructor sets anything, so each field must be filled through its setter before use.
     */
    private String classId;
    private String createUserId;
    private String objectId;
    /**
     * shareType and type are separate ints that stay 0 until set, and the string fields stay null
     * until their setters run.
     */
    private int shareType;
    private int type;
    private String userId;

    public String getClassId() {
        return classId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getShareType() {
        return shareType;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
