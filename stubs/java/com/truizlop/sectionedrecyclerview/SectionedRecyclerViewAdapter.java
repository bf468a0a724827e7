// Stand-in for SectionedRecyclerView (truizlop): SectionedRecyclerViewAdapter, a RecyclerView adapter whose
// rows are sections, each a header, its items and an optional footer.
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** Per adapter position: its section, its index in the section, or -1 for a header, -2 for a footer. */
    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }
        });
    }

    private void setupIndices() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        int index = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            index = put(index, s, TYPE_SECTION_HEADER);
            for (int i = 0; i < getItemCountForSection(s); i++) index = put(index, s, i);
            if (hasFooterInSection(s)) index = put(index, s, TYPE_SECTION_FOOTER);
        }
    }

    private int put(int index, int section, int within) {
        sectionForPosition[index] = section;
        positionWithinSection[index] = within;
        return index + 1;
    }

    @Override
    public int getItemCount() {
        if (sectionForPosition.length == 0 && getSectionCount() > 0) setupIndices();
        return sectionForPosition.length;
    }

    public boolean isSectionHeaderPosition(int position) {
        getItemCount();
        return positionWithinSection[position] == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        getItemCount();
        return positionWithinSection[position] == TYPE_SECTION_FOOTER;
    }

    /**
     * Every header position gets TYPE_SECTION_HEADER, every footer TYPE_SECTION_FOOTER and every
     * item TYPE_ITEM. Unlike the library adapter, this stub has no per-section view-type methods
     * to override, so a subclass cannot give sections or their items different view types.
     */
    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? TYPE_SECTION_HEADER
                : isSectionFooterPosition(position) ? TYPE_SECTION_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) return onCreateSectionHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_SECTION_FOOTER) return onCreateSectionFooterViewHolder(parent, viewType);
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = sectionForPosition[position];
        int within = positionWithinSection[position];
        if (within == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (within == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, within);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
