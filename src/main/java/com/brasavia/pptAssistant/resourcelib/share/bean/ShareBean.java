/*
 * Holds one share record as plain fields with getters and setters and no logic of its own.
 * Identifiers, class names, URLs and timestamps are strings, counters and the create type are
 * ints, and imgUrls holds MultiplexImage previews and starts as an empty list. Most accessors
 * mirror the underscore field names, but create_type and share_batch_id are read through
 * camel-case getters, and three fields have getters only.
 */
package com.brasavia.pptAssistant.resourcelib.share.bean;

import com.jelly.mango.MultiplexImage;

import java.util.ArrayList;
import java.util.List;

public class ShareBean {
    private String class_ids;
    private String class_names;
    /**
     * Read through getCreateType. No setter assigns it, so code that uses only this class's
     * methods always reads 0 here.
     */
    private int create_type;
    private int derstand;
    private String file_url;
    private String gmt_create;
    private String id;
    private int img_count;
    private String img_url;
    private int know;
    /**
     * Like create_type, this has a getter but no setter, so through this class's methods it stays
     * null.
     */
    private String look_time;
    private String result_url;
    /**
     * Read through getShareBatchId. Like look_time, it has no setter.
     */
    private String share_batch_id;
    private String share_id;
    private String title;
    private int unknow;
    private int unseen;
    private String shareDate;
    /**
     * 预览显示的的图片
     */
    private List<MultiplexImage> imgUrls = new ArrayList<>();

    public String getClass_ids() {
        return class_ids;
    }

    public String getClass_names() {
        return class_names;
    }

    public int getCreateType() {
        return create_type;
    }

    public int getDerstand() {
        return derstand;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this bean's
     * previews.
     */
    public List<MultiplexImage> getImgUrls() {
        return imgUrls;
    }

    public int getImg_count() {
        return img_count;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getKnow() {
        return know;
    }

    public String getLook_time() {
        return look_time;
    }

    public String getResult_url() {
        return result_url;
    }

    public String getShareBatchId() {
        return share_batch_id;
    }

    public String getShareDate() {
        return shareDate;
    }

    public String getShare_id() {
        return share_id;
    }

    public String getTitle() {
        return title;
    }

    public int getUnknow() {
        return unknow;
    }

    public int getUnseen() {
        return unseen;
    }

    public void setClass_ids(String class_ids) {
        this.class_ids = class_ids;
    }

    public void setClass_names(String class_names) {
        this.class_names = class_names;
    }

    public void setDerstand(int derstand) {
        this.derstand = derstand;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces the list reference outright. Passing null makes getImgUrls return null instead of
     * the empty default.
     */
    public void setImgUrls(List<MultiplexImage> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setImg_count(int img_count) {
        this.img_count = img_count;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setKnow(int know) {
        this.know = know;
    }

    public void setResult_url(String result_url) {
        this.result_url = result_url;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnknow(int unknow) {
        this.unknow = unknow;
    }

    public void setUnseen(int unseen) {
        this.unseen = unseen;
    }
}
