/*
 * Wraps one entry of a sectioned, multi-type question list for the RecyclerView adapter library,
 * marking it as a header or content and picking its view type from a question type code.
 */
package com.brasavia.pptAssistant.homework.create.custom.model;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class HomeWorkQuesItemModel<T> extends SectionMultiEntity<T> {
    private int itemType;
    private boolean isEnd;
    public HomeWorkQuesItemModel(T t, boolean isHeader, String type){
        super(t);
        // isHeader is inherited from SectionMultiEntity and is set after super so the adapter can
        // tell section headers apart.
        this.isHeader=isHeader;
        // question type code to list item type; unknown codes become 0
        if ("8".equals(type)) {
            itemType = 8;
        } else if ("1".equals(type)) {
            itemType = 1;
        } else if ("2".equals(type)) {
            itemType = 2;
        } else if ("3".equals(type)) {
            itemType = 3;
        } else if ("6".equals(type)) {
            itemType = 6;
        } else if ("4".equals(type)) {
            itemType = 4;
        } else if ("7".equals(type)) {
            itemType = 7;
        } else {
            itemType =0;
        }
    }
    @Override
    public int getItemType() {
        return itemType;
    }
    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
