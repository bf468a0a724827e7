package com.brasavia.pptAssistant.evaluation.edit.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;

import java.util.List;

/**
 * The icons an evaluation type can take: image URLs, and the "add" entry that picks an own
 * picture. Each is drawn in the evaluation tile with its icon only.
 */
public class EvaluationIconAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluationIconAdapter(List<String> data) {
        super(R.layout.item_evaluation_edit_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setGone(R.id.tv_evaluation_name, false)
                .setGone(R.id.tv_evaluation_score, false)
                .setGone(R.id.img_delete, false);
        ImageView iconView = helper.getView(R.id.img_evaluation_icon);
        if ("add".equals(item)) {
            iconView.setImageResource(R.mipmap.pingjia_edit_add);
        } else {
            Glide.with(mContext).load(item).into(iconView);
        }
    }
}
