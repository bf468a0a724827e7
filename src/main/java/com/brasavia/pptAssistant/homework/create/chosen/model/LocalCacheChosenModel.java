/*
 * Plain holder of four public fields, with no behavior.
 */
package com.brasavia.pptAssistant.homework.create.chosen.model;

public class LocalCacheChosenModel {
    public String hwTypeCode;
    public String draftId;
    public int draftState;
    public int showType;
}
