/*
 * Abstract base for expandable catalogue tree items, making each subclass supply its own depth
 * level and display name.
 */
package com.brasavia.pptAssistant.homework.create.select.review.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

/**
 * 目录接口
 */
public abstract class ICatalogueBean<T> extends AbstractExpandableItem<T> {

    @Override
    public abstract int getLevel();

    abstract public String getName();
}
