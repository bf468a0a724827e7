/*
 * Groups classes under one class-type label as the level-0 header row of the send list. Its
 * selection flag is copied to its classes when the header is clicked and recomputed from them when
 * a class changes. The classes it controls are attached through the three-argument constructor.
 */
package com.brasavia.pptAssistant.homework.create.send.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.pptAssistant.homework.create.send.adapter.HomeWorkSendAdapter;

import java.util.List;

public class SendSelectClassTypeBean extends AbstractExpandableItem<SendSelectClassBean> implements MultiItemEntity
{
	private String classType;

	private boolean isSelected;

	public SendSelectClassTypeBean(String classType, boolean isSelected)
	{
		this.classType = classType;
		this.isSelected = isSelected;
	}

	/**
	 * Constant header type, so the adapter inflates the header layout and casts the item back to
	 * this bean.
	 */
	@Override
	public int getItemType()
	{
		return HomeWorkSendAdapter.ITEM_TYPE_HEADER;
	}

	@Override
	public int getLevel()
	{
		return 0;
	}

	public String getClassType()
	{
		return classType;
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	public void setSelected(boolean selected)
	{
		isSelected = selected;
	}

	/**
	 * setSubItems attaches the classes this header controls; the adapter reads them back through
	 * getSubItems when either row is clicked.
	 */
	public SendSelectClassTypeBean(String classType, boolean isSelected, List<SendSelectClassBean> subItems)
	{
		this.classType = classType;
		this.isSelected = isSelected;
		setSubItems(subItems);
	}

}
