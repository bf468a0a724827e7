package com.brasavia.pptAssistant.main.user.myclass.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/** A row of the class list: a section title (行政班/分层班) or a class. */
public class SectionClassModel extends SectionEntity<ClassEntity> {
    public SectionClassModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionClassModel(ClassEntity classEntity) {
        super(classEntity);
    }
}
