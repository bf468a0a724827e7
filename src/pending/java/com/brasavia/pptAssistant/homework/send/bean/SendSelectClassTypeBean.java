/*
 * Holds one header row of the class picker: a display label, a selection flag, and the list of
 * SendSelectClassBean children. The adapter either derives the flag from the children or pushes it
 * down to them.
 */
package com.brasavia.pptAssistant.homework.send.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.pptAssistant.homework.send.adapter.HomeWorkSendAdapter;

import java.util.List;

public class SendSelectClassTypeBean extends AbstractExpandableItem<SendSelectClassBean> implements MultiItemEntity {
    private String classType;
    private boolean isSelected;

    /**
     * This form does not call setSubItems, so children must be attached separately before the
     * adapter walks them.
     */
    public SendSelectClassTypeBean(String type, boolean selected) {
        this.classType = type;
        this.isSelected = selected;
    }

    public SendSelectClassTypeBean(String classType, boolean isSelected, List<SendSelectClassBean> childBeans) {
        this.classType = classType;
        this.isSelected = isSelected;
        setSubItems(childBeans);
    }

    public String getClassType() {
        return classType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * TYPE_HEADER makes the adapter bind this bean with the header layout and cast it back to this
     * class.
     */
    @Override
    public int getItemType() {
        return HomeWorkSendAdapter.TYPE_HEADER;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
