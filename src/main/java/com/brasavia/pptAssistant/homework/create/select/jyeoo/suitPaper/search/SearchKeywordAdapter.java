/*
 * Supplies the hot-keyword strings to the tag flow layout, inflating one keyword item per tag and
 * setting its text. The fragment builds a new adapter each time the keywords load.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasavia.pptAssistant.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchKeywordAdapter extends TagAdapter<String> {
    private Context context;

    public SearchKeywordAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The view is inflated without a parent, so the flow layout positions it itself and no
        // layout params come from a parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_work_jyeoo_suit_paper_keyword, null, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(s);
        return view;
    }
}
