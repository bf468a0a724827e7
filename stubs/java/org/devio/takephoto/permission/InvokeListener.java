// Stand-in for TakePhoto 4.x (org.devio.takephoto): asked, before each TakePhoto call, whether its
// permissions are there (PermissionManager.checkPermission).
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
