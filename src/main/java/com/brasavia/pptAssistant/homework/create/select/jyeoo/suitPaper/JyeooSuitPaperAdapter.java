/*
 * Binds each search-result paper to one row of the suit-paper list, filling in its title, source
 * name and year. The adapter keeps no data of its own; the list screen fills it with setNewData
 * and addData.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.response.SearchResultResponse;

public class JyeooSuitPaperAdapter extends BaseQuickAdapter<SearchResultResponse.DataBeanX.DataBean, BaseViewHolder> {
    public JyeooSuitPaperAdapter() {
        super(R.layout.item_home_work_jyeoo_suit_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultResponse.DataBeanX.DataBean item) {
        // The title is HTML markup, so it is turned into plain text first. A year of 0 still shows
        // as "0".
        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()).toString())
                .setText(R.id.tv_type, item.getSourceName())
                .setText(R.id.tv_year, item.getYear() + "");
    }
}
