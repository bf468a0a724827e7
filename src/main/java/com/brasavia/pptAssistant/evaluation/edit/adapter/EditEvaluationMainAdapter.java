/*
 * Binds evaluation types into the item layout of a draggable list. Each row is either an add tile
 * or a scored evaluation tile. On a scored tile, a shared delete-mode flag decides whether the
 * score label or the delete icon shows. setDeleteMode changes the flag and rebinds every row,
 * because convert reads the flag each time it binds a row.
 */
package com.brasavia.pptAssistant.evaluation.edit.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationType;

import java.util.List;

public class EditEvaluationMainAdapter extends BaseItemDraggableAdapter<EvaluationType, BaseViewHolder> {

    /**
     * Read by convert on every bind, so a change only shows on screen through setDeleteMode, which
     * refreshes all rows.
     */
    private boolean deleteMode = false;

    public EditEvaluationMainAdapter(List<EvaluationType> data) {
        super(R.layout.item_evaluation_edit_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationType item) {
        // The add tile always uses the fixed local icon and hides both the score and the delete
        // icon, whatever the delete mode.
        if (item.isAdd()) {
            helper.setVisible(R.id.tv_evaluation_score, false)
                    .setImageResource(R.id.img_evaluation_icon, R.mipmap.pingjia_edit_add)
                    .setGone(R.id.img_delete, false);
        } else {
            if (deleteMode) {
                helper.setVisible(R.id.tv_evaluation_score, false)
                        .setGone(R.id.img_delete, true);
            } else {
                helper.setVisible(R.id.tv_evaluation_score, true)
                        .setGone(R.id.img_delete, false);
            }
            ImageView iconView = helper.getView(R.id.img_evaluation_icon);
            Glide.with(mContext)
                    .load(item.getImg())
                    .into(iconView);
            helper.setText(R.id.tv_evaluation_score, String.valueOf(item.getScore()))
                    .addOnClickListener(new int[]{R.id.img_delete});
        }
        // Runs for both tile kinds, so a recycled row never keeps a touch listener on its icon.
        helper.getView(R.id.img_evaluation_icon).setOnTouchListener(null);
        helper.setText(R.id.tv_evaluation_name, item.getName());
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // A full refresh is needed because each bound row keeps the visibility it got in its last
        // convert call.
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }
}
