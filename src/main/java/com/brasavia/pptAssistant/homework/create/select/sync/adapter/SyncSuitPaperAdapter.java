/*
 * Binds each suit-paper bean to one row of the list, filling the title, company, year and
 * selection-count text views from the bean's getters, using the row layout passed to the base
 * adapter.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.select.sync.bean.SyncSuitPapersBean;

public class SyncSuitPaperAdapter extends BaseQuickAdapter<SyncSuitPapersBean, BaseViewHolder>
{
	public SyncSuitPaperAdapter()
	{
		super(R.layout.item_home_work_sync_suit_paper);
	}

	@Override
	protected void convert(BaseViewHolder helper, SyncSuitPapersBean item)
	{
		helper.setText(R.id.tv_title, item.getName())
				.setText(R.id.tv_type, item.getCompany())
				.setText(R.id.tv_year, String.format("%s年", item.getYear()))
				.setText(R.id.tv_time, String.format("已选%s次", item.getView_count()));
	}
}
