package com.brasavia.pptAssistant.widget.pop;

import androidx.annotation.DrawableRes;

import java.util.List;

/**
 * A row of a popup list: the text shown, the value it stands for, an optional icon, the id of its
 * parent (extra) and its child rows.
 */
public class PopupItem {
    private final String text;
    private final String value;
    @DrawableRes
    private int iconRes;
    private String extra;
    private List<PopupItem> children;

    public PopupItem(String text) {
        this(text, text);
    }

    public PopupItem(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public PopupItem(String text, String value, @DrawableRes int iconRes) {
        this(text, value);
        this.iconRes = iconRes;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getId() {
        return value;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getExtra() {
        return extra;
    }

    public String getParentId() {
        return extra;
    }

    public PopupItem setParentId(String parentId) {
        this.extra = parentId;
        return this;
    }

    public List<PopupItem> getChildren() {
        return children;
    }

    public void setChildren(List<PopupItem> children) {
        this.children = children;
    }
}
