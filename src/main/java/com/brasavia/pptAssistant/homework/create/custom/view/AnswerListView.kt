/*
 * Shows a homework answer's attached files in a grid with an optional tip field, and lets the user
 * add, delete and open them. Items live in the adapter's data list, where an entry whose file_url
 * is "add" is the add-answer button rather than a file. Taps route by item: remote items with
 * images or local image files open one shared gallery, and other files open through
 * ResourceOpenHelper. The isSent and isPreview flags switch the header to read-only mode and block
 * the add button. refreshOrientation sizes the grid columns and spacing from the screen width and
 * orientation.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.kotlinx.gone
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.custom.adapter.QuestionImageListAdapter
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.jelly.mango.MultiplexImage

@SuppressLint("ViewConstructor")
class AnswerListView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {

    private val adapter = QuestionImageListAdapter(arrayListOf(), false)
    /**
     * Backs showList and drives the title row's visibility in refreshTitleState.
     */
    private var isShow = false

    //是否是{已发送页面}使用
    var isSent: Boolean = false
        set(value) {
            field = value
            adapter.setPreview(value)
            refreshState()
        }

    //是否是{预览页面}使用
    var isPreview: Boolean = false
        set(value) {
            field = value
            adapter.setSent(value)
            refreshState()
        }

    //添加答案按钮点击监听
    var onClickChildListener: (() -> Unit)? = null

    init {
        // The layout is inflated into this view first, because every findViewById call below
        // depends on it.
        LayoutInflater.from(context).inflate(R.layout.layout_home_work_create_question_answer, this)

        findViewById<View>(R.id.view).gone()
        findViewById<AppCompatEditText>(R.id.edt_tip).gone()
        // Typed tip text has emoji filtered out and is capped at 200 characters.
        findViewById<EditText>(R.id.edt_tip).filters =
            arrayOf<InputFilter>(TextInputFilters.EmojiInputFilter(), TextInputFilters.MaxLengthInputFilter(200))
        adapter.run {
            setPreview(isSent)
            setSent(isPreview)
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                item?.run {
                    // The "add" entry only calls onClickChildListener when the view is in neither
                    // sent nor preview mode, and it never opens anything.
                    if (file_url == "add") {//添加答案按钮
                        if (!isSent && !isPreview) onClickChildListener?.invoke()
                        return@setOnItemClickListener
                    }

                    // An item without a local path is a remote one: a non-empty imageList opens
                    // the gallery, an empty one opens the file by its URL, and a null one does
                    // nothing.
                    if (TextUtils.isEmpty(localPath)) {
                        //没有本地路径：有图片则浏览图片，否则直接打开文件
                        val imageList = imageList
                        if (imageList != null) {
                            if (imageList.isNotEmpty()) {
                                browseAllPic(position)
                            } else {
                                ResourceOpenHelper.openFile(
                                    context,
                                    ApiUrls.toIclassFileUrl(file_url), title, false
                                )
                            }
                        }
                    } else {
                        // A local item opens the gallery only when its path resolves to an image
                        // type; any other local file opens directly from its path.
                        when (ResourceOpenHelper.resolveDocType(localPath)) {
                            DocType.image -> browseAllPic(position)
                            else -> {//本地添加的答案（pdf word）
                                ResourceOpenHelper.openFileWithoutName(context, localPath, true)
                            }
                        }
                    }


                }
            }
            setOnItemChildClickListener { _, view, i ->
                if (view.id == R.id.img_del) {
                    adapter.remove(i)
                    if (adapter.itemCount > 8) {
                        adapter.notifyDataSetChanged()
                    }
                    refreshAddButton()
                }
            }
        }
        // The layout manager is set before the adapter is attached, so the grid already has its
        // column count on first layout.
        refreshOrientation()
        findViewById<RecyclerView>(R.id.rv_add_question).adapter = adapter
        adapter.refreshAddButton()
        refreshState()
    }

    /**
     * Inserts at itemCount - 1, which puts the new file before the current last entry, then
     * redraws the whole list.
     */
    fun addData(docBean: DocBean) {
        adapter.addData(adapter.itemCount - 1, docBean)
        adapter.notifyDataSetChanged()
        adapter.refreshAddButton()
    }

    fun addData(docBeans: List<DocBean>) {
        adapter.addData(adapter.itemCount - 1, docBeans)
        adapter.notifyDataSetChanged()
        adapter.refreshAddButton()
    }

    /**
     * Builds one flat gallery list from every item's images and maps the tapped adapter position
     * to its index in that list.
     */
    private fun browseAllPic(pos: Int) {
        //浏览所有图片
        val list = arrayListOf<MultiplexImage>()
        var index = 0
        var previewIndex = 0
        adapter.data.forEachIndexed { i, bean ->
            bean.run {
                if (file_url == "add") return@forEachIndexed
                // previewIndex is taken before this item's images are appended, so it points at
                // the item's first image. For example, with a remote item holding 2 images at
                // position 0 and a local image at position 1, tapping position 1 gives
                // previewIndex 2.
                if (i == pos) previewIndex = index
                if (TextUtils.isEmpty(localPath)) {
                    val imageList = imageList
                    if (imageList != null && imageList.isNotEmpty()) {
                        list.addAll(imageList)
                        index += imageList.size
                    }
                } else {
                    if (ResourceOpenHelper.resolveDocType(localPath) == DocType.image) {
                        list.add(MultiplexImage(localPath, 1))
                        ++index
                    }
                }
            }
        }
        // If nothing in the list is an image, no gallery is shown.
        if (list.isNotEmpty()) ResourceOpenHelper.showImageGallery(context, "预览", previewIndex, list)
    }

    /**
     * In sent or preview mode the header shows the plain answer label and the tip line is hidden;
     * otherwise it shows the add-answer label.
     */
    private fun refreshState() {
        findViewById<TextView>(R.id.tv_add_question)
            ?.setText(if (isSent || isPreview) R.string.home_work_answer else R.string.home_work_add_answer)
        findViewById<TextView>(R.id.tv_question_tip)?.visibility =
            if (isSent || isPreview) View.GONE else View.VISIBLE
    }

    private fun refreshTitleState() {
        if (isShow)
            findViewById<LinearLayout>(R.id.ll_add_question_title)?.visibility =
                View.VISIBLE
        else
            findViewById<LinearLayout>(R.id.ll_add_question_title)?.visibility =
                View.GONE
    }

    /**
     * Replaces all items at once, and any "add" entry is managed only through refreshAddButton
     * afterwards.
     */
    fun refreshData(docBeans: List<DocBean>) {
        adapter.replaceData(docBeans)
        adapter.refreshAddButton()
    }


    /**
     * 适配屏幕需要动态修改RecyclerView spanCount与间距
     */
    fun refreshOrientation() {
        val screenWidth = DeviceUtils.getScreenWidth()
        val margins = CommonUtils.dimenToPixelSize(R.dimen.dp_30)
        val itemWidth = CommonUtils.dimenToPixelSize(R.dimen.dp_126)
        val space = CommonUtils.dimenToPixelSize(R.dimen.dp_10)
        val isPortrait = DeviceUtils.isPortrait()
        // Portrait mode always uses 3 columns. In landscape the count is how many item-plus-margin
        // slots fit; for example, a width of 1280 px with 30 px margins and 126 px items gives
        // 1310 / 156 = 8 columns.
        val spanCount = if (isPortrait) 3 else (screenWidth + margins) / (itemWidth + margins)
        // An existing GridLayoutManager is reused and only its span count changes, so calling this
        // again after rotation does not replace the manager.
        if (findViewById<RecyclerView>(R.id.rv_add_question)?.layoutManager == null) {
            findViewById<RecyclerView>(R.id.rv_add_question)?.layoutManager =
                GridLayoutManager(mContext, spanCount)
        } else {
            findViewById<RecyclerView>(R.id.rv_add_question)?.layoutManager =
                findViewById<RecyclerView>(R.id.rv_add_question)?.layoutManager.apply { (this as GridLayoutManager?)?.spanCount = spanCount }
        }
        //如果已经被设置过decoration，则先移除
        if (findViewById<RecyclerView>(R.id.rv_add_question).itemDecorationCount > 0) {
            // An earlier decoration is removed before a new one is added, so repeated calls do not
            // stack spacing.
            findViewById<RecyclerView>(R.id.rv_add_question).run {
                (0 until itemDecorationCount).forEach {
                    removeItemDecorationAt(it)
                }
            }
        }
        //固定3列时只设置统一间距，否则同时设置边距与间距
        if (isPortrait)
            findViewById<RecyclerView>(R.id.rv_add_question)
                ?.addItemDecoration(GridSpaceDecoration().setSpace(space))
        else
            findViewById<RecyclerView>(R.id.rv_add_question)?.addItemDecoration(
                GridSpaceDecoration(margins, space, margins, margins, space, space)
            )
    }

    /**
     * Both the tip text and whether the user may edit it are set together.
     */
    fun setTip(text: String?, editable: Boolean) {
        findViewById<AppCompatEditText>(R.id.edt_tip).setText(text)
        findViewById<EditText>(R.id.edt_tip).isEnabled = editable
    }

    /**
     * Counts only real files and skips the "add" button entry.
     */
    fun getDataSize(): Int {
        var size = 0
        adapter.data.forEach {
            if (it.file_url == "add") return@forEach
            ++size
        }
        return size
    }

    /**
     * The returned list is the adapter's own data and may include the "add" entry.
     */
    fun getData(): List<DocBean> = adapter.data

    /**
     * This count includes the "add" entry, unlike getDataSize.
     */
    fun getItemCount() = adapter.itemCount

    /**
     * 是否展示添加答案的区域
     */
    fun showList(show: Boolean) {
        isShow = show
        // Hides the whole view as well as its title row.
        visibility = if (isShow) View.VISIBLE else View.GONE
        refreshTitleState()
    }
}
