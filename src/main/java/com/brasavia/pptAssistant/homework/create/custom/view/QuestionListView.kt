/*
 * Edits the question part of a homework: a remark field capped at 200 characters with emoji
 * filtered out, and a grid of attached files whose last entry, with file_url "add", is the add
 * button. A tap on the add entry calls the outer listener unless the homework is sent or
 * previewed. A tap on any other entry opens that file or a gallery. isPreview and isSent are
 * pushed into the adapter and into the header texts together. Every change to the list is followed
 * by refreshAddButton so the add entry is rebuilt.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.custom.adapter.QuestionImageListAdapter
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.jelly.mango.MultiplexImage

/***
 * 作业题目：题目说明和最多9个题目文件（图片、文档），末尾是添加按钮
 */
class QuestionListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val adapter = QuestionImageListAdapter(arrayListOf(), true)
    private var isPreview = false
    private var isSent = false
    private var onClickChildListener: (() -> Unit)? = null

    /** The files, with the trailing "add" entry while uploads are allowed. */
    val data: List<DocBean>
        get() = adapter.data

    val itemCount: Int
        get() = adapter.itemCount

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_work_create_question_answer, this)
        findViewById<EditText>(R.id.edt_tip).filters =
            arrayOf<InputFilter>(TextInputFilters.EmojiInputFilter(), TextInputFilters.MaxLengthInputFilter(200))
        // The checks run in order: add entry, local non-image file, remote entry with no images,
        // then everything else. Everything else means local images and remote entries that carry
        // an image list.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (item.file_url == "add") {
                // Sent or previewed homework takes no new files, so the add tap is ignored.
                if (!isSent && !isPreview) onClickChildListener?.invoke()
            } else if (!TextUtils.isEmpty(item.localPath) && ResourceOpenHelper.resolveDocType(item.localPath) != DocType.image) {
                ResourceOpenHelper.openFileWithoutName(context, item.localPath, true)
            } else if (TextUtils.isEmpty(item.localPath) && item.imageList.isNullOrEmpty()) {
                // file_url is turned into a full address by ApiUrls.toIclassFileUrl before the
                // file is opened.
                ResourceOpenHelper.openFile(context, ApiUrls.toIclassFileUrl(item.file_url), item.title, false)
            } else {
                browseAllPic(position)
            }
        }
        adapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.img_del) {
                // The add entry is refreshed after each removal because the file count has
                // changed.
                adapter.remove(i)
                adapter.refreshAddButton()
            }
        }
        // refreshOrientation builds the grid's layout manager and spacing. The same method can be
        // called again later to rebuild them.
        refreshOrientation()
        findViewById<RecyclerView>(R.id.rv_add_question).adapter = adapter
        adapter.refreshAddButton()
        refreshState()
    }

    fun setPreview(preview: Boolean) {
        isPreview = preview
        adapter.setPreview(preview)
        refreshState()
    }

    fun setSent(sent: Boolean) {
        isSent = sent
        adapter.setSent(sent)
        refreshState()
    }

    fun setOnClickChildListener(listener: () -> Unit) {
        onClickChildListener = listener
    }

    fun refreshData(docBeans: List<DocBean>) {
        // replaceData swaps the whole list, add entry included, so refreshAddButton has to run
        // right after it.
        adapter.replaceData(docBeans)
        adapter.refreshAddButton()
    }

    /**
     * Relies on the add entry being last: with three files plus the add entry, itemCount is 4, so
     * the new files are inserted at index 3.
     */
    fun addData(docBeans: List<DocBean>) {
        // New files go before the trailing add entry.
        adapter.addData(adapter.itemCount - 1, docBeans)
        adapter.notifyDataSetChanged()
        adapter.refreshAddButton()
    }

    fun addItem(docBean: DocBean) {
        addData(listOf(docBean))
    }

    fun setTip(text: String?, editable: Boolean) {
        findViewById<EditText>(R.id.edt_tip).setText(text)
        findViewById<EditText>(R.id.edt_tip).isEnabled = editable
    }

    /**
     * Trimmed, so a remark of only spaces comes back empty.
     */
    fun getRemark(): String = findViewById<EditText>(R.id.edt_tip).text.toString().trim()

    private fun refreshState() {
        findViewById<TextView>(R.id.tv_add_question)
            .setText(if (isSent || isPreview) R.string.home_work_question else R.string.home_work_add_question)
        findViewById<View>(R.id.tv_question_tip).visibility = if (isSent || isPreview) View.GONE else View.VISIBLE
    }

    private fun browseAllPic(pos: Int) {
        val list = arrayListOf<MultiplexImage>()
        // previewIndex counts positions in the flattened image list, not adapter positions.
        var previewIndex = 0
        adapter.data.forEachIndexed { i, bean ->
            if (bean.file_url == "add") return@forEachIndexed
            // Set before this entry's images are appended, so it points at the entry's first
            // image. If entry 0 holds 3 images and entry 1 is tapped, the gallery opens at index
            // 3.
            if (i == pos) previewIndex = list.size
            if (TextUtils.isEmpty(bean.localPath)) {
                // A remote entry adds all of its images. A local file adds one image only when it
                // resolves to an image type, so local documents add nothing.
                bean.imageList?.let { list.addAll(it) }
            } else if (ResourceOpenHelper.resolveDocType(bean.localPath) == DocType.image) {
                list.add(MultiplexImage(bean.localPath, 1))
            }
        }
        // No gallery opens when no entry yields an image.
        if (list.isNotEmpty()) ResourceOpenHelper.showImageGallery(context, "预览", previewIndex, list)
    }

    /**
     * Three columns in portrait; in landscape as many 126dp items as fit.
     */
    fun refreshOrientation() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_add_question)
        val margins = CommonUtils.dimenToPixelSize(R.dimen.dp_30)
        val itemWidth = CommonUtils.dimenToPixelSize(R.dimen.dp_126)
        val space = CommonUtils.dimenToPixelSize(R.dimen.dp_10)
        val isPortrait = DeviceUtils.isPortrait()
        // Landscape example: with a 1920px screen, 45px margins and 189px items, (1920 + 45) /
        // (189 + 45) = 1965 / 234, which is 8 columns after integer division.
        val spanCount = if (isPortrait) 3 else (DeviceUtils.getScreenWidth() + margins) / (itemWidth + margins)
        // The span is never below 1, so a very narrow width still gives a working grid.
        recyclerView.layoutManager = GridLayoutManager(context, spanCount.coerceAtLeast(1))
        // Old decorations are removed first so that repeated calls do not stack spacing.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(
            if (isPortrait) GridSpaceDecoration().setSpace(space)
            else GridSpaceDecoration(margins, space, margins, margins, space, space)
        )
    }
}
