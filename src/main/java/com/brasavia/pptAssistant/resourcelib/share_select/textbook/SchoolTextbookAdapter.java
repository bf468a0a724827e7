/*
 * Single-choice list of named, coded items. The choice lives in each bean's isSelected flag, so
 * the getters scan the data instead of keeping an index. Lookups return null or an empty string
 * when nothing is selected, which callers test with TextUtils.isEmpty.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.textbook;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean;

public class SchoolTextbookAdapter extends BaseQuickAdapter<ShareSchoolTextbookBean, BaseViewHolder> {
    public SchoolTextbookAdapter() {
        super(R.layout.item_share_select_school_textbook);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShareSchoolTextbookBean item) {
        // The selected state goes on the whole row view so the layout's selectors can react to it.
        helper.itemView.setSelected(item.isSelected);
        helper.setText(R.id.tv_name, item.getName());
    }

    /**
     * Returns the first selected item, so if selectByCode marked several items with the same code,
     * only the earliest counts.
     */
    public ShareSchoolTextbookBean getSelectedBean() {
        for (ShareSchoolTextbookBean item : getData()) {
            if (item.isSelected) {
                return item;
            }
        }
        return null;
    }

    public String getSelectedCode() {
        ShareSchoolTextbookBean item = getSelectedBean();
        if (item != null) {
            return item.getCode();
        }
        return "";
    }

    public String getSelectedName() {
        ShareSchoolTextbookBean item = getSelectedBean();
        if (item != null) {
            return item.getName();
        }
        return "";
    }

    /**
     * Serialises the whole selected bean; the fragment later parses this back with
     * GsonUtil.fromJson to restore the choice by code.
     */
    public String getSelectedJson() {
        ShareSchoolTextbookBean item = getSelectedBean();
        if (item != null) {
            return GsonUtil.toJson(item);
        }
        return "";
    }

    /**
     * Clears every item before checking the position, so an invalid position returns with nothing
     * selected.
     */
    public void selectPosition(int position) {
        for (ShareSchoolTextbookBean item : getData()) {
            item.setSelected(false);
        }
        ShareSchoolTextbookBean item = getItem(position);
        if (item == null) {
            return;
        }
        item.setSelected(true);
        notifyDataSetChanged();
    }

    /**
     * Selects every item whose code equals the argument, which also matches null against null. An
     * unknown code leaves nothing selected.
     */
    public void selectByCode(String code) {
        for (ShareSchoolTextbookBean item : getData()) {
            if (TextUtils.equals(item.getCode(), code)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
}
