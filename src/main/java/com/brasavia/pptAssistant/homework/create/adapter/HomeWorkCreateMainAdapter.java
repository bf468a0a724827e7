/*
 * Binds each start-question entry (a title, an icon resource and a two-line description) to the
 * item_home_work_create_main row. It sets a logo view's visibility from whether the title names
 * one of the three question-bank entries.
 */
package com.brasavia.pptAssistant.homework.create.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;

import java.util.List;

public class HomeWorkCreateMainAdapter extends BaseQuickAdapter<HomeWorkCreateMainAdapter.Item, BaseViewHolder> {

    public HomeWorkCreateMainAdapter(@Nullable List<Item> data) {
        super(R.layout.item_home_work_create_main, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeWorkCreateMainAdapter.Item item) {
        // Titles are matched exactly, so they must stay identical to the ones built in
        // HomeWorkCreateListFragment. A null title throws here.
        boolean showLogo = item.title.equals("优选题库") || item.title.equals("同步练习") || item.title.equals("专项复习");
        holder.setText(R.id.tv_item, item.title)
                .setImageResource(R.id.iv_icon, item.iconRes)
                .setText(R.id.tv_description, item.description)
                .setGone(R.id.img_17_logo, showLogo);
    }

    /**
     * Plain holder whose public fields are read in convert; nothing here copies or checks them.
     */
    public static class Item{
        public String title;
        public int iconRes;
        public String description;
        public Item(String title, int iconRes, String description) {
            this.title = title;
            this.iconRes = iconRes;
            this.description = description;
        }
    }

}
