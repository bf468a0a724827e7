package com.brasavia.pptAssistant.homework.tiku.sync.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.pptAssistant.homework.tiku.review.bean.ICatalogueBean;

import java.util.List;

/**
 * description：题库同步章节数据
 **/

public class SyncChapterCatalogueBean extends ICatalogueBean<SyncChapterCatalogueBean> implements Parcelable
{
    /**
     * Chapter node: parent and children hold ids, while parentEntity links the parent object
     * itself.
     */
    private String _id;
    private String parent;
    private String title;

    private List<String> children;
    private SyncChapterCatalogueBean parentEntity;

    public List<String> getChildren()
    {
        return children;
    }


    @Override
    public int getLevel()
    {
        // Depth counts parentEntity links: a root is 0, its child 1, a grandchild 2.
        return parentEntity != null ? parentEntity.getLevel() + 1 : 0;
    }

    @Override
    public String getName()
    {
        return title;
    }

    public String getParent()
    {
        return parent;
    }


    public SyncChapterCatalogueBean getParentEntity()
    {
        return parentEntity;
    }

    public String getTitle()
    {
        return title;
    }

    public String get_id()
    {
        return _id;
    }

    public void setChildren(List<String> children)
    {
        this.children = children;
    }

    public void setParent(String parent)
    {
        this.parent = parent;
    }


    public void setParentEntity(SyncChapterCatalogueBean parentEntity)
    {
        this.parentEntity = parentEntity;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void set_id(String _id)
    {
        this._id = _id;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order must match the read order in the Parcel constructor, or every later field is
        // read wrongly.
        dest.writeString(this._id);
        dest.writeString(this.parent);
        dest.writeString(this.title);
        dest.writeStringList(this.children);
        // The parent chain is written recursively, so the parcel grows with the node's depth.
        dest.writeParcelable(this.parentEntity, flags);
    }

    public SyncChapterCatalogueBean()
    {
    }

    protected SyncChapterCatalogueBean(Parcel in)
    {
        this._id = in.readString();
        this.parent = in.readString();
        this.title = in.readString();
        this.children = in.createStringArrayList();
        // This class's loader is passed so the nested parent can be recreated.
        this.parentEntity = in.readParcelable(SyncChapterCatalogueBean.class.getClassLoader());
    }

    public static final Creator<SyncChapterCatalogueBean> CREATOR = new Creator<SyncChapterCatalogueBean>()
    {
        @Override
        public SyncChapterCatalogueBean createFromParcel(Parcel source)
        {
            return new SyncChapterCatalogueBean(source);
        }

        @Override
        public SyncChapterCatalogueBean[] newArray(int size)
        {
            return new SyncChapterCatalogueBean[size];
        }
    };
}
