/*
 * Gives TagFlowLayout one view per keyword by inflating the keyword item layout and setting its
 * text. The list passed to the constructor goes to TagAdapter, which is where the fragment reads
 * tapped keywords back from.
 */
package com.brasavia.pptAssistant.homework.jyeoo.suitPaper.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasavia.pptAssistant.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class JyeooSuitPaperKeywordAdapter extends TagAdapter<String> {
    private Context context;

    public JyeooSuitPaperKeywordAdapter(Context context, List<String> keywordList) {
        super(keywordList);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String keyword) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // With no parent given, the layout params on the item's root element are not applied, and
        // TagFlowLayout adds the view itself.
        View layout = mInflater.inflate(R.layout.item_home_work_jyeoo_suit_paper_keyword, null, false);
        TextView textView = layout.findViewById(R.id.tv_name);
        textView.setText(keyword);
        return layout;
    }

}
