/*
 * Binder interface whose single call hands a Bundle to the service.
 */
package app.mcs.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    void sendBundle(Bundle bundle) throws RemoteException;
}
