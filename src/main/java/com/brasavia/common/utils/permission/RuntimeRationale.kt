/*
 * Rationale hook for the permission library's request flow: it shows PermissionUtils2's confirm
 * dialog, resuming the pending request on confirm and cancelling it on decline.
 */
package com.brasavia.common.utils.permission

import android.content.Context
import com.yanzhenjie.permission.Rationale
import com.yanzhenjie.permission.RequestExecutor

class RuntimeRationale : Rationale<List<String>> {
    override fun showRationale(
        context: Context,
        permissions: List<String>,
        executor: RequestExecutor
    ) {
        PermissionUtils2.showRationaleDialog(
            context,
            permissions,
            { executor.execute() },
            { executor.cancel() }
        )
    }

}
