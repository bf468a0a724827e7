/*
 * Holds one node of a chapter catalogue tree and makes it parcelable so it can travel between
 * Android components. Each node keeps its own id, its parent's id, a title and a list of child id
 * strings, plus an optional link to its parent object. The level required by the catalogue base
 * type is computed by walking that link, and writing to a parcel carries the linked parent chain
 * along with the node.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brasavia.pptAssistant.homework.create.select.review.bean.ICatalogueBean;

import java.util.List;

public class SyncChapterCatalogueBean extends ICatalogueBean<SyncChapterCatalogueBean> implements Parcelable
{
	private String _id;
	private String parent;
	private String title;
	private List<String> children;
	private SyncChapterCatalogueBean parentEntity;

	public SyncChapterCatalogueBean()
	{
	}

	public List<String> getChildren()
	{
		return children;
	}

	@Override
	public int getLevel()
	{
		// Level counts parent links recursively: a node with no parentEntity is 0, its child 1, a
		// grandchild 2, so the chain must end at a root.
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
		dest.writeString(this._id);
		dest.writeString(this.parent);
		dest.writeString(this.title);
		dest.writeStringList(this.children);
		// The parent is written as a nested parcelable, so every ancestor up to the root is
		// serialized inside each node.
		dest.writeParcelable(this.parentEntity, flags);
	}

	/**
	 * Fields must be read back in exactly the order writeToParcel wrote them: id, parent, title,
	 * children, then parentEntity.
	 */
	protected SyncChapterCatalogueBean(Parcel in)
	{
		this._id = in.readString();
		this.parent = in.readString();
		this.title = in.readString();
		this.children = in.createStringArrayList();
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
