/*
 * Loads the image whose path arrives in the intent, lets the user crop, rotate and filter it, and
 * returns the saved result to the caller. Loading, each filter and saving all run as single-item
 * Rx jobs that compute on an io thread and deliver to the main thread. Each job's Disposable is
 * kept both in its own field and in the shared CompositeDisposable. isProcessing reads those
 * fields so that a new job starts only while none is still running. Filters read originalBitmap,
 * and the chosen mode is written to AppPrefs and applied again after the next load through
 * applySavedMode.
 */
package com.brasavia.pptAssistant.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.common.api.StoragePaths;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.BitmapUtils;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.image.ImageProcessingUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;
import com.brasavia.pptAssistant.camera.cropper.CropImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CropImageActivity";
    /**
     * Read in readIntentPath and always sent back in the result intent, so the caller can tell
     * which image was handled.
     */
    public static final String KEY_PATH = "KEY_PATH";
    /**
     * Put in the result only when saveCrop wrote a new file instead of overwriting the source.
     */
    public static final String KEY_NEW_PATH = "KEY_NEW_PATH";
    /**
     * True makes saveCrop overwrite the source file; false or absent writes a new file under the
     * crop directory.
     */
    public static final String KEY_IS_FROM_CAMERA = "KEY_IS_FROM_CAMERA";
    public static final String KEY_IS_SOURCE = "KEY_IS_SOURCE";
    
    // 模式常量
    private static final String MODE_ORIGIN = "MODE_ORIGIN";
    /**
     * These mode strings are what saveMode stores in AppPrefs and what applySavedMode switches on,
     * so changing a value orphans modes already saved on devices.
     */
    private static final String MODE_GRAY = "MODE_GRAY";
    private static final String MODE_LIGHT = "MODE_LIGHT";
    private static final String MODE_BW = "MODE_BW";
    public static final String MODE_ENHANCE = "MODE_ENHANCE";

    private CropImageView cropImageView = null;
    private String imagePath = null;
    /**
     * Every filter starts from this bitmap, so filters never stack. It is recycled in onDestroy,
     * unless a job still reads it then.
     */
    private Bitmap originalBitmap = null;  // 原始位图
    private TextView originTextView = null;
    private TextView grayTextView = null;
    private TextView lightTextView = null;
    private TextView bwTextView = null;
    private TextView enhanceTextView = null;
    /**
     * Time of the last accepted click, in milliseconds; isClickAllowed compares against it.
     */
    private long lastClickTime;
    private View scanAnimView;
    private ValueAnimator scanAnimator;
    private TextView filterView;
    private ConstraintLayout toolsLayout;
    private Disposable loadDisposable;
    /**
     * Passed as the strength argument to adjustContrast in applyLightMode.
     */
    private final int lightStrength = 20;

    /**
     * Holds every job subscription so onDestroy can dispose them all with one clear call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_cropper;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initData() {
        readIntentPath();
        loadImage(imagePath);
        startScanAnimation();
    }



    /**
     * Example: at currentTimeMillis 1700000000000 this gives the crop directory plus
     * "/CROP_1700000000000.jpg".
     */
    private String createOutputPath() {
        return StoragePaths.getCropImagesDir() + "/CROP_" +  System.currentTimeMillis() + ".jpg";
    }

    @Override
    protected void initViews() {
        cropImageView = (CropImageView) findViewById(R.id.cropper_view);
        findViewById(R.id.cropper_cancel).setOnClickListener(this);
        findViewById(R.id.cropper_sure).setOnClickListener(this);
        findViewById(R.id.cropper_rotate).setOnClickListener(this);
        grayTextView = findViewById(R.id.tv_gray);
        grayTextView.setOnClickListener(this);
        bwTextView = findViewById(R.id.tv_black_white);
        bwTextView.setOnClickListener(this);
        originTextView = findViewById(R.id.tv_origin);
        originTextView.setOnClickListener(this);
        lightTextView = findViewById(R.id.tv_strengthen);
        enhanceTextView = findViewById(R.id.tv_enhance);
        lightTextView.setOnClickListener(this);
        enhanceTextView.setOnClickListener(this);
        filterView = findViewById(R.id.tv_filter);
        filterView.setOnClickListener(this);
        toolsLayout = findViewById(R.id.ll_top_tools);
    }

    /**
     * With no intent, imagePath stays null and that null is passed on to loadImage.
     */
    private void readIntentPath() {
        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra(KEY_PATH);
        }
    }

    /**
     * Builds the animator but does not start it; startScanAnim starts it. It moves the view's top
     * margin from 0 to the screen height over 1500 ms, then back, repeating until cancelled. The
     * cast requires the view's parent to be a RelativeLayout.
     */
    private void startScanAnimation() {
        scanAnimView = findViewById(R.id.view_scan_anim);
        scanAnimator = ValueAnimator.ofInt(0, ScreenUtils.getScreenHeight());
        scanAnimator.setDuration(1500);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scanAnimView.getLayoutParams();
        scanAnimator.addUpdateListener(animation -> {
            layoutParams.topMargin = (Integer) animation.getAnimatedValue();
            // The same params object is changed in place, so setLayoutParams is needed to make the
            // view lay out again at the new margin.
            scanAnimView.setLayoutParams(layoutParams);
        });
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling, as stopScanAnim does, is what hides the scan line; without it the
                // view would stay visible.
                scanAnimView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                scanAnimView.setVisibility(View.VISIBLE);
            }
        });
        scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Example: last accepted click at 10000 ms, new click at 10800 gives 800, not over 1000, so it
     * is refused and lastClickTime stays 10000; a click at 11001 is accepted and resets it.
     */
    private boolean isClickAllowed() {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Resets all five mode views to enabled, normal colour and weight, then disables the chosen
     * one so tapping the current mode does nothing. Its label is copied to the filter toggle.
     */
    private void selectModeView(TextView textView) {
        originTextView.setEnabled(true);
        grayTextView.setEnabled(true);
        lightTextView.setEnabled(true);
        bwTextView.setEnabled(true);
        enhanceTextView.setEnabled(true);

        final int colorNormal = Color.parseColor("#dddddd");
        final int colorSelected = Color.parseColor("#ffffff");

        originTextView.setTextColor(colorNormal);
        originTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        grayTextView.setTextColor(colorNormal);
        grayTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        lightTextView.setTextColor(colorNormal);
        lightTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        bwTextView.setTextColor(colorNormal);
        bwTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        enhanceTextView.setTextColor(colorNormal);
        enhanceTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        textView.setEnabled(false);
        textView.setTextColor(colorSelected);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        filterView.setText(textView.getText());
    }

    
    private void setLightFlag(boolean light) {
    }

    private void startScanAnim() {
        if (scanAnimator != null) {
            scanAnimator.start();
        }
    }

    private void stopScanAnim() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
    }

    private void saveMode(String mode) {
        AppPrefs.setCropImageMode(mode);
    }

    /**
     * Unlike the other modes this runs at once on the main thread and does not check isProcessing.
     */
    public void applyOriginMode() {
        selectModeView(originTextView);
        cropImageView.setChangeBitmap(originalBitmap);
        setLightFlag(false);
        saveMode(MODE_ORIGIN);
    }

    public void applyGrayMode() {
        if (originalBitmap == null || isProcessing()) return;
        // The emitted 0 is ignored; the job exists only to run toGrayscale off the main thread.
        grayDisposable = Observable.just(0)
            .map(status -> ImageProcessingUtils.toGrayscale(originalBitmap, null))
            .compose(RxTransformers.ioToMainTransformer())
            .subscribe(bitmap -> {
                // The selection and the saved mode change only once a result arrives, so a refused
                // or failed job leaves the previous mode shown.
                selectModeView(grayTextView);
                cropImageView.setChangeBitmap(bitmap);
                setLightFlag(false);
                saveMode(MODE_GRAY);
            });
        disposables.add(grayDisposable);
    }

    public void applyLightMode() {
        if (isProcessing()||originalBitmap==null){return;}
        lightDisposable = Observable.just(1)
            .map(status -> ImageProcessingUtils.adjustContrast(originalBitmap, lightStrength, null))
            .compose(RxTransformers.ioToMainTransformer())
            .subscribe(bitmap -> {
                selectModeView(lightTextView);
                cropImageView.setChangeBitmap(bitmap);
                setLightFlag(true);
                saveMode(MODE_LIGHT);
            });
        disposables.add(lightDisposable);
    }

    public void applyBlackWhiteMode() {
        if (originalBitmap == null || isProcessing()) {
            return;
        }
        bwDisposable = Observable.just(0)
                .map(status -> ImageProcessingUtils.toBinaryThumbnail(originalBitmap))
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(bitmap -> {
                    selectModeView(bwTextView);
                    cropImageView.setChangeBitmap(bitmap);
                    setLightFlag(false);
                    saveMode(MODE_BW);
                });
        disposables.add(bwDisposable);
    }

    public void applyEnhanceMode() {
        // The toast is shown before the guard, so it appears even when the call returns early.
        ToastUtils.showShortToast("扫描模式处理中...");
        if (originalBitmap == null || isProcessing()) {
            return;
        }
        // The scan line runs while enhanceBitmap works and is cancelled, and so hidden, when the
        // result arrives.
        startScanAnim();
        enhanceDisposable = Observable.just(0)
                .map(status -> ImageProcessingUtils.enhanceBitmap(originalBitmap))
                .compose(RxTransformers.ioToMainTransformer()).subscribe(bitmap -> {
                    stopScanAnim();
                    selectModeView(enhanceTextView);
                    cropImageView.setChangeBitmap(bitmap);
                    setLightFlag(false);
                    saveMode(MODE_ENHANCE);
                }
        );
        disposables.add(enhanceDisposable);

    }

    private Disposable lightDisposable;
    private Disposable grayDisposable;
    private Disposable bwDisposable;
    private Disposable cropDisposable;
    private Disposable enhanceDisposable;

    /**
     * A field never assigned counts as idle. A job that has delivered its single item and
     * completed reports disposed, so only jobs still running block a new one.
     */
    public boolean isProcessing() {
        return (lightDisposable != null && !lightDisposable.isDisposed())
            || (grayDisposable != null && !grayDisposable.isDisposed())
            || (bwDisposable != null && !bwDisposable.isDisposed())
            || (cropDisposable != null && !cropDisposable.isDisposed())
                || (loadDisposable != null && !loadDisposable.isDisposed())
                || (enhanceDisposable != null && !enhanceDisposable.isDisposed());
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cropper_cancel) {
            finish();
        } else if (v.getId() == R.id.cropper_sure) {
            saveCrop();
        } else if (v.getId() == R.id.cropper_rotate) {
            // Rotation runs at once and is not blocked by a running job.
            cropImageView.rotateImage(90);
        } else if (v.getId() == R.id.tv_origin) {
            applyOriginMode();
        } else if (v.getId() == R.id.tv_gray) {
            applyGrayMode();
        } else if (v.getId() == R.id.tv_strengthen) {
            applyLightMode();
        } else if (v.getId() == R.id.tv_black_white) {
            applyBlackWhiteMode();
        } else if (v.getId() == R.id.tv_enhance) {
            applyEnhanceMode();
        } else if (v.getId() == R.id.tv_filter) {
            // Shows or hides the row of filter options.
            if (toolsLayout.getVisibility() == View.VISIBLE) {
                toolsLayout.setVisibility(View.GONE);
            } else {
                toolsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Falls back to MODE_ORIGIN when nothing is saved, and any unknown string also goes to origin
     * through the default case.
     */
    public void applySavedMode() {
        String mode = AppPrefs.getCropImageMode(MODE_ORIGIN);
        switch (mode) {
            case MODE_GRAY:
                applyGrayMode();
                break;
            case MODE_LIGHT:
                applyLightMode();
                break;
            case MODE_BW:
                applyBlackWhiteMode();
                break;
            case MODE_ENHANCE:
                applyEnhanceMode();
                break;
            case MODE_ORIGIN:
            default:
                applyOriginMode();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A job still computing keeps reading these bitmaps after it is disposed.
        boolean busy = isProcessing();
        disposables.clear();
        stopScanAnim();
        // The displayed bitmap is released only when it is a filter result; when it is
        // originalBitmap, the next block recycles it instead.
        if (!busy && cropImageView.getImageBitmap()!=null&&cropImageView.getImageBitmap() != originalBitmap) {
            cropImageView.releaseImageBitmap();
        }
        if (!busy && originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
    }

    public void saveCrop() {
        // Both the one-second click throttle and any running job make the save tap do nothing.
        if (!isClickAllowed() || isProcessing()) {
            return;
        };

        cropDisposable = Observable.just(0)
            .map(status -> {
                // getCroppedImage is called inside map, so it runs on the io thread along with the
                // file write.
                Bitmap bitmap = cropImageView.getCroppedImage();
                String outputPath = "";

                // Camera images overwrite imagePath at JPEG quality 95 and return an empty path;
                // others go to a fresh file at quality 100 whose path is returned.
                if (getIntent().getBooleanExtra(KEY_IS_FROM_CAMERA, false)) {
                    BitmapUtils.INSTANCE.saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.JPEG, 95, true);
                } else {
                    outputPath = createOutputPath();
                    BitmapUtils.INSTANCE.saveBitmap(bitmap, outputPath, Bitmap.CompressFormat.JPEG, 100, true);
                }
                return outputPath;
            })
            .compose(RxTransformers.ioToMainTransformer())
            .subscribe(outputPath -> {
                Intent intent = new Intent();
                intent.putExtra(KEY_PATH, imagePath);
                // An empty path means the source was overwritten, so KEY_NEW_PATH is left out.
                if (!TextUtils.isEmpty(outputPath)) {
                    intent.putExtra(KEY_NEW_PATH, outputPath);
                }
                setResult(RESULT_OK, intent);
                finish();
            }, error -> ToastUtils.showShortToast("保存失败"));
        disposables.add(cropDisposable);
    }

    public void loadImage(String path) {
        if (isProcessing()) {return;}
        loadDisposable = Observable.just(path)
            .map(p -> {
                // Luban writes a compressed copy of the file and the first result is decoded;
                // fixOrientation is then given the source path p, not the copy.
                Bitmap bitmap = BitmapFactory.decodeFile(top.zibin.luban.Luban.with(this)
                    .load(p)
                    .ignoreBy(1024)
                    .get()
                    .get(0).getAbsolutePath());
                return BitmapUtils.INSTANCE.fixOrientation(p, bitmap);
            })
            .compose(RxTransformers.ioToMainTransformer())
            .subscribe(
                bitmap -> {
                    // Stored before applySavedMode, because every filter reads originalBitmap.
                    this.originalBitmap = bitmap;
                    cropImageView.setImageBitmap(bitmap);
                    // Disposed here because this job has not completed while its onNext runs;
                    // otherwise isProcessing would still see it and applySavedMode's filter would
                    // return at once.
                    loadDisposable.dispose();
                    applySavedMode();
                },
                error -> {
                    // If the image cannot be loaded, the screen closes and returns no result.
                    finish();
                }
            );
        disposables.add(loadDisposable);
    }
}
