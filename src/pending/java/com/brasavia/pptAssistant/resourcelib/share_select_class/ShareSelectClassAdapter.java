/*
 * Shows classes grouped under class-type header rows and toggles their selection on tap. Tapping a
 * header gives every class in it the header's new state. Tapping a class recomputes whether its
 * header counts as fully selected. Each class whose state changes is reported to the single
 * OnSelectListener. While editable is true, rows take no clicks at all.
 */
package com.brasavia.pptAssistant.resourcelib.share_select_class;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.send.bean.SendSelectClassBean;
import com.brasavia.pptAssistant.homework.send.bean.SendSelectClassTypeBean;

import java.util.List;

/**
 * 分享时选择班级，按班级类型分组，可多选班级
 */
public class ShareSelectClassAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Both view types are also used by the fragment to tell header rows from class rows when it
     * scans the adapter data.
     */
    public static final int ITEM_TYPE_HEADER = 0;//班级类型
    public static final int ITEM_TYPE_BODY = 1;//班级
    private OnSelectListener selectListener;
    /**
     * When true, rows are made unclickable at bind time. Each click lambda also checks the flag
     * again, because setEditable does not rebind rows, so rows bound earlier ignore taps once it
     * is set.
     */
    private boolean editable;

    public ShareSelectClassAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_TYPE_HEADER, R.layout.item_share_select_class_header);
        addItemType(ITEM_TYPE_BODY, R.layout.item_share_select_class_body);
    }

    /**
     * Notifies the listener first, then finds the class's header through getParentPosition and
     * marks it selected only if every class under it is selected. For example, with three classes
     * of which two are selected, the header stays false, and selecting the third sets it to true.
     */
    private void updateParentSelection(SendSelectClassBean sendSelectClassBean) {
        if (selectListener != null) {
            selectListener.onSelect(sendSelectClassBean);
        }
        SendSelectClassTypeBean bean = (SendSelectClassTypeBean) mData.get(getParentPosition(sendSelectClassBean));
        boolean allSelect = true;
        for (SendSelectClassBean bodyBean : bean.getSubItems()) {
            if (!bodyBean.isSelected()) {
                allSelect = false;
                break;
            }
        }
        bean.setSelected(allSelect);
    }

    /**
     * The parameter shadows the adapter's mData field. Every child copies the header's new state,
     * and the listener fires once per child after that child changes, as for a tapped class row.
     */
    private void updateChildrenSelection(SendSelectClassTypeBean mData) {
        for (SendSelectClassBean bodyBean : mData.getSubItems()) {
            bodyBean.setSelected(mData.isSelected());
            if (selectListener != null) {
                selectListener.onSelect(bodyBean);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_HEADER:
                SendSelectClassTypeBean mData = (SendSelectClassTypeBean) item;
                ImageView headerIcon = helper.getView(R.id.iv_header);
                headerIcon.setSelected(mData.isSelected());
                if (editable) {
                    helper.itemView.setClickable(false);
                } else {
                    helper.itemView.setClickable(true);
                    // A new listener is set on every bind because view holders are reused. Each
                    // lambda captures the header bound at that moment, not the one first shown in
                    // the row.
                    helper.itemView.setOnClickListener((v) -> {
                        if (!editable) {
                            mData.setSelected(!mData.isSelected());
                            updateChildrenSelection(mData);
                            // A full refresh is needed because a header tap changes the icons of
                            // all its class rows, not just this one.
                            notifyDataSetChanged();
                        }
                    });
                }
                helper.setText(R.id.tv_header, String.valueOf(mData.getClassType()));
                break;
            case ITEM_TYPE_BODY:
                SendSelectClassBean bodyBean = (SendSelectClassBean) item;
                ImageView bodyIcon = helper.getView(R.id.iv_body);
                bodyIcon.setSelected(bodyBean.isSelected());
                if (editable) {
                    helper.itemView.setClickable(false);
                } else {
                    helper.itemView.setClickable(true);
                    helper.itemView.setOnClickListener((v) -> {
                        if (!editable) {
                            bodyBean.setSelected(!bodyBean.isSelected());
                            // The header's state depends on all its siblings, so it is recomputed
                            // after each single class toggle.
                            updateParentSelection(bodyBean);
                            notifyDataSetChanged();
                        }
                    });

                }
                // The row label joins grade name and class name with no separator, and the count
                // line shows the student count in parentheses.
                helper.setText(R.id.tv_body, bodyBean.getGradename() + bodyBean.getClass_name());
                helper.setText(R.id.tv_class_count, "(" + bodyBean.getStudent_count() + "人)");
                break;
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public interface OnSelectListener {
        void onSelect(SendSelectClassBean bodyBean);
    }
}
