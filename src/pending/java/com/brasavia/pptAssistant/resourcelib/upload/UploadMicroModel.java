/*
 * Holds the details of a file upload, all as strings: school id, title, file1, size, duration and
 * user id, through plain getters and setters.
 */
package com.brasavia.pptAssistant.resourcelib.upload;

public class UploadMicroModel {
    /**
     * 学校ID
     */
    private String schoolid;
    /**
     * 名称
     */
    private String title;
    /**
     * 文件路径
     */
    private String file1;

    /**
     * 文件大小
     */
    private String fileSize;
    /**
     * 时长
     */
    private String timeLong;

    /**
     * userId
     */
    private String userId;

    public String getFile1() {
        return file1;
    }

    /**
     * Size and duration are strings, so callers turn numbers into text before setting them and
     * parse them after reading.
     */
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

    /**
     * Every field stays null until its setter runs.
     */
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
