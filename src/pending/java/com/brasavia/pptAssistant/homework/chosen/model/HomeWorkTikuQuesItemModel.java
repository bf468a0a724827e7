/*
 * Wraps a value as a section-list entry, storing whether it is a header and using the given module
 * title as the header text.
 */
package com.brasavia.pptAssistant.homework.chosen.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HomeWorkTikuQuesItemModel<T> extends SectionEntity<T> {

    public HomeWorkTikuQuesItemModel(T t, boolean isHeader, String moduleTitle){
        super(t);
        this.isHeader = isHeader;
        this.header = moduleTitle;
    }
}
