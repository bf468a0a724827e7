/*
 * Shows the teacher's profile and a list of account actions. Each row either starts another screen
 * or does its work in place. The correct-scoring switch is drawn first from the locally cached
 * setting, then from the server. A tap sends the opposite value to the server before caching and
 * redrawing it. The cache size is computed in a coroutine on start and again after clearing.
 * Logging out calls LoginHelper and then tells the listener. A picked avatar is uploaded, saved
 * and shown through uploadAvatar.
 */
package com.brasavia.pptAssistant.main.user

import android.text.format.Formatter
import androidx.lifecycle.rxLifeScope
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppUtils
import com.brasavia.common.utils.CacheUtil
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.RxTransformers
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.utils.glide.GlideLoader
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.databinding.FragmentUserBinding
import com.brasavia.pptAssistant.databinding.UserFunctionHeaderBinding
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.HomeWorkGlobalVariable
import com.brasavia.pptAssistant.homework.response.CommonCacheSettingSaveBean
import com.brasavia.pptAssistant.login.helper.LoginHelper
import com.brasavia.pptAssistant.main.user.about.AboutActivity
import com.brasavia.pptAssistant.main.user.feedback.FeedbackActivity
import com.brasavia.pptAssistant.main.user.modifypwd.ModifyPasswordActivity
import com.brasavia.pptAssistant.main.user.myclass.ClassActivity
import com.brasavia.pptAssistant.version.VersionUpdateHelper
import com.brasavia.pptAssistant.widget.ActionSheetDialog
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 我的：头像、我的班级、修改密码、意见反馈、关于、检查更新、清除缓存、退出登录
 */
class UserFragment : BaseFragment(R.layout.fragment_user) {

    /** PC mode's UserActivity is told when the teacher logs out here. */
    interface UserFragmentListener {
        fun onUserEvent()
    }

    /**
     * Set from outside. When it is null, a logout notifies no one.
     */
    private var userFragmentListener: UserFragmentListener? = null
    private lateinit var binding: FragmentUserBinding
    private lateinit var header: UserFunctionHeaderBinding

    fun setUserFragmentListener(listener: UserFragmentListener?) {
        userFragmentListener = listener
    }

    override fun initView() {
        binding = FragmentUserBinding.bind(mRootView)
        // The header is a separate binding on the included user_header view, and updateUserInfo
        // checks that it is bound.
        header = UserFunctionHeaderBinding.bind(mRootView.findViewById(R.id.user_header))
        binding.rlTitle1.setTitle(R.string.tab_user)
        binding.rlTitle1.setBackVisible(false)
        binding.tvVersionName.text = "v${AppUtils.getAppVersionName()}"
        // A null current user leaves the header as laid out.
        updateUserInfo(UserSession.getCurrentUser())
        header.ivHeader.setOnClickListener {
            // The picked image comes back through an ImageSelectDialogListener that is given this
            // fragment.
            ActionSheetDialog(mContext, ImageSelectDialogListener(this), listOf(
                ActionSheetDialog.Item(getString(R.string.dialog_image_select_from_photo)),
                ActionSheetDialog.Item(getString(R.string.dialog_image_select_from_album))
            )).show()
        }
        binding.clMyClass.setOnClickListener { ClassActivity.start(mContext) }
        // The cached setting shows at once. The server's answer replaces it when it arrives, and
        // an error keeps the cached state on screen.
        showCorrectSetting(HomeWorkCache.getCommonCacheSetting())
        HomeWorkGlobalVariable.refreshCorrectSetting().compose(RxTransformers.ioToMainTransformer()).life(this)
            .subscribe({ showCorrectSetting(it) }, IgnoreError)
        binding.clCorrectSetting.setOnClickListener { switchCorrectSetting() }
        binding.clModifyPassword.setOnClickListener { ModifyPasswordActivity.start(mContext) }
        binding.clFeedback.setOnClickListener { FeedbackActivity.start(mContext) }
        binding.clAbout.setOnClickListener { AboutActivity.start(mContext) }
        binding.clCheckUpdate.setOnClickListener {
            // The callback gets the server's version code. Only when that code is not above the
            // installed one does this code show the up-to-date toast.
            VersionUpdateHelper(mContext).testVersion(true) { serverCode ->
                if (serverCode <= AppUtils.getAppVersionCode()) ToastUtils.showMessage("已是最新版本")
            }
        }
        binding.clClearCache.setOnClickListener {
            // The success message and the new size are shown only after clearing succeeds. A
            // failure goes to ShowErrorToast instead.
            rxLifeScope.launch({
                CacheUtil.clearAllCache()
                showClearCacheSuccess(Unit)
                showCacheSize()
            }, ShowErrorToast::accept)
        }
        binding.rlLogout.setOnClickListener {
            LoginHelper.onLogout()
            // The listener is told after LoginHelper.onLogout returns.
            userFragmentListener?.onUserEvent()
        }
        rxLifeScope.launch { showCacheSize() }
    }

    /** Switches scoring while correcting on or off, saved with the teacher's settings (app type 402). */
    private fun switchCorrectSetting() {
        val setting = CommonCacheSettingSaveBean()
        // Sends the opposite of what the icon shows: selected (on) sends 0, and unselected sends
        // 1.
        setting.correctScore = if (binding.ivCorrectSetting.isSelected) 0 else 1
        HttpOkGoHelper.get(ApiUrls.insertCommonCatch())
            .addParam("uId", UserSession.getUserId())
            .addParam("appType", "402")
            .addParam("catchList", GsonUtil.toJson(setting))
            .toObservable(ApiResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
            .life(this)
            .subscribe({
                // The local cache and the icon change only after the server accepts, so a failed
                // request leaves both as they were.
                HomeWorkCache.saveCommonCacheSetting(setting)
                showCorrectSetting(setting)
            }, BatchSettingErrorHandler)
    }

    private fun showCorrectSetting(setting: CommonCacheSettingSaveBean?) {
        // A null setting, or any value other than 1, shows as off.
        val on = setting?.correctScore == 1
        binding.ivCorrectSetting.isSelected = on
        binding.tvCorrectSetting.setText(if (on) R.string.user_correct_setting_on else R.string.user_correct_setting_off)
    }

    private suspend fun showCacheSize() {
        // Formatter turns the byte total into a readable size; for example, 1536000 bytes shows as
        // about 1.5 MB.
        binding.tvCacheSize.text = Formatter.formatFileSize(mContext, CacheUtil.getTotalCacheSize())
    }

    /** Shows the teacher's name, school and avatar. */
    fun updateUserInfo(userInfo: UserBean?) {
        // Does nothing for a null user or before initView has bound the header, so it can safely
        // be called early.
        if (userInfo == null || !::header.isInitialized) return
        header.tvTeacherName.text = userInfo.realname
        header.tvSchoolName.text = userInfo.schoolName
        // The stored avatar path is turned into a full file URL for loading, with a placeholder
        // shown meanwhile.
        GlideLoader.loadUrlWithPlaceholder(header.ivHeader, ApiUrls.toIclassFileUrl(userInfo.avatar))
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserFragment = UserFragment()

        /** Uploads the picture through OSS, saves it as the avatar, then shows it. */
        @JvmStatic
        fun uploadAvatar(fragment: UserFragment, path: String) {
            // Upload and save run one after the other on an io thread, and the resulting avatar is
            // applied on the main thread.
            Observable.just(path)
                .subscribeOn(Schedulers.io())
                .flatMap(AvatarUploader)
                .flatMap(AvatarSaver)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ avatar ->
                    UserSession.getCurrentUser()?.let {
                        // The new avatar is stored in the saved user before the header is redrawn.
                        // With no current user, nothing changes.
                        it.avatar = avatar
                        UserSession.saveCurrentUser(it)
                        fragment.updateUserInfo(it)
                    }
                }, ShowErrorToast)
                .isDisposed
        }
    }
}
