package com.telnevex.yugou.suppershopping.model;

import android.content.Context;
import android.content.SharedPreferences;

public class SerialModel {

    private static final String TAG = "UserModel";
    private static SerialModel mUserModel;
    private SharedPreferences mUserSharedPreferences = null;
    private SharedPreferences.Editor mUserEditor = null;

    private SerialModel(Context context) {
        mUserSharedPreferences = context.getSharedPreferences("glela_serial", context.MODE_PRIVATE);
        mUserEditor = mUserSharedPreferences.edit();
    }


    public int getSerialId() {
        return mUserSharedPreferences.getInt("SerialId", 0);
    }

    public void setSerialId(int userId) {
        mUserEditor.putInt("SerialId", userId);
        updateSerial();
    }


    public boolean getIsWrite() {
        return mUserSharedPreferences.getBoolean("isWrite", false);
    }

    public void setIsWrite(boolean isWrite) {
        mUserEditor.putBoolean("isWrite", isWrite);
        updateSerial();
    }

    public void saveUser() {
        mUserModel.updateSerial();
    }

    /**
     * 提交修改
     */
    public void updateSerial() {
        mUserEditor.commit();
    }

    /**
     * 清除用户信息
     */
    public void clearUser() {
        mUserEditor.clear();
        updateSerial();
    }

    public static SerialModel getUserInstance(Context context) {
        if (mUserModel == null) {
            mUserModel = new SerialModel(context);
        }
        return mUserModel;
    }


}
