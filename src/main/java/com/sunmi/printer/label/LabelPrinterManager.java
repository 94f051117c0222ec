/*
 * Client wrapper that binds to a label printer service by explicit component and exposes its four
 * calls as methods that do nothing while unbound and absorb remote errors. A lazily created
 * singleton binds in its constructor; the ServiceConnection stores the proxy, links a death
 * recipient and notifies an optional listener, and if the service process dies the recipient
 * clears the proxy and binds again. release unlinks, unbinds and clears the singleton so the next
 * getInstance builds and binds a fresh manager.
 */
package com.sunmi.printer.label;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.printer.label.callback.IDetectLabelTakeAwayCallback;

public class LabelPrinterManager {
    public static final String TAG = "LabelPrinterManager";
    private ILabelPrinter iBinder;
    private final Context mContext;
    public static final String BIND_ACTION = "woyou.aidlservice.jiuiv5.LabelPrinterService";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built manager; only
     * the first context passed is used.
     */
    private static volatile LabelPrinterManager instance;

    private LabelPrinterManager(Context context) {
        mContext = context.getApplicationContext();
        connectService();
    }

    public static LabelPrinterManager getInstance(Context context) {
        if (null == instance) {
            synchronized (LabelPrinterManager.class) {
                if (null == instance) {
                    instance = new LabelPrinterManager(context);
                }
            }
        }
        return instance;
    }

    private ServiceConnection conn = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            iBinder = ILabelPrinter.Stub.asInterface(service);
            try {
                // Linking lets binderDied clear the proxy and rebind when the service process
                // dies.
                iBinder.asBinder().linkToDeath(deathRecipient, 0);
                if (connectListener != null) {
                    connectListener.onConnect(iBinder != null);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            // The listener hears false here and true again on the next successful connect.
            iBinder = null;
            if (connectListener != null) {
                connectListener.onConnect(false);
            }
        }
    };

    private final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            ILabelPrinter dead = iBinder;
            if (dead != null) {
                // Unlinked before clearing so the recipient is not left registered on the dead
                // binder.
                dead.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            iBinder = null;
            // conn is null only after release, so a death after release does not rebind.
            if (conn != null) {
                connectService();
            }
        }
    };

    private ServiceConnectListener connectListener;

    public void setConnectListener(ServiceConnectListener connectListener1) {
        this.connectListener = connectListener1;
    }

    public interface ServiceConnectListener {
        void onConnect(boolean connState);
    }

    /**
     * synchronized because it runs from the constructor and from binderDied, which is called on a
     * binder thread.
     */
    private synchronized void connectService() {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("woyou.aidlservice.jiuiv5", "woyou" +
                ".aidlservice.jiuiv5.LabelPrinterService");
        intent.setComponent(cn);
        intent.setAction(BIND_ACTION);
        // An explicit component plus the action targets exactly one service.
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public void release() {
        if (conn != null) {
            ILabelPrinter current = iBinder;
            if (current != null) {
                current.asBinder().unlinkToDeath(deathRecipient, 0);
                iBinder = null;
            }
            mContext.unbindService(conn);
            // With conn null, a second release or a later death callback does nothing; clearing
            // instance lets getInstance create and bind a new manager.
            conn = null;
            instance = null;
        }
    }

    // 标签撕走检测
    public void onTakeAwayLabelDetectListener(IDetectLabelTakeAwayCallback listener) {
        // Each call is skipped while iBinder is null, for example before the asynchronous bind
        // completes or between a death and the rebind.
        try {
            if (iBinder != null)
                iBinder.onTakeUpLabelListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // 标签模式初始化函数
    public void initPrinter() {
        try {
            if (iBinder != null)
                iBinder.initPrinter();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 出标签
     */
    public void feedLabel() {
        try {
            if (iBinder != null)
                iBinder.feedLabel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印标签
     * @param bitmap
     * @param pageHeightMM 标签高度（单位毫米）
     */
    public void printLabel(Bitmap bitmap, float pageHeightMM) {
        // pageHeightMM is passed unchanged as the interface's gap argument.
        try {
            if (iBinder != null)
                iBinder.printLabel(bitmap, pageHeightMM);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
