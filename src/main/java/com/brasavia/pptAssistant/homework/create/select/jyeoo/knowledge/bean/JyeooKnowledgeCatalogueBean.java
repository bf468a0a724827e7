/*
 * Represents one node of the knowledge-point tree as parsed from JSON, plus a parent link that is
 * set after parsing. Children arrive in an untyped field, and getChilds turns them into typed
 * beans on each call. getLevel counts depth by following parent links, and both the fragment's
 * linking step and JyeooPointBean depend on it.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean;

import com.brasavia.common.utils.GsonUtil;
import com.brasavia.pptAssistant.homework.create.select.review.bean.ICatalogueBean;

import java.util.ArrayList;
import java.util.List;

public class JyeooKnowledgeCatalogueBean extends ICatalogueBean<JyeooKnowledgeCatalogueBean> {

    private String id;
    private String num;
    private String pointName;
    private String parentId;
    private int subId;
    private String subName;
    private String pointDesc;
    private int sort;
    /**
     * Declared as Object, so the parser stores whatever shape the JSON holds. getChilds treats it
     * as children only when it is an ArrayList.
     */
    private Object childs;

    /**
     * Does not come from JSON. The fragment sets it while linking the tree, and it stays null for
     * top-level nodes.
     */
    private JyeooKnowledgeCatalogueBean parentEntity;

    /**
     * Round-trips the raw value through JSON to get typed beans, so each call returns new objects
     * with no parent set. Anything other than an ArrayList, including null, gives an empty list.
     */
    public List<JyeooKnowledgeCatalogueBean> getChilds() {
        if (childs instanceof ArrayList) {
            return GsonUtil.fromJsonList(GsonUtil.toJson(childs), JyeooKnowledgeCatalogueBean.class);
        }
        return new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    @Override
    public int getLevel() {
        if (parentEntity != null) {
            return parentEntity.getLevel() + 1;
        }
        return 0;
    }

    @Override
    public String getName() {
        return pointName;
    }

    public String getNum() {
        return num;
    }

    public JyeooKnowledgeCatalogueBean getParentEntity() {
        return parentEntity;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPointDesc() {
        return pointDesc;
    }

    public String getPointName() {
        return pointName;
    }

    public int getSort() {
        return sort;
    }

    public int getSubId() {
        return subId;
    }

    public String getSubName() {
        return subName;
    }

    /**
     * Stores the given list as is, but getChilds later reads it back only if it is an ArrayList.
     */
    public void setChilds(List<JyeooKnowledgeCatalogueBean> childs) {
        this.childs = childs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setParentEntity(JyeooKnowledgeCatalogueBean parentEntity) {
        this.parentEntity = parentEntity;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPointDesc(String pointDesc) {
        this.pointDesc = pointDesc;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
