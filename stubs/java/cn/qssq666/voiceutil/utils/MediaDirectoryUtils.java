// Stand-in for voiceutil (qssq666, cn.qssq666.voiceutil), a recorder stand-in: MediaDirectoryUtils, where recordings are written: the app's
// MediaManagerProvider decides (a null answer falls back to qssqvoice/cache on external storage).
package cn.qssq666.voiceutil.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaDirectoryUtils {

    public interface MediaManagerProvider {
        File getTempCacheWavFileName();

        File getTempAmrFileName();

        File getTempMp3FileName();

        File getTempAACFileName();

        File getTempCachePcmFileName();

        File getCachePath();

        String productFileName(String postfix);
    }

    public static final String ROOT_FOLDER = "qssqvoice";
    static MediaManagerProvider mediaManagerProvider;

    public static void setMediaManagerProvider(MediaManagerProvider provider) {
        mediaManagerProvider = provider;
    }

    public static File getTempMp3FileName() {
        File file = mediaManagerProvider != null ? mediaManagerProvider.getTempMp3FileName() : null;
        return file != null ? file : new File(getCachePath(), productFileName(".mp3"));
    }

    public static File getCachePath() {
        File path = mediaManagerProvider != null ? mediaManagerProvider.getCachePath() : null;
        return path != null ? path : new File(new File(Environment.getExternalStorageDirectory(), ROOT_FOLDER), "cache");
    }

    private static String productFileName(String postfix) {
        String name = mediaManagerProvider != null ? mediaManagerProvider.productFileName(postfix) : null;
        if (name != null) return name;
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + (int) (Math.random() * 900 + 100) + postfix;
    }
}
