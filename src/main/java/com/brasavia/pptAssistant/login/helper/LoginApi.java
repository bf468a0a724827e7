/*
 * Wraps two login-related HTTP POSTs as RxJava Observables that deliver on the main thread:
 * password login, mapped down to the user bean, and device binding, which returns the raw
 * response.
 */
package com.brasavia.pptAssistant.login.helper;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.ApiResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserBean;
import com.brasavia.common.user.UserResponse;
import com.brasavia.common.utils.RxTransformers;

import io.reactivex.Observable;

public class LoginApi {

  /**
   * login
   *
   * @param account      登录账号
   * @param password     登录密码
   * @param showLoading 是否显示loading
   */
  public static Observable<UserBean> loginWithPassword(String account, String password,boolean showLoading) {
    // Only the password is trimmed, not the account; logintype "3" marks password login, and
    // showLoading false passes an empty message instead.
    return HttpOkGoHelper.post(ApiUrls.login())
        .addParam("account", account)
        .addParam("logintype", "3")
        .addParam("userType", "1")
        .addParam("passWord", password.trim())
        .setLoadingMessage(showLoading ? "正在登录" : "")
        .toObservable(UserResponse.class)
        .compose(RxTransformers.ioToMainTransformer())
        .map(response -> response.data);
  }

  /**
   * 绑定设备
   *
   * @param userId     用户id
   * @param deviceId   设备id
   * @param deviceName 设备名称
   */
  public static Observable<ApiResponse> bindDevice(String userId, String deviceId, String deviceName) {
    // The device name is sent in the "username" field, and isios is always "0".
    return HttpOkGoHelper.post(ApiUrls.bindDevice())
        .addParam("userid", userId)
        .addParam("deviceid", deviceId)
        .addParam("username", deviceName)
        .addParam("isios", "0")
        .toObservable(ApiResponse.class)
        .compose(RxTransformers.ioToMainTransformer());
  }


}
