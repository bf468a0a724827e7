/*
 * Collects a text opinion and up to nine images, then uploads the images and posts the feedback.
 * The grid adapter's list holds image paths followed by the ADD_ITEM sentinel, which serves as the
 * add button until nine images fill the grid. Clicking the sentinel opens the photo/album sheet,
 * whose results flow into refreshImages. On submit, any images are compressed with Luban on the IO
 * scheduler and passed to ImageUploader. The resulting string goes to SubmitRequest, and
 * NetworkErrorHandler takes any failure.
 */
package com.brasavia.pptAssistant.main.user.feedback

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.isDisposed
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.camera.PickerHelper
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import top.zibin.luban.Luban

class FeedbackActivity : BaseActivity(), View.OnClickListener {
    private lateinit var adapter: IllustrateAdapter
    private var submitDisposable: Disposable? = null
    /**
     * The dialog is built lazily on the first add-button click, so it is created only if the user
     * picks images.
     */
    private val bottomSelectDialogDelegate = lazy {
        ActionSheetDialog(this, { position, _ ->
            // 0 takes photos, 1 picks from the album, at most the images the grid still holds
            val left = MAX_IMAGE_COUNT + 1 - adapter.itemCount
            if (position == 0) PickerHelper.takePhotoImage(count = left) { refreshImages(it) }
            else PickerHelper.openAlbum(left, false) { refreshImages(it) }
        }, listOf(ActionSheetDialog.Item(R.string.dialog_image_select_from_photo), ActionSheetDialog.Item(R.string.dialog_image_select_from_album)))
    }

    override fun getLayoutId(): Int {
        // PC mode uses a landscape layout and, in initView, a seven-column grid instead of three.
        return if (ScreenUtils.isPcMode()) R.layout.activity_feedback_land else R.layout.activity_feedback
    }

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rl_illustrate_list).layoutManager = GridLayoutManager(this, if (ScreenUtils.isPcMode()) 7 else 3)
        // The list starts with only the sentinel, so the grid first shows just the add button and
        // the counter reads 0/9.
        adapter = IllustrateAdapter(mutableListOf(ADD_ITEM))
        findViewById<RecyclerView>(R.id.rl_illustrate_list).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                // Only the sentinel reacts to item clicks; image cells ignore them.
                if (it == ADD_ITEM) {
                    bottomSelectDialogDelegate.value.show()
                }
            }
        }
        // A child click removes that cell. If the grid was full, the sentinel had been dropped, so
        // it is appended again to allow more images.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.remove(position)
            if (adapter.data.none { it == ADD_ITEM }) {
                adapter.addData(ADD_ITEM)
            }
            // itemCount minus one equals the image count here only because the step above
            // guarantees the sentinel is present.
            findViewById<TextView>(R.id.tv_image_count).text = "%s/%s".format( adapter.itemCount - 1, MAX_IMAGE_COUNT)
        }
        // The 200-character cap matches the counter text shown below.
        findViewById<EditText>(R.id.edt_opinion).filters = arrayOf<InputFilter>(TextInputFilters.MaxLengthInputFilter(200), TextInputFilters.EmojiInputFilter())
        findViewById<EditText>(R.id.edt_opinion).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_opinion_count).text = "%s/200".format(s?.length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        findViewById<TextView>(R.id.tv_image_count).text = "%s/%s".format( adapter.itemCount - 1, MAX_IMAGE_COUNT)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_submit -> submit() //提交
        }
    }

    private fun refreshImages(list: List<String>) {
        // New paths are inserted just before the last item, the sentinel, so the sentinel stays at
        // the end.
        adapter.addData(adapter.itemCount - 1, list)
        // itemCount includes the trailing add button
        if (adapter.itemCount <= MAX_IMAGE_COUNT) {
            if (adapter.data.none { it == ADD_ITEM }) {
                adapter.data.add(ADD_ITEM)
            }
        } else {
            adapter.data.removeAll { it == ADD_ITEM }
            adapter.notifyDataSetChanged()
        }
        // Images are counted directly because the sentinel may or may not be present at this
        // point.
        val count = adapter.data.count { it != ADD_ITEM }
        findViewById<TextView>(R.id.tv_image_count).text = "%s/%s".format( count, MAX_IMAGE_COUNT)
    }

    private fun submit() {
        if (!submitDisposable.isDisposed) {
            val description = findViewById<EditText>(R.id.edt_opinion).text.toString().trim()
            if (description.isEmpty()) {
                ToastUtils.showMessage("反馈内容不能为空")
                return
            }
            // More than one entry means at least one image, because the sentinel is dropped only
            // once nine images are present.
            val imagesUrlFlow = if (adapter.data.size > 1) {
                val images = adapter.data.filter { it != ADD_ITEM }
                // Compression and the synchronous uploads run on the IO scheduler; Luban's get
                // blocks until the files are compressed.
                Observable.just(images).observeOn(Schedulers.io()).flatMap {
                    Observable.just(Luban.with(this).load(it).get())
                }.flatMap(ImageUploader)
            } else {
                // With no images, an empty string is sent as the image parameter.
                Observable.just("")
            }
            // life(this) ties the subscription to this activity's lifecycle. Every error,
            // including a failed image upload, ends in NetworkErrorHandler's generic toast.
            submitDisposable = imagesUrlFlow.flatMap(SubmitRequest(description)).compose(RxTransformers.loadingTransformer("提交中...")).life(this).subscribe({
                ToastUtils.showMessage("感谢反馈！您的支持是我们前进最大的动力~")
                finish()
            }, NetworkErrorHandler)
        }
    }

    companion object {
        const val MAX_IMAGE_COUNT = 9
        const val ADD_ITEM = "ADD"
        private const val TAG = "FeedbackActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }
}
