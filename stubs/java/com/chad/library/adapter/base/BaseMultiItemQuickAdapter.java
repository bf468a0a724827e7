// Stand-in for BaseRecyclerViewAdapterHelper 2.x (CymChad, JitPack): com.chad.library.adapter.base.BaseMultiItemQuickAdapter,
// an adapter whose items (MultiItemEntity) pick their layout by item type (addItemType).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    private int getLayoutId(int viewType) {
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) layouts = new SparseIntArray();
        layouts.put(type, layoutResId);
    }

    /** Also drops an expandable item's shown children and the item from its parent's sub items. */
    @Override
    public void remove(int position) {
        if (mData == null || position < 0 || position >= mData.size()) return;
        T entity = mData.get(position);
        if (entity instanceof IExpandable) removeAllChild((IExpandable) entity, position);
        removeDataFromParent(entity);
        super.remove(position);
    }

    @SuppressWarnings("unchecked")
    protected void removeAllChild(IExpandable parent, int parentPosition) {
        if (parent.isExpanded()) {
            List<MultiItemEntity> children = parent.getSubItems();
            if (children == null || children.size() == 0) return;
            for (int i = 0; i < children.size(); i++) {
                remove(parentPosition + 1);
            }
        }
    }

    protected void removeDataFromParent(T child) {
        int position = getParentPosition(child);
        if (position >= 0) {
            IExpandable parent = (IExpandable) mData.get(position);
            if (parent != child) parent.getSubItems().remove(child);
        }
    }
}
