/*
 * Binds TreePopBean items to item_popup rows. Each row shows the item's name, a 15 dp square icon
 * on the left when its id is non-zero, and the main colour on the single selected row. The
 * fullWidth flag chooses between a text view stretched across the row and one wrapped to its
 * content with 20 dp side margins, both centred.
 */
package com.brasavia.common.view.pop;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.R;
import com.brasavia.common.utils.CommonUtils;

import java.util.List;

public class PopupAdapter extends BaseQuickAdapter<TreePopBean, BaseViewHolder> {
    /**
     * -1 highlights no row; convert compares it with each holder's adapter position.
     */
    private int selectedPosition = -1;
    private boolean full;

    public PopupAdapter(List<TreePopBean> data, boolean fullWidth) {
        super(R.layout.item_popup, data);
        this.full = fullWidth;
    }


    @Override
    protected void convert(BaseViewHolder helper, TreePopBean item) {
        TextView tv = (TextView) helper.getView(R.id.popup_tv);
        if (full) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            tv.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            params.setMargins(CommonUtils.dimenToPixelSize(R.dimen.dp_20), 0, CommonUtils.dimenToPixelSize(R.dimen.dp_20), 0);
            tv.setLayoutParams(params);
        }
        tv.setText(item.getName());
        // Both colours are set on every bind because a recycled row keeps the previous row's
        // colour.
        if (helper.getAdapterPosition() == selectedPosition) {
            tv.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.text_black_333));
        }
        // The bounds must be set by hand because setCompoundDrawables uses the drawable's own
        // bounds.
        if (item.getIconId() != 0) {
            Drawable drawable = mContext.getResources().getDrawable(item.getIconId());
            drawable.setBounds(0, 0, CommonUtils.dimenToPixelSize(R.dimen.dp_15), CommonUtils.dimenToPixelSize(R.dimen.dp_15));
            tv.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clears an icon left on a recycled row.
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds every row so the old and new selected rows both redraw; a value matching no row
     * leaves nothing highlighted.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
