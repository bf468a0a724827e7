/*
 * Publishes the logged-in user as JSON through LoginInfoProvider, but only when
 * ScreenUtils.isPcMode() is true. Each save deletes every row first, then inserts one row whose
 * name column holds a UserResponse wrapping the user and the current debugModel flag. A null user
 * just leaves the table empty, so the table holds at most one row after each call.
 */
package com.brasavia.pptAssistant.login.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.brasavia.common.config.environment.EnvironmentConfig;
import com.brasavia.common.user.UserBean;
import com.brasavia.common.user.UserResponse;
import com.brasavia.common.utils.AppUtils;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.ScreenUtils;

/**
 * 将登录用户信息写入 ContentProvider
 */
public class UserProviderHelper {
  private static final String TAG = "TeacherProviderHelper";
  /**
   * Built from the package name and shared with LoginInfoProvider's matcher, so CONTENT_URI
   * resolves to its table form.
   */
  public static final String AUTHORITY = AppUtils.getAppPackageName() + ".userinfo.provider";
  public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/user");

  public static void saveUserData(Context context, @Nullable UserBean userBean) {
    if (!ScreenUtils.isPcMode()) {
      return;
    }
    ContentResolver resolver = context.getContentResolver();
    //先清除数据
    resolver.delete(CONTENT_URI, null, null);
    ContentValues values = new ContentValues();
    if (userBean != null) {
      UserResponse userResponse = new UserResponse();
      userResponse.data = userBean;
      userResponse.debugModel = EnvironmentConfig.debugModel;
      String info = GsonUtil.toJson(userResponse);
      values.put("name", info);
      resolver.insert(CONTENT_URI, values);
      LogUtils.v(TAG, "保存数据成功 userName = " + userBean.getUserName());
    } else {
      LogUtils.v(TAG, "清除数据成功");
    }
  }
}
