/*
 * Captures a photo with the camera or picks images from the gallery through the TakePhoto library,
 * and returns their file paths to the caller. A caller configures the nested Builder, which is
 * parcelled into the launching intent. On creation the activity reads the Builder back, sets up
 * compression and options in getTakePhoto, and then starts capture or gallery selection. The
 * library reports through takeSuccess, takeFail or takeCancel, and each of these sets the activity
 * result, finishes, and also notifies the shared static subject when one is present. Runtime
 * permission checks pass through invoke and onRequestPermissionsResult, which share the saved
 * invokeParam.
 */
package com.brasavia.pptAssistant.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.Utils;
import com.brasavia.common.utils.permission.PermissionUtils;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Implements the library's result listener and permission invoke listener, so the proxied
 * TakePhoto instance calls back into this activity.
 */
public class ThirdImageActivity extends Activity implements TakePhoto.TakeResultListener,
                                                            InvokeListener {

    /**
     * Intent extra key under which the Builder parcel is passed to this activity.
     */
    public static final String EXTRA_BUILDER       = "BUILDER";
    /**
     * Result extra key holding an ArrayList of original image paths; it is set only on success.
     */
    public static final String EXTRA_IMAGE_LIST    = "IMAGE_LIST";
    private static final String TAG                = "ThirdImageActivity";
    /**
     * Static, so it is shared by every instance. Each callback checks it for null first; success
     * emits the path list and then completes, while failure and cancel emit an error.
     */
    private static      PublishSubject<List<String>> resultSubject;
    /**
     * 顶层父类，包含拍照，裁切，多选，压缩功能
     */
    private             TakePhoto     takePhoto;
    /**
     * Kept only when a permission check answers WAIT, so onRequestPermissionsResult can hand the
     * pending call back to the library.
     */
    private             InvokeParam   invokeParam;
    /**
     * Read lazily from the intent in getTakePhoto; the other methods read it after that first
     * call.
     */
    private             Builder       builder;

    //创建裁剪的相关配置
    private CropOptions createCropOptions() {
        // Square crop at aspect 1 by 1, using the library's own crop screen.
        return new CropOptions.Builder().setAspectX(1)
                .setAspectY(1)
                .setWithOwnCrop(true)
                .create();
    }

    /**
     * Builds a file URI for the camera to write to, named by the current millisecond time. With an
     * empty or null dir it falls back to Pictures under the app's external cache dir.
     */
    private Uri createImageUri() {//创建需要写入的文件的uri
        File imgfile = null;
        if (!TextUtils.isEmpty(builder.getDir())) {
            imgfile = new File(builder.getDir(), "/" + System.currentTimeMillis() + ".jpg");
        }
        else {
            imgfile = new File(Utils.getApp().getExternalCacheDir(), "/Pictures/" + System.currentTimeMillis() + ".jpg");
        }
        // Creates missing parent directories so the capture target can be written; the result of
        // mkdirs is not checked.
        if (!imgfile.getParentFile().exists()) {
            imgfile.getParentFile().mkdirs();
        }
        return Uri.fromFile(imgfile);
    }

    /**
     * Up to maxSelectCount images are picked, so the default count of 1 gives a single selection.
     */
    private void pickFromGallery() {
        if (builder.isCrop()) {
            getTakePhoto().onPickMultipleWithCrop(builder.getMaxSelectCount(), createCropOptions());
        }
        else {
            getTakePhoto().onPickMultiple(builder.getMaxSelectCount());
        }
    }

    /**
     * Each branch creates a fresh timestamped target URI before starting capture.
     */
    private void takeFromCamera() {
        if (builder.isCrop()) {
            getTakePhoto().onPickFromCaptureWithCrop(createImageUri(), createCropOptions());
        }
        else {
            getTakePhoto().onPickFromCapture(createImageUri());
        }
    }

    /**
     * 初始化对象
     */
    public TakePhoto getTakePhoto() {
        // The library instance is wrapped by a proxy bound to this activity, which routes
        // permission checks through invoke before running a call.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        // The launching intent must carry EXTRA_BUILDER; otherwise builder stays null and the next
        // line throws.
        if (builder == null) {
            builder = getIntent().getParcelableExtra(EXTRA_BUILDER);
        }
        if (builder.isCompress()) {
            CompressConfig.Builder configBuilder = new CompressConfig.Builder();
            CompressConfig compressConfig = configBuilder.create();
            // Zero means unset, so the library's default limit stays. For example, setMaxSize(0)
            // keeps the default, while setMaxSize(102400) passes 102400 through.
            if (builder.getMaxSize() != 0) {
                compressConfig.setMaxSize(builder.getMaxSize());
            }
            if (builder.getMaxPixel() != 0) {
                compressConfig.setMaxPixel(builder.getMaxPixel());
            }
            // The compression config and gallery options are applied again on every call, because
            // these lines run even when takePhoto already exists.
            takePhoto.onEnableCompress(compressConfig, builder.isShowDialog());
        }
        // This local options builder shadows the field, so from here on builder refers to
        // TakePhotoOptions.Builder, not the parcelled config.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());

        return takePhoto;
    }

    /**
     * Called by the library when the user backs out. It finishes with RESULT_CANCELED and no data,
     * and the subject gets a takeCancel error.
     */
    @Override
    public void takeCancel() {
        LogUtils.d(TAG, "takeCancel");
        setResult(RESULT_CANCELED);
        finish();
        if (resultSubject != null) {
            resultSubject.onError(new Throwable("takeCancel"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets the library finish capture, crop or compression and then call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the start branch. The branch relies on
        // getTakePhoto having loaded builder from the intent, and the library gets to restore its
        // saved state first.
        getTakePhoto()
                .onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The picker starts on every onCreate call, including when the activity is recreated with
        // saved state.
        if (builder.isAlbum()) {
            pickFromGallery();
        }
        else {
            takeFromCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant results into a permission type and, using the invokeParam saved by
        // invoke, lets the library resume or reject the pending call.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the library store its in-progress state so that onCreate can hand it back after
        // recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeSuccess(TResult result) {
        // With no result or no primary image, the method returns without setting a result or
        // finishing.
        if (result == null || result.getImage() == null) {
            return;
        }
        LogUtils.d(TAG, "takeSuccess：" + result.getImage()
                .getOriginalPath() + " ,size=" + result.getImages()
                .size());
        ArrayList<String> stringList = new ArrayList<>();
        // Images with an empty original path are dropped, so the list can be shorter than
        // result.getImages(). For example, three images with one empty path yield two paths.
        for (TImage image : result.getImages()) {
            if (TextUtils.isEmpty(image.getOriginalPath())) {
                continue;
            }
            stringList.add(image.getOriginalPath());
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IMAGE_LIST, stringList);

        // The result is set before finish, so the caller receives it in onActivityResult under the
        // Builder's request code.
        setResult(RESULT_OK, intent);
        finish();
        if (resultSubject != null) {
            resultSubject.onNext(stringList);
            resultSubject.onComplete();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure is reported like cancellation, with RESULT_CANCELED and no data; the library
        // message is only logged, and the subject gets a takeFail error.
        LogUtils.d(TAG, "takeFail:" + msg);
        setResult(RESULT_CANCELED);
        finish();
        if (resultSubject != null) {
            resultSubject.onError(new Throwable("takeFail"));
        }
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions that the requested library method needs for this activity.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam
                .getMethod());
        // Only WAIT stores the param; the other types are returned as they are for the proxy to
        // act on.
        if (PermissionManager.TPermissionType.WAIT
                .equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 调用入口
     */
    public static class Builder implements Parcelable {

        /**
         * Passed to startActivityForResult, and results come back under this code; it is 0 by
         * default.
         */
        private int     requestCode;//请求 RequestCode
        private boolean compress    = false;//是否压缩
        /**
         * Defaults are no compression, a dialog shown while compressing, and one selectable image.
         */
        private boolean showDialog  = true;//压缩时是否显示弹窗
        private int     maxSelectCount = 1;//最大选择图片数量
        private boolean album;//拍照还是相册
        private String  dir;//图片路径
        /**
         * maxSize and maxPixel take effect only when compress is true, and 0 leaves the library
         * default.
         */
        private int    maxSize;//压缩大小
        private int    maxPixel;//图片最大像素
        private boolean crop;//是否需要裁剪

        /**
         * Rebuilds a Builder from its parcel when the activity reads EXTRA_BUILDER.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        /**
         * 拍照 or 相册
         */
        public Builder setAlbum(boolean album) {
            this.album = album;
            return this;
        }

        /**
         * 是否压缩
         */
        public Builder setCompress(boolean compress) {
            this.compress = compress;
            return this;
        }

        /**
         * 最大选择数量
         */
        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public int getMaxSelectCount() {
            return maxSelectCount;
        }

        /**
         * 设置requestCode
         */
        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public boolean isAlbum() {
            return album;
        }

        /**
         * 是否需要压缩
         */
        public boolean isCompress() {
            return compress;
        }

        public boolean isCrop() {
            return crop;
        }

        /**
         * 压缩时是否显示弹窗
         */
        public boolean isShowDialog() {
            return showDialog;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public int getMaxSize() {
            return maxSize;
        }

        /**
         * 图片保存文件路径
         */
        public Builder setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public String getDir() {
            return dir;
        }

        public Builder() {
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them, and booleans travel as a
         * byte where any nonzero value means true. Adding a field means changing both methods in
         * step.
         */
        protected Builder(Parcel in) {
            requestCode = in.readInt();
            compress = in.readByte() != 0;
            showDialog = in.readByte() != 0;
            maxSelectCount = in.readInt();
            album = in.readByte() != 0;
            dir = in.readString();
            maxSize = in.readInt();
            maxPixel = in.readInt();
            crop = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(requestCode);
            dest.writeByte((byte) (compress ? 1 : 0));
            dest.writeByte((byte) (showDialog ? 1 : 0));
            dest.writeInt(maxSelectCount);
            dest.writeByte((byte) (album ? 1 : 0));
            dest.writeString(dir);
            dest.writeInt(maxSize);
            dest.writeInt(maxPixel);
            dest.writeByte((byte) (crop ? 1 : 0));
        }

        /**
         * 参数配置完成后调用该方法
         */
        public void startWithPermission(final Activity activity) {
            // Camera mode asks for the CAMERA permission first, handing this builder and the
            // activity to a callback; album mode launches directly.
            if (!album) {
                PermissionUtils.request(new ActivityCameraPermissionCallback(this, activity), Manifest.permission.CAMERA);
            }
            else {
                Intent intent = new Intent(activity, ThirdImageActivity.class);
                intent.putExtra(EXTRA_BUILDER, this);
                activity.startActivityForResult(intent, getRequestCode());
            }
        }

        /**
         * Launches without asking for any permission.
         */
        public void startFromActivity(Activity activity) {
            Intent intent = new Intent(activity, ThirdImageActivity.class);
            intent.putExtra(EXTRA_BUILDER, this);
            activity.startActivityForResult(intent, getRequestCode());
        }

        /**
         * Started through the fragment, so the fragment's onActivityResult receives the result.
         */
        public void startFromFragment(Fragment fragment) {
            Intent intent = new Intent(fragment.getContext(), ThirdImageActivity.class);
            intent.putExtra(EXTRA_BUILDER, this);
            fragment.startActivityForResult(intent, getRequestCode());
        }

        public void startWithPermission(final Fragment fragment) {
            // Same split as the Activity overload, with the fragment as the callback target.
            if (!album) {
                PermissionUtils.request(new FragmentCameraPermissionCallback(this, fragment), Manifest.permission.CAMERA);
            }
            else {
                Intent intent = new Intent(fragment.getContext(), ThirdImageActivity.class);
                intent.putExtra(EXTRA_BUILDER, this);
                fragment.startActivityForResult(intent, getRequestCode());
            }
        }

        /**
         * 设置最大像素    压缩相关
         */
        public Builder setMaxPixel(int maxPixel) {
            this.maxPixel = maxPixel;
            return this;
        }

        public int getMaxPixel() {
            return maxPixel;
        }

        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }
    }

}
