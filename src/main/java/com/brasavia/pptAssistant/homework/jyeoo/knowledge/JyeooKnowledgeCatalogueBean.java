package com.brasavia.pptAssistant.homework.jyeoo.knowledge;

import com.brasavia.common.utils.GsonUtil;
import com.brasavia.pptAssistant.homework.tiku.review.bean.ICatalogueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of the knowledge catalogue tree. It is parsed from the catalogue response and shown by the
 * expandable catalogue adapter.
 */
public class JyeooKnowledgeCatalogueBean extends ICatalogueBean<JyeooKnowledgeCatalogueBean> {

    /**
     * Kept as Object because Gson fills it with a raw list of maps, not typed beans.
     */
    private Object childs;
    private String id;
    private String num;
    private String parentId;
    private String pointDesc;
    private String pointName;
    private int sort;
    private int subId;
    private String subName;

    /**
     * Not filled from the response; the select fragment sets it while building the tree. getLevel
     * and JyeooPointBean rely on it.
     */
    private JyeooKnowledgeCatalogueBean parentEntity;


    /**
     * Every call parses a new copy, so changes to the returned beans never reach childs. Null or
     * any value that is not an ArrayList gives an empty list.
     */
    public List<JyeooKnowledgeCatalogueBean> getChilds() {
        // childs arrives as a raw list from Gson; re-serialize it into typed beans
        if (childs instanceof ArrayList) {
            return GsonUtil.jsonToList(GsonUtil.toJson(childs), JyeooKnowledgeCatalogueBean.class);
        }
        return new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    /**
     * Depth found by walking parentEntity: a root is 0, and a grandchild of a root is 2. Without
     * parent links every node reads as 0.
     */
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
     * getChilds only reads the value back if it is an ArrayList; other list types come back empty.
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
