// Stand-in for Sunmi's dual-screen DSReceiver: keeps the last connection-state and data broadcasts it was given.
package sunmi.ds;

import android.content.Context;
import android.content.Intent;

public class DSReceiver {
    private static DSReceiver sInstance;
    private Intent mLastStateIntent;
    private Intent mLastDataIntent;

    public static synchronized DSReceiver getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DSReceiver();
        }
        return sInstance;
    }

    public void onConnectStateChange(Intent intent) {
        mLastStateIntent = intent;
    }

    public void onReceive(Intent intent) {
        mLastDataIntent = intent;
    }

    public Intent getLastStateIntent() {
        return mLastStateIntent;
    }

    public Intent getLastDataIntent() {
        return mLastDataIntent;
    }
}
