/*
 * Feeds FeedbackWordBean items into a flow layout as tags, each showing its dict_name in a
 * SuperTextView. Selection swaps the colors: a selected tag gets the main color fill with white
 * text, and an unselected one gets a white fill with text_black_666 text.
 */
package com.brasavia.pptAssistant.homework.create.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.feedback.bean.FeedbackWordBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FeedbackWordAdapter extends TagAdapter<FeedbackWordBean> {
    private final Context context;

    public FeedbackWordAdapter(Context context, List<FeedbackWordBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        SuperTextView textView = view.findViewById(R.id.stv_name);
        textView.setSolid(CommonUtils.getColorCompat(R.color.main_color));
        textView.setTextColor(CommonUtils.getColorCompat(R.color.text_white));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        SuperTextView textView = view.findViewById(R.id.stv_name);
        textView.setSolid(CommonUtils.getColorCompat(R.color.text_white));
        textView.setTextColor(CommonUtils.getColorCompat(R.color.text_black_666));
    }

    @Override
    public View getView(FlowLayout parent, int position, FeedbackWordBean o) {
        // Inflated without a parent, so the flow layout attaches it; a new view is made for each
        // position.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_work_feedback_keyword, null, false);
        SuperTextView textView = inflate.findViewById(R.id.stv_name);
        textView.setText(o.getDict_name());
        return inflate;
    }
}
