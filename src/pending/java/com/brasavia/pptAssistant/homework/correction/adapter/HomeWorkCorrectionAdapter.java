/*
 * Binds a mixed RecyclerView list in which question rows show a title and student-work rows show
 * an image or audio answer, a correction mark and one of two action bars. Each item's getItemType
 * picks the layout registered in the constructor, and convert then casts the item to the matching
 * entity class. buildImageRequest serves both binding and Glide's ListPreloader, so on-screen
 * loads and preloads use the same URL. Action-bar buttons are only registered as child clicks
 * here, and the adapter's child click listener handles them.
 */
package com.brasavia.pptAssistant.homework.correction.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.utils.StringUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectEntity;
import com.brasavia.pptAssistant.homework.correction.entity.HomeWorkCorrectQuestionEntity;
import com.brasavia.common.utils.glide.GlideLoader;
import com.brasavia.pptAssistant.widget.AudioPlayView;

import java.util.Collections;
import java.util.List;

/**
 * 批改作业列表Adapter
 *
 */

public class HomeWorkCorrectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements ListPreloader.PreloadModelProvider<MultiItemEntity> {

    public static final int TYPE_QUESTION = 0;//题目
    public static final int TYPE_ENTITY = 1;//作业

    public HomeWorkCorrectionAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_QUESTION, R.layout.item_home_work_correction_question);
        addItemType(TYPE_ENTITY, R.layout.item_home_work_correction_entity);
    }

    /**
     * Returns null for question rows. For work rows it appends the correction timestamp as a query
     * string, e.g. file URL + "?42". Glide keys its cache by this string, so a new timestamp
     * forces a fresh load after re-correction.
     */
    private RequestBuilder<Drawable> buildImageRequest(@NonNull MultiItemEntity multiItemEntity) {
        RequestBuilder<Drawable> requestBuilder = null;
        switch (multiItemEntity.getItemType()) {
            case TYPE_QUESTION:
                break;
            case TYPE_ENTITY:
                HomeWorkCorrectEntity entity = (HomeWorkCorrectEntity) multiItemEntity;
                requestBuilder = Glide.with(mContext)
                        .load(ApiUrls.toFileUrl(entity.getSource()) + "?" + entity.getCorrectTimeStamp());
                break;
        }
        return requestBuilder;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The casts below assume TYPE_QUESTION items are HomeWorkCorrectQuestionEntity and
        // TYPE_ENTITY items are HomeWorkCorrectEntity; any other pairing throws
        // ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_QUESTION:
                HomeWorkCorrectQuestionEntity questionEntity = (HomeWorkCorrectQuestionEntity) item;
                helper.setText(R.id.tv_question_name, questionEntity.getTitle());
                break;
            case TYPE_ENTITY:
                HomeWorkCorrectEntity entity = (HomeWorkCorrectEntity) item;
                // Resource types 2 and 8 use the image path with a page counter such as "2/3", and
                // 3 and 9 use the audio path. setGone shows a view when its flag is true and hides
                // it otherwise.
                helper.setText(R.id.tv_stu_name, entity.getDisplayName())
                        //文件有多个显示当前页数
                        .setText(R.id.tv_image_count, String.format("%s/%s", entity.getResNumber(), entity.getResCount()))
                        .setVisible(R.id.tv_image_count, entity.getResType() == 2 || entity.getResType() == 8)//图片显示数量
                        .setGone(R.id.img_stu_answer, entity.getResType() == 2 || entity.getResType() == 8)//资源类型显示
                        .setGone(R.id.hwap_play_view, entity.getResType() == 3 || entity.getResType() == 9);//音频显示

                if (entity.getResType() == 2 || entity.getResType() == 8) {
                    ImageView imageView = helper.getView(R.id.img_stu_answer);
                    RequestBuilder<Drawable> requestBuilder = buildImageRequest(item);
                    if (requestBuilder != null) {
                        requestBuilder.apply(GlideLoader.getRequestOptions()).into(imageView);
                    }
                } else if (entity.getResType() == 3 || entity.getResType() == 9) {
                    AudioPlayView audioPlayView = helper.getView(R.id.hwap_play_view);
                    // Duration is multiplied by 1000 before it is passed, so a value of 15 becomes
                    // 15000.
                    audioPlayView.setAudio(ApiUrls.toFileUrl(entity.getSource()), entity.getDuration() * 1000);
                }

                // The mark is computed for correctType 2 or an already corrected item, but it
                // stays hidden on correctType 3 rows. Its icon compares stuScores with the
                // question total: equal gives right, "0" gives wrong, and anything else, e.g. 5 of
                // 10, gives half.
                boolean markVisible = (entity.getCorrectType() == 2 || entity.isCorrected());
                helper.setVisible(R.id.img_mark_view, markVisible && entity.getCorrectType() != 3);
                if (markVisible) {
                    if (StringUtils.isScoreEqual(entity.getStuScores(), entity.getQuestion().getTotalScore())) {
                        helper.setImageResource(R.id.img_mark_view, R.mipmap.report_pigai_dui72);//对
                    } else if (StringUtils.isScoreEqual(entity.getStuScores(), "0")) {
                        helper.setImageResource(R.id.img_mark_view, R.mipmap.report_pigai_cuo72);//错
                    } else {
                        helper.setImageResource(R.id.img_mark_view, R.mipmap.report_pigai_bandui72);//半对
                    }
                }
                //操作栏没有批改时显示
                ConstraintLayout toolBarLayout = helper.getView(R.id.ct_tool_bar);
                // Action bars appear only on the last resource of a submission, where resNumber
                // equals resCount, e.g. page 3 of 3. The quick-mark buttons in group_function hide
                // once a mark is shown.
                if (entity.getCorrectType() != 3 && entity.getResNumber() == entity.getResCount()) {
                    toolBarLayout.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.group_function, !markVisible)
                            .addOnClickListener(R.id.img_right)
                            .addOnClickListener(R.id.img_half_pair)
                            .addOnClickListener(R.id.img_wrong)
                            .addOnClickListener(R.id.tv_correct);
                } else {
                    toolBarLayout.setVisibility(View.GONE);
                }

                ConstraintLayout reviewToolLayout = helper.getView(R.id.ct_tool_review);
                // correctType 3 rows get the review bar instead, and its buttons show only while
                // againReviseState is 0.
                if (entity.getCorrectType() == 3 && entity.getResNumber() == entity.getResCount()) {
                    reviewToolLayout.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.group_tool, entity.getAgainReviseState() == 0)
                            .addOnClickListener(R.id.tv_tool_revise)
                            .addOnClickListener(R.id.tv_tool_review)
                            .addOnClickListener(R.id.tv_tool_eligibility);
                } else {
                    reviewToolLayout.setVisibility(View.GONE);
                }
                // States 1 and 2 each select their own icon.
                boolean reviseVisible = (entity.getCorrectType() == 3 && entity.getAgainReviseState() != 0);
                helper.setVisible(R.id.img_revise_view, reviseVisible);
                if (reviseVisible) {
                    if (entity.getAgainReviseState() == 1) {
                        helper.setImageResource(R.id.img_revise_view, R.mipmap.icon_hege);
                    } else if (entity.getAgainReviseState() == 2) {
                        helper.setImageResource(R.id.img_revise_view, R.mipmap.icon_chongding);
                    }
                }
                break;
        }
    }

    /**
     * Flips a child view of a bound row between VISIBLE and GONE, and INVISIBLE counts as not
     * visible, so it becomes VISIBLE. Returns quietly when the position has no item or the row's
     * view is not currently available.
     */
    public void toggleViewVisibility(int position, @IdRes int id) {
        HomeWorkCorrectEntity entity = (HomeWorkCorrectEntity) getItem(position);
        if (entity == null) return;
        View view = getViewByPosition(position, id);
        if (view == null) return;

        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public List<MultiItemEntity> getPreloadItems(int i) {
        // Offers at most the single item at position i for preloading, as a one-element view
        // backed by mData. The last position gives nothing, e.g. with 5 items, i = 4 returns an
        // empty list.
        int nextPostion = i + 1;
        if (nextPostion >= mData.size()) {
            return Collections.emptyList();
        }
        List<MultiItemEntity> preLoadEntities = mData.subList(i, nextPostion);
        return preLoadEntities;
    }

    @Nullable
    @Override
    public RequestBuilder<Drawable> getPreloadRequestBuilder(@NonNull MultiItemEntity multiItemEntity) {
        // Question rows yield null, so nothing is preloaded for them.
        return buildImageRequest(multiItemEntity);
    }
}
