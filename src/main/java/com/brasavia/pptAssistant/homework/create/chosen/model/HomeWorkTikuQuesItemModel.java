/*
 * Wraps a model as a section list entry, flagged as header or item, with its header text.
 */
package com.brasavia.pptAssistant.homework.create.chosen.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HomeWorkTikuQuesItemModel<T> extends SectionEntity<T> {

    public HomeWorkTikuQuesItemModel(T model, boolean isHeader, String header) {
        super(model);
        this.isHeader = isHeader;
        this.header = header;
    }
}
