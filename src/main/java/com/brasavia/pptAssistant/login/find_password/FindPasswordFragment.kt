/*
 * Drives the phone-based password reset screen: the user enters a phone number, passes a
 * verification dialog, receives an SMS code and then confirms that code before moving on to the
 * new-password screen. Requesting a code is a chain of two GET calls: the first fetches a guid,
 * and the second sends that guid, its salted MD5 and the dialog's ticket and randstr. The guid and
 * phone number live in the companion object, so they outlive any single fragment instance, and the
 * confirm step uses that same guid. A resend countdown, keyed by this class's TAG, is started and
 * cancelled through SmsCountdownManager and arrives back here as EventBus events.
 */
package com.brasavia.pptAssistant.login.find_password

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.sdk.android.push.common.util.NetworkUtils
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.PhoneUtils
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.lib_websocket.q.Md5Util
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFullScreenFragment
import com.brasavia.pptAssistant.login.auth.AuthDialogFragment
import com.brasavia.pptAssistant.login.auth.AuthHelper
import com.brasavia.pptAssistant.login.register.SmsCountdownManager
import com.brasavia.common.http.BaseStringResponse
import com.brasavia.pptAssistant.login.view.InputView
import com.rxjava.rxlife.RxLife
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FindPasswordFragment : BaseFullScreenFragment(), View.OnClickListener,
    InputView.OnTextChangeListener2 {

    /**
     * Holds the SMS-request chain. While it is set and not disposed, further taps on the get-code
     * button do not start a second request.
     */
    private var getCheckCodeDispose: Disposable? = null
    /**
     * Holds the code-validation POST and blocks a second POST the same way.
     */
    private var validateCheckCodeDispose: Disposable? = null
    var dialog: AuthDialogFragment? = null

    companion object {
        private const val TAG = "FindPasswordFragment"

        /**
         * Guid from the safety-id call. It is empty until that call succeeds and is cleared at the
         * start of every new request, so Next refuses to continue after a failed or missing
         * request.
         */
        private var guid = ""

        /**
         * Last phone number a code was requested for. initView writes it back into the phone
         * field, so a recreated fragment shows it again.
         */
        private var phoneNum: String? = null

        @JvmStatic
        fun newInstance(): FindPasswordFragment {
            return FindPasswordFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_find_password
    }

    override fun initView() {
        mRootView.findViewById<InputView>(R.id.ll_PhoneNum).setTextChangeListener(this)
        mRootView.findViewById<EditText>(R.id.edt_CheckCode)
            .addTextChangedListener(AfterTextWatcher())
        mRootView.findViewById<InputView>(R.id.ll_PhoneNum).text = phoneNum
        mRootView.findViewById<TextView>(R.id.tv_Get_CheckCode).setOnClickListener(this)
        mRootView.findViewById<TextView>(R.id.tv_Next).setOnClickListener(this)
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        // Sets the Next button's state from whatever text the fields already hold, including the
        // restored phone number.
        checkButtonState()

        // Registration for countdown events. onDestroyView must undo it.
        EventBus.getDefault().register(this)
    }

    override fun lazyInit() {
        super.lazyInit()
        // Prepares AuthHelper with the context and this fragment, ahead of any auth dialog being
        // shown.
        AuthHelper.initWebView(mContext, this)
    }

    override fun onTextChange(input: String) {
        checkButtonState()
    }

    override fun onClick(v: View) {
        // The predicate trims leading and trailing characters at or below the space character, so
        // control characters are dropped too.
        val phoneNum = mRootView.findViewById<InputView>(R.id.ll_PhoneNum).text.trim { it <= ' ' }.toString()
        val checkCode = mRootView.findViewById<EditText>(R.id.edt_CheckCode).text.toString().trim { it <= ' ' }
        when (v.id) {
            R.id.iv_back -> pop()

            R.id.tv_Get_CheckCode -> {
                if (!NetworkUtils.isNetworkAvailabe(mContext)) {
                    ToastUtils.showMessage(getString(R.string.check_network))
                } else {
                    if (!checkError(phoneNum)) {
                        // The callback runs only after the auth dialog reports success. It
                        // receives first the ticket and then randstr, and both are passed to the
                        // SMS request.
                        getAndShowAuth {
                            // Disables both inputs while the request is in flight. resetView turns
                            // them back on whether the request succeeds or fails.
                            disableView()
                            sendGetCheckCodeRequest(phoneNum, it.first, it.second)
                        }
                    }
                }
            }

            R.id.tv_Next -> {
                if (!NetworkUtils.isNetworkAvailabe(mContext)) {
                    ToastUtils.showMessage(getString(R.string.check_network))
                } else {
                    if (!checkCode(phoneNum, checkCode, guid)) {
                        sendCheckCodeRequest(guid, phoneNum, checkCode)
                    }
                }
            }
        }
    }

    /**
     * Returns true when the phone number is invalid, meaning there is an error and the toast has
     * already been shown.
     */
    private fun checkError(phoneNum: String): Boolean {
        var result = false
        if (!isPhoneNumValid(phoneNum)) {
            ToastUtils.showToastResId(R.string.find_password_error_phone_num)
            result = true
        }
        return result
    }

    private inner class AfterTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            checkButtonState()
        }
    }

    /**
     * Next is enabled only when both fields hold text. For example, phone "13800000000" with an
     * empty code leaves it disabled, and typing any code character enables it. Format checks
     * happen later, on click.
     */
    private fun checkButtonState() {
        val nextButton = mRootView.findViewById<TextView>(R.id.tv_Next)
        val checkCode = mRootView.findViewById<EditText>(R.id.edt_CheckCode).text
        val phone = mRootView.findViewById<InputView>(R.id.ll_PhoneNum).text
        nextButton.isEnabled = !TextUtils.isEmpty(checkCode) && !TextUtils.isEmpty(phone)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Cancels any in-flight request so that its callbacks cannot touch views that are gone.
        if (validateCheckCodeDispose != null && !validateCheckCodeDispose!!.isDisposed) {
            validateCheckCodeDispose!!.dispose()
        }
        if (getCheckCodeDispose != null && !getCheckCodeDispose!!.isDisposed) {
            getCheckCodeDispose!!.dispose()
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        hideSoftInput()
    }


    /**
     * Returns true on the first failing check, in the order phone, code, then guid, and shows only
     * that check's toast. An empty guid means no code request has completed.
     */
    private fun checkCode(phoneNum: String, checkCode: String, safeId: String): Boolean {
        var result = false
        if (!isPhoneNumValid(phoneNum)) {
            ToastUtils.showToastResId(R.string.find_password_error_phone_num)
            result = true
        } else if (!isCheckCodeValid(checkCode)) {
            ToastUtils.showToastResId(R.string.find_password_error_check_code)
            result = true
        } else if (!isSafeIdValid(safeId)) {
            ToastUtils.showToastResId(R.string.find_password_error_get_check_code)
            result = true
        }
        return result
    }

    private fun isSafeIdValid(safeId: String): Boolean {
        return !TextUtils.isEmpty(safeId)
    }

    private fun isCheckCodeValid(password: String): Boolean {
        return true
    }

    private fun isPhoneNumValid(account: String): Boolean {
        return PhoneUtils.isPhoneNum(account)
    }

    private fun sendCheckCodeRequest(safeId: String, phoneNum: String, checkCode: String) {
        if (validateCheckCodeDispose == null || validateCheckCodeDispose!!.isDisposed) {
            // Fields are posted with userType "1" and isRegister "0", the same flags the SMS
            // request sends.
            validateCheckCodeDispose = HttpOkGoHelper.post(ApiUrls.checkMobileCode())
                .addParam("guid", safeId)
                .addParam("mobile", phoneNum)
                .addParam("userType", "1")
                .addParam("isRegister", "0")
                .addParam("mobilecode", checkCode)
                .setShowLoading(true)
                .toObservable(ApiResponse::class.java)
                .compose(RxTransformers.ioToMainTransformer())
                .`as`(RxLife.`as`(this))
                .subscribe({ _ ->
                    LogUtils.v("短信验证码验证成功")
                    // Stops the resend countdown for this screen once the code is accepted.
                    SmsCountdownManager.getInstance()
                        .cancelCountdown(TAG)
                    // Passes the guid and phone along, so the next screen works with the same
                    // verified identity.
                    start(EditPasswordFragment.newInstance(safeId, phoneNum))
                }, { e ->
                    ToastUtils.showMessage(e.message)
                    LogUtils.error("短信验证码验证失败" + e.message)
                })
        }
    }

    private fun resetView() {
        checkButtonState()
        mRootView.findViewById<InputView>(R.id.ll_PhoneNum).isEnabled = true
        mRootView.findViewById<EditText>(R.id.edt_CheckCode).isEnabled = true
    }

    private fun disableView() {
        checkButtonState()
        mRootView.findViewById<InputView>(R.id.ll_PhoneNum).isEnabled = false
        mRootView.findViewById<EditText>(R.id.edt_CheckCode).isEnabled = false
    }

    private fun sendGetCheckCodeRequest(phoneNum: String, ticket: String, randstr: String) {
        if (getCheckCodeDispose == null || getCheckCodeDispose!!.isDisposed) {
            FindPasswordFragment.phoneNum = phoneNum
            // Cleared first, so that if the safety-id call fails the guid stays empty and Next is
            // rejected.
            guid = ""
            getCheckCodeDispose = HttpOkGoHelper.get(ApiUrls.getSafetyId())
                .setShowLoading(true)
                .toObservable(BaseStringResponse::class.java)
                .flatMap {
                    LogUtils.v("安全码获取成功")
                    // Stored before the SMS call, so the later confirm POST uses the same guid
                    // this code was issued for.
                    guid = it.data
                    // MD5 signature of the guid with the shared salt
                    val guidEncrypted = Md5Util.md5OfString(guid + "GUID_SALT_PLACEHOLDER")
                    HttpOkGoHelper.get(ApiUrls.getNewSmsCodeByMobileNumber())
                        .addParam("mobile", phoneNum)
                        .addParam("guid", guid)
                        .addParam("isRegister", "0")
                        .addParam("userType", "1")
                        .addParam("guidEncrypted", guidEncrypted)
                        .addParam("verificationCode", ticket)
                        .addParam("randstr", randstr)
                        .toObservable(ApiResponse::class.java)

                }.compose(RxTransformers.ioToMainTransformer())
                .flatMap {
                    LogUtils.v("短信验证码请求成功")
                    ToastUtils.showMessage("验证码已发送")
                    resetView()
                    SmsCountdownManager.getInstance()
                        .startCountdown(TAG)
                    Observable.just(it)
                }.`as`(RxLife.`as`(this))
                .subscribe({ _ -> }, { e ->
                    LogUtils.error(e.message)
                    resetView()
                    ToastUtils.showMessage(e.message)
                })
        }
    }

    @Subscribe
    fun subscribeCountDownEvent(event: SmsCountdownManager.CountdownEvent) {
        // Events for other keys are ignored. The event field is named phone, but it carries the
        // TAG here.
        if (event.phone == TAG) {
            // While seconds remain, the button is disabled and shows the count. For example, 59
            // becomes "(59s)" in the label. At zero or below, the original label returns and the
            // button is enabled.
            if (event.remainingSeconds > 0) {
                mRootView.findViewById<TextView>(R.id.tv_Get_CheckCode).isEnabled = false
                mRootView.findViewById<TextView>(R.id.tv_Get_CheckCode).text =
                    String.format(Locale.CHINA, "重新获取(%ds)", event.remainingSeconds)
            } else {
                mRootView.findViewById<TextView>(R.id.tv_Get_CheckCode).isEnabled = true
                mRootView.findViewById<TextView>(R.id.tv_Get_CheckCode)
                    .setText(R.string.find_password_get_check_code)
            }
        }
    }

    private fun getAndShowAuth(callback: (Pair<String, String>) -> Unit) {
        // Dismisses any earlier dialog, so at most one auth dialog is open at a time.
        dialog?.dismiss()
        dialog = AuthDialogFragment(this)
        dialog?.show(_mActivity.supportFragmentManager, "AuthDialogFragment")
        AuthHelper.setDialogCallback(dialog, callback)
    }
}
