/*
 * Shows the About screen: initView wires the click targets, chooses the WeChat account name, image
 * and visible rows from the channel type, then starts the support phone request. The phone row
 * shows the first number from the server, or ConsumerHotline's text when the list is empty or the
 * request fails. The logout dialog reads its number back from that row, so before a response
 * arrives it shows whatever text the layout holds.
 */
package com.brasavia.pptAssistant.main.user.about

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.api.AppChannel
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.ConfirmDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.agreement.AgreementNavigator
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.databinding.ActivityAboutBinding
import com.brasavia.pptAssistant.evaluation.select_class.SupportPhoneResponse
import com.brasavia.pptAssistant.main.browser.BrowserActivity
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.rxjava.rxlife.RxLife
import io.reactivex.disposables.Disposable

/**
 * description :关于
 */
class AboutActivity : BaseActivity(R.layout.activity_about), View.OnClickListener {

    private val binding by ActivityViewBinding(ActivityAboutBinding::class.java, this)

    /**
     * Set in initView and used both in the dialog title and in the text copied to the clipboard.
     */
    private var weixinName: String? = null
    /**
     * Kept so that a second call while a request is still running is skipped instead of sending a
     * duplicate.
     */
    private var phoneDisposable: Disposable? = null

    override fun initView() {
        binding.headerView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        binding.image.setOnClickListener(this)
        binding.clIntroduction.setOnClickListener(this)
        binding.clLogout.setOnClickListener(this)
        binding.tvUserAgreement.setOnClickListener(this)
        binding.tvPrivacyPolicy.setOnClickListener(this)

        // Looked up by id rather than through binding.
        val tvVersion = findViewById<View>(R.id.textView)
        // Both branches set all five views explicitly, so the result does not depend on the
        // visibility given in the layout.
        if (AppChannel.helper.getChannelType() == 2) {
            weixinName = "样本智联"
            binding.image.setImageResource(R.mipmap.pic_wechat_tlt)
            binding.clIntroduction.visibility = View.GONE
            binding.tvUserAgreement.visibility = View.GONE
            binding.tvPrivacyPolicy.visibility = View.GONE
            tvVersion.visibility = View.GONE
            binding.clLogout.visibility = View.GONE
        } else {
            weixinName = "示例学苑"
            binding.image.setImageResource(R.mipmap.pic_wechat)
            binding.clIntroduction.visibility = View.VISIBLE
            binding.tvUserAgreement.visibility = View.VISIBLE
            binding.tvPrivacyPolicy.visibility = View.VISIBLE
            tvVersion.visibility = View.VISIBLE
            binding.clLogout.visibility = View.VISIBLE
        }
        sendSupportPhoneRequest()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_back) {
            finish()
        } else if (id == R.id.image) {
            showWeChatDialog()
        } else if (id == R.id.cl_introduction) {
            BrowserActivity.launchUrl(this, "https://mp.example/s/introduction", "示例学苑", true, requestedOrientation, requestedOrientation)
        } else if (id == R.id.tv_user_agreement) {
            AgreementNavigator.openUserAgreement(this, requestedOrientation, requestedOrientation)
        } else if (id == R.id.tv_privacy_policy) {
            AgreementNavigator.openPrivacyPolicy(this, requestedOrientation, requestedOrientation)
        } else if (id == R.id.cl_logout) {
            showLogoutTipDialog()
        }
    }

    private fun sendSupportPhoneRequest() {
        val dis = phoneDisposable
        if (dis != null && !dis.isDisposed) {
            return
        }
        // Results are delivered on the main thread, and the subscription is bound to this
        // activity's lifecycle through RxLife.
        phoneDisposable = HttpOkGoHelper.get(ApiUrls.getTechnicalSupport())
                .addParam("appType", ConsumerHotline.getHotlineCode())
                .toObservable(SupportPhoneResponse::class.java)
                .compose(RxTransformers.ioToMainTransformer())
                .`as`(RxLife.`as`(this))
                .subscribe({ supportPhoneResponse ->
                    if (supportPhoneResponse.data.size > 0) {
                        showPhone(supportPhoneResponse.data[0].userMobile)
                    } else {
                        showPhone(ConsumerHotline.getHotlineText())
                    }
                }, { showPhone(ConsumerHotline.getHotlineText()) })
    }

    private fun showLogoutTipDialog() {
        // The %s is filled from tvPhone's current text, which is the number set by showPhone.
        val message = String.format("注销后，你将无法登录C30相关服务平台，且在C30相关平台的所有信息将永久删除。如确认注销，请拨打电话%s，按客服提示注销。", binding.tvPhone.text.toString())
        ConfirmDialog.create(this, "温馨提示", "我知道啦", null, message, true, false, null, null)
    }

    private fun showWeChatDialog() {
        // Confirming copies the account name plus a fixed suffix to the clipboard, then tries to
        // open WeChat.
        ConfirmDialog.create(this, "关注\"$weixinName\"公众号", "去关注", null, null, false, false, null) {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name_my), "${weixinName}公众号"))
            ToastUtils.showMessage("公众号名称已复制到剪切板")
            gotoWeChat()
        }
    }

    private fun showPhone(phone: String) {
        binding.tvPhone.text = phone
        // Each call replaces both the text and the listener, so tapping dials the same number that
        // is shown.
        binding.tvPhone.setOnClickListener(PhoneClickListener(phone))
    }

    /**
     * Opens WeChat's launcher activity through an explicit component; when the app is not
     * installed, startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private fun gotoWeChat() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showMessage("检查到您手机没有安装微信，请安装后使用该功能")
        }
    }

    /**
     * 启动 About Activity
     * @param context Activity/Context
     */
    companion object {
        /**
         * Adds no extras or flags, so the context's own task rules apply.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

}
