package com.sunmi.printer.label.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback passed to the label printer service through
 * {@link com.sunmi.printer.label.ILabelPrinter#onTakeUpLabelListener}. The tree calls none of its
 * callback methods, so only the binder plumbing is declared here.
 */
public interface IDetectLabelTakeAwayCallback extends IInterface {
    abstract class Stub extends Binder implements IDetectLabelTakeAwayCallback {
        private static final String DESCRIPTOR = "com.sunmi.printer.label.callback.IDetectLabelTakeAwayCallback";

        /**
         * Client-side proxy, used when the binder lives in another process.
         */
        private static class Proxy implements IDetectLabelTakeAwayCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out. A binder local to this process returns the object itself; any
         * other binder is wrapped in a Proxy.
         */
        public static IDetectLabelTakeAwayCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IDetectLabelTakeAwayCallback ? (IDetectLabelTakeAwayCallback) iin : new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
