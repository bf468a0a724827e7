/*
 * Defines the Binder interface for the desktop's calls into this app, in the same shape as
 * TeacherAidl: TeacherCallbackStub receives the calls and dispatches them to the five methods, and
 * Proxy sends them. Four calls carry no arguments, and onDataChanged carries three strings that
 * are written and read in the same order. Every call is two-way, so the sender waits until the
 * handler returns.
 */
package com.brasavia.common.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The teacher desktop's calls back into this app (written by hand the way AIDL compiles a
 * TeacherCallback.aidl): drawing started or stopped, next page, clear, data changed.
 */
public interface TeacherCallback extends IInterface {
    /**
     * Must match on both sides: the Proxy writes it as the token and the Stub enforces it.
     */
    String DESCRIPTOR = "com.brasavia.common.protocol.TeacherCallback";

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void next() throws RemoteException;

    void clear() throws RemoteException;

    void onDataChanged(String s, String s1, String s2) throws RemoteException;

    /**
     * The local side, handed to the desktop's TeacherAidl.registerCallback.
     */
    abstract class TeacherCallbackStub extends Binder implements TeacherCallback {
        /**
         * The codes are consecutive, with onDataChanged last, which the range check in onTransact
         * assumes. Their order must match the sender's.
         */
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onStop = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_next = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_clear = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onDataChanged = IBinder.FIRST_CALL_TRANSACTION + 4;

        public TeacherCallbackStub() {
            // Lets queryLocalInterface find this stub in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Called by TeacherAidl.Stub on the binder that arrives with registerCallback or
         * unregisterCallback.
         */
        public static TeacherCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof TeacherCallback) {
                return (TeacherCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Unknown codes go to Binder's default handling.
            if (code < TRANSACTION_onStart || code > TRANSACTION_onDataChanged) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects transactions whose token is not this DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onStart:
                    onStart();
                    break;
                case TRANSACTION_onStop:
                    onStop();
                    break;
                case TRANSACTION_next:
                    next();
                    break;
                case TRANSACTION_clear:
                    clear();
                    break;
                default:
                    // After the range check only onDataChanged is left. Its three strings are read
                    // in the order the Proxy wrote them.
                    onDataChanged(data.readString(), data.readString(), data.readString());
            }
            // Every handled call returns an empty reply with a no-exception header.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements TeacherCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Writes the token and then each string in order: none for four of the calls and three
             * for onDataChanged.
             */
            private void call(int code, String... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (String arg : args) {
                        data.writeString(arg);
                    }
                    // Flags 0 make this a two-way call, blocking the sender until the callback's
                    // handler returns.
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows any exception that the receiving side reported.
                    reply.readException();
                } finally {
                    // No result is read, so both parcels are recycled in every case.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStart() throws RemoteException {
                call(TRANSACTION_onStart);
            }

            @Override
            public void onStop() throws RemoteException {
                call(TRANSACTION_onStop);
            }

            @Override
            public void next() throws RemoteException {
                call(TRANSACTION_next);
            }

            @Override
            public void clear() throws RemoteException {
                call(TRANSACTION_clear);
            }

            @Override
            public void onDataChanged(String s, String s1, String s2) throws RemoteException {
                // The three strings are sent in this order.
                call(TRANSACTION_onDataChanged, s, s1, s2);
            }
        }
    }
}
