/*
 * Shows a chosen photo, uploads it to OSS, sends its file URL to a question search API and lists
 * the matching questions so they can be added to the homework cached under "103". initView loads
 * the cached homework bean and selected list, builds the adapter, shows the image and starts the
 * search; onVisible reloads both from the cache each time the fragment is shown again. Toggling a
 * question updates selectedList and homeWorkBean together and writes both back to the cache, so
 * the two always travel as a pair. Taking a new photo replaces the arguments and reruns the
 * display and the search.
 */
package com.brasavia.pptAssistant.homework.create.choose.photosearch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.NetWorkThrowable
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.oss.OssPathBuilder
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.view.CommonLoadView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.camera.PickerHelper
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache as HomeWorkSelectCache
import com.brasavia.pptAssistant.homework.cache.HomeworkApi
import com.brasavia.pptAssistant.homework.cache.question.QuesBeanBuilder
import com.brasavia.pptAssistant.homework.create.choose.ChooseQuestionAdapter
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.chosen.SingleQuestionDetailFragment
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.hwtype.HomeWorkLabelStyler
import com.brasavia.pptAssistant.homework.hwtype.TiKuQuestionCache
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import kotlinx.android.synthetic.main.fragment_home_work_photo_search.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.CancellationException

class PhotoSearchFragment : BaseFragment(R.layout.fragment_home_work_photo_search), View.OnClickListener {

    private val TAG = "PhotoSearchFragment"

    private lateinit var chooseAdapter: ChooseQuestionAdapter
    /**
     * Reassigned as a whole from the cache in initView and onVisible, so no other object should
     * keep a reference to the old list.
     */
    private var selectedList: MutableList<BaseTikuQuesModel> = mutableListOf()
    /**
     * Null until initView runs; the click handler dereferences it with !!, so clicks must come
     * after initView.
     */
    private var homeWorkBean: HomeWorkBean? = null

    /**
     * The message depends on the throwable: null gives a fixed not-found text, a NetWorkThrowable
     * gives the check-network string, and anything else gives the data-error string followed by
     * its localized message.
     */
    private fun getEmptyView(t: Throwable?): View {
        // mRecyclerView is passed as the parent only for layout params; attachToRoot is false
        // because the adapter places the view itself.
        val emptyView = LayoutInflater.from(mContext).inflate(
            R.layout.item_home_work_empty_view,
            mRecyclerView,
            false
        )
        val tv_title = emptyView.findViewById<TextView>(R.id.tv_empty_title)
        val bg = emptyView.findViewById<View>(R.id.bg)
        val tvToCreate = emptyView.findViewById<View>(R.id.tv_to_create)
        when (t) {
            null -> {
                tv_title.text = "很遗憾，未搜索到相关题目"
            }
            is NetWorkThrowable -> {
                tv_title.text = CommonUtils.getStringRes(R.string.check_network)
            }
            else -> {
                tv_title.text = java.lang.String.format(
                    "%s %s",
                    CommonUtils.getStringRes(R.string.data_error),
                    t.localizedMessage
                )
            }
        }
        bg.setBackgroundResource(R.mipmap.default_nohomework)
        tvToCreate.visibility = View.GONE
        return emptyView
    }

    /**
     * The onStart block clears the list, hides the score row and shows the loader, and the final
     * block hides the loader, updates the count and shows the row again. Both run whether the
     * upload and search succeed or fail.
     */
    private fun getOcrResult() {
        val path = requireArguments().getString("HOMEWORK_PHOTO_SEARCH_PATH")
        rxLifeScope.launch({
            val url = OssPathBuilder.buildOcrQuestionImageKey()
            // Only the blocking upload runs on the IO dispatcher; the views are updated back on
            // the launch context.
            val upImg = withContext(Dispatchers.IO) {
                OssHelper.syncUpload(url, path)
            }
            // A failed upload stops here, so no search is sent for an image that never reached
            // OSS.
            if (!upImg) {
                chooseAdapter.emptyView = getEmptyView(Throwable("图片上传异常"))
                return@launch
            }
            val urlPath = ApiUrls.toFileUrl(url)
            val jyeooChoose = HomeworkApi.getJyeooChoose(urlPath)
            // A null list in the response is shown as an error that carries the server's msg text.
            if (jyeooChoose.data?.data != null) {
                val data = jyeooChoose.data.data
                // Marks results that are already in selectedList, so a repeated search keeps their
                // checked state; the nested loop costs results times selections.
                data.forEach {
                    selectedList.forEach { selected ->
                        if (selected.id == it.id) {
                            it.isSelected = true
                        }
                    }
                }
                chooseAdapter.replaceData(data)
                chooseAdapter.emptyView = getEmptyView(null)
            } else {
                chooseAdapter.emptyView = getEmptyView(Throwable(jyeooChoose.msg))
            }
        }, {
            // Cancellation is not counted as a failure, so it writes no error view and no log.
            if (it !is CancellationException) {
                chooseAdapter.emptyView = getEmptyView(it)
                LogUtils.error(TAG, it.localizedMessage)
            }
        }, {
            //onStart
            chooseAdapter.replaceData(mutableListOf())
            // A blank placeholder keeps an old message from showing while the new search is
            // loading.
            chooseAdapter.emptyView = View(mContext)
            rl_sum_score.setGone()
            showLoadView(true)
        }, {
            showLoadView(false)
            refreshResultCount()
            rl_sum_score.setVisible()
        })
    }

    private fun initRecyclerView() {
        chooseAdapter = ChooseQuestionAdapter("${this.hashCode()}").apply {
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position) ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.questionView -> {
                        // A question with no usage record is opened with a count of 0.
                        val useCount = chooseAdapter.getUseTime(item.id)?.useCount ?: 0
                        _mActivity.start(
                            SingleQuestionDetailFragment.newInstance(
                                item, "103",
                                true, useCount
                            )
                        )
                    }
                    R.id.rl_bottom -> {
                        val select = !item.isSelected
                        // Only selecting is limited: if checkQuesLimit returns true for one more
                        // question, the click returns before any state changes. Deselecting is
                        // never blocked.
                        if (select && QuesBeanBuilder.checkQuesLimit(1, selectedList, true)) {
                            return@setOnItemChildClickListener
                        }
                        item.isSelected = select
                        if (item.isSelected) {
                            selectedList.add(item)
                            // On every add the bean is given queSource "1", the question is
                            // inserted, and the big questions are re-sorted.
                            homeWorkBean!!.queSource = "1"
                            QuesBeanBuilder.addQuesToHomeWork(homeWorkBean!!, item)
                            QuesBeanBuilder.sortBigQues(homeWorkBean)
                            refreshQuesTemp(item.id)
                        } else {
                            // Removal goes by id from both the list and the bean, so the two stay
                            // in step.
                            QuesBeanBuilder.removeQuesById(selectedList, item.id)
                            QuesBeanBuilder.removeQuesByQuestionId(homeWorkBean, item.id)
                        }
                        HomeWorkLabelStyler.setSelectState(view.findViewById(R.id.tv_choose), item.isSelected)
                        refreshSelectedCount()
                        // The cache is written after every toggle, which lets onVisible read the
                        // same state back.
                        saveSelectList()
                    }
                }
            }
        }
        mRecyclerView.adapter = chooseAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecyclerView.addItemDecoration(SpacesItemDecoration(CommonUtils.dimenToPixelSize(R.dimen.dp_12)))
    }

    @SuppressLint("CheckResult")
    private fun refreshQuesTemp(quesId: String) {
        // Subscribes only to start the fetch; the shared no-op consumers drop both the question
        // and any error.
        TiKuQuestionCache.fetchQuestion(quesId, "103", 0, false).subscribe(
            QuestionIgnoreConsumer.instance, ErrorIgnoreConsumer.instance
        )
    }

    @SuppressLint("SetTextI18n")
    private fun refreshResultCount() {
        // Counts whatever the adapter holds after the search, so a failed search shows 0.
        tv_sum.text = "共为您搜到${chooseAdapter.data.size}题"
    }

    private fun refreshSelectedCount() {
        val count = selectedList.size
        if (count == 0) {
            tv_chosen.visibility = View.GONE
        } else {
            tv_chosen.visibility = View.VISIBLE
            // Locale.CHINA fixes how the number is formatted, whatever the device locale.
            tv_chosen.text = java.lang.String.format(Locale.CHINA, "预览已选题(%d)", count)
        }
    }

    private fun saveSelectList() {
        // The bean and the list are saved under the same key "103" that initView and onVisible
        // read.
        HomeWorkSelectCache.saveSelectedHomeWork("103", homeWorkBean)
        HomeWorkSelectCache.saveSelectedQuesList("103", selectedList)
    }

    private fun showLoadView(show: Boolean) {
        if (show) {
            CommonLoadView.createDefault(mContext)
        } else {
            CommonLoadView.dismissAll()
        }
    }

    private fun showPic() {
        val path = requireArguments().getString("HOMEWORK_PHOTO_SEARCH_PATH")
        Glide.with(mContext).load(path).into(iv_pic)
    }

    override fun initView() {
        // The common caches are cleared and the list source is set to "2" before the selection is
        // read.
        HomeWorkCache.saveCommonCacheJyeoo(null)
        HomeWorkCache.saveChosenModel(null)
        HomeWorkSelectCache.setCurrentListSource("2")
        // The cached list is loaded inside let; if no bean is cached, one is built from that list.
        homeWorkBean =
            HomeWorkSelectCache.getSelectedHomeWork("103").let {
                selectedList = HomeWorkSelectCache.getSelectedQuesList("103").toMutableList()
                it ?: QuesBeanBuilder.buildHomeWork(selectedList)
            }
        initRecyclerView()
        showPic()
        getOcrResult()
        refreshSelectedCount()
        rl_title.setListener(this)
        tv_chosen.setOnClickListener(this)
        tv_photo.setOnClickListener(this)
    }

    override fun onVisible() {
        super.onVisible()
        // Reloads both values so that any change made to the cache while the fragment was hidden
        // shows up.
        selectedList = HomeWorkSelectCache.getSelectedQuesList("103").toMutableList()
        homeWorkBean =
            HomeWorkSelectCache.getSelectedHomeWork("103")!!.apply {
                hwTypeCode = "103"
            }

        // Makes the flags on the displayed items match the reloaded selection.
        chooseAdapter.refreshSelectState(selectedList)
        refreshSelectedCount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                _mActivity.finish()
            }
            R.id.tv_chosen -> {
                this.start(ChosenQuestionFragment.newInstanceForHwType("103"))
            }
            R.id.tv_photo -> {
                // The callback ignores a null or empty result and an empty first path.
                PickerHelper.takePhotoImage("MODE_PHOTO_SEARCH", 1) {
                    if (!it.isNullOrEmpty() && it[0].isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("HOMEWORK_PHOTO_SEARCH_PATH", it[0])
                        // Replacing the arguments makes showPic and getOcrResult read the new
                        // path, and the new search clears the old results.
                        arguments = bundle
                        showPic()
                        getOcrResult()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores the path under the key that showPic and getOcrResult read.
         */
        fun newInstance(path: String): PhotoSearchFragment {
            val args = Bundle()
            args.putString("HOMEWORK_PHOTO_SEARCH_PATH", path)
            val fragment = PhotoSearchFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
