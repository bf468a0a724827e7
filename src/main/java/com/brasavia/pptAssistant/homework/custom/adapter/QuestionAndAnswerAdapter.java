package com.brasavia.pptAssistant.homework.custom.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.custom.bean.DocBean;
import com.brasavia.pptAssistant.resourcelib.open_file.DocType;
import com.brasavia.pptAssistant.resourcelib.open_file.DocTypeUtils;

import java.util.List;

/**
 * 作业自定义/提交题Data+答案Data列表Adapter
 */
public class QuestionAndAnswerAdapter extends BaseQuickAdapter<DocBean, BaseViewHolder> {
    /**
     * readOnly matters only together with limitDelete. forbidDelete on its own hides delete and
     * stops the add tile.
     */
    private boolean readOnly;
    private boolean limitDelete;
    private boolean forbidDelete;

    public QuestionAndAnswerAdapter(@Nullable List<DocBean> data,boolean readOnly) {
        super(R.layout.item_home_work_image_single_child, data);
        this.readOnly = readOnly;
    }

    @Override
    protected void convert(BaseViewHolder helper, DocBean item) {
        // A file_url of "add" marks the placeholder tile, so file_url must not be null here.
        if (item.getFile_url().equals("add")) {
            helper.setVisible(R.id.img_del, false);
            helper.setVisible(R.id.img_pic, false);
            helper.setVisible(R.id.img_resource, false);
            // The count leaves out the placeholder. For example, 4 items including it show
            // "上传(3/9)".
            helper.setText(R.id.tv_pic_num, "上传(" + (getItemCount() - 1) + "/9)");
            helper.setVisible(R.id.tv_pic_num, true);
            helper.setVisible(R.id.iv_add, true);
        } else {
            helper.setVisible(R.id.img_pic, true);
            helper.setVisible(R.id.img_del, true);
            // A local path is used first. Without one, the server URL is built from file_url.
            String url = item.getLocalPath();
            if (TextUtils.isEmpty(url)){
                url = ApiUrls.toFileUrl(item.getFile_url());
            }
            DocType docType = DocTypeUtils.getDocType(url);
            // Images load directly. Other document types show the icon for their type.
            if (docType == DocType.image) {
                helper.setVisible(R.id.img_pic, true);
                helper.setVisible(R.id.img_resource, false);
                ImageView imageView = helper.getView(R.id.img_pic);
                Glide.with(mContext).load(url).into(imageView);
            } else {
                helper.setVisible(R.id.img_resource, true);
                helper.setVisible(R.id.img_pic, false);
                ImageView imageView = helper.getView(R.id.img_resource);
                Glide.with(mContext).load(DocTypeUtils.getDocIcon(docType)).into(imageView);
            }
            helper.setVisible(R.id.tv_pic_num, false);
            helper.setVisible(R.id.iv_add, false);
        }


        // The same conditions that hide delete also stop ensureAddButton from adding the
        // placeholder.
        if (limitDelete && readOnly){
            helper.setVisible(R.id.img_del, false);
        }

        if (forbidDelete){
            helper.setVisible(R.id.img_del, false);
        }
        helper.addOnClickListener(R.id.img_del);
    }

    /**
     * 确保存在添加按钮（若需要）
     */
    public void ensureAddButton() {
        // Keeps at most 9 entries, with a trailing placeholder when fewer than 9. An empty list
        // gives null here: the placeholder is added, and the repeat call then finds it last and
        // changes nothing.
        DocBean lastImage = getItem(getItemCount() - 1);
        if (lastImage == null) {
            addData(new DocBean("add"));
            ensureAddButton();
            return;
        }
        String url = lastImage.getFile_url();
        // 9 files plus the placeholder make 10 items, and index 9 is the placeholder. Exactly 9
        // items are left as they are.
        if (getData().size() > 9) {
            if (url != null && url.equals("add")) {
                remove(9);
            }
        } else if (getData().size() < 9) {
            // A null url adds nothing. A real file in last place gets a placeholder unless
            // deletion is limited or forbidden.
            if (url != null) {
                if (!url.equals("add")) {
                    if (limitDelete && readOnly){
                        return;
                    }
                    if (forbidDelete){
                        return;
                    }
                    addData(new DocBean("add"));
                }
            }
        }
    }

    public void setForbidDelete(boolean forbidDelete) {
        this.forbidDelete = forbidDelete;
    }

    public void setLimitDelete(boolean limitDelete) {
        this.limitDelete = limitDelete;
    }
}
