/*
 * Builds file-system paths for the app's stored files from three bases: a folder under external
 * storage named after the package, the app's private files and cache folders, and its external
 * files folders. The public root fields are computed once when the class loads, so later changes
 * to rootDir do not reach dbDir or the other derived fields. Most getters only build a string, but
 * the camera, homework and learning-wall getters also create their folder before returning. The
 * methods at the end are aliases that return the same paths as earlier getters.
 */
package com.brasavia.common.api;

import android.os.Environment;

import com.brasavia.common.utils.AppUtils;
import com.brasavia.common.utils.FileUtils;
import com.brasavia.common.utils.Utils;

import java.io.File;
import java.util.UUID;

/**
 * <p>
 * 功能：存储路径统一管理
 */
public class StoragePaths {

    /**
     * Evaluated once at class load, as the external storage root, then /datedu, then the package
     * name.
     */
    public static String rootDir = Environment.getExternalStorageDirectory() + "/datedu" + "/" + AppUtils.getAppPackageName();

    public static String dbDir = rootDir + "/db/";

    public static String classRecordDir = rootDir + "/classRecord";
    /**
     * These are copies of dbDir, classRecordDir and rootDir taken at initialization, so
     * reassigning a source field later leaves these copies unchanged.
     */
    public static String DB_DIR = dbDir;
    public static String BASE_CLASS_RECORD_DIR = classRecordDir;
    public static String appDir = rootDir;

    /**
     * Joins with a slash and does no normalization: "a/b.mp4" yields rootDir +
     * "/classRecord/a/b.mp4".
     */
    public static String getClassRecordPath(String filePath) {
        return classRecordDir + "/" + filePath;
    }

    /**
     * 随便写对正确答案的缓存目录
     */
    public static String getCorrectDir() {
        return Utils.getApp().getFilesDir().getAbsolutePath() + "/correct";
    }

    /**
     * The file is named by its md5 argument, so the same hash always maps to the same cached jpg.
     */
    public static String getCorrectImagePath(String md5) {
        return getCorrectDir() + File.separator + md5 + ".jpg";
    }


    public static String getRecordAudiosDir() {
        return Utils.getApp().getFilesDir().getAbsolutePath() + "/record_audios";
    }

    public static String getRecordVideosDir() {
        return Utils.getApp().getFilesDir().getAbsolutePath() + "/record_videos";
    }

    /**
     * 下载资源目录
     */
    public static String getDownloadResDir() {
        return Utils.getApp().getExternalFilesDir("downloadres").getAbsolutePath();
    }


    /**
     * 添加资源文件夹
     */
    public static String getResourceAddDir() {
        return Utils.getApp().getExternalFilesDir("resourceadd").getAbsolutePath();
    }


    /**
     * 保存图片的文件夹
     */
    public static String getSaveImagesDir() {
        return rootDir + File.separator + "save_images";
    }

    /**
     * * 手机拍照文件存放路径
     */
    public static String getCameraDir() {
        // Prefers the public DCIM/Camera folder; when DCIM is null or does not exist, it falls
        // back to a Camera folder under the system data directory.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (dcim != null && dcim.exists()) {
            return dcim.getAbsolutePath() + File.separator + "Camera";
        }
        return Environment.getDataDirectory().getPath() + File.separator + "Camera";
    }


    /**
     * 创建拍照图片的路径
     */
    public static String createCameraImagePath() {
        String path = getCameraDir();
        // Makes sure the folder exists before a path inside it is handed out. The name uses the
        // current millisecond, so two calls in the same millisecond get the same path.
        FileUtils.createOrExistsDir(path);
        String imageName = "IMG_" + System.currentTimeMillis() + ".jpg";
        return path + File.separator + imageName;
    }

    /**
     * 老师习题讲解相关图片路径
     */
    public static String getTeaInteractionQuestionPath() {
        return Utils.getApp().getFilesDir().getAbsolutePath() + File.separator + "teainteraction" + File.separator
                + "question.jpg";
    }


    /**
     * 音频缓存目录
     */
    public static String getCacheAudiosDir() {
        // Paths under getCacheDir are in storage the system may clear, so files there are not
        // permanent.
        return Utils.getApp().getCacheDir().getAbsolutePath() + "/cache_audios";
    }

    /**
     * 临时bitmap图片的路径
     */
    public static String getTempBitmapPath() {
        return Utils.getApp().getCacheDir().getAbsolutePath() + "/Temp/temp_bitmap.jpg";
    }

    /**
     * 存放下载的补丁包的文件夹
     */
    public static String getPatchDir() {
        return Utils.getApp().getCacheDir().getAbsolutePath() + "/patch";
    }


    /**
     * 播放音频的文件夹
     */
    public static String getPlayAudiosDir() {
        return Utils.getApp().getCacheDir().getAbsolutePath() + "/play_audios";
    }


    /**
     * 截图及临时图片的缓存目录
     */
    public static String getCropImagesDir() {
        return Utils.getApp().getCacheDir().getAbsolutePath() + "/crop_images";

    }

    /**
     * 作业图片资源目录
     */
    public static String getHomeworkDir() {
        // This getter creates its folder, while getTakePhotoDir only returns the path.
        String dir = getTakePhotoDir() + "/homework";
        FileUtils.createOrExistsDir(dir);
        return dir;
    }



    /**
     * 拍照答题目录
     */
    public static String getTakePhotoDir() {
        return Utils.getApp().getFilesDir().getPath() + "/take_photo";
    }


    /**
     * 发布学习圈图片保存文件夹
     */
    public static String getLearningWallDir() {
        String dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/learning_wall";
        FileUtils.createOrExistsDir(dir);
        return dir;
    }


    public static String getUploadImagePath() {
        // A random UUID gives each call a distinct file name, and the call to getLearningWallDir
        // also creates the folder.
        return getLearningWallDir() + File.separator + UUID.randomUUID() + "_upload.png";
    }

    public static String getLearningWallTempDir() {
        // Creating the temp folder first creates its parent learning_wall folder through
        // getLearningWallDir.
        String dir = getLearningWallDir() + "/temp";
        FileUtils.createOrExistsDir(dir);
        return dir;
    }

    /**
     * 题库文件夹
     */
    public static String getTikuDir() {
        return Utils.getApp().getFilesDir().getAbsolutePath() + File.separator + "tiku";
    }



    public static String getBaseDir() {
        return rootDir;
    }

    /**
     * The aliases below forward to earlier getters, so two names can point at one folder: audio
     * and record-save both give record_audios, and temp and compress-image both give crop_images.
     */
    public static String getFileCacheDir() {
        return getCacheAudiosDir();
    }

    public static String getAudioDir() {
        return getRecordAudiosDir();
    }

    public static String getRecordSaveDir() {
        return getRecordAudiosDir();
    }

    public static String getRecordDir() {
        return getRecordVideosDir();
    }

    public static String getTempDir() {
        return getCropImagesDir();
    }

    public static String getCompressImageDir() {
        return getCropImagesDir();
    }

    /**
     * This is not a plain getter: each call creates the camera folder and returns a new
     * time-stamped name.
     */
    public static String getCameraImagePath() {
        return createCameraImagePath();
    }

    public static String getCorrectFilePath(String id) {
        return getCorrectImagePath(id);
    }
}
