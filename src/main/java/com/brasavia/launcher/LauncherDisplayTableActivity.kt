/*
 * Asks for camera and storage permission, then hands off to TakePhotoActivity in booth mode; both
 * callbacks finish this page.
 */
package com.brasavia.launcher

import android.Manifest
import com.brasavia.common.utils.permission.PermissionUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.camera.TakePhotoActivity

class LauncherDisplayTableActivity : BaseLauncherActivity(R.layout.activity_evaluation) {

    override fun reallyDo() {
        PermissionUtils.request(
                this,
                {
                    // Finishing right after the start keeps this page out of the back stack.
                    TakePhotoActivity.startTakePhoto(this, TakePhotoActivity.MODE_BOOTH, "3")
                    finish()
                },
                {
                    finish()
                },
                Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
