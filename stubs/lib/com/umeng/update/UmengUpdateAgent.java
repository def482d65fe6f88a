// Stand-in for the Umeng update SDK: the update check finds no update and answers status 1 on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        // no update is ever downloaded, so the network kind does not matter
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        // no update is ever found, so no dialog pops up
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        // no update dialog is ever shown, so its buttons are never pressed
    }

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        // there is never an update to show
    }
}
