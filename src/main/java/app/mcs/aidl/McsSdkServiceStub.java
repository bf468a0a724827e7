/*
 * Server side of the Binder interface. A subclass implements sendBundle, and onTransact unpacks
 * incoming calls and dispatches them to it. asInterface returns the local object when the binder
 * belongs to this process, and otherwise wraps it in McsSdkServiceProxy.
 */
package app.mcs.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class McsSdkServiceStub extends Binder implements McsSdkService {
    /**
     * Each transaction must carry this token; enforceInterface in onTransact checks it before
     * reading arguments.
     */
    private static final String DESCRIPTOR = "com.mcs.aidl.IMcsSdkService";

    static final int TRANSACTION_sendBundle = 1;

    public McsSdkServiceStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    public static McsSdkService asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && iin instanceof McsSdkService) {
            return (McsSdkService) iin;
        }
        return new McsSdkServiceProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_sendBundle: {
                data.enforceInterface(DESCRIPTOR);
                Bundle _arg0;
                // A leading int of 0 marks a null Bundle. Any other value means a Bundle follows.
                if ((0 != data.readInt())) {
                    _arg0 = Bundle.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                sendBundle(_arg0);
                reply.writeNoException();
                return true;
            }
        }
        // Codes other than the two handled above fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
