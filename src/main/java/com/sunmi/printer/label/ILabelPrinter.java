/*
 * Binder interface for a label printer with four calls: initialize, feed, print a bitmap with a
 * float gap, and register a take-away callback, none returning a value. Proxy writes each call
 * into a Parcel with the interface token and a transaction code and sends it synchronously over
 * the remote IBinder; Stub.onTransact on the receiving side reads the same layout in the same
 * order and calls the implementation. A process-wide default implementation can be registered, and
 * Proxy uses it only when the remote side does not handle the code. Default supplies methods that
 * do nothing.
 */
package com.sunmi.printer.label;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.sunmi.printer.label.callback.IDetectLabelTakeAwayCallback;

public interface ILabelPrinter extends IInterface {
    abstract class Stub extends Binder implements ILabelPrinter {
        /**
         * Descriptor written as the interface token and checked by enforceInterface; the same
         * literal is repeated throughout, so every copy must change together.
         */
        private static final String DESCRIPTOR = "com.sunmi.printer.label.ILabelPrinter";
        /**
         * Transaction codes are the wire contract: Proxy passes these numbers as literals while
         * onTransact switches on the constants, so both sides must agree.
         */
        static final int TRANSACTION_initPrinter = 1;
        static final int TRANSACTION_feedLabel = 2;
        static final int TRANSACTION_printLabel = 3;
        static final int TRANSACTION_onTakeUpLabelListener = 4;

        private static class Proxy implements ILabelPrinter {
            /**
             * Shared by all proxies and set only through Stub.setDefaultImpl.
             */
            public static ILabelPrinter sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.sunmi.printer.label.ILabelPrinter";
            }

            public void initPrinter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sunmi.printer.label.ILabelPrinter");
                    // Flags 0 make the call synchronous; a false status means the remote side did
                    // not handle code 1, and only then, with a default set, the call goes to the
                    // default instead.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        // Rethrows an exception the remote side wrote into the reply, otherwise
                        // consumes the no-exception marker.
                        _reply.readException();
                        return;
                    }

                    Stub.getDefaultImpl().initPrinter();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void feedLabel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sunmi.printer.label.ILabelPrinter");
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().feedLabel();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void printLabel(Bitmap bitmap, float gap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sunmi.printer.label.ILabelPrinter");
                    // A leading int tells whether a bitmap follows: 1 then its parcel data, 0 for
                    // null; onTransact reads this flag before the float, so the write order must
                    // match.
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeFloat(gap);
                    boolean _status = this.mRemote.transact(3, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().printLabel(bitmap, gap);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onTakeUpLabelListener(IDetectLabelTakeAwayCallback listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sunmi.printer.label.ILabelPrinter");
                    // A null listener is sent as a null binder and arrives as null after
                    // asInterface.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean _status = this.mRemote.transact( 4, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null ) {
                        _reply.readException();
                        return;
                    }

                    Stub.getDefaultImpl().onTakeUpLabelListener(listener);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }

        public Stub() {
            // Registers this object as the local interface so asInterface in the same process
            // returns it directly, with no proxy.
            this.attachInterface(this, "com.sunmi.printer.label.ILabelPrinter");
        }

        /**
         * Returns null for a null binder, the local object when it implements this interface,
         * otherwise a new Proxy around the remote binder.
         */
        public static ILabelPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.sunmi.printer.label.ILabelPrinter");
                return (ILabelPrinter)(iin != null && iin instanceof ILabelPrinter ? (ILabelPrinter)iin : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                // Answers descriptor queries with the descriptor string.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.sunmi.printer.label.ILabelPrinter");
                    return true;
                case TRANSACTION_initPrinter:
                    // Rejects a parcel whose token is not this descriptor before any argument is
                    // read.
                    data.enforceInterface("com.sunmi.printer.label.ILabelPrinter");
                    this.initPrinter();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_feedLabel:
                    data.enforceInterface("com.sunmi.printer.label.ILabelPrinter");
                    this.feedLabel();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printLabel:
                    Bitmap bitmap = null;
                    data.enforceInterface("com.sunmi.printer.label.ILabelPrinter");
                    // Mirrors Proxy.printLabel: a non-zero flag means a bitmap follows, otherwise
                    // bitmap stays null.
                    if (0 != data.readInt()) {
                        bitmap = (Bitmap) Bitmap.CREATOR.createFromParcel(data);
                    }

                    float gap = data.readFloat();
                    this.printLabel(bitmap, gap);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onTakeUpLabelListener:
                    data.enforceInterface("com.sunmi.printer.label.ILabelPrinter");
                    // A null binder gives a null listener, so the implementation must accept null.
                    IDetectLabelTakeAwayCallback listener = IDetectLabelTakeAwayCallback.Stub.asInterface(data.readStrongBinder());
                    this.onTakeUpLabelListener(listener);
                    reply.writeNoException();
                    return true;
                default:
                    // Other codes get Binder's default handling, which reports them as unhandled
                    // to the caller.
                    return super.onTransact(code, data, reply, flags);
            }

        }

        /**
         * Once a default is set, any further call throws IllegalStateException, even with null;
         * before that, null is ignored and returns false.
         */
        public static boolean setDefaultImpl(ILabelPrinter impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ILabelPrinter getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Implementation whose calls do nothing and whose asBinder returns null.
     */
    class Default implements ILabelPrinter {
        public void initPrinter() throws RemoteException {
        }

        public void feedLabel() throws RemoteException {
        }

        public void printLabel(Bitmap bitmap, float gap) throws RemoteException {
        }

        public void onTakeUpLabelListener(IDetectLabelTakeAwayCallback listener) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }

    void initPrinter() throws RemoteException;

    void feedLabel() throws RemoteException;

    void printLabel(Bitmap bitmap, float gap) throws RemoteException;

    void onTakeUpLabelListener(IDetectLabelTakeAwayCallback listener) throws RemoteException;
}
