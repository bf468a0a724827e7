/*
 * Binds a list of strings to rows inflated from item_simple_string, one string per row.
 */
package com.brasavia.pptAssistant.login.register.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.pptAssistant.R;

import java.util.List;

public class SimpleStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SimpleStringAdapter(@Nullable List<String> data) {
        super(R.layout.item_simple_string, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each row shows its string unchanged as the text of tv_body.
        helper.setText(R.id.tv_body, item);
    }
}
