/*
 * Popup option whose value is a String, extended with an optional list of child options of the
 * same type and a free extra string; both stay null until set, and their setters return this for
 * chaining.
 */
package com.brasavia.common.view.pop;

import java.util.List;

public class TreePopBean extends BasePopBean<String> {
    private List<TreePopBean> children;
    private String extra;


    public TreePopBean(String name) {
        super(name);
    }

    public TreePopBean(String name, String value) {
        super(name, value);
    }

    public TreePopBean(String name, String value, int iconId) {
        super(name, value, iconId);
    }

    public List<TreePopBean> getChildren() {
        return children;
    }

    public String getExtra() {
        return extra;
    }

    public TreePopBean  setChildren(List<TreePopBean> children) {
        this.children = children;
        return this;
    }

    public TreePopBean setExtra(String extra) {
        this.extra = extra;
        return this;
    }
}
