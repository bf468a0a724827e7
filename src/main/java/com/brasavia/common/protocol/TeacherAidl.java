/*
 * Defines the Binder interface of the desktop service together with both of its ends: Stub, which
 * a service extends to answer calls, and Proxy, which a client uses to send them. Each call is one
 * transaction code: the Proxy writes the interface token and any callback binder, and the Stub
 * checks the token, runs the matching method and writes an exception header followed by the
 * result. A TeacherCallback travels as a binder and is turned back into an object by
 * TeacherCallback's own asInterface. Both ends must agree on DESCRIPTOR and on the order of the
 * codes.
 */
package com.brasavia.common.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The teacher desktop's float window service (written by hand the way AIDL compiles a
 * TeacherAidl.aidl): its pen state, and the callback this app registers for its events.
 */
public interface TeacherAidl extends IInterface {
    /**
     * Written as the interface token by the Proxy, checked by enforceInterface in the Stub, and
     * used as the key for queryLocalInterface.
     */
    String DESCRIPTOR = "com.brasavia.common.protocol.TeacherAidl";

    void registerCallback(TeacherCallback callback) throws RemoteException;

    void unregisterCallback(TeacherCallback callback) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    String getPenType() throws RemoteException;

    String getPenColor() throws RemoteException;

    int getPenWidth() throws RemoteException;

    abstract class Stub extends Binder implements TeacherAidl {
        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION, and the range check in onTransact
         * relies on that, with getPenWidth last. Reordering them breaks compatibility with the
         * other side.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isEnabled = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getPenType = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getPenColor = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getPenWidth = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface returns it to callers
            // in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service object of a bound IBinder: itself in the same process, else a proxy.
         */
        public static TeacherAidl asInterface(IBinder obj) {
            // A null binder, such as a disconnected service, gives null rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof TeacherAidl) {
                return (TeacherAidl) iin;
            }
            // The binder belongs to another process, so calls go through transactions.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query with the interface name.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the six defined ones fall back to Binder's default handling.
            if (code < TRANSACTION_registerCallback || code > TRANSACTION_getPenWidth) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token is not DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_registerCallback:
                    // The callback binder becomes the local stub in the same process or a proxy
                    // otherwise. A null binder gives a null callback.
                    registerCallback(TeacherCallback.TeacherCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_unregisterCallback:
                    unregisterCallback(TeacherCallback.TeacherCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_isEnabled:
                    boolean enabled = isEnabled();
                    reply.writeNoException();
                    // The boolean goes out as 1 or 0, and the Proxy reads any nonzero value as
                    // true.
                    reply.writeInt(enabled ? 1 : 0);
                    break;
                case TRANSACTION_getPenType:
                    String type = getPenType();
                    reply.writeNoException();
                    reply.writeString(type);
                    break;
                case TRANSACTION_getPenColor:
                    String color = getPenColor();
                    reply.writeNoException();
                    reply.writeString(color);
                    break;
                // After the range check, getPenWidth is the only code left.
                default:
                    int width = getPenWidth();
                    reply.writeNoException();
                    reply.writeInt(width);
            }
            // True tells Binder the transaction was handled.
            return true;
        }

        private static class Proxy implements TeacherAidl {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends one call (with an optional callback binder) and returns the reply, read past
             * its exception header; the caller recycles it.
             */
            private Parcel call(int code, TeacherCallback callback, boolean withCallback) throws RemoteException {
                // Both parcels come from the pool. data is recycled in every case, and reply is
                // handed to the caller on success.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (withCallback) {
                        // A null callback is sent as a null binder, which the Stub turns back into
                        // null.
                        data.writeStrongBinder(callback == null ? null : callback.asBinder());
                    }
                    // Flags 0 make this a two-way call that blocks until the service replies.
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception that the service wrote. Otherwise the reply is left
                    // positioned at the result.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    // On failure the caller never receives reply, so it is recycled here before
                    // rethrowing.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(TeacherCallback callback) throws RemoteException {
                // No result is expected, so the reply is recycled at once.
                call(TRANSACTION_registerCallback, callback, true).recycle();
            }

            @Override
            public void unregisterCallback(TeacherCallback callback) throws RemoteException {
                call(TRANSACTION_unregisterCallback, callback, true).recycle();
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                // The getters send only the interface token, with no callback.
                Parcel reply = call(TRANSACTION_isEnabled, null, false);
                try {
                    return reply.readInt() != 0;
                } finally {
                    // The reply is recycled even when reading the result throws.
                    reply.recycle();
                }
            }

            @Override
            public String getPenType() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPenType, null, false);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getPenColor() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPenColor, null, false);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int getPenWidth() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPenWidth, null, false);
                try {
                    // Reads the int that the Stub wrote after its exception header.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
