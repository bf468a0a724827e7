/*
 * Hosts a web page on BrowserActivity and serves its image upload input from the camera or the
 * gallery. In onStart, a "back" JS bridge handler that finishes the activity is registered, and a
 * file chooser listener is installed on the BrowserFragment. That listener stores the WebView
 * callback and opens a camera/gallery dialog. After a permission request, the camera or gallery is
 * started for a result. onActivityResult then resolves and compresses the image with Luban on an
 * io thread and answers the stored callback with a file Uri. A callback is cleared once it has
 * been answered.
 */
package com.brasavia.pptAssistant.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.brasavia.common.api.StoragePaths;
import com.brasavia.common.utils.FileUtils;
import com.brasavia.common.utils.permission.PermissionUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.pptAssistant.main.browser.BrowserActivity;
import com.brasavia.pptAssistant.main.browser.BrowserFragment;
import com.brasavia.pptAssistant.helper.UriPathResolver;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import top.zibin.luban.Luban;

/**
 * 学习墙加载
 */
public class LearningWebActivity extends BrowserActivity {

    /**
     * Request codes that tell onActivityResult which source returned; results with any other code
     * are ignored there.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CAPTURE_IMAGE = 2;
    private static final String TAG = "LearningWebActivity";
    /**
     * Set by openFileChooser and answered with a single Uri.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Set by showFileChooser and answered with an array; deliverResult and the null paths handle
     * both fields the same way.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * Absolute path of the file given to the camera; onActivityResult reads the photo from here
     * instead of from the result intent.
     */
    private String cameraImagePath;

    /**
     * Url, title and orientation travel as intent extras under fixed string keys.
     */
    public static void start(Context context, String url, String title, int orientation) {
        Intent intent = new Intent(context, LearningWebActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_ORIENTATION", orientation);
        context.startActivity(intent);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK_IMAGE);
    }

    /**
     * Static entry points let outside code holding the activity reach the private camera and
     * gallery launchers.
     */
    public static void launchCamera(LearningWebActivity activity) {
        activity.openCamera();
    }

    public static void launchGallery(LearningWebActivity activity) {
        activity.openGallery();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 保存路径
        File img = new File(StoragePaths.getCameraImagePath());
        // Uri对象
        Uri u;
        // 获取文件的Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            u = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", img);
        } else {
            u = Uri.fromFile(img);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        // 记录拍照图片的绝对路径
        cameraImagePath = img.getAbsolutePath();
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Sends u to each pending callback and nulls it so it is not answered twice; for the array
     * form a null u becomes a one-element array holding null.
     */
    private void deliverResult(Uri u) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(u);
            uploadCallback = null;
        }
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(new Uri[]{u});
            uploadCallbackArray = null;
        }
    }

    public void showUploadChooser() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("请选择图片上传方式");
        // Cancelling the dialog answers both callbacks with null, so the WebView is not left
        // waiting on its chooser.
        b.setOnCancelListener(dialog -> {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(null);
                uploadCallbackArray = null;
            }
        });
        // Item 0 (camera) asks for camera plus storage permissions, and item 1 (gallery) only for
        // storage; each permission callback receives this activity.
        b.setItems(new String[]{"相机拍照", "相册选取"}, (dialog, which) -> {
            switch (which) {
                case 0:
                    PermissionUtils.request(new CameraPermissionCallback(this),
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case 1:
                    PermissionUtils.request(new GalleryPermissionCallback(this),
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
            }
        });
        AlertDialog alertDialog = b.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE && requestCode != REQUEST_CAPTURE_IMAGE) {
            return;
        }
        // With no pending callback there is nobody to answer, so the result is dropped.
        if (uploadCallback == null && uploadCallbackArray == null) {
            return;
        }
        // On cancel or failure both callbacks get null and are cleared; the next check then leaves
        // the method.
        if (resultCode != Activity.RESULT_OK) {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(null);
                uploadCallbackArray = null;
            }
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri = null;
        // Gallery results carry the Uri in the intent, while camera results use the recorded file
        // path; either source may leave uri null.
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (data != null) {
                uri = data.getData();
            }
        } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
            if (!TextUtils.isEmpty(cameraImagePath)) {
                File imgFile = new File(cameraImagePath);
                Uri localUri = Uri.fromFile(imgFile);
                // The media scan broadcast makes the captured photo visible to the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
                uri = Uri.fromFile(imgFile);
            }
        }
        if (uri != null) {
            Uri finalUri = uri;
            // Work moves to an io thread for path resolution and Luban compression. Luban's get()
            // runs synchronously and get(0) takes the single loaded file. ignoreBy(400) leaves
            // images under its kilobyte threshold uncompressed. The path becomes a file Uri, is
            // delivered on the main thread, and RxLife binds the subscription to this activity's
            // lifecycle.
            Observable.just(finalUri)
                    .observeOn(Schedulers.io())
                    .map(new Function<Uri, String>() {
                        @Override
                        public String apply(Uri uri) throws Exception{
                            String pathTemp = UriPathResolver.getPath(
                                    LearningWebActivity.this, finalUri);
                            String imgFolder = StoragePaths.getCompressImageDir();
                            //压缩
                            File file = (File) Luban.with(LearningWebActivity.this)
                                    .load(pathTemp)
                                    .ignoreBy(400)
                                    .setTargetDir(imgFolder)
                                    .get().get(0);
                            String tempPath = file.getAbsolutePath();
                            LogUtils.w(TAG, "准备上传到学习墙的压缩图片路径 " + tempPath);
                            return tempPath;
                        }
                    })
                    .map(new Function<String, Uri>() {
                        @Override
                        public Uri apply(String s) throws Exception {
                            return Uri.fromFile(new File(s));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this))
                    .subscribe(new Consumer<Uri>() {
                        @Override
                        public void accept(Uri u) throws Exception {
                            LogUtils.w(TAG, "准备上传到学习墙");
                            deliverResult(u);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // Any failure in path resolution or compression answers both callbacks
                            // with null.
                            LogUtils.e(TAG, e.toString());
                            if (uploadCallback != null) {
                                uploadCallback.onReceiveValue(null);
                                uploadCallback = null;
                            }
                            if (uploadCallbackArray != null) {
                                uploadCallbackArray.onReceiveValue(null);
                                uploadCallbackArray = null;
                            }
                        }
                    });
        } else {
            // No Uri at all, as when the gallery returns no data or no camera path was recorded,
            // is reported through deliverResult(null).
            deliverResult(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出的时候清空临时目录
        FileUtils.deleteDir(StoragePaths.getTempDir());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the handler and the listener are registered again each time; if
        // the fragment is not yet found, neither is installed.
        BrowserFragment fra = findFragment(BrowserFragment.class);
        if (fra != null) {
            BridgeWebView web = fra.getWebView();
            if (web != null) {
                // Lets the page close this activity through the bridge.
                web.registerHandler("back", (data, function) -> finish());
            }
            fra.setFileChooserListener(new BrowserFragment.FileChooserListener() {
                @Override
                public boolean showFileChooser(ValueCallback<Uri[]> fileChooserParams) {
                    uploadCallbackArray = fileChooserParams;
                    showUploadChooser();
                    // Returning true tells the WebView the app will answer uploadCallbackArray
                    // itself.
                    return true;
                }

                @Override
                public void openFileChooser(ValueCallback<Uri> callback) {
                    uploadCallback = callback;
                    showUploadChooser();
                }
            });
        }
    }
}
