// Stand-in for Luban (Curzibn, top.zibin.luban): Luban compresses pictures the way WeChat does: the picture
// is scaled down by a factor chosen from its size and proportions, turned upright per its EXIF orientation,
// and written as a JPEG (quality 60) into the target directory; pictures under ignoreBy KB are kept as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private final Context context;
    private final List<Object> sources = new ArrayList<>();
    private int leastCompressSize = 100;
    private String targetDir;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        sources.add(path);
        return this;
    }

    public Luban load(File file) {
        sources.add(file.getAbsolutePath());
        return this;
    }

    public Luban load(Uri uri) {
        sources.add(uri);
        return this;
    }

    /** Each element a path, a File or a Uri. */
    public <T> Luban load(List<T> list) {
        for (T t : list) {
            if (t instanceof String) load((String) t);
            else if (t instanceof File) load((File) t);
            else if (t instanceof Uri) load((Uri) t);
            else throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri");
        }
        return this;
    }

    /** Pictures up to this many KB are returned without compressing. */
    public Luban ignoreBy(int size) {
        leastCompressSize = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    /** Compresses every loaded picture, in order, on the calling thread. */
    public List<File> get() throws IOException {
        List<File> results = new ArrayList<>();
        for (Object source : sources) results.add(compress(source));
        return results;
    }

    public File get(String path) throws IOException {
        return compress(path);
    }

    private File compress(Object source) throws IOException {
        if (source instanceof String) {
            File file = new File((String) source);
            if (file.length() <= leastCompressSize * 1024L) return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            if (source instanceof String) return new File((String) source);
            throw new IOException("not a picture: " + source);
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("cannot decode " + source);
        int degrees = 0;
        try (InputStream in = open(source)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException | RuntimeException ignored) {
            // no readable EXIF: keep the picture as it is
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File out = new File(targetDir(), System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        return out;
    }

    /**
     * The downscale factor: near-square pictures (short/long side over 0.5625) keep up to 1664px on the long
     * side, halve up to 4990px, quarter up to 10240px; longer ones are cut to about 1280px per long side.
     */
    static int sampleSize(int width, int height) {
        int longSide = Math.max(width + width % 2, height + height % 2);
        int shortSide = Math.min(width + width % 2, height + height % 2);
        float scale = (float) shortSide / longSide;
        if (scale > 0.5625f) {
            if (longSide < 1664) return 1;
            if (longSide < 4990) return 2;
            if (longSide < 10240) return 4;
            return Math.max(1, longSide / 1280);
        }
        if (scale > 0.5f) return Math.max(1, longSide / 1280);
        return (int) Math.ceil(longSide / (1280.0 / scale));
    }

    private InputStream open(Object source) throws IOException {
        if (source instanceof Uri) return context.getContentResolver().openInputStream((Uri) source);
        return new java.io.FileInputStream((String) source);
    }

    private File targetDir() {
        File dir = targetDir != null ? new File(targetDir)
                : new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "luban_disk_cache");
        dir.mkdirs();
        return dir;
    }
}
