package com.brasavia.pptAssistant.courseware.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.List;

/**
 * A folder of the cloud disk with its sub-folders (getFolderTree); the dialogs link the children
 * as expandable sub items.
 */
public class FolderTree extends AbstractExpandableItem<FolderTree> {
    private String id;
    private String title;
    private int level;
    private List<FolderTree> children;
    private transient FolderTree parent;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getLevel() {
        return level;
    }

    public List<FolderTree> getChildren() {
        return children;
    }

    public FolderTree getParent() {
        return parent;
    }

    public void setParent(FolderTree parent) {
        this.parent = parent;
    }
}
