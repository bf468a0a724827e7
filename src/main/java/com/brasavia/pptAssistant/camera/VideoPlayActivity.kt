/*
 * Plays back a recorded or album-picked video and, on confirmation, uploads it through OssHelper
 * and returns its metadata to the caller. Intent extras supply the local path, an optional object
 * key and bucket, and whether the video came from the album, with defaults for a missing key or
 * bucket. Completing starts a lifecycle-bound job that uploads with a progress view, then sets
 * RESULT_OK with key, bucket, MD5, size and duration and finishes. Back presses are ignored while
 * that job is active, and a failure sets RESULT_FIRST_USER and keeps the screen open.
 */
package com.brasavia.pptAssistant.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.rxLifeScope

import com.brasavia.common.oss.OssHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.FileUtils
import com.brasavia.common.utils.LogUtils
import com.brasavia.common.utils.StringUtils
import com.brasavia.common.utils.TimeUtils
import com.brasavia.common.utils.ToastUtils
import com.brasavia.common.view.CommonProgressView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.databinding.ActivityTakeVideoReviewBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class VideoPlayActivity : BaseActivity(R.layout.activity_take_video_review, true), View.OnClickListener {
    companion object {
        /**
         * Copies every extra in data, so callers pass the CameraKeys values that the lazy
         * properties below read.
         */
        fun createIntent(context: Context, data: Bundle): Intent {
            return Intent(context, VideoPlayActivity::class.java).apply { putExtras(data) }
        }
    }

    private val binding: ActivityTakeVideoReviewBinding by ActivityViewBinding(ActivityTakeVideoReviewBinding::class.java, this)

    /**
     * A missing path falls back to an empty string.
     */
    private val videoPath: String by lazy {
        intent.getStringExtra(CameraKeys.VIDEO_PATH_KEY) ?: ""
    }
    /**
     * Without a supplied key, one is built from the current yyyy/MM/dd date, the school id, the
     * user id and a unique id ending in .mp4. Being lazy, it is fixed once, so the upload and the
     * result carry the same key.
     */
    private val objectKey: String by lazy {
        intent.getStringExtra(CameraKeys.OBJECT_KEY) ?:
        "aliba/resources/${TimeUtils.getNowString("yyyy/MM/dd")}/${UserSession.getSchoolId()}/${UserSession.getUserId()}/${StringUtils.uniqueId()}.mp4"
    }
    private val bucketName: String by lazy {
        intent.getStringExtra(CameraKeys.BUCKET_NAME_KEY) ?: "datedu"
    }
    private val isFromAlbum: Boolean by lazy {
        intent.getBooleanExtra(CameraKeys.FROM_ALBUM_KEY, false)
    }
    /**
     * Set and cleared by the play/pause button, and reset to false whenever start() is called.
     */
    private var isPause = false
    /**
     * Kept so that back presses can check whether an upload is still running.
     */
    private var saveJob: Job? = null
    private val TAG = "VideoPlayActivity"

    override fun initView() {
        binding.tvReTake.setOnClickListener(this)
        binding.tvComplete.setOnClickListener(this)
        binding.ivResumeOrPause.setOnClickListener(this)
        binding.previewView.setVideoPath(videoPath)
        binding.previewView.start()
        // Reaching the end shows the play icon, matching the start() branch that the next tap
        // takes.
        binding.previewView.setOnCompletionListener { binding.ivResumeOrPause.setImageResource(R.mipmap.bofang_icon) }
        binding.tvReTake.text = if (isFromAlbum) "取消" else "重拍"
    }

    override fun onBackPressedSupport() {
        if (saveJob?.isActive == true) return
        super.onBackPressedSupport()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_re_take -> { finish() }
            R.id.tv_complete -> { saveVideo() }
            R.id.iv_resume_or_pause -> {
                // While playing, taps alternate between pause and resume using isPause. When not
                // playing, start() is called and the flag is cleared.
                if (binding.previewView.isPlaying) {
                    if (isPause) {
                        binding.previewView.resume()
                        binding.ivResumeOrPause.setImageResource(R.mipmap.zanting_icon)
                    } else {
                        binding.previewView.pause()
                        binding.ivResumeOrPause.setImageResource(R.mipmap.bofang_icon)
                    }
                    isPause = !isPause
                } else {
                    binding.previewView.start()
                    isPause = false
                    binding.ivResumeOrPause.setImageResource(R.mipmap.zanting_icon)
                }
            }
        }
    }

    private fun saveVideo() {
        saveJob = rxLifeScope.launch({
            val loadView = CommonProgressView.createWithText(this@VideoPlayActivity, "正在上传")
            // Read before the upload starts, while the player still holds the video.
            val duration = binding.previewView.duration
            withContext(Dispatchers.Main) {
                LogUtils.info(TAG, "上传视频 objectKey=$objectKey,videoPath=$videoPath,bucketName=$bucketName")
                // The size is taken before the upload and before any deletion below.
                val fileSize = withContext(Dispatchers.IO) { FileUtils.getFileSize(videoPath).toString() }
                // Progress is multiplied by 100 and truncated, so 0.374 shows 37.
                OssHelper.toUpload(objectKey, videoPath, bucketName, this@launch, { progress ->
                    loadView.setValue((progress * 100).toInt())
                })
                val intent = Intent()
                intent.putExtra(CameraKeys.OBJECT_KEY, objectKey)
                intent.putExtra(CameraKeys.BUCKET_NAME_KEY, bucketName)
                // The MD5 is computed on the IO dispatcher after the upload returns.
                intent.putExtra(CameraKeys.VIDEO_MD5_KEY, withContext(Dispatchers.IO) { FileUtils.getFileMd5(videoPath) })
                intent.putExtra(CameraKeys.VIDEO_SIZE_KEY, fileSize)
                // Integer division truncates, so 12500 becomes "12".
                intent.putExtra(CameraKeys.VIDEO_DURATION_KEY, (duration / 1000).toString())
                setResult(Activity.RESULT_OK, intent)
                // Only recorded clips are deleted. Files picked from the album are left in place.
                if (!isFromAlbum) {
                    withContext(Dispatchers.IO) { FileUtils.deleteFile(videoPath) }
                }
                finish()
            }
        }, {
            // The activity stays open after a failure. onFinally dismisses the progress views on
            // success and on failure.
            ToastUtils.showMessage(it.message)
            LogUtils.error(TAG, "视频上传失败 ${it.localizedMessage}")
            setResult(Activity.RESULT_FIRST_USER)
        }, onFinally = {
            CommonProgressView.dismissAll()
        })
    }
}
