// Stand-in for the Tinker hot-fix SDK (com.tencent.tinker:tinker-android-lib 1.9.x), plain: no patch is ever loaded here.
// com.tencent.tinker.lib.service.AbstractResultService: the service told the result of applying a patch.
package com.tencent.tinker.lib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AbstractResultService extends Service {
    public abstract void onPatchResult(PatchResult result);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
