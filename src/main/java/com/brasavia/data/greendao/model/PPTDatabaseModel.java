package com.brasavia.data.greendao.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 描述:上传ppt信息表
 **/
@Entity
public class PPTDatabaseModel {

    private String name;//名字    PPT名字
    private long size;//大小       PPT大小
    private long createtime;//创建英时间
    private String md;//PPT经过MD校验的名字
    private String qid;//上传到服务器后生成的ID
    @Id
    private String path; //PPT路径
    private Boolean hasDelete = false;  //是否已删除
    private String uploadUserIds;   //选择上传的学生用户ids

    /**
     * 创建时间
     *
     * @return
     */
    public long getCreatetime() {
        return createtime;
    }

    public boolean isHasDelete() {
        return hasDelete != null && hasDelete;
    }

    public PPTDatabaseModel() {
    }

    @Override
    public String toString() {
        return "PPTDatabaseModel{" +
                "name='" + name + '\'' +
                ", size=" + size +
                ", createtime=" + createtime +
                ", md='" + md + '\'' +
                ", qid='" + qid + '\'' +
                ", hasDelete=" + hasDelete +
                ", path='" + path + '\'' +
                '}';
    }

    public String toDescription() {
        return
                "{" +
                        "name='" + name + '\'' +
                        ", qid='" + qid + '\'' +
                        ", hasDelete=" + hasDelete +
                        ", path='" + path + '\'' +
                        ", uploadUserIds='" + uploadUserIds + '\'' +
                        '}';
    }

    /**
     * md
     *
     * @return
     */
    public String getMd() {
        return md;
    }
    /**
     * 名字
     *
     * @return
     */
    public String getName() {
        return name;
    }
    /**
     * 路径
     *
     * @return
     */
    public String getPath() {
        return path;
    }
    /**
     * qid
     *
     * @return
     */
    public String getQid() {
        return qid;
    }
    /**
     * 字节数
     *
     * @return
     */
    public long getSize() {
        return size;
    }

    public String getUploadUserIds() {
        return uploadUserIds;
    }

    public boolean isHasDeleteOrFalse() {
        return hasDelete == null ? false : hasDelete;
    }

    /**
     * 创建时间
     *
     * @param createtime
     */
    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setHasDelete(Boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    /**
     * @param md
     */
    public void setMd(String md) {
        this.md = md;
    }
    /**
     * 名字
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * 路径
     *
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
    }
    /**
     * 设置qid
     *
     * @param qid
     */
    public void setQid(String qid) {
        this.qid = qid;
    }
    /**
     * 设置字节数
     *
     * @param size
     */
    public void setSize(long size) {
        this.size = size;
    }

    public void setUploadUserIds(String uploadUserIds) {
        this.uploadUserIds = uploadUserIds;
    }

    @Generated(hash = 377865496)
    public PPTDatabaseModel(String name, long size, long createtime, String md,
                            String qid, Boolean hasDelete, String path, String uploadUserIds) {
        this.name = name;
        this.size = size;
        this.createtime = createtime;
        this.md = md;
        this.qid = qid;
        this.hasDelete = hasDelete;
        this.path = path;
        this.uploadUserIds = uploadUserIds;
    }

}
