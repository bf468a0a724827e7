/*
 * A row of a sectioned list, holding either a header with a title string or a wrapped
 * StudentEntity.
 */
package com.brasavia.pptAssistant.evaluation.group.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionStudent extends SectionEntity<StudentEntity> {

    public SectionStudent(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionStudent(StudentEntity t) {
        super(t);
    }
}
