/*
 * Checks a server for a newer build of this app, offers it in a dialog, then downloads and
 * installs the APK. testVersion calls testReally, which requests app info for the current package,
 * school and user, keeps the first entry returned in mVersion, and shows the dialog when that
 * entry's version code is above the installed one. The dialog receives this helper, and appUpdate
 * either installs an APK already on disk whose MD5 matches or downloads it through OssHelper
 * behind a progress dialog and checks the MD5 again before installing. isValidUpdate and
 * isForceAndValidUpdate read mVersion, so both return false until a check has succeeded.
 */
package com.brasavia.pptAssistant.version;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.api.LoginTypeConfig;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.oss.OssHelper;
import com.brasavia.common.oss.UploadProgressCallback;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.ActivityUtils;
import com.brasavia.common.utils.AppUtils;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.common.utils.FileUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("WeakerAccess")
public class VersionUpdateHelper {
    private static final String TAG = "VersionUpdateHelper";
    /**
     * Last version entry returned by the server; null until testReally succeeds, and read by the
     * dialog and the validity checks.
     */
    private VersionModel mVersion;
    private Context mContext;

    private boolean isShowing;
    private VersionUpdateDialog mVersionUpdateDialog = null;
    private VersionHorizontalProgressDialog mProgressDialog;
    /**
     * The pending version check; while it is not disposed, testReally starts no second request.
     */
    private Disposable mDisposable;
    /**
     * The running APK download; it is cancelled before appUpdate starts another one.
     */
    private OSSAsyncTask mOSSAsyncTask;

    public VersionUpdateHelper(Context context) {
        mContext = context;
    }

    public static String appStoreAPKDownPath(VersionModel versionModel) {
        // Builds external storage + "/datedu/<this app's package>/apk/<letters of the target
        // package>.apk", so one target package always maps to one file that each new download
        // overwrites; for example "com.app2.x" becomes "comappx.apk".
        return Environment.getExternalStorageDirectory().toString() + "/datedu/" + AppUtils.getAppPackageName() + "/apk/"
                + keepletter(versionModel.getPackageName()) + ".apk";
    }

    /**
     * 判断升级包是否下载
     */
    public static boolean isApkDownload(VersionModel versionModel) {
        String apkPath = appStoreAPKDownPath(versionModel);
        boolean isDownload = false;
        // Counts as downloaded only when the file exists, the server sent an MD5 and both hashes
        // match ignoring case; a null server MD5 therefore never counts as downloaded.
        if (FileUtils.isFileExists(apkPath)) {
            String localMd5 = FileUtils.getFileMD5ToString(apkPath);
            if (versionModel.getFileMd5() != null && TextUtils.equals(localMd5.toLowerCase(), versionModel.getFileMd5().toLowerCase())) {
                isDownload = true;
            }
        }
        return isDownload;
    }

    /**
     * 只保留字符串中的字母，如果字符串为空则返回"null"
     */
    public static String keepletter(String str) {
        // Null or empty input gives the literal "null"; otherwise every non-letter is dropped, so
        // "com.app2.x" gives "comappx" and a string with no letters gives an empty name.
        if (TextUtils.isEmpty(str)) return "null";
        StringBuffer buffer = new StringBuffer();
        Pattern pattern = Pattern.compile("[A-Za-z]");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            buffer.append(matcher.group());
        }
        return buffer.toString();
    }

    private void showProgressDialogHorizontal() {
        // The dialog is built once and reused; it cannot be cancelled, and its 0 to 100 scale
        // matches the progress * 100 sent by the download callback.
        if (mProgressDialog == null) {
            mProgressDialog = new VersionHorizontalProgressDialog(mContext);
            mProgressDialog.setMessage("正在下载中...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setBtnIsShow(false);
            mProgressDialog.setMax(100);
        }
        // Progress goes back to 0 only when the dialog is not already visible, so a repeated call
        // while it shows keeps the current value.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setProgress(0);
            mProgressDialog.show();
        }
    }

    private void testReally(boolean isShow, ITestVersionCallBack callBack) {
        // While a check is in flight, further calls return at once and their callback is never
        // invoked.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        String schoolId = UserSession.getSchoolId();
        String userId = UserSession.getUserId();
        // Without a school and a user in the session no request is made, and the callback is not
        // called.
        if (TextUtils.isEmpty(schoolId) || TextUtils.isEmpty(userId)) {
            return;
        }
        //当前版本号
        int versionCode = AppUtils.getAppVersionCode();
        mDisposable = HttpOkGoHelper.get(ApiUrls.getAppInfoByPackageName())
                .addParam("productId", LoginTypeConfig.getProductId())
                .addParam("packageNames", AppUtils.getAppPackageName())
                .addParam("schoolId", schoolId)
                .addParam("userId", userId)
                .asObservable(VersionResponse.class)
                .compose(RxTransformers.ioToMainTransformer())
                .flatMap(response -> {
                    // An empty data list becomes an error, so "no update" reaches the error branch
                    // below, which only logs it.
                    if (response != null && !response.getData().isEmpty()) {
                        return Observable.just(response.getData().get(0));
                    }
                    return Observable.error(new Throwable("没有检测到更新"));
                })
                .subscribe(version -> {
                    mVersion = version;
                    LogUtils.v("检查更新 version = " + versionCode + " server = " + version.getVersioncode());
                    // The dialog needs both a newer server code and isShow, but the callback gets
                    // the server code even when it is not newer; on any error the callback is not
                    // called.
                    if (version.getVersioncode() > versionCode && isShow) {
                        showVersionUpdateDialog();
                    }
                    if (callBack != null) {
                        callBack.onVersion(version.getVersioncode());
                    }
                }, e -> LogUtils.e("检查更新 " + e.getMessage()));
    }

    public void appUpdate(VersionModel versionModel) {
        // Reuses a complete download: a matching file on disk is installed without network access.
        if (versionModel == null) {
            return;
        }
        String apkPath = appStoreAPKDownPath(versionModel);
        if (isApkDownload(versionModel)) {
            AppUtils.installApp(apkPath);
            return;
        }
        //尝试下载，安装包不存在或者md5不正确
        showProgressDialogHorizontal();
        // Deletes any partial or mismatched file and creates the target afresh before the download
        // writes to it.
        FileUtils.createFileByDeleteOldFile(apkPath);
        if (mOSSAsyncTask != null) {
            mOSSAsyncTask.cancel();
        }
        LogUtils.w(TAG, "升级下载地址 " + versionModel.getUrl());
        // The server URL goes through ApiUrls.stripBaseUrl before OssHelper downloads it into
        // apkPath.
        mOSSAsyncTask = OssHelper.download(ApiUrls.stripBaseUrl(versionModel.getUrl())
                , apkPath
                , new UploadProgressCallback() {
                    @Override
                    public void onProgress(float progress) {
                        // Progress arrives as a fraction, e.g. 0.42 gives 42 on the 0 to 100
                        // dialog.
                        mProgressDialog.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onFailure(String msg) {
                        mProgressDialog.dismiss();
                        ToastUtils.showShort("下载异常 " + msg);
                        LogUtils.e("下载异常 msg = " + msg);
                    }

                    @Override
                    public void onSuccess() {
                        mProgressDialog.dismiss();
                        // When the server gave an MD5, the file is hashed again and a mismatch is
                        // reported instead of installed; with no server MD5 the file is installed
                        // without a check.
                        if (!TextUtils.isEmpty(versionModel.getFileMd5()) && !isApkDownload(versionModel)) {
                            ToastUtils.showShort("下载异常 安装包校验失败");
                            LogUtils.e("下载异常 安装包校验失败 = " + apkPath);
                            return;
                        }
                        LogUtils.w(TAG, "安装包下载成功 = " + apkPath);
                        AppUtils.installApp(apkPath);
                    }
                });
    }

    public VersionModel getVersion() {
        return mVersion;
    }

    /**
     * 是否有效的强制更新
     */
    public boolean isForceAndValidUpdate() {
        // True only when a checked version is newer than the installed one and the server marks it
        // as mandatory.
        if (isValidUpdate() && getVersion().isMustUpdate()) {
            return true;
        }
        return false;
    }

    /**
     * 是否有效的更新
     */
    public boolean isValidUpdate() {
        // Null until a check succeeds, which makes this false before any server response.
        if (getVersion() != null
                && getVersion().getVersioncode() > AppUtils.getAppVersionCode()) {
            return true;
        }
        return false;
    }

    /**
     * 显示版本更新dialog
     */
    public void showVersionUpdateDialog() {
        // The dialog is attached to the top activity and is skipped when there is no checked
        // version, when that activity is destroyed, or when the app is in the background.
        if (mVersion == null) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();

        if (CommonUtils.isActivityDestroyed(activity)) {
            return;
        }
        if (!AppUtils.isAppForeground()) {
            return;
        }
        //处理可能存在的弹框
        if (mVersionUpdateDialog != null) {
            // Dismisses a dialog left from an earlier call, so repeated checks do not stack
            // dialogs.
            mVersionUpdateDialog.dismiss();
        }
        mVersionUpdateDialog = new VersionUpdateDialog(activity, this);
        //是否强制更新
        boolean mustUpdate = mVersion.isMustUpdate();
        // A mandatory update makes the dialog non-cancellable.
        mVersionUpdateDialog.setCancelable(!mustUpdate);
        if (!mVersionUpdateDialog.isShowing()) {
            mVersionUpdateDialog.customShow(mVersion);
        }
    }

    public void testVersion() {
        // Default check: shows the dialog when an update exists and passes no callback.
        testVersion(true, null);
    }

    public void testVersion(boolean isShow, ITestVersionCallBack callBack) {
        testReally(isShow, callBack);
    }

    /**
     * Receives the server's version code after a successful check, whether or not it is newer.
     */
    public interface ITestVersionCallBack {
        void onVersion(Long version);
    }
}
