/*
 * Binds each paper from a search result into one list row: the title with HTML markup turned into
 * plain text, the source name as the type label, and the year.
 */
package com.brasavia.pptAssistant.homework.jyeoo.suitPaper;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.jyeoo.suitPaper.search.SearchResultResponse;

public class JyeooSuitPaperAdapter extends BaseQuickAdapter<SearchResultResponse.DataBeanX.DataBean,BaseViewHolder> {

    public JyeooSuitPaperAdapter() {
        super(R.layout.item_home_work_jyeoo_suit_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultResponse.DataBeanX.DataBean data) {
        helper.setText(R.id.tv_title, Html.fromHtml(data.getTitle()).toString());
        helper.setText(R.id.tv_type,data.getSourceName());
        // Concatenating with an empty string turns the int year into text, so the row shows the
        // number itself.
        helper.setText(R.id.tv_year, data.getYear()+"");
    }

}
