/*
 * Wraps one homework item of any type so that a multi-type list adapter can show unsent, sent and
 * draft homework together. Every accessor checks the wrapped object against HomeWorkUnSentEntity,
 * HomeWorkSentEntity and HomeWorkDraftEntity in that order and forwards to the matching getter or
 * setter. Any other type falls back to a default: 0, an empty string or false.
 */
package com.brasavia.pptAssistant.homework.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.pptAssistant.homework.cache.question.HomeWorkHelper;

public class HomeWorkListEntity<T> implements MultiItemEntity {
    /**
     * Public and mutable; replacing t changes what every accessor reports, including the adapter
     * item type.
     */
    public T t;
    public HomeWorkListEntity(T t) {
        this.t = t;
    }

    @Override
    public int getItemType() {
        // Unsent maps to 0, sent to 1 and draft to 2; any other payload also gets 0, so it is laid
        // out like an unsent item.
        if(t instanceof HomeWorkUnSentEntity){
            return 0;
        }else if(t instanceof HomeWorkSentEntity){
            return 1;
        }else if(t instanceof HomeWorkDraftEntity){
            return 2;
        }
        return 0;
    }

    public String getHwId(){
        if(t instanceof HomeWorkUnSentEntity){
            return ((HomeWorkUnSentEntity) t).getId();
        }else if(t instanceof HomeWorkSentEntity){
            return ((HomeWorkSentEntity) t).getId();
        }else if(t instanceof HomeWorkDraftEntity){
            // Draft ids go through String.valueOf, so all three kinds return a String.
            return String.valueOf(((HomeWorkDraftEntity) t).getId());
        }
        return "";
    }
    public String getHwTypeCode(){
        if(t instanceof HomeWorkUnSentEntity){
            return ((HomeWorkUnSentEntity) t).getHwtypecode();
        }else if(t instanceof HomeWorkSentEntity){
            return ((HomeWorkSentEntity) t).getHwtypecode();
        }else if(t instanceof HomeWorkDraftEntity){
            return String.valueOf(((HomeWorkDraftEntity) t).getHwtypecode());
        }
        return "";
    }
    /**
     * 获取科目id
     */
    public String getSubjectId(){
        if(t instanceof HomeWorkUnSentEntity){
            // Unsent and sent items keep the subject id in getBankid, while drafts keep it in
            // getSubject_id.
            return ((HomeWorkUnSentEntity) t).getBankid();
        }else if(t instanceof HomeWorkSentEntity){
            return ((HomeWorkSentEntity) t).getBankid();
        }else if(t instanceof HomeWorkDraftEntity){
            return ((HomeWorkDraftEntity) t).getSubject_id();
        }
        return "";
    }

    /**
     * 获取是否是题库作业
     */
    public boolean isTiku(){
        if(t instanceof HomeWorkUnSentEntity){
            // An item counts as tiku only when its hwtype equals 1; other values and unknown
            // payloads give false.
            return ((HomeWorkUnSentEntity) t).getHwtype()==1;
        }else if(t instanceof HomeWorkSentEntity){
            return ((HomeWorkSentEntity) t).getHwtype()==1;
        }else if(t instanceof HomeWorkDraftEntity){
            return ((HomeWorkDraftEntity) t).getHwtype()==1;
        }
        return false;
    }

    /**
     * 获取作业版本
     */
    public int getVersion(){
        if(t instanceof HomeWorkUnSentEntity){
            return ((HomeWorkUnSentEntity) t).getWorkVersion();
        }else if(t instanceof HomeWorkSentEntity){
            return ((HomeWorkSentEntity) t).getWorkVersion();
        }else if(t instanceof HomeWorkDraftEntity){
            return ((HomeWorkDraftEntity) t).getWorkVersion();
        }
        return 0;
    }
    /**
     * 获取作业批改类型
     */
    public int getItemCorrectType() {
        if (t instanceof HomeWorkUnSentEntity) {
            return ((HomeWorkUnSentEntity) t).getCorrectType();
        } else if (t instanceof HomeWorkSentEntity) {
            return ((HomeWorkSentEntity) t).getCorrectType();
        } else if (t instanceof HomeWorkDraftEntity) {
            return ((HomeWorkDraftEntity) t).getCorrectType();
        }
        return 0;
    }

    /**
     * 设置作业批改类型
     */
    public void setItemCorrectType(int correctType) {
        // A payload that is none of the three types is left unchanged.
        if (t instanceof HomeWorkUnSentEntity) {
            ((HomeWorkUnSentEntity) t).setCorrectType(correctType);
        }
        if (t instanceof HomeWorkSentEntity) {
            ((HomeWorkSentEntity) t).setCorrectType(correctType);
        }
        if (t instanceof HomeWorkDraftEntity) {
            ((HomeWorkDraftEntity) t).setCorrectType(correctType);
        }
    }
    /**
     * Returns true only for unsent or sent items whose obj_or_sub is not 1 and whose hwtypecode is
     * rejected by both HomeWorkHelper.isType202 and isType203. For example, a sent item with
     * obj_or_sub 0 and a code both helpers reject gives true, and the same item with obj_or_sub 1
     * gives false.
     */
    public boolean canSetCorrectType() {
        if (t instanceof HomeWorkUnSentEntity) {
            return ((HomeWorkUnSentEntity) t).getObj_or_sub() != 1
                    && !HomeWorkHelper.isType202(((HomeWorkUnSentEntity)t).getHwtypecode())
                    && !HomeWorkHelper.isType203(((HomeWorkUnSentEntity)t).getHwtypecode())
                    ;
        } else if (t instanceof HomeWorkSentEntity) {
            return ((HomeWorkSentEntity) t).getObj_or_sub()!=1
                    && !HomeWorkHelper.isType202(((HomeWorkSentEntity)t).getHwtypecode())
                    && !HomeWorkHelper.isType203(((HomeWorkSentEntity)t).getHwtypecode())
                    ;
        } else if (t instanceof HomeWorkDraftEntity) {
        }
        return false;
    }
}
