package com.brasavia.pptAssistant.homework.tiku.sync.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.pptAssistant.homework.tiku.review.bean.ICatalogueBean;

import java.util.List;

public class SyncCatalogueBean extends ICatalogueBean<SyncCatalogueBean> implements Parcelable {
    private String _id;
    private String parent;
    private String title;
    private List<String> children;
    private SyncCatalogueBean parentEntity;

    public List<String> getChildren() {
        return children;
    }

    @Override
    public int getLevel() {
        return parentEntity != null ? parentEntity.getLevel() + 1 : 0;
    }

    @Override
    public String getName() {
        return title;
    }

    public String getParent() {
        return parent;
    }

    public SyncCatalogueBean getParentEntity() {
        return parentEntity;
    }

    public String getTitle() {
        return title;
    }

    public String get_id() {
        return _id;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setParentEntity(SyncCatalogueBean parentEntity) {
        this.parentEntity = parentEntity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public SyncCatalogueBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.parent);
        dest.writeString(this.title);
        dest.writeStringList(this.children);
        dest.writeParcelable(this.parentEntity, flags);
    }

    protected SyncCatalogueBean(Parcel in) {
        this._id = in.readString();
        this.parent = in.readString();
        this.title = in.readString();
        this.children = in.createStringArrayList();
        this.parentEntity = in.readParcelable(SyncCatalogueBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SyncCatalogueBean> CREATOR = new Parcelable.Creator<SyncCatalogueBean>() {
        @Override
        public SyncCatalogueBean createFromParcel(Parcel source) {
            return new SyncCatalogueBean(source);
        }

        @Override
        public SyncCatalogueBean[] newArray(int size) {
            return new SyncCatalogueBean[size];
        }
    };
}
