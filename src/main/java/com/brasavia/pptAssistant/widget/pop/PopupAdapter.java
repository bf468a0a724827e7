/*
 * Binds PopupItem rows to item_popup and highlights a single selected row in the main color. The
 * centered flag is fixed at construction and decides how the text is laid out inside each row. The
 * owning popups change the highlight through setSelectedPosition.
 */
package com.brasavia.pptAssistant.widget.pop;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.pptAssistant.R;

import java.util.List;

public class PopupAdapter extends BaseQuickAdapter<PopupItem, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;
    private boolean centered;

    public PopupAdapter(List<PopupItem> data, boolean centered) {
        super(R.layout.item_popup, data);
        this.centered = centered;
    }

    @Override
    protected void convert(BaseViewHolder holder, PopupItem item) {
        TextView textView = (TextView) holder.getView(R.id.popup_tv);
        RelativeLayout.LayoutParams params;
        if (centered) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            textView.setLayoutParams(params);
        } else {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            params.setMargins(DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_20), 0, DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_20), 0);
            textView.setLayoutParams(params);
        }
        textView.setText(item.getText());
        // This branch runs on every bind so that a recycled row loses a highlight it showed for
        // another position.
        if (holder.getAdapterPosition() == selectedPosition) {
            textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_black_333));
        }
        // An icon resource of 0 means the item has no icon; otherwise the icon is drawn as a 15dp
        // square to the left of the text. The else branch clears the icon, so a recycled row does
        // not keep the previous item's icon.
        if (item.getIconRes() != 0) {
            Drawable drawable = mContext.getResources().getDrawable(item.getIconRes());
            drawable.setBounds(0, 0, DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_15), DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_15));
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The position is not range-checked, so a value outside the list highlights nothing. The full
     * refresh rebinds every row, which updates both the old highlighted row and the new one.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
