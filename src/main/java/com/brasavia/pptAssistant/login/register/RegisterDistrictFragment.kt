/*
 * A registration step that lists the districts of the city named in the arguments. When one is
 * tapped, it loads that district's schools and opens the school search with them. The city id from
 * getNewInstance is the parentCode of the district query. The tapped district's id is the
 * regionCode of the school query.
 */
package com.brasavia.pptAssistant.login.register

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFullScreenFragment
import com.brasavia.pptAssistant.login.LoginConstants
import com.brasavia.pptAssistant.login.register.adapter.CitySearchAdapter
import com.brasavia.pptAssistant.login.register.response.RegionalResponse
import com.brasavia.pptAssistant.login.register.response.SchoolResponse
import com.rxjava.rxlife.life

/**
 * 注册：选择城市下的区县，再列出该区县的学校
 */
class RegisterDistrictFragment : BaseFullScreenFragment() {
    /**
     * Starts empty; the district query fills it with replaceData.
     */
    private val mAdapter = CitySearchAdapter(ArrayList())

    override fun getLayoutId() = R.layout.fragment_register_district

    override fun initView() {
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener { pop() }
        mRootView.findViewById<TextView>(R.id.tv_district_city).text = arguments?.getString(LoginConstants.CITY_NAME)
        mRootView.findViewById<RecyclerView>(R.id.rl_district_list).run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val district = mAdapter.getItem(position) ?: return@setOnItemClickListener
            HttpOkGoHelper.get(ApiUrls.regionalSchoolList())
                .setShowLoading(true)
                .addParam("regionCode", district.id)
                .toObservable(SchoolResponse::class.java)
                .compose(RxTransformers.ioToMainTransformer())
                .life(this)
                .subscribe({ start(RegisterSearchSchoolFragment.newInstance(it.data)) }, { ToastUtils.showMessage(it.message) })
        }
        // Without a city id in the arguments, parentCode is sent as an empty string.
        HttpOkGoHelper.get(ApiUrls.regionalQuery())
            .addParam("parentCode", arguments?.getString(LoginConstants.CITY_ID) ?: "")
            .toObservable(RegionalResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({ mAdapter.replaceData(it.data) }, { ToastUtils.showMessage(it.message) })
    }

    companion object {
        /**
         * The city id is what the districts are queried by; the name is only shown in
         * tv_district_city.
         */
        fun getNewInstance(cityId: String, cityName: String) =
            RegisterDistrictFragment().apply { arguments = bundleOf(LoginConstants.CITY_ID to cityId, LoginConstants.CITY_NAME to cityName) }
    }
}
