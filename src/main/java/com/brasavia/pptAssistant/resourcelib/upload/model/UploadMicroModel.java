/*
 * Carries the fields of an upload request for micro content: school, user, title, file size,
 * length and file reference. Every field is a String, size and length included, so numeric values
 * travel as text. The class has only plain getters and setters, and any field left unset stays
 * null.
 */
package com.brasavia.pptAssistant.resourcelib.upload.model;

public class UploadMicroModel {
    private String schoolid;
    private String userId;
    private String title;
    private String fileSize;
    private String timeLong;
    private String file1;

    public String getFile1() {
        return file1;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setFile1(String file1) {
        this.file1 = file1;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
