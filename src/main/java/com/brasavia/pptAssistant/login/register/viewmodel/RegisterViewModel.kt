package com.brasavia.pptAssistant.login.register.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.RxTransformers
import com.brasavia.pptAssistant.login.register.model.SchoolEntity
import com.brasavia.pptAssistant.login.register.model.SelectModel
import io.reactivex.Observable

/**
 * What the register steps collect, shared by them through the activity: the verified phone and its
 * safe id, the password, the teacher's name, school and subject; [register] sends it.
 */
class RegisterViewModel : ViewModel() {

    class RegisterBean {
        var phone: String = ""
        var safeId: String = ""
        var password: String = ""
        var userName: String = ""
        var school: SchoolEntity? = null
        var subject: SelectModel? = null
    }

    @JvmField
    val registerBeanLiveData = MutableLiveData<RegisterBean>()

    @JvmField
    val registerBean = registerBeanLiveData

    fun getRegisterBean() = registerBeanLiveData

    /** Starts a bean the first time; a bean in progress is kept so a step shown again refills. */
    fun initData() {
        if (registerBeanLiveData.value == null) registerBeanLiveData.value = RegisterBean()
    }

    /** registerByMobile with the collected values; the mobile number becomes the account. */
    fun register(): Observable<ApiResponse> {
        val bean = registerBeanLiveData.value ?: RegisterBean()
        return HttpOkGoHelper.post(ApiUrls.registerByMobile())
            .setShowLoading(true)
            .addParam("guid", bean.safeId)
            .addParam("mobile", bean.phone)
            .addParam("password", bean.password)
            .addParam("realname", bean.userName)
            .addParam("schoolId", bean.school?.id ?: "")
            .addParam("subjectId", bean.subject?.id ?: "")
            .addParam("userType", "1")
            .toObservable(ApiResponse::class.java)
            .compose(RxTransformers.ioToMainTransformer())
    }
}
