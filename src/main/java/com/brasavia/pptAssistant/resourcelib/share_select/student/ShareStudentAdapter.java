/*
 * Lists classes grouped under class-type headers and keeps the two levels in step. Tapping a
 * header toggles it and copies its new state to every class under it. Tapping a class toggles it,
 * then marks the header selected only when all its classes are. Each class whose flag changes
 * through a tap is reported to the optional SelectListener, and each tap redraws the whole list.
 * readOnly turns row taps off.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.student;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean;
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassTypeBean;

import java.util.List;

public class ShareStudentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View types registered in the constructor; each item's MultiItemEntity type must match one of
     * them, and convert casts by type.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_BODY = 1;

    /**
     * false 表示可选择 true 表示只读
     */
    private boolean readOnly;

    public ShareStudentAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_HEADER, R.layout.item_share_select_class_header);
        addItemType(TYPE_BODY, R.layout.item_share_select_class_body);
    }

    /**
     * No redraw is triggered here. Bound rows keep their clickable state until rebound, but their
     * listeners check the flag again on every tap.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                // A row of this type must hold a SendSelectClassTypeBean, or the cast throws.
                SendSelectClassTypeBean headerBean = (SendSelectClassTypeBean) item;
                ImageView ivHeader = helper.getView(R.id.iv_header);
                ivHeader.setSelected(headerBean.isSelected());
                if (readOnly) {
                    helper.itemView.setClickable(false);
                } else {
                    helper.itemView.setClickable(true);
                    helper.itemView.setOnClickListener(v -> {
                        // Checked again at tap time because the listener outlives the bind. A row
                        // bound while editable must still ignore taps after setReadOnly(true).
                        if (!readOnly) {
                            headerBean.setSelected(!headerBean.isSelected());
                            setChildrenSelected(headerBean);
                            notifyDataSetChanged();
                        }
                    });
                }
                // String.valueOf lets a non-string class type be shown.
                helper.setText(R.id.tv_header, String.valueOf(headerBean.getClassType()));
                break;
            case TYPE_BODY:
                SendSelectClassBean bodyBean = (SendSelectClassBean) item;
                ImageView ivBody = helper.getView(R.id.iv_body);
                ivBody.setSelected(bodyBean.isSelected());
                if (readOnly) {
                    helper.itemView.setClickable(false);
                } else {
                    helper.itemView.setClickable(true);
                    helper.itemView.setOnClickListener(v -> {
                        if (!readOnly) {
                            bodyBean.setSelected(!bodyBean.isSelected());
                            updateParentState(bodyBean);
                            notifyDataSetChanged();
                        }
                    });
                }
                // Shows the grade name joined directly to the class name, with the student count
                // in parentheses after it.
                helper.setText(R.id.tv_body, bodyBean.getGradename() + bodyBean.getClass_name());
                helper.setText(R.id.tv_class_count, "(" + bodyBean.getStudent_count() + "人)");
                break;

            default:
        }
    }


    /**
     * Reports the changed class first, then recomputes the header's flag from all its classes.
     */
    private void updateParentState(SendSelectClassBean bodyBean) {
        if (selectListener != null) {
            selectListener.onSelect(bodyBean);
        }
        // Uses the adapter's parent lookup to find the header above this class and casts it to a
        // SendSelectClassTypeBean.
        SendSelectClassTypeBean parentBean = (SendSelectClassTypeBean) mData.get(getParentPosition(bodyBean));
        // Example: with three classes of which one is unselected, the loop stops at that class and
        // the header is cleared; it is set again only once all three are selected.
        boolean isAllSelected = true;
        for (SendSelectClassBean item : parentBean.getSubItems()) {
            if (!item.isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        parentBean.setSelected(isAllSelected);
    }


    /**
     * Copies the header's new flag onto every class under it.
     */
    private void setChildrenSelected(SendSelectClassTypeBean headerBean) {
        // The listener is called for every child, including ones already in the target state,
        // after its flag changes, as for a tapped class row.
        for (SendSelectClassBean item : headerBean.getSubItems()) {
            item.setSelected(headerBean.isSelected());
            if (selectListener != null) {
                selectListener.onSelect(item);
            }
        }
    }


    public interface SelectListener {
        void onSelect(SendSelectClassBean bean);
    }

    /**
     * Optional; when null, selection changes still happen but nobody is notified.
     */
    private SelectListener selectListener;

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
