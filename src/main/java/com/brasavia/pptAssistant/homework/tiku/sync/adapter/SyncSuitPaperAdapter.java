package com.brasavia.pptAssistant.homework.tiku.sync.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.tiku.sync.entity.SyncSuitPapersBean;

/**
 * description：题库同步课时套题adapter
 **/

public class SyncSuitPaperAdapter extends BaseQuickAdapter<SyncSuitPapersBean, BaseViewHolder>
{

    public SyncSuitPaperAdapter()
    {
        super(R.layout.item_home_work_sync_suit_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, SyncSuitPapersBean item)
    {
        // Year and view count are ints, so unset values show as "0年" and "已选0次".
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_type, item.getCompany())
                .setText(R.id.tv_year, String.format("%s年", item.getYear()))
                .setText(R.id.tv_time, String.format("已选%s次", item.getView_count()));
    }
}
