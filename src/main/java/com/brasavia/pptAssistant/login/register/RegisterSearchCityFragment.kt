/*
 * Lets the user filter a city list passed in as JSON arguments and open the district screen for
 * the tapped city. newInstance serialises the list into the arguments, and initView parses it back
 * into mCityList, which stays the unfiltered source for every search. A search runs when the
 * search button is pressed or one second after typing stops, and it replaces the adapter data with
 * the matching cities. The soft keyboard is shown when the fragment becomes visible and hidden
 * when it leaves.
 */
package com.brasavia.pptAssistant.login.register

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFullScreenFragment
import com.brasavia.pptAssistant.login.LoginConstants
import com.brasavia.pptAssistant.login.register.adapter.CitySearchAdapter
import com.brasavia.pptAssistant.login.register.model.RegionalEntity
import com.brasavia.pptAssistant.login.view.InputView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.rxjava.rxlife.life
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RegisterSearchCityFragment : BaseFullScreenFragment(), View.OnClickListener {

    private lateinit var mCityList: List<RegionalEntity>
    private lateinit var mAdapter: CitySearchAdapter

    override fun getLayoutId() = R.layout.fragment_city_search
    companion object {
        fun newInstance(cityEntitys: List<RegionalEntity>)
                = RegisterSearchCityFragment().apply { arguments = bundleOf(LoginConstants.REGIONAL_LIST to GsonUtil.toJson(cityEntitys))	}
    }

    override fun initView() {
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_start_search).setOnClickListener(this)
        // A null parse result falls back to an empty list, so the list shows the empty view
        // instead of failing on the lateinit field.
        mCityList = GsonUtil.fromJsonList(arguments?.getString(LoginConstants.REGIONAL_LIST), RegionalEntity::class.java) ?: emptyList()
        // Gives the adapter its own copy, so changes to the adapter data never alter mCityList.
        mAdapter = CitySearchAdapter(ArrayList(mCityList))
        requireView().findViewById<RecyclerView>(R.id.rl_city_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rl_city_list).adapter = mAdapter
        mAdapter.setEmptyView(getEmptyView())
        mAdapter.setOnItemClickListener { _, _, position ->
            val clazz = mAdapter.getItem(position)
            clazz?.let {
                start(RegisterDistrictFragment.getNewInstance(it.id, it.areaName))
            }
        }
        //输入停止一秒后按完整输入搜索，页面视图销毁时结束
        RxTextView.afterTextChangeEvents(requireView().findViewById<InputView>(R.id.ll_city_search).editText)
                .skipInitialValue()
                .debounce(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .life(viewLifecycleOwner)
                .subscribe { startSearchCity() }
                .isDisposed

    }

    fun getEmptyView(): View {
        // The RecyclerView is passed as parent with attachToRoot false, so layout params resolve
        // without adding the view to the list.
        return layoutInflater.inflate(R.layout.layout_no_city, view?.findViewById<RecyclerView>(R.id.rl_city_list), false)
    }

    private fun startSearchCity() {
        val trim = requireView().findViewById<InputView>(R.id.ll_city_search).text.trim()
        // Example: for the input " ab ", the trimmed text "ab" keeps only cities whose areaName
        // contains "ab". Blank input restores the full list.
        val filter = if (trim.isEmpty()) {
            mCityList
        } else {
            mCityList.filter { it.areaName.contains(trim) }
        }
        mAdapter.replaceData(filter)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                pop()
            }
            R.id.tv_start_search -> {
                startSearchCity()
            }
        }
    }

    override fun onInvisible() {
        hideSoftInput()
        super.onInvisible()
    }

    override fun onVisible() {
        super.onVisible()
        showSoftInput(view?.findViewById<InputView>(R.id.ll_city_search)?.editText)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
