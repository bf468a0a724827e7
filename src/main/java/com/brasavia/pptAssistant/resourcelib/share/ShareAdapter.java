/*
 * Binds each ShareBean to the item_share row: title, understood, not-understood and unseen counts,
 * class names and a share time. A date header appears only on the first row of each day, found by
 * comparing the precomputed share date with the row above.
 */
package com.brasavia.pptAssistant.resourcelib.share;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.TimeUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.resourcelib.share.bean.ShareBean;

import java.util.List;

/**
 * title: 分享列表适配器
 */
public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    public ShareAdapter(@Nullable List<ShareBean> data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        // Uses the view time when present and falls back to the creation time, both formatted as
        // yyyy-MM-dd HH:mm.
        String look_time;
        if (!TextUtils.isEmpty(item.getLook_time())) {
            look_time = TimeUtils.format(item.getLook_time(), DATE_TIME_PATTERN);
        } else {
            look_time = TimeUtils.format(item.getGmt_create(), DATE_TIME_PATTERN);
        }
        // 与上一条同一天时不再显示日期
        boolean showDate = true;
        if (helper.getAdapterPosition() != 0) {
            ShareBean shareBean = getItem(helper.getAdapterPosition() - 1);
            // The date stays visible only at position 0 or when the previous row has a different
            // share date; equal strings or a missing previous item hide it.
            if (shareBean == null || TextUtils.equals(item.getShareDate(), shareBean.getShareDate())) {
                showDate = false;
            }
        }
        // setGone shows a view when its flag is true and hides it otherwise, so the source label
        // appears only for createType 1.
        helper.setText(R.id.tv_share_name, String.valueOf(item.getTitle()))
                .setText(R.id.tv_understand_num, String.valueOf(item.getKnow()))
                .setText(R.id.tv_no_understand_num, String.valueOf(item.getUnknow()))
                .setText(R.id.tv_no_see_num, String.valueOf(item.getUnseen()))
                .setText(R.id.tv_date, String.valueOf(item.getShareDate()))
                .setText(R.id.tv_share_class, "分享班级：" + item.getClass_names())
                .setGone(R.id.tv_date, showDate)
                .setGone(R.id.tv_share_from, item.getCreateType() == 1)
                .setText(R.id.tv_look_time, "分享时间：" + look_time);
        helper.addOnClickListener(R.id.iv_more);
    }

}
