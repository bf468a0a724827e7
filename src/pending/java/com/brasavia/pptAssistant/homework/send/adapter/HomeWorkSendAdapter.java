/*
 * Shows a two-level class picker. Header rows come from SendSelectClassTypeBean and body rows from
 * SendSelectClassBean, and each bean picks its layout through getItemType. Tapping a header copies
 * its new selection onto every child. Tapping a body toggles that class, then marks its header
 * selected only when all siblings are selected. Both taps report classes through the optional
 * OnClassSelectListener and end with notifyDataSetChanged, so every row's check icon is rebound.
 */
package com.brasavia.pptAssistant.homework.send.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.send.bean.SendSelectClassBean;
import com.brasavia.pptAssistant.homework.send.bean.SendSelectClassTypeBean;

import java.util.List;

public class HomeWorkSendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * SendSelectClassTypeBean returns TYPE_HEADER and SendSelectClassBean returns TYPE_BODY, which
     * selects the layouts registered in the constructors.
     */
    public final static int TYPE_HEADER = 0;
    public static final int TYPE_BODY = 1;
    /**
     * When true, every row, header or body, gets a left padding of dp_21 on each bind.
     */
    private boolean indented = true;//是否需要padding

    private OnClassSelectListener selectListener;
    /**
     * Checked both at bind time and inside the click handlers, so a row bound before
     * setReadOnly(true) still ignores taps.
     */
    private boolean readOnly;

    public HomeWorkSendAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_HEADER, R.layout.item_home_work_send_class_header);
        addItemType(TYPE_BODY, R.layout.item_home_work_send_class_body);
    }

    public HomeWorkSendAdapter(List<MultiItemEntity> data, boolean indented) {
        super(data);
        addItemType(TYPE_HEADER, R.layout.item_home_work_send_class_header);
        addItemType(TYPE_BODY, R.layout.item_home_work_send_class_body);
        this.indented = indented;
    }

    private void updateParentSelection(SendSelectClassBean sendSelectClassBean) {
        if (selectListener != null) {
            selectListener.onClassSelected(sendSelectClassBean);
        }
        // getParentPosition finds the header that owns this class in mData; the cast assumes that
        // row is a header.
        SendSelectClassTypeBean typeBean = (SendSelectClassTypeBean) mData.get(this.getParentPosition(sendSelectClassBean));
        // Example: a header has three classes and two are selected; selecting the third makes
        // allSub true and marks the header selected, while deselecting any one clears it. An empty
        // child list leaves allSub true.
        boolean allSub = true;
        for (SendSelectClassBean subBean : typeBean.getSubItems()) {
            if (!subBean.isSelected()) {
                allSub = false;
                break;
            }
        }
        typeBean.setSelected(allSub);
    }

    private void selectAllChildren(SendSelectClassTypeBean item) {
        for (SendSelectClassBean subBean : item.getSubItems()) {
            if (selectListener != null) {
                selectListener.onClassSelected(subBean);
            }
            // Every child takes the header's already-toggled state, so selecting a header selects
            // all its classes and deselecting it clears them all.
            subBean.setSelected(item.isSelected());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item_) {
        if (indented) {
            // Padding is only ever set, never cleared; with indented false the layout's own
            // padding is kept.
            holder.itemView.setPadding(DimenUtils.getPixelSize(mContext, R.dimen.dp_21), 0, 0, 0);
        }
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                SendSelectClassTypeBean item = (SendSelectClassTypeBean) item_;
                ((ImageView) holder.getView(R.id.iv_header)).setSelected(item.isSelected());
                if (readOnly) {
                    holder.itemView.setClickable(false);
                } else {
                    holder.itemView.setClickable(true);
                    holder.itemView.setOnClickListener(v -> {
                        if (!readOnly) {
                            // The header flips first so that selectAllChildren copies its new
                            // state.
                            item.setSelected(!item.isSelected());
                            selectAllChildren(item);
                            notifyDataSetChanged();
                        }
                    });
                }
                // Concatenation with an empty string yields the text "null" when classType is
                // null.
                String name = "" + item.getClassType();
                holder.setText(R.id.tv_header, name);
                break;
            case TYPE_BODY:
                SendSelectClassBean bean = (SendSelectClassBean) item_;
                ImageView imageView = holder.getView(R.id.iv_body);
                imageView.setSelected(bean.isSelected());
                if (readOnly) {
                    holder.itemView.setClickable(false);
                } else {
                    holder.itemView.setClickable(true);
                    holder.itemView.setOnClickListener(v -> {
                        if (!readOnly) {
                            // The class flips before updateParentSelection, so the listener
                            // receives it already in its new state.
                            bean.setSelected(!bean.isSelected());
                            updateParentSelection(bean);
                            notifyDataSetChanged();
                        }
                    });
                }
                // The grade name is printed directly before the class name, and the student count
                // is followed by a fixed suffix.
                holder.setText(R.id.tv_body, bean.getGradename() + bean.getClass_name());
                holder.setText(R.id.tv_num, bean.getStudent_count() + "人");
                break;
        }
    }

    public void setSelectListener(OnClassSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Called once for a body tap and once per child for a header tap.
     */
    public interface OnClassSelectListener {
        void onClassSelected(SendSelectClassBean bean);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
