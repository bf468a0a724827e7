/*
 * The second registration step, where the teacher types a password twice. The next button is
 * enabled only while both fields hold text. On a tap, the first entry is trimmed and checked for
 * length and for letters or digits, then compared with the trimmed second. A valid password is
 * stored in the activity-wide registerBean, and the user-name step opens.
 */
package com.brasavia.pptAssistant.login.register

import android.view.View
import androidx.fragment.app.activityViewModels
import com.brasavia.common.utils.CommonUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFullScreenFragment
import com.brasavia.pptAssistant.login.register.viewmodel.RegisterViewModel
import com.brasavia.pptAssistant.login.view.InputView
import com.brasavia.pptAssistant.login.view.StepView

/**
 * 注册：设置密码（6-16位字母或数字，两次一致）
 */
class RegisterPasswordFragment : BaseFullScreenFragment(), View.OnClickListener, InputView.OnTextChangeListener2 {
    /**
     * Shared with the other steps of the activity, so the password stored here reaches the step
     * that registers.
     */
    private val viewModel: RegisterViewModel by activityViewModels()
    private lateinit var passwordOne: InputView
    private lateinit var passwordTwo: InputView
    private lateinit var nextButton: View

    override fun getLayoutId() = R.layout.fragment_register_password

    override fun initView() {
        passwordOne = mRootView.findViewById(R.id.ll_Password_One)
        passwordTwo = mRootView.findViewById(R.id.ll_Password_Two)
        nextButton = mRootView.findViewById(R.id.tv_Next)
        passwordOne.setTextChangeListener(this)
        passwordTwo.setTextChangeListener(this)
        nextButton.setOnClickListener(this)
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        mRootView.findViewById<StepView>(R.id.sv_flow).setStep(2)
        // Sets the button's starting state; the text argument is not read.
        onTextChange("")
    }

    override fun onTextChange(text: String) {
        nextButton.isEnabled = passwordOne.text.isNotEmpty() && passwordTwo.text.isNotEmpty()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            pop()
            return
        }
        val password = passwordOne.text.trim()
        // "abc12" is too short here. "abc123" against "abc124" passes this check but fails the
        // next.
        if (password.length !in 6..16 || !CommonUtils.isAlphanumeric(password)) {
            ToastUtils.showToastResId(R.string.edit_password_error_invalid)
        } else if (password != passwordTwo.text.trim()) {
            ToastUtils.showToastResId(R.string.edit_password_error_no_same_password)
        } else {
            viewModel.registerBean.value?.password = password
            start(RegisterUserNameFragment.newInstance())
        }
    }

    /**
     * Closes the keyboard when the step is covered or left.
     */
    override fun onInvisible() {
        hideSoftInput()
        super.onInvisible()
    }

    companion object {
        fun newInstance() = RegisterPasswordFragment()
    }
}
