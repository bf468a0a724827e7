package com.brasavia.pptAssistant.resourcelib.share_select.school.bean;

import com.brasavia.pptAssistant.homework.create.select.review.bean.ICatalogueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a textbook's catalogue tree (getStructureCatalogList). Its level, full title and full
 * code follow the parent links that the screens set when they walk the tree.
 */
public class ShareSchoolCatalogueBean extends ICatalogueBean<ShareSchoolCatalogueBean> {
    private String code = "";
    private String title = "";
    private List<ShareSchoolCatalogueBean> children = new ArrayList<>();
    private transient ShareSchoolCatalogueBean parentEntity;
    private transient boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getName() {
        return title;
    }

    public List<ShareSchoolCatalogueBean> getChildren() {
        return children == null ? new ArrayList<>() : children;
    }

    public ShareSchoolCatalogueBean getParentEntity() {
        return parentEntity;
    }

    public void setParentEntity(ShareSchoolCatalogueBean parentEntity) {
        this.parentEntity = parentEntity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getLevel() {
        return parentEntity == null ? 0 : parentEntity.getLevel() + 1;
    }

    /** The titles from the root down to this node, joined by "/". */
    public String getFullTitle() {
        return parentEntity == null ? title : parentEntity.getFullTitle() + "/" + title;
    }

    /** The codes from the root down to this node, joined by "/". */
    public String getFullCode() {
        return parentEntity == null ? code : parentEntity.getFullCode() + "/" + code;
    }
}
