/*
 * A knowledge-point catalogue node that can be expanded in a tree list and passed between Android
 * components as a Parcelable. Its depth comes from walking the parentEntity chain. writeToParcel
 * and the Parcel constructor must keep the same field order for a node to survive the round trip.
 */
package com.brasavia.pptAssistant.homework.create.select.review.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 知识点目录bean
 */
public class KnowledgeBean extends ICatalogueBean<KnowledgeBean> implements Parcelable {

    private String _id;
    private String name;
    private String parent;
    /**
     * Linked parent node; null marks a root, and both getLevel and parcelling follow this chain.
     */
    private KnowledgeBean parentEntity;
    /**
     * Children are kept as plain strings, unlike the parent, which is held as a full node.
     */
    private List<String> children;

    public List<String> getChildren() {
        return children;
    }

    @Override
    public int getLevel() {
        // Depth is worked out recursively: a root gives 0, and a node whose parent is a root gives
        // 0 + 1 = 1.
        return parentEntity == null ? 0 : (parentEntity.getLevel() + 1);
    }

    @Override
    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    public KnowledgeBean getParentEntity() {
        return parentEntity;
    }

    public String get_id() {
        return _id;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setParentEntity(KnowledgeBean parentEntity) {
        this.parentEntity = parentEntity;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public KnowledgeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.name);
        dest.writeString(this.parent);
        // Writes the parent node recursively, so the whole ancestor chain is packed into this
        // parcel.
        dest.writeParcelable(this.parentEntity, flags);
        dest.writeStringList(this.children);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side mixes up
     * the values.
     */
    protected KnowledgeBean(Parcel in) {
        this._id = in.readString();
        this.name = in.readString();
        this.parent = in.readString();
        this.parentEntity = in.readParcelable(KnowledgeBean.class.getClassLoader());
        this.children = in.createStringArrayList();
    }

    public static final Parcelable.Creator<KnowledgeBean> CREATOR = new Parcelable.Creator<KnowledgeBean>() {
        @Override
        public KnowledgeBean createFromParcel(Parcel source) {
            return new KnowledgeBean(source);
        }

        @Override
        public KnowledgeBean[] newArray(int size) {
            return new KnowledgeBean[size];
        }
    };
}
