/*
 * Shows the subjects for the school level chosen earlier in registration and stores the picked
 * subject in the shared registration bean. initView wires the back button, shows the school name,
 * attaches the adapter and starts the HTTP load, whose result fills the adapter. Tapping a row
 * writes the subject into the view model, then starts the RegisterUserNameFragment already held in
 * the fragment stack.
 */
package com.brasavia.pptAssistant.login.register

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFullScreenFragment
import com.brasavia.pptAssistant.login.register.adapter.SubjectAdapter
import com.brasavia.pptAssistant.login.register.response.SubjectResponse
import com.brasavia.pptAssistant.login.register.viewmodel.RegisterViewModel
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable

class RegisterSubjectFragment : BaseFullScreenFragment() {

    /**
     * Scoped to the host activity, so the school set on an earlier screen is read here and the
     * subject written here is seen by later screens.
     */
    private val viewModel: RegisterViewModel by activityViewModels()
    private lateinit var mAdapter: SubjectAdapter
    private var mDisposableSubject: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_subject
    }

    override fun initView() {
        // 返回按钮点击事件
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener {
            _mActivity.onBackPressed()
        }

        // 设置学校名称
        val tvSchool = requireView().findViewById<TextView>(R.id.tv_subject_school)
        // Shows nothing when the bean or its school is still null.
        tvSchool.text = viewModel.registerBeanLiveData.value?.school?.name

        // 初始化 RecyclerView
        mAdapter =
            SubjectAdapter()
        val rvSubjectList = requireView().findViewById<RecyclerView>(R.id.rl_subject_list)
        rvSubjectList.layoutManager = LinearLayoutManager(context)
        rvSubjectList.adapter = mAdapter

        // 列表点击事件：设置学科并跳转到填写用户信息页面
        mAdapter.setOnItemClickListener { _, _, position ->
            val subject = mAdapter.getItem(position) ?: return@setOnItemClickListener
            // The subject is stored only after this lookup succeeds, so if no
            // RegisterUserNameFragment exists the tap changes nothing.
            val registerFragment = findFragment(RegisterUserNameFragment::class.java) ?: return@setOnItemClickListener
            viewModel.registerBeanLiveData.value?.subject = subject
            start(registerFragment, 2)
        }

        getSubjectList()
    }

    /** 加载学科列表 */
    private fun getSubjectList() {
        if (DisposableUtils.isDisposed(mDisposableSubject))
            return
        // A null level is sent as the text "null", because Kotlin's toString on null returns that.
        val schoolLevel = viewModel.registerBeanLiveData.value?.school?.level
        // The request runs off the main thread and delivers on it; life(this) ties the
        // subscription to this fragment. Errors are ignored, so the list keeps its old contents.
        mDisposableSubject =
            HttpOkGoHelper.get(ApiUrls.getSubjectListByPhase())
                .setShowLoading(true)
                .addParam("phase", schoolLevel.toString())
                .toObservable<SubjectResponse>(SubjectResponse::class.java)
                .compose(RxTransformers.ioToMainTransformer<SubjectResponse>())
                .life(this)
                .subscribe({ response ->
                    mAdapter.replaceData(response.data)
                }, { })
    }

    /**
     * Only defers to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = RegisterSubjectFragment()
    }
}
