/*
 * Plain holder for one uploaded file's title, extension, md5 hash, size and url. Its fields are
 * filled through the setters before it is placed in the insert request's files list. Size is kept
 * as text, not as a number.
 */
package com.brasavia.pptAssistant.resourcelib.upload.model;

/**
 * One uploaded file as the resource insert request lists it in "files".
 */
public class UploadResourceModel {

    private String title;
    private String ext;
    private String md5;
    private String size;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
