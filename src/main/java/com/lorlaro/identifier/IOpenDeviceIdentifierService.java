/*
 * Defines a Binder interface with two calls: one returns an identifier string and one returns
 * whether that identifier is limited. It also holds the client and server halves. Stub decodes
 * incoming transactions and calls the implementation's methods, while Proxy encodes the same calls
 * for a remote binder. Both halves use the same descriptor string and transaction codes, so these
 * must stay in step with the service on the other end.
 */
package com.lorlaro.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 *
 * @Description ${设备信息}
 */
public interface IOpenDeviceIdentifierService extends IInterface {

    boolean isIdentifierLimited() throws RemoteException;

    String getIdentifier() throws RemoteException;

    public static abstract class Stub extends Binder implements
            IOpenDeviceIdentifierService {
        /**
         * getIdentifier is the first call code and isIdentifierLimited the next; the remote
         * service must number them the same way or calls reach the wrong method.
         */
        static final int TRANSACTION_getIdentifier = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isIdentifierLimited = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static IOpenDeviceIdentifierService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder in the same process returns its local object, which is used directly
            // without marshalling; otherwise calls go through a Proxy.
            IInterface localIInterface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if ((localIInterface != null) && ((localIInterface instanceof IOpenDeviceIdentifierService))) {
                return (IOpenDeviceIdentifierService) localIInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                               int flags) throws RemoteException {
            boolean result;
            switch (code) {
                default:
                    // Unknown codes fall back to Binder's default handling.
                    result = super.onTransact(code, data, reply, flags);
                    break;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    result = true;
                    break;
                case TRANSACTION_isIdentifierLimited:
                    // Rejects the call unless the data starts with the interface token Proxy
                    // writes, so a caller for a different interface fails.
                    data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    boolean isIdentifierLimited = isIdentifierLimited();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false.
                    reply.writeInt(isIdentifierLimited ? 1 : 0);
                    result = true;
                    break;
                case TRANSACTION_getIdentifier:
                    data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    String identifier = getIdentifier();
                    reply.writeNoException();
                    reply.writeString(identifier);
                    result = true;
                    break;
            }
            return result;
        }

        private static final class Proxy implements IOpenDeviceIdentifierService {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final String getIdentifier() throws RemoteException {
                String identifier;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    remote.transact(Stub.TRANSACTION_getIdentifier, data, reply, 0);
                    // Rethrows any exception the service wrote before the result is read.
                    reply.readException();
                    identifier = reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return identifier;
            }

            @Override
            public final boolean isIdentifierLimited() throws RemoteException {
                boolean limited=false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    this.remote.transact(Stub.TRANSACTION_isIdentifierLimited, data, reply, 0);
                    reply.readException();
                    int i = reply.readInt();
                    // Any nonzero int counts as true, matching the 1 or 0 written by onTransact.
                    if (i != 0) {
                        limited = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return limited;
            }
        }
    }
}
