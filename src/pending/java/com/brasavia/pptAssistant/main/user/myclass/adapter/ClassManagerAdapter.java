/*
 * Binds student entries to rows of item_class_manager, showing each student's avatar, real name
 * and account. The reset-password button is registered as a child click target for the adapter's
 * item-child click handling. resetPasswordIds is supplied at construction and decides, for each
 * row, whether that button is visible.
 */
package com.brasavia.pptAssistant.main.user.myclass.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.user.UserSession;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;

import java.util.List;

public class ClassManagerAdapter extends BaseQuickAdapter<CStudentEntity, BaseViewHolder> {

    /**
     * Defaults to an empty string, so contains below never runs on null when the constructor
     * receives null.
     */
    private String resetPasswordIds = "";

    public ClassManagerAdapter(@Nullable List<CStudentEntity> data, String resetPasswordIds) {
        super(R.layout.item_class_manager, data);
        if (resetPasswordIds != null) {
            this.resetPasswordIds = resetPasswordIds;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CStudentEntity item) {
        ImageView imgStudent = helper.getView(R.id.img_student_icon);
        // The avatar URL is the primary file-server base URL concatenated directly with the item's
        // avatar path, with no separator added.
        Glide.with(mContext)
                .load(ApiUrls.getPrimaryFsBaseUrl() + item.getAvatar()).into(imgStudent);

        helper.setText(R.id.tv_student_name, item.getRealname());
        helper.setText(R.id.tv_student_account, String.format("账号:%s", item.getUser_name()));
        // the reset button is only shown when the current user's id is in the list
        helper.setGone(R.id.tv_reset_password, resetPasswordIds.contains(UserSession.getUserId()));

        helper.addOnClickListener(new int[]{R.id.tv_reset_password});
    }

}
