/*
 * Defines a Binder contract with eight calls, sent as transaction codes 1 to 8. Each call writes
 * the interface descriptor token and then a session binder. Proxy2 is the calling side: it writes
 * each call into a data parcel in a fixed order. Stub is the receiving side: onTransact reads the
 * parcel back in that same order, calls the abstract method, and writes a reply only for the
 * synchronous calls. asInterface chooses between the local object and a proxy, and Default
 * supplies neutral answers. Any change to the field order in a proxy method must be made in the
 * matching onTransact case too, or the two sides will misread each other's parcels.
 */
package com.oplus.flashbacksdk;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IViewsService extends IInterface {

    /**
     * Subclasses implement the eight methods. The constructor registers this object under the
     * descriptor, so asInterface called in the same process gets this object back instead of a
     * proxy.
     */
    public static abstract class Stub extends Binder implements IViewsService {
        public static final int FLAG_NONE = 0;

        /**
         * Wraps a binder that may live in another process. Every method obtains its parcels,
         * writes the token, the session and any payload, calls transact, and recycles the parcels
         * in finally.
         */
        public static final class Proxy2 implements IViewsService {
            /**
             * Binder that every call is sent through; asBinder hands it back unchanged.
             */
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean putBundle(IViewsSession iViewsSession, Bundle bundle) throws RemoteException {
                // The first parcel carries the request and the second receives the reply. Both are
                // recycled in finally, even when transact throws.
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean result = false;
                try {
                    // The receiving side checks this token with enforceInterface before reading
                    // anything else, and throws SecurityException on a mismatch.
                    parcelObtain.writeInterfaceToken("com.oplus.flashbacksdk.IViewsService");
                    parcelObtain.writeStrongBinder(iViewsSession != null ? iViewsSession.asBinder() : null);
                    // A presence marker comes before the payload: 1 followed by the Bundle's
                    // bytes, or 0 alone. For a null bundle the parcel holds only the token, the
                    // session binder and 0.
                    if (bundle != null) {
                        parcelObtain.writeInt(1);
                        bundle.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    // Code 1 with flags 0 is synchronous, so the call blocks until the receiving
                    // side has filled the reply parcel.
                    if (!this.remote.transact(1, parcelObtain, parcelObtain2, 0)) {
                        int flag = Stub.FLAG_NONE;
                    }
                    // Rethrows any exception the receiving side wrote in place of
                    // writeNoException. It must run before readInt because it consumes the reply's
                    // header.
                    parcelObtain2.readException();
                    // Any nonzero value counts as true; the receiving side writes 1 or 0.
                    if (parcelObtain2.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public final void registerSession(IViewsSession iViewsSession) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("com.oplus.flashbacksdk.IViewsService");
                    parcelObtain.writeStrongBinder(iViewsSession != null ? iViewsSession.asBinder() : null);
                    // FLAG_ONEWAY makes this call one-way. There is no reply parcel, the call does not
                    // wait, and remote exceptions never reach the caller.
                    if (!this.remote.transact(2, parcelObtain, null, IBinder.FLAG_ONEWAY)) {
                        int flag = Stub.FLAG_NONE;
                    }
                } finally {
                    parcelObtain.recycle();
                }
            }

            @Override
            public final void unregisterSession(IViewsSession iViewsSession) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("com.oplus.flashbacksdk.IViewsService");
                    parcelObtain.writeStrongBinder(iViewsSession != null ? iViewsSession.asBinder() : null);
                    // Code 3 is one-way, so no reply parcel is passed.
                    if (!this.remote.transact(3, parcelObtain, null, IBinder.FLAG_ONEWAY)) {
                        int flag = Stub.FLAG_NONE;
                    }
                } finally {
                    parcelObtain.recycle();
                }
            }

            @Override
            public final void releaseSession(IViewsSession iViewsSession) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("com.oplus.flashbacksdk.IViewsService");
                    parcelObtain.writeStrongBinder(iViewsSession != null ? iViewsSession.asBinder() : null);
                    // Code 4 is one-way, like the other calls that return nothing.
                    if (!this.remote.transact(4, parcelObtain, null, IBinder.FLAG_ONEWAY)) {
                        int flag = Stub.FLAG_NONE;
                    }
                } finally {
                    parcelObtain.recycle();
                }
            }

            @Override
            public final void updateSession(IViewsSession iViewsSession, Bundle bundle) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("com.oplus.flashbacksdk.IViewsService");
                    parcelObtain.writeStrongBinder(iViewsSession != null ? iViewsSession.asBinder() : null);
                    if (bundle != null) {
                        parcelObtain.writeInt(1);
                        bundle.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    // updateSession uses code 6 and sendIntent uses 5, so codes do not follow the
                    // order of the methods. Each code must match its case in onTransact.
                    if (!this.remote.transact(6, parcelObtain, null, IBinder.FLAG_ONEWAY)) {
                        int flag = Stub.FLAG_NONE;
                    }
                } finally {
                    parcelObtain.recycle();
                }
            }

            @Override
            public final boolean hasSession(IViewsSession iViewsSession) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                boolean result = false;
                try {
                    parcelObtain.writeInterfaceToken("com.oplus.flashbacksdk.IViewsService");
                    parcelObtain.writeStrongBinder(iViewsSession != null ? iViewsSession.asBinder() : null);
                    // Code 8 is synchronous, because the boolean answer comes back in the reply
                    // parcel.
                    if (!this.remote.transact(8, parcelObtain, parcelObtain2, 0)) {
                        int flag = Stub.FLAG_NONE;
                    }
                    parcelObtain2.readException();
                    if (parcelObtain2.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override
            public final void sendIntent(IViewsSession iViewsSession, Intent intent) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("com.oplus.flashbacksdk.IViewsService");
                    parcelObtain.writeStrongBinder(iViewsSession != null ? iViewsSession.asBinder() : null);
                    // Same marker scheme as the Bundle calls: 1 then the Intent's bytes, or 0 when
                    // the intent is null.
                    if (intent != null) {
                        parcelObtain.writeInt(1);
                        intent.writeToParcel(parcelObtain, 0);
                    } else {
                        parcelObtain.writeInt(0);
                    }
                    // Code 5 is one-way; the Intent is delivered without waiting.
                    if (!this.remote.transact(5, parcelObtain, null, IBinder.FLAG_ONEWAY)) {
                        int flag = Stub.FLAG_NONE;
                    }
                } finally {
                    parcelObtain.recycle();
                }
            }

            @Override
            public final int getVersion() throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken("com.oplus.flashbacksdk.IViewsService");
                    // The receiving side reads a session binder before answering.
                    parcelObtain.writeStrongBinder(null);
                    // Code 7 is synchronous. The version comes back as a single int after the
                    // exception header.
                    this.remote.transact(7, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    // Returns the value the receiving side wrote after writeNoException in case 7.
                    return parcelObtain2.readInt();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, "com.oplus.flashbacksdk.IViewsService");
        }

        /**
         * Returns null for a null binder. A same-process binder that already implements
         * IViewsService is returned as-is, so calls skip parceling; any other binder is wrapped in
         * Proxy2.
         */
        public static IViewsService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.oplus.flashbacksdk.IViewsService");
            return (iInterface instanceof IViewsService) ? (IViewsService) iInterface : new Proxy2(iBinder);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        /**
         * INTERFACE_TRANSACTION is answered with the descriptor string. Codes 1 to 8 are
         * dispatched below, and any other code goes to Binder's default handling. Returning true
         * marks the transaction as handled.
         */
        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        data.enforceInterface("com.oplus.flashbacksdk.IViewsService");
                        IViewsSession session = IViewsSession.Stub.asInterface(data.readStrongBinder());
                        // Reads the presence marker before deciding whether Bundle bytes follow,
                        // mirroring the write order in putBundle.
                        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        boolean bundlePut = putBundle(session, bundle);
                        // Only the synchronous codes 1, 7 and 8 write a reply. The one-way codes 2
                        // to 6 leave reply untouched.
                        reply.writeNoException();
                        reply.writeInt(bundlePut ? 1 : 0);
                        break;
                    case 2:
                        data.enforceInterface("com.oplus.flashbacksdk.IViewsService");
                        registerSession(IViewsSession.Stub.asInterface(data.readStrongBinder()));
                        break;
                    case 3:
                        data.enforceInterface("com.oplus.flashbacksdk.IViewsService");
                        unregisterSession(IViewsSession.Stub.asInterface(data.readStrongBinder()));
                        break;
                    case 4:
                        data.enforceInterface("com.oplus.flashbacksdk.IViewsService");
                        releaseSession(IViewsSession.Stub.asInterface(data.readStrongBinder()));
                        break;
                    case 5:
                        data.enforceInterface("com.oplus.flashbacksdk.IViewsService");
                        // Reads the arguments left to right: session binder, then marker, then the
                        // optional Intent, matching the write order in sendIntent.
                        sendIntent(IViewsSession.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                        break;
                    case 6:
                        data.enforceInterface("com.oplus.flashbacksdk.IViewsService");
                        updateSession(IViewsSession.Stub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                        break;
                    case 7:
                        data.enforceInterface("com.oplus.flashbacksdk.IViewsService");
                        // The session binder is read and dropped only to consume the field the
                        // proxy wrote. getVersion itself takes no argument.
                        IViewsSession.Stub.asInterface(data.readStrongBinder());
                        int version = getVersion();
                        reply.writeNoException();
                        reply.writeInt(version);
                        break;
                    case 8:
                        data.enforceInterface("com.oplus.flashbacksdk.IViewsService");
                        boolean sessionExists = hasSession(IViewsSession.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(sessionExists ? 1 : 0);
                        break;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
                return true;
            }
            reply.writeString("com.oplus.flashbacksdk.IViewsService");
            return true;
        }
    }

    /**
     * No-op implementation: void calls do nothing, queries return false or 0, and asBinder returns
     * null.
     */
    public static class Default implements IViewsService {
        @Override
        public final IBinder asBinder() {
            return null;
        }

        @Override
        public final int getVersion() throws RemoteException {
            return 0;
        }

        @Override
        public final boolean putBundle(IViewsSession iViewsSession, Bundle bundle) throws RemoteException {
            return false;
        }

        @Override
        public final void registerSession(IViewsSession iViewsSession) throws RemoteException {
        }

        @Override
        public final void unregisterSession(IViewsSession iViewsSession) throws RemoteException {
        }

        @Override
        public final void releaseSession(IViewsSession iViewsSession) throws RemoteException {
        }

        @Override
        public final void updateSession(IViewsSession iViewsSession, Bundle bundle) throws RemoteException {
        }

        @Override
        public final boolean hasSession(IViewsSession iViewsSession) throws RemoteException {
            return false;
        }

        @Override
        public final void sendIntent(IViewsSession iViewsSession, Intent intent) throws RemoteException {
        }
    }

    int getVersion() throws RemoteException;

    boolean hasSession(IViewsSession iViewsSession) throws RemoteException;

    boolean putBundle(IViewsSession iViewsSession, Bundle bundle) throws RemoteException;

    void registerSession(IViewsSession iViewsSession) throws RemoteException;

    void releaseSession(IViewsSession iViewsSession) throws RemoteException;

    void sendIntent(IViewsSession iViewsSession, Intent intent) throws RemoteException;

    void unregisterSession(IViewsSession iViewsSession) throws RemoteException;

    void updateSession(IViewsSession iViewsSession, Bundle bundle) throws RemoteException;
}
