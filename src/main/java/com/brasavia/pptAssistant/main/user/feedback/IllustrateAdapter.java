/*
 * Adapter for a set of picture tiles where each string is either the add-tile marker or an image
 * source. convert picks the tile's look per item and hides the tenth position. It also exposes the
 * delete icon as a child click for the host screen. On tablets it enlarges each row's height.
 */
package com.brasavia.pptAssistant.main.user.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.pptAssistant.R;

import java.util.List;

public class IllustrateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IllustrateAdapter(@Nullable List<String> data) {
        super(R.layout.item_illustrate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // 第十项（索引 9）不显示
        if (getData().indexOf(item) == 9) {
            // INVISIBLE rather than GONE keeps the tile's slot in the layout: in a ten-entry list
            // the entry at index 9 is blanked but still takes up space.
            helper.itemView.setVisibility(View.INVISIBLE);
        } else {
            // Reset explicitly because a recycled holder may still carry INVISIBLE from an earlier
            // bind.
            helper.itemView.setVisibility(View.VISIBLE);
        }
        // FeedbackActivity.ADD_ITEM marks the add tile; every other string is treated as an image source
        // for Glide.
        if (item.equals(FeedbackActivity.ADD_ITEM)) {
            helper.setVisible(R.id.img_del, false);
            helper.setVisible(R.id.img_pic, false);
            helper.setVisible(R.id.img_illustrate, true);
            helper.setImageResource(R.id.img_illustrate, R.mipmap.pingjia_edit_add);
        } else {
            ImageView img_pic = helper.getView(R.id.img_pic);
            helper.setVisible(R.id.img_del, true);
            helper.setVisible(R.id.img_pic, true);
            helper.setVisible(R.id.img_illustrate, false);
            Glide.with(mContext).load(item).apply(new RequestOptions().centerCrop()).into(img_pic);
        }
        // The host receives delete taps through its item-child click listener; on the add tile the
        // icon is hidden, so it cannot be tapped there.
        helper.addOnClickListener(new int[]{R.id.img_del});
        // 平板上调整条目高度
        if (DeviceUtils.isTablet()) {
            // On tablets only the row height is overridden, using the dp_116 dimension.
            ViewGroup.LayoutParams lp = helper.getView(R.id.rl_root).getLayoutParams();
            lp.height = DimenUtils.getDimensionPixelSize(mContext, R.dimen.dp_116);
            helper.getView(R.id.rl_root).setLayoutParams(lp);
        }
    }
}
