// Stand-in for TakePhoto 4.x (crazycodeboy, org.devio.takephoto): TakePhotoImpl picks pictures with the
// system picker (several at once) or takes one with the system camera (written to the given file), crops
// them to the CropOptions ratio, compresses them per CompressConfig, and reports to the TakeResultListener.
package org.devio.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQ_PICK = 1001;
    private static final int REQ_CAPTURE = 1002;

    private final Activity activity;
    private final TakeResultListener listener;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private int limit = 1;
    private Uri outPutUri;
    private Uri tempUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        onPickMultipleWithCrop(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        this.limit = limit;
        this.cropOptions = options;
        // Uses the system content picker, which cannot cap how many pictures the user selects, so
        // the limit is applied later by dropping extra results; the library opens its own
        // multi-select gallery screen for several pictures.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, REQ_PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "TP_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        tempUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, tempUri), REQ_CAPTURE);
    }

    /**
     * Empty in this stub; in the library it records the type so that capture calls return early
     * while the permission is still WAIT. Here the invocation handler skips those calls itself.
     */
    @Override
    public void permissionNotify(PermissionManager.TPermissionType type) {
    }

    /**
     * Ignores the options in this stub, so withOwnGallery has no effect; the library keeps them
     * and uses them when picking.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
        outPutUri = savedInstanceState.getParcelable("outPutUri");
        tempUri = savedInstanceState.getParcelable("tempUri");
        limit = savedInstanceState.getInt("limit", 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves and restores neither compressConfig nor showCompressDialog, so compression
        // settings are lost when the activity is recreated, unlike the library, which keeps them
        // in the bundle too.
        outState.putSerializable("cropOptions", cropOptions);
        outState.putParcelable("outPutUri", outPutUri);
        outState.putParcelable("tempUri", tempUri);
        outState.putInt("limit", limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQ_PICK && requestCode != REQ_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQ_CAPTURE && tempUri != null) activity.getContentResolver().delete(tempUri, null, null);
            listener.takeCancel();
            return;
        }
        List<Uri> sources = new ArrayList<>();
        if (requestCode == REQ_CAPTURE) {
            sources.add(tempUri);
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount() && i < limit; i++) sources.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            sources.add(data.getData());
        }
        ProgressDialog dialog = compressConfig != null && showCompressDialog
                ? ProgressDialog.show(activity, null, "正在压缩照片...") : null;
        new Thread(() -> {
            ArrayList<TImage> images = new ArrayList<>();
            String error = null;
            try {
                for (Uri source : sources) images.add(process(source, requestCode == REQ_CAPTURE));
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            if (requestCode == REQ_CAPTURE) activity.getContentResolver().delete(tempUri, null, null);
            String failure = error;
            activity.runOnUiThread(() -> {
                if (dialog != null) dialog.dismiss();
                if (failure != null) listener.takeFail(TResult.of(images), failure);
                else listener.takeSuccess(TResult.of(images));
            });
        }).start();
    }

    /** Copies the picture to a file (the capture's output file, or the cache), then crops and compresses it. */
    private TImage process(Uri source, boolean fromCamera) throws Exception {
        File file = fromCamera && outPutUri != null && outPutUri.getPath() != null ? new File(outPutUri.getPath())
                : new File(cacheDir(), "TP_" + System.nanoTime() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(source); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        TImage image = TImage.of(file.getAbsolutePath(), fromCamera ? TImage.FromType.CAMERA : TImage.FromType.OTHER);
        // Crops the centre automatically with no screen shown and never reads withOwnCrop; the
        // library opens a crop screen (the system's or its own) where the user chooses the area.
        if (cropOptions != null && crop(file, cropOptions)) image.setCropped(true);
        if (compressConfig != null) image.setCompressPath(compress(file, compressConfig));
        return image;
    }

    /** Cuts the centre of the picture to the aspect ratio (or output size) and writes it back to [file]. */
    private static boolean crop(File file, CropOptions options) throws Exception {
        int rx = options.getAspectX() > 0 ? options.getAspectX() : options.getOutputX();
        int ry = options.getAspectY() > 0 ? options.getAspectY() : options.getOutputY();
        if (rx <= 0 || ry <= 0) return false;
        Bitmap source = decode(file, 2048);
        if (source == null) return false;
        int w = source.getWidth(), h = source.getHeight();
        int cw = w * ry > h * rx ? h * rx / ry : w;
        int ch = w * ry > h * rx ? h : w * ry / rx;
        int outW = options.getOutputX() > 0 ? options.getOutputX() : cw;
        int outH = options.getOutputY() > 0 ? options.getOutputY() : ch;
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, new Rect((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2),
                new Rect(0, 0, outW, outH), new Paint(Paint.FILTER_BITMAP_FLAG));
        try (OutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        }
        return true;
    }

    /** Scales the picture to at most maxPixel per side and lowers JPEG quality until it fits maxSize. */
    private String compress(File file, CompressConfig config) throws Exception {
        Bitmap bitmap = decode(file, config.getMaxPixel());
        if (bitmap == null) return null;
        float scale = Math.min(1f, (float) config.getMaxPixel() / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > config.getMaxSize() && quality > 10);
        File out = new File(cacheDir(), "compress_" + file.getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out.getAbsolutePath();
    }

    private static Bitmap decode(File file, int maxSide) throws java.io.IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new java.io.FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        try (InputStream in = new java.io.FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private File cacheDir() {
        File base = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File dir = new File(base, "takephoto_cache");
        dir.mkdirs();
        return dir;
    }
}
