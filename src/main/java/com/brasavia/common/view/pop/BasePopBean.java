/*
 * Holds one popup option: a display name and an optional drawable resource id fixed at
 * construction, plus a value of any type that a setter can replace, returning this for chaining.
 */
package com.brasavia.common.view.pop;

import androidx.annotation.DrawableRes;

/**
 * <p>
 *     BasePopBean基于目前的显示列表的视图风格，设计了有一个名称和一个值描述
 * </p>
 */
public class BasePopBean<T> {
    private String name;
    /**
     * 弹出选项的值
     */
    private T value;

    /**
     * 弹出选项样式的图片id
     * 默认为0，无图标
     */
    @DrawableRes
    private int iconId;

    /**
     * Leaves value null and iconId 0, so no icon is shown.
     */
    public BasePopBean(String name) {
        this.name = name;
    }

    public BasePopBean(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public BasePopBean(String name, T value, @DrawableRes int iconId) {
        this.name = name;
        this.value = value;
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    public BasePopBean<T> setValue(T value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        // The printed labels differ from the field names: itemName, itemValue and itemIconId.
        return "BasePopBean{" +
                "itemName='" + name + '\'' +
                ", itemValue=" + value +
                ", itemIconId=" + iconId +
                '}';
    }
}
