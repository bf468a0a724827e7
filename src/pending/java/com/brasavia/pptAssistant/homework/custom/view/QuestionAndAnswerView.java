/*
 * Edits, as a grid, the documents attached to a homework question or answer; an item whose
 * file_url is "add" serves as the add tile. Tapping the add tile asks the OnAddClickListener for
 * more documents, which come back through addItem, addItems or setData. Tapping any other item
 * either previews images in a gallery or opens the file. Lock and required flags set at
 * construction decide whether adding and deleting are allowed and which title shows. Column count
 * and spacing follow the screen width on phones and use a fixed three columns on tablets.
 */
package com.brasavia.pptAssistant.homework.custom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.custom.adapter.QuestionAndAnswerAdapter;
import com.brasavia.pptAssistant.homework.custom.bean.DocBean;
import com.brasavia.pptAssistant.resourcelib.open_file.DocType;
import com.brasavia.pptAssistant.resourcelib.open_file.DocTypeUtils;
import com.brasavia.common.view.decoration.GridSpaceDecoration;
import com.jelly.mango.MultiplexImage;

import java.util.ArrayList;
import java.util.List;

public class QuestionAndAnswerView extends LinearLayout {
    /**
     * Passed to the adapter as forbid-delete; together with isLocked it also blocks the add tile.
     */
    private boolean isRequired;
    private boolean isQuestion;//true 表示 题目
    private RecyclerView recyclerView;
    private TextView titleView;
    private View addLayout;
    private View tipView;
    private OnAddClickListener clickListener;
    private QuestionAndAnswerAdapter adapter;
    /**
     * Passed to the adapter as limit-delete. It also selects the read-only title text and hides
     * the tip in question mode.
     */
    private boolean isLocked;
    private Context context;

    /**
     * Builds one flat gallery from every previewable item and opens it at the first image of the
     * tapped item. Remote items add their whole imageList, and local items add a single entry only
     * when their path is an image; add tiles and null items are skipped. For items [remote with 3
     * images, local image, add], tapping position 1 gives showIndex 3. Nothing opens when no image
     * is collected.
     */
    private void previewImage(int position){
        List<MultiplexImage> images = new ArrayList<>();
        int showIndex = 0;
        int index = 0;
        for (int pos = 0; pos < adapter.getData().size(); pos++) {
            DocBean item = adapter.getItem(pos);
            if (item == null || item.getFile_url().equals("add")) {
                continue;
            }
            // Set before this item's own images are counted, so showIndex equals the number of
            // images gathered ahead of it.
            if (pos == position) {
                showIndex = index;
            }
            if (TextUtils.isEmpty(item.getLocalPath())) {
                List<MultiplexImage> list = item.getImageList();
                if (list != null && list.size() > 0) {
                    images.addAll(list);
                    index += list.size();
                }
            } else {
                if (DocTypeUtils.getDocType(item.getLocalPath()) == DocType.image) {
                    index += 1;
                    images.add(new MultiplexImage(item.getLocalPath(), 1));
                }
            }
        }
        if (images.size() > 0) {
            DocTypeUtils.previewImages(context, "预览", showIndex, images);
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_add_question);
        recyclerView = findViewById(R.id.rv_add_question);
        addLayout = findViewById(R.id.ll_add_question);
        tipView = findViewById(R.id.tv_question_tip);
        adapter = new QuestionAndAnswerAdapter(new ArrayList<>(), isQuestion);
        adapter.setLimitDelete(isLocked);
        adapter.setForbidDelete(isRequired);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DocBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (item.getFile_url().equals("add")) {
                // Adding is refused when the view is locked and holds either the question or a
                // required answer.
                if (isLocked && (isQuestion || isRequired)) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onAddClick(isQuestion);
                }
            } else {
                // An item without a local path is treated as remote. A null imageList does
                // nothing, a non-empty list opens the gallery, and an empty list opens the file
                // online through ApiUrls.toFileUrl.
                if (TextUtils.isEmpty(item.getLocalPath())) {
                    List<MultiplexImage> list = item.getImageList();
                    if (list == null) {
                        return;
                    }
                    if (list.size() > 0) {
                        previewImage(position);
                    } else {
                        DocTypeUtils.openOnlineFile(context,
                                ApiUrls.toFileUrl(item.getFile_url()), item.getTitle(), false);
                    }
                } else {
                    // Local images go to the gallery; any other local document is passed to
                    // DocTypeUtils.openLocalFile.
                    if (DocTypeUtils.getDocType(item.getLocalPath()) == DocType.image) {
                      previewImage(position);
                    } else {
                        DocTypeUtils.openLocalFile(context, item.getLocalPath(), true);
                    }
                }
            }
        });
        // Removal only comes from the img_del child. A full rebind follows when more than eight
        // items remain, and ensureAddButton runs after every removal.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.img_del:
                    adapter.remove(position);
                    if (adapter.getItemCount() > 8) {
                        adapter.notifyDataSetChanged();
                    }
                    adapter.ensureAddButton();
                    break;
            }
        });
        // The layout manager and decoration are in place before the adapter is attached. As after
        // every later data change, ensureAddButton is called once the adapter is set.
        updateLayoutManager();
        recyclerView.setAdapter(adapter);
        adapter.ensureAddButton();
        updateTitle();
    }

    private void updateTitle() {
        if (isQuestion) {
            titleView.setText(isLocked ? R.string.home_work_question : R.string.home_work_add_question);
            tipView.setVisibility(isLocked ? GONE : VISIBLE);
        } else {
            titleView.setText(isLocked ? R.string.home_work_answer : R.string.home_work_add_answer);
        }
    }

    public void addItem(DocBean item) {
        // Inserts at index getItemCount() - 1, just before the last item, so a trailing add tile
        // stays at the end. Each insert is followed by a full refresh and ensureAddButton.
        adapter.addData(adapter.getItemCount() - 1, item);
        adapter.notifyDataSetChanged();
        adapter.ensureAddButton();
    }

    public void addItems(List<DocBean> docs) {
        adapter.addData(adapter.getItemCount() - 1, docs);
        adapter.notifyDataSetChanged();
        adapter.ensureAddButton();
    }

    public void setData(List<DocBean> docs) {
        adapter.replaceData(docs);
        adapter.ensureAddButton();
    }

    public List<DocBean> getData() {
        return adapter.getData();
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    /**
     * Recomputes the grid for the current screen, reusing the existing manager and decoration
     * slot. On phones the count is how many tiles of dp_126 with dp_30 gaps fit. For example,
     * width 1080 px, tile 378 px and gap 90 px give (1080+90)/(378+90) = 2 columns by integer
     * division. Tablets always use 3.
     */
    public void updateLayoutManager() {
        int containWidth = DeviceUtils.getScreenWidth();
        int mw = DimenUtils.getDimen(context, R.dimen.dp_30);
        int cw = DimenUtils.getDimen(context, R.dimen.dp_126);
        int rw = DimenUtils.getDimen(context, R.dimen.dp_10);
        boolean isPad = DeviceUtils.isTablet();
        int spanCount = isPad ? 3 : (containWidth + mw) / (cw + mw);
        GridLayoutManager gridLayoutManager;
        // Reuses an existing GridLayoutManager so only its span count changes.
        if (recyclerView.getLayoutManager() == null) {
            gridLayoutManager = new GridLayoutManager(context, spanCount);
        } else {
            gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanCount(spanCount);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        // Removes the previous decoration first, so repeated calls keep a single spacing
        // decoration instead of stacking offsets.
        if (recyclerView.getItemDecorationCount() > 0) {
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        if (isPad) {
            recyclerView.addItemDecoration(new GridSpaceDecoration(rw, rw));
        } else {
            recyclerView.addItemDecoration(new GridSpaceDecoration(mw, rw, mw, mw, rw, rw));
        }
    }

    /**
     * Shows or hides the header row and the grid together.
     */
    public void setAddVisible(boolean isVisible) {
        addLayout.setVisibility(isVisible ? VISIBLE : GONE);
        recyclerView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * The flags are stored before inflation and initViews because initViews hands them to the
     * adapter and uses them for the title.
     */
    public QuestionAndAnswerView(Context context, boolean isQuestion, boolean isLocked, boolean isRequired) {
        super(context);
        this.context = context;
        this.isRequired = isRequired;
        this.isLocked = isLocked;
        this.isQuestion = isQuestion;
        LayoutInflater.from(context).inflate(R.layout.item_home_work_create_question_answer, this, true);

        initViews();
    }

    /**
     * This constructor leaves isQuestion, isLocked and isRequired false, so the view behaves as an
     * unlocked answer editor.
     */
    public QuestionAndAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.item_home_work_create_question_answer, this, true);

        initViews();
    }

    public void setOnClickChildListener(OnAddClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * onAddClick receives isQuestion so one shared listener can tell which view asked for
     * documents.
     */
    public interface OnAddClickListener {
        void onAddClick(boolean isQuestion);
    }
}
