/*
 * Binder interface for receiving a package-size result. Stub turns incoming transaction 1 into an
 * onGetStatsCompleted call, while Proxy flattens the same call into a Parcel and sends it one-way
 * to a remote binder. Both sides must agree on the write order: a presence int, then the
 * PackageStats if present, then the success flag as an int. One static default implementation can
 * act as a local fallback when a transaction is not delivered.
 */
package app.stats;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PackageStatsObserver extends IInterface {
    void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException;

    public static abstract class Stub extends Binder implements PackageStatsObserver {
        private static final String DESCRIPTOR = "android.content.pm.IPackageStatsObserver";
        static final int TRANSACTION_onGetStatsCompleted = 1;

        /**
         * Registers this object under the descriptor, so that asInterface in the same process
         * finds it through queryLocalInterface and skips the Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PackageStatsObserver getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is kept; later calls, and calls with null, return
         * false and change nothing.
         */
        public static boolean setDefaultImpl(PackageStatsObserver impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns the local object when the binder lives in this process and implements this
         * interface, and otherwise wraps the binder in a new Proxy; a null binder gives null.
         */
        public static PackageStatsObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof PackageStatsObserver)) {
                return new Proxy(obj);
            }
            return (PackageStatsObserver) iin;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1598968902 is IBinder.INTERFACE_TRANSACTION and is answered with the
            // descriptor, while any other unknown code falls through to Binder.
            if (code != 1) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // Reads in the order Proxy writes: a zero presence flag yields null stats, and any
            // nonzero second int becomes true.
            onGetStatsCompleted(data.readInt() != 0 ? PackageStats.CREATOR.createFromParcel(data) : null, data.readInt() != 0);
            return true;
        }

        private static class Proxy implements PackageStatsObserver {
            public static PackageStatsObserver sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.content.pm.IPackageStatsObserver");
                    if (pStats != null) {
                        _data.writeInt(1);
                        pStats.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(succeeded ? 1 : 0);
                    // Flag 1 sends the call one-way with no reply. The call is repeated locally on
                    // the default implementation only when transact returns false and such an
                    // implementation exists.
                    if (this.mRemote.transact(1, _data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onGetStatsCompleted(pStats, succeeded);
                } finally {
                    _data.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "android.content.pm.IPackageStatsObserver";
            }
        }
    }

    public class DefaultObserver implements PackageStatsObserver {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException {
        }
    }
}
