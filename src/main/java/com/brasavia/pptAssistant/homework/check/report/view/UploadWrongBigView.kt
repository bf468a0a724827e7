/*
 * Shows one large question's wrong-answer report: a title, a five-column grid of its small
 * questions, a count of selected small questions and a three-column grid of answer images.
 * replaceData pushes one HomeWorkBigQuesBean into all of these. Tapping an image opens the Mango
 * viewer over every image currently in the image adapter, starting at the tapped one.
 */
package com.brasavia.pptAssistant.homework.check.report.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.SpanUtils
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.report.adapter.UploadWrongImageAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.UploadWrongSmallAdapter
import com.brasavia.pptAssistant.homework.entity.HomeWorkAnswerResBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean
import com.jelly.mango.MultiplexImage
import com.jelly.mango.Mango
import kotlinx.android.synthetic.main.view_upload_wrong.view.*

class UploadWrongBigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val smallAdapter: UploadWrongSmallAdapter = UploadWrongSmallAdapter()
    private val imageAdapter: UploadWrongImageAdapter = UploadWrongImageAdapter()
    private var bigQuesBean: HomeWorkBigQuesBean? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_upload_wrong, this)
        orientation = VERTICAL
        // Small questions are laid out five per row, spaced by the dp_15 and dp_12 dimensions.
        rv_small_list.layoutManager = GridLayoutManager(context, 5)
        rv_small_list.addItemDecoration(
            GridSpaceDecoration(
                CommonUtils.dimenToPixelSize(R.dimen.dp_15),
                CommonUtils.dimenToPixelSize(R.dimen.dp_12)
            )
        )
        rv_small_list.adapter = smallAdapter

        rv_image_list.layoutManager = GridLayoutManager(context, 3)
        rv_image_list.addItemDecoration(
            GridSpaceDecoration(
                CommonUtils.dimenToPixelSize(R.dimen.dp_5),
                CommonUtils.dimenToPixelSize(R.dimen.dp_5)
            )
        )
        rv_image_list.adapter = imageAdapter
        // The click reads imageAdapter.data at tap time, so it always uses the images from the
        // latest replaceData call.
        imageAdapter.setOnItemClickListener { _, _, position ->
            onImageItemClick(position, getImages(imageAdapter.data))
        }
    }

    // Builds the viewer list in the same order as the adapter data, so the tapped position points
    // to the same image; each url is passed through ApiUrls.toIclassFileUrl.
    private fun getImages(list: List<HomeWorkAnswerResBean>): List<MultiplexImage> {
        val imageList = ArrayList<MultiplexImage>(list.size)
        for (answerResBean in list) {
            imageList.add(
                MultiplexImage(
                    ApiUrls.toIclassFileUrl(answerResBean.url),
                    1
                )
            )
        }
        return imageList
    }

    // Mango is set up through static calls, so these settings apply to the viewer started by the
    // open call that follows.
    private fun onImageItemClick(position: Int, list: List<MultiplexImage>) {
        // The list is passed before the position, and Mango.open(context) comes last.
        Mango.setImages(list)
        Mango.setPosition(position)
        Mango.setFullScreen(false)
        Mango.setDownloadEnable(true)
        Mango.setShowTitle(true)
        Mango.open(context)
    }

    fun replaceData(bigQues: HomeWorkBigQuesBean) {
        bigQuesBean = bigQues
        tv_big_title.text = bigQues.title
        smallAdapter.updateBigQues(bigQues)
        // setForegroundColor applies to the last appended part, so only the count is coloured; for
        // example, three selected small questions render the label followed by a coloured 3.
        SpanUtils.with(tv_error_count).append("错题：").append(bigQues.selectSmallList.size.toString())
            .setForegroundColor(CommonUtils.parseColor("#F56C6C")).create()
        imageAdapter.replaceData(bigQues.answerResList)
    }
}
