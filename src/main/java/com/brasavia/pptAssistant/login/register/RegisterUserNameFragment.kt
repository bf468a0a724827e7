/*
 * The last registration step: the teacher's name, school and subject, then the registration
 * itself. The school and subject are chosen on other steps, which write them into the shared
 * registerBean. This page only shows them and refreshes whenever it becomes visible again.
 * Completing checks name, school and subject in that order and registers through the view model.
 * On success it resets the bean and returns to the login screen with the new phone and password
 * filled in.
 */
package com.brasavia.pptAssistant.login.register

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFullScreenFragment
import com.brasavia.pptAssistant.login.LoginConstants
import com.brasavia.pptAssistant.login.fragment.LoginFragment
import com.brasavia.pptAssistant.login.register.response.RegionalResponse
import com.brasavia.pptAssistant.login.register.viewmodel.RegisterViewModel
import com.brasavia.pptAssistant.login.view.InputView
import com.brasavia.pptAssistant.login.view.StepView
import com.rxjava.rxlife.life

/**
 * 注册：姓名、学校（城市 → 区县 → 学校）、学科，完成后以手机号注册并回到登录
 */
class RegisterUserNameFragment : BaseFullScreenFragment(), View.OnClickListener {
    private val viewModel: RegisterViewModel by activityViewModels()
    private lateinit var userNameInput: InputView

    override fun getLayoutId() = R.layout.fragment_register_user_name

    override fun initView() {
        userNameInput = mRootView.findViewById(R.id.ll_user_name)
        mRootView.findViewById<StepView>(R.id.sv_flow).setStep(3)
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        mRootView.findViewById<View>(R.id.rl_select_school).setOnClickListener(this)
        mRootView.findViewById<View>(R.id.rl_select_subject).setOnClickListener(this)
        mRootView.findViewById<View>(R.id.tv_Complete).setOnClickListener(this)
        showChoices()
    }

    /** The school and subject steps store their choice in the view model and come back here. */
    override fun onVisible() {
        super.onVisible()
        showChoices()
    }

    /**
     * Does nothing while the view model holds no bean; a missing school or subject shows as empty
     * text.
     */
    private fun showChoices() {
        val bean = viewModel.registerBean.value ?: return
        mRootView.findViewById<TextView>(R.id.tv_school_name).text = bean.school?.name ?: ""
        mRootView.findViewById<TextView>(R.id.tv_subject_name).text = bean.subject?.name ?: ""
    }

    override fun onClick(v: View) {
        val bean = viewModel.registerBean.value ?: return
        when (v.id) {
            R.id.iv_back -> pop()
            // Queried with no parentCode, the answer is the list the city search starts from; the
            // district and school steps follow from there.
            R.id.rl_select_school -> HttpOkGoHelper.get(ApiUrls.regionalQuery())
                .setShowLoading(true)
                .toObservable(RegionalResponse::class.java)
                .compose(RxTransformers.ioToMainTransformer())
                .life(this)
                .subscribe({ start(RegisterSearchCityFragment.newInstance(it.data)) }, { ToastUtils.showMessage(it.message) })
            // A subject can be chosen only after a school.
            R.id.rl_select_subject -> if (bean.school == null) {
                ToastUtils.showMessage("请先选择学校")
            } else {
                start(RegisterSubjectFragment.newInstance())
            }
            R.id.tv_Complete -> complete(bean)
        }
    }

    private fun complete(bean: RegisterViewModel.RegisterBean) {
        // The trimmed name is written into the bean before the checks, so it stays there even when
        // a check fails.
        bean.userName = userNameInput.text.trim()
        when {
            bean.userName.isEmpty() -> ToastUtils.showMessage("请输入姓名")
            bean.school == null -> ToastUtils.showMessage("请先选择学校")
            bean.subject == null -> ToastUtils.showMessage("请选择学科")
            else -> viewModel.register().life(this).subscribe({
                ToastUtils.showMessage("注册成功")
                // The login screen already on the stack receives the phone and password through
                // putNewBundle, and start with SINGLETASK goes back to it.
                val login = findFragment(LoginFragment::class.java)
                login.putNewBundle(Bundle().apply {
                    putString(LoginConstants.PHONE_NAME, bean.phone)
                    putString(LoginConstants.PASSWORD, bean.password)
                })
                // A fresh bean, so a later registration starts empty; the phone and password were
                // read from the old bean above.
                viewModel.registerBean.value = RegisterViewModel.RegisterBean()
                start(login, SINGLETASK)
            }, { ToastUtils.showMessage(it.message) })
        }
    }

    override fun onInvisible() {
        hideSoftInput()
        super.onInvisible()
    }

    companion object {
        fun newInstance() = RegisterUserNameFragment()
    }
}
