package app.mcs.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side binder for the sendBundle call: writes the Bundle the way McsSdkServiceStub reads
 * it (a leading 0 for null, else 1 and the Bundle) and waits for the reply.
 */
class McsSdkServiceProxy implements McsSdkService {
    private static final String DESCRIPTOR = "com.mcs.aidl.IMcsSdkService";

    private final IBinder mRemote;

    McsSdkServiceProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void sendBundle(Bundle bundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            if (bundle != null) {
                _data.writeInt(1);
                bundle.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            mRemote.transact(McsSdkServiceStub.TRANSACTION_sendBundle, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
