/*
 * Holds one chapter or section node from the chapter catalogue response, shown in an expandable
 * list. Its children arrive in an untyped field and are re-parsed into beans on every getChilds
 * call, while the parent link set by the fragment's linking pass drives getLevel.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.bean;

import com.brasavia.common.utils.GsonUtil;
import com.brasavia.pptAssistant.homework.create.select.review.bean.ICatalogueBean;

import java.util.ArrayList;
import java.util.List;

public class JyeooChapterCatalogueBean extends ICatalogueBean<JyeooChapterCatalogueBean> {

    private String bookId;
    private String categoryDesc;
    private String categoryName;
    private String id;
    private String parentId;
    private int publishCode;
    private int sort;
    /**
     * Set after parsing, not read from JSON; null marks a top-level node.
     */
    private JyeooChapterCatalogueBean parentEntity;
    /**
     * Kept as Object so the raw child data is stored as parsed; getChilds converts it into beans.
     */
    private Object childs;

    @Override
    public String getName() {
        return categoryName;
    }

    /**
     * Depth comes from walking parent links: a top node is 0, its child 1 and a grandchild 2.
     */
    @Override
    public int getLevel() {
        if (parentEntity != null) {
            return parentEntity.getLevel() + 1;
        }
        return 0;
    }

    public void setParentEntity(JyeooChapterCatalogueBean entity) {
        this.parentEntity = entity;
    }

    public JyeooChapterCatalogueBean getParentEntity() {
        return parentEntity;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Stores the list as given; getChilds re-parses it only when it is an ArrayList.
     */
    public void setChilds(List<JyeooChapterCatalogueBean> childs) {
        this.childs = childs;
    }

    public List<JyeooChapterCatalogueBean> getChilds() {
        // Children are held untyped; re-parse them into beans through JSON
        if (childs instanceof ArrayList) {
            return GsonUtil.fromJsonList(GsonUtil.toJson(childs), JyeooChapterCatalogueBean.class);
        } else {
            return new ArrayList<>();
        }
    }
}
