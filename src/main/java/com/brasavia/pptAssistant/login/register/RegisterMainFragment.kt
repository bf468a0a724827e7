/*
 * Drives the first step of phone registration: the user enters a mobile number, passes a
 * verification dialog, requests an SMS code and then submits it before moving on to the password
 * step. Requesting a code chains two calls. The first fetches a safe id and stores it in the
 * activity-scoped view model, and the second asks for the SMS with that id. Submitting the code
 * sends the same safe id back, so a code can only be checked after a request has succeeded. A
 * countdown delivered over EventBus toggles the resend button; the fragment registers in initView
 * and unregisters in onDestroy.
 */
package com.brasavia.pptAssistant.login.register

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.DateduThrowable
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.PhoneUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.lib_websocket.q.Md5Util
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFullScreenFragment
import com.brasavia.pptAssistant.login.LoginConstants
import com.brasavia.pptAssistant.login.auth.AuthDialogFragment
import com.brasavia.pptAssistant.login.auth.AuthHelper
import com.brasavia.pptAssistant.login.fragment.LoginFragment
import com.brasavia.common.http.BaseStringResponse
import com.brasavia.pptAssistant.login.register.viewmodel.RegisterViewModel
import com.brasavia.pptAssistant.login.view.InputView
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_register_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 注册：验证手机号和短信验证码
 */
class RegisterMainFragment : BaseFullScreenFragment(), View.OnClickListener, InputView.OnTextChangeListener2, InputView.OnClearListener2 {
    /**
     * Handles of in-flight requests; each send method returns early while its handle is still
     * running, so repeated taps do not stack requests.
     */
    private var getCheckCodeDispose: Disposable? = null
    private var validateCheckCodeDispose: Disposable? = null
    /**
     * Shared with the other fragments of the same activity, so the phone and safe id set here are
     * visible to the later registration steps.
     */
    private val viewModel: RegisterViewModel by activityViewModels()
    var dialog: AuthDialogFragment? = null

    private fun checkButtonState() {
        // Next is enabled only when both the code field and the phone field are non-empty; the
        // safe calls keep this harmless if a view is not available.
        tv_Next?.isEnabled = !TextUtils.isEmpty(edt_CheckCode?.text)
                && !TextUtils.isEmpty(ll_PhoneNum?.text)
    }

    override fun onTextChange(input: String) {
        checkButtonState()
    }

    override fun onClear() {
        // Clearing the field also blanks the stored phone, so a number the user removed is not
        // carried forward.
        viewModel.registerBean.value?.phone = ""
    }

    /**
     * Listener for the code field only; the phone field reports its changes through onTextChange
     * instead.
     */
    private inner class AfterTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            checkButtonState()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_main
    }

    override fun initView() {
        ll_PhoneNum.setTextChangeListener(this)
        edt_CheckCode.addTextChangedListener(AfterTextWatcher())

        // initData runs before the phone is read back, so the field shows whatever number the view
        // model holds after initialisation.
        viewModel.initData()
        ll_PhoneNum.setText(viewModel.registerBean.value?.phone)
        ll_PhoneNum.setOnClearListener(this)

        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        tv_Get_CheckCode.setOnClickListener(this)
        tv_Next.setOnClickListener(this)
        sv_flow.setStep(1)
        checkButtonState()
        EventBus.getDefault().register(this)
    }

    override fun lazyInit() {
        super.lazyInit()
        // WebView setup for the verification dialog is deferred until the fragment is first shown.
        AuthHelper.initWebView(this.mContext, this)
    }

    override fun onClick(v: View) {
        v.id.let {
            if (it == R.id.iv_back) {
                pop()
            } else if (it == R.id.tv_Get_CheckCode) {
                //check phone number
                val phoneNum = ll_PhoneNum.text.trim()
                if (!PhoneUtils.isMobileNumber(phoneNum)) {
                    ToastUtils.showToastResId(R.string.find_password_error_phone_num)
                    return
                }

                // The code request runs only from the dialog callback; the pair's first and second
                // values become the verificationCode and randstr parameters.
                getAndShowAuth {
                    sendGetCheckCodeRequest(phoneNum, it.first, it.second)
                }
            } else if (it == R.id.tv_Next) {
                //check code
                sendCheckCodeRequest()
            }
        }
    }

    /**
     * Returns true after showing a toast for the first failing check, in the order phone, code,
     * safe id. An empty safe id means no code request has succeeded since the id was last cleared.
     */
    private fun checkError(phoneNum: String, checkCode: String, safeId: String?): Boolean {
        if (!PhoneUtils.isMobileNumber(phoneNum)) {
            ToastUtils.showToastResId(R.string.find_password_error_phone_num)
            return true
        }

        if (!isCheckCodeValid(checkCode)) {
            ToastUtils.showToastResId(R.string.find_password_error_check_code)
            return true
        }

        if (!isSafeIdValid(safeId)) {
            ToastUtils.showToastResId(R.string.find_password_error_get_check_code)
            return true
        }
        return false
    }

    private fun sendCheckCodeRequest() {
        if (DisposableUtils.isRunning(validateCheckCodeDispose)) {
            return
        }

        val phoneNum = ll_PhoneNum.text.trim()
        val checkCode = edt_CheckCode.text.toString().trim()
        val safeId = viewModel.registerBean.value?.safeId
        if (checkError(phoneNum, checkCode, safeId)) {
            return
        }

        val m = HttpOkGoHelper.post(ApiUrls.checkMobileCode())
        m.addParam("guid", viewModel.registerBean.value?.safeId)
            .addParam("mobile", phoneNum)
            .addParam("mobilecode", checkCode)
            .toObservable(ApiResponse::class.java)
            .doFinally {
                // doFinally re-enables the inputs whether validation succeeds, fails or is
                // disposed.
                resetView()
            }.let {
                // life(this) ties the subscription to the fragment's lifecycle. On success the
                // countdown keyed by TAG is cancelled before the password step starts.
                validateCheckCodeDispose = it.life(this).subscribe({
                    LogUtils.v("短信验证码验证成功")
                    SmsCountdownManager.getInstance().cancelCountdown(TAG)
                    start(RegisterPasswordFragment.newInstance())
                }, CheckCodeErrorConsumer)
            }
    }

    private fun getAndShowAuth(callback: (Pair<String, String>) -> Unit) {
        // Any earlier dialog is dismissed first, so only one verification dialog is shown at a
        // time.
        dialog?.dismiss()
        dialog = AuthDialogFragment(this)
        dialog?.show(_mActivity.supportFragmentManager,"AuthDialogFragment")
        AuthHelper.setDialogCallback(dialog, callback)
    }

    private fun sendGetCheckCodeRequest(phone: String, checkCode: String, randstr: String) {
        if (DisposableUtils.isRunning(getCheckCodeDispose)) {
            return
        }
        // Inputs stay locked while the chain runs and are unlocked by resetView in doFinally.
        disableInputView()

        viewModel.registerBean.value?.phone = phone
        // The old safe id is blanked first, so if this chain fails, checkError rejects Next until
        // a new request succeeds.
        viewModel.registerBean.value?.safeId = ""
        //获取安全码
        val request = HttpOkGoHelper.get(ApiUrls.getSafetyId()).setShowLoading(true)
            .toObservable(BaseStringResponse::class.java)
            .flatMap {
                LogUtils.v("安全码获取成功")
                viewModel.registerBean.value?.safeId = it.data
                //获取验证码
                HttpOkGoHelper.get(ApiUrls.getNewSmsCodeByMobileNumber())
                    .removeParam("token")
                    .addParam("mobile", phone)
                    .addParam("guid", it.data)
                    .addParam("isRegister", "1")
                    .addParam("userType", "1")
                    .addParam("guidEncrypted", Md5Util.md5OfString(it.data + "YOUR_GUID_SALT"))
                    .addParam("verificationCode", checkCode)
                    .addParam("randstr", randstr)
                    .toObservable(ApiResponse::class.java)
            }.doFinally {
                resetView()
            }.run {
                getCheckCodeDispose = this.life(this@RegisterMainFragment).subscribe({
                    LogUtils.v("短信验证码请求成功")
                    ToastUtils.showMessage("验证码已发送")
                    SmsCountdownManager.getInstance().startCountdown(TAG)
                    showSoftInput(edt_CheckCode)
                }, {
                    // A DateduThrowable is handled as a number that is already registered, and the
                    // user is offered a switch to login with it. Any other error only shows its
                    // message.
                    if (it is DateduThrowable) {
                        showLoginDialog(phone)
                    } else {
                        ToastUtils.showMessage(it.message)
                    }
                })
            }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun showLoginDialog(phone: String) {
        // Confirming the dialog opens login with the entered phone prefilled.
        ConfirmDialog.create(this.context, getString(R.string.register_registered_to_login)) {
            startLoginFragment(phone)
        }
    }

    private fun disableInputView() {
        checkButtonState()
        ll_PhoneNum?.isEnabled = false
        edt_CheckCode?.isEnabled = false
    }

    /**
     * 不可见时，隐藏键盘
     */
    override fun onInvisible() {
        hideSoftInput()
        super.onInvisible()
    }

    @Subscribe
    fun subscribeCountDownEvent(event: SmsCountdownManager.CountdownEvent) {
        // Events are matched against this fragment's TAG, the same key passed to startCountdown
        // and cancelCountdown. For example, remainingSeconds 42 disables the button and shows
        // 重新获取(42s); at 0 the button is re-enabled with its default label.
        if (TAG == event.phone) {
            if (event.remainingSeconds > 0) {
                tv_Get_CheckCode?.isEnabled = false
                tv_Get_CheckCode?.text = String.format(Locale.CHINA, "重新获取(%ds)", event.remainingSeconds)
            } else {
                tv_Get_CheckCode?.isEnabled = true
                tv_Get_CheckCode?.setText(R.string.find_password_get_check_code)
            }
        }
    }

    private fun resetView() {
        checkButtonState()
        ll_PhoneNum?.isEnabled = true
        edt_CheckCode?.isEnabled = true
    }

    private fun isCheckCodeValid(code: String): Boolean {
        return true
    }

    private fun isSafeIdValid(safeId: String?): Boolean {
        // A null or empty id fails, which blocks code validation until a safe id has been fetched.
        return !TextUtils.isEmpty(safeId)
    }

    fun startLoginFragment(phone: String?) {
        // Reuses the LoginFragment instance found by class, hands it the phone through a new
        // bundle and starts it with launch mode 2.
        val fragment = findFragment(LoginFragment::class.java)
        val bundle = Bundle()
        bundle.putString(LoginConstants.PHONE_NAME, phone)
        fragment.putNewBundle(bundle)
        start(fragment, 2)
    }

    companion object {
        private const val TAG = "RegisterMainFragment"
    }
}

/**
 * Error handler for code validation: logs the failure with the throwable's message and shows that
 * message as a toast.
 */
private object CheckCodeErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtils.error("短信验证码验证失败" + throwable.message)
        ToastUtils.showMessage(throwable.message)
    }
}
