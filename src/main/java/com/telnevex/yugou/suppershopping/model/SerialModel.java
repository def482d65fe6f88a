/*
 * Keeps a serial id and an isWrite flag in the private preferences file "glela_serial" through one
 * shared instance. Every setter, and clearUser, commits straight away through the single editor,
 * so a value read right after a set call already reflects it.
 */
package com.telnevex.yugou.suppershopping.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SerialModel {

    private static final String TAG = "UserModel";
    private static SerialModel mSerialModel;
    private SharedPreferences mSerialSharedPreferences = null;
    /**
     * Made once in the constructor and reused by every setter; puts stay pending until
     * updateSerial commits them.
     */
    private SharedPreferences.Editor mSerialEditor = null;

    private SerialModel(Context context) {
        mSerialSharedPreferences = context.getSharedPreferences("glela_serial", context.MODE_PRIVATE);
        mSerialEditor = mSerialSharedPreferences.edit();
    }


    public int getSerialId() {
        // Returns 0 when no id has been stored, including after clearUser.
        return mSerialSharedPreferences.getInt("SerialId", 0);
    }

    public void setSerialId(int serialId) {
        mSerialEditor.putInt("SerialId", serialId);
        updateSerial();
    }


    public boolean getIsWrite() {
        return mSerialSharedPreferences.getBoolean("isWrite", false);
    }

    public void setIsWrite(boolean isWrite) {
        mSerialEditor.putBoolean("isWrite", isWrite);
        updateSerial();
    }

    public void saveUser() {
        mSerialModel.updateSerial();
    }

    /**
     * 提交修改
     */
    public void updateSerial() {
        mSerialEditor.commit();
    }

    /**
     * 清除用户信息
     */
    public void clearUser() {
        mSerialEditor.clear();
        updateSerial();
    }

    public static SerialModel getUserInstance(Context context) {
        // The first Context passed in builds the instance; later calls return it and ignore their
        // argument.
        if (mSerialModel == null) {
            mSerialModel = new SerialModel(context);
        }
        return mSerialModel;
    }


}
