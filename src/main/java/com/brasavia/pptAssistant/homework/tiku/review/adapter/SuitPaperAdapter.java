package com.brasavia.pptAssistant.homework.tiku.review.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.tiku.review.bean.SuitPaperCatalogueBean;

public class SuitPaperAdapter extends BaseQuickAdapter<SuitPaperCatalogueBean, BaseViewHolder> {
    public SuitPaperAdapter() {
        super(R.layout.item_home_work_suit_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuitPaperCatalogueBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_type, item.getCompany());
    }
}
