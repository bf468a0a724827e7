/*
 * Lets the user pick a school during registration by filtering a list passed in as JSON arguments.
 * newInstance stores the list, initView restores it into mSchoolList and gives a copy to the
 * adapter, and both the search button and paused typing call startSearchSchool, which replaces the
 * adapter data with a filtered view of mSchoolList. Tapping a row writes the school into the
 * activity-scoped RegisterViewModel's register bean and moves on to RegisterUserNameFragment, so
 * other steps sharing that view model see the choice.
 */
package com.brasavia.pptAssistant.login.register

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.GsonUtil
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFullScreenFragment
import com.brasavia.pptAssistant.login.LoginConstants
import com.brasavia.pptAssistant.login.register.adapter.SchoolSearchAdapter
import com.brasavia.pptAssistant.login.register.model.SchoolEntity
import com.brasavia.pptAssistant.login.register.viewmodel.RegisterViewModel
import com.brasavia.pptAssistant.login.view.InputView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.rxjava.rxlife.life
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RegisterSearchSchoolFragment :BaseFullScreenFragment(), View.OnClickListener {
    private val viewModel: RegisterViewModel by activityViewModels()
    private lateinit var mAdapter: SchoolSearchAdapter
    /**
     * Full, unfiltered list from the arguments; every search filters from this, never from the
     * adapter's current data.
     */
    private lateinit var mSchoolList: List<SchoolEntity>

    companion object {

        fun newInstance(schoolEntities: List<SchoolEntity>): RegisterSearchSchoolFragment {
            val fragment = RegisterSearchSchoolFragment()
            // The list travels as a JSON string under SCHOOL_LIST, which initView parses back.
            fragment.arguments = bundleOf(LoginConstants.SCHOOL_LIST to GsonUtil.toJson(schoolEntities))
            return fragment
        }
    }
    override fun getLayoutId(): Int {
       return R.layout.fragment_school_search
    }

    override fun initView() {
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_start_search).setOnClickListener(this)
        // If parsing yields null the list is empty, and the adapter then shows the empty view.
        mSchoolList = GsonUtil.fromJsonList(arguments?.getString(LoginConstants.SCHOOL_LIST), SchoolEntity::class.java)
            ?: emptyList()
        // The adapter gets its own copy, leaving mSchoolList as the source list for filtering.
        mAdapter = SchoolSearchAdapter(ArrayList(mSchoolList))
        requireView().findViewById<RecyclerView>(R.id.rl_school_list).run {
            layoutManager = LinearLayoutManager(this@RegisterSearchSchoolFragment.context)
            adapter = mAdapter
        }
        mAdapter.emptyView = getEmptyView()
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            val fragment = findFragment(RegisterUserNameFragment::class.java)
            // If the register bean has no value yet, the choice is dropped but navigation still
            // happens.
            viewModel.getRegisterBean().value?.school = item
            start(fragment, 2)
        }

        // Search with the whole keyword once typing has paused for a second; ends with the page's view
        RxTextView.afterTextChangeEvents(requireView().findViewById<InputView>(R.id.ll_city_search).editText)
            .skipInitialValue()
            .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .life(viewLifecycleOwner)
            .subscribe { startSearchSchool() }
            .isDisposed
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                pop()
            }
            R.id.tv_start_search -> {
                startSearchSchool()
            }
        }
    }

    private fun startSearchSchool() {
        val keyword = requireView().findViewById<InputView>(R.id.ll_city_search).text.trim()
        // A blank or all-space keyword restores the whole list; otherwise the match is a
        // case-sensitive substring test, so "Hill" keeps "North Hill School" while "hill" does
        // not.
        mAdapter.replaceData(if(keyword.isEmpty()){mSchoolList} else {
            mSchoolList.filter {
                it.name.contains(keyword)
            }
        })
    }

    fun getEmptyView(): View {
        // Inflated with a parent for layout parameters but not attached, since the adapter places
        // it itself.
        val emptyView = layoutInflater.inflate(
            R.layout.layout_no_city,
            view?.findViewById<RecyclerView>(R.id.rl_city_list), false
        )
        emptyView.findViewById<TextView>(R.id.tv_tip).setText(R.string.register_search_school_empty)
        return emptyView
    }

    override fun onVisible() {
        super.onVisible()
        showSoftInput(requireView().findViewById<InputView>(R.id.ll_city_search).editText)
    }

    override fun onInvisible() {
        // The keyboard is hidden before the base class handles the page leaving view.
        hideSoftInput()
        super.onInvisible()
    }

}
