/*
 * Binds each paper catalogue entry to a row showing its name as the title and its company as the
 * type label.
 */
package com.brasavia.pptAssistant.homework.create.select.review.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.select.review.bean.SuitPaperCatalogueBean;

public class ReviewSuitPaperAdapter extends BaseQuickAdapter<SuitPaperCatalogueBean, BaseViewHolder> {
    public ReviewSuitPaperAdapter() {
        super(R.layout.item_home_work_review_suit_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuitPaperCatalogueBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_type, item.getCompany());
    }
}
