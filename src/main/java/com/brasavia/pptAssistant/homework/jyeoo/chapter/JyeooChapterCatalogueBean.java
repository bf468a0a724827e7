package com.brasavia.pptAssistant.homework.jyeoo.chapter;

import com.brasavia.common.utils.GsonUtil;
import com.brasavia.pptAssistant.homework.tiku.review.bean.ICatalogueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the chapter tree. parentEntity and the sub-items are not filled by parsing; the
 * fragment links them after each catalogue response.
 */
public class JyeooChapterCatalogueBean extends ICatalogueBean<JyeooChapterCatalogueBean> {
    private String id;
    private String bookId;
    private String parentId;
    private String categoryName;
    private String categoryDesc;
    private int sort;
    private int publishCode;
    /**
     * Declared as Object, so a JSON array is stored here untyped. getChilds converts it to beans
     * on every call.
     */
    private Object childs;//JyeooChapterCatalogueBean

    private JyeooChapterCatalogueBean parentEntity;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Each call round-trips through JSON and returns new bean instances, so changes made to
     * returned children are not kept in childs. null, or any value that is not an ArrayList, gives
     * an empty list.
     */
    public List<JyeooChapterCatalogueBean> getChilds() {
        if (childs instanceof ArrayList<?>) {
            return GsonUtil.jsonToList(GsonUtil.toJson(childs), JyeooChapterCatalogueBean.class);
        }
        return new ArrayList<>();
    }

    public void setChilds(List<JyeooChapterCatalogueBean> childs) {
        this.childs = childs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getLevel() {
        return parentEntity != null ? parentEntity.getLevel() + 1 : 0;
    }

    @Override
    public String getName() {
        return categoryName;
    }

    public JyeooChapterCatalogueBean getParentEntity() {
        return parentEntity;
    }

    public void setParentEntity(JyeooChapterCatalogueBean parentEntity) {
        this.parentEntity = parentEntity;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getPublishCode() {
        return publishCode;
    }

    public void setPublishCode(int publishCode) {
        this.publishCode = publishCode;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
