/*
 * Shows a register help screen whose support phone number comes from the technical-support
 * endpoint and is dialed when tapped. initView wires the back and dial clicks, then starts the
 * request. The response puts the first entry's userMobile into the number view, or the
 * ConsumerHotline text when the list is empty or the request fails. The Disposable is kept in
 * mDisposable so that a repeat call is skipped while a request is still running.
 */
package com.brasavia.pptAssistant.login.register

import android.view.View
import android.widget.TextView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.PhoneDialer
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.kotlinx.DisposableUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFullScreenFragment
import com.brasavia.pptAssistant.evaluation.select_class.SupportPhoneResponse
import com.brasavia.pptAssistant.main.user.about.ConsumerHotline
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RegisterHelpFragment : BaseFullScreenFragment() {

    private var mDisposable: Disposable? = null

    override fun getLayoutId() = R.layout.fragment_register_help

    override fun initView() {
        mRootView.findViewById<View>(R.id.iv_back).setOnClickListener { _mActivity.onBackPressed() }
        requireView().findViewById<TextView>(R.id.tv_help_number).setOnClickListener {
            // Dials whatever the number view shows at tap time, trimmed, so the number used
            // depends on whether the response has already replaced the text.
            PhoneDialer.dial(requireView().findViewById<TextView>(R.id.tv_help_number).text.trim().toString())
        }
        loadSupportPhone()
    }

    private fun loadSupportPhone() {
        if (DisposableUtils.isRunning(mDisposable)) return
        val observable = HttpOkGoHelper.get(ApiUrls.getTechnicalSupport())
                .addParam("appType", ConsumerHotline.getHotlineCode())
                .toObservable(SupportPhoneResponse::class.java)
                .compose(RxTransformers.switchSchedulers())
        // life(this) binds the subscription to this fragment's lifecycle, so results arriving
        // after the fragment ends are not delivered to the views.
        mDisposable = observable.life(this)
                .subscribe(Consumer { t ->
                    if (t.data.size > 0) {
                        requireView().findViewById<TextView>(R.id.tv_help_number).setText(t.data[0].userMobile)
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_help_number).setText(ConsumerHotline.getHotlineText())
                    }
                }, Consumer {
                    requireView().findViewById<TextView>(R.id.tv_help_number).setText(ConsumerHotline.getHotlineText())
                })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
