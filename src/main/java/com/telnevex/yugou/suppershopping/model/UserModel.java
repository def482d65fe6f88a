/*
 * Stores the signed-in user's profile and account figures in the private preferences file
 * "glela_user", served through one instance that getUserInstance builds lazily. Each setter puts
 * one key on the shared editor and commits at once, so getters read the stored value or fall back
 * to 0, an empty string or false when the key is absent. saveUser copies a UserBean field by field
 * through those setters, and clearUser removes every key in the file.
 */
package com.telnevex.yugou.suppershopping.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.util.MD5Util;

/**
 * 用户信息实体类
 *
 */
public class UserModel {

    private static final String TAG = "UserModel";
    private static UserModel mUserModel;
    private SharedPreferences mUserSharedPreferences = null;
    /**
     * Created once and reused by all setters; updateUser commits whatever it holds.
     */
    private SharedPreferences.Editor mUserEditor = null;

    private UserModel(Context context) {
        mUserSharedPreferences = context.getSharedPreferences("glela_user", context.MODE_PRIVATE);
        mUserEditor = mUserSharedPreferences.edit();
    }

    public int getUserId() {
        return mUserSharedPreferences.getInt("userId", 0);
    }

    public void setUserId(int userId) {
        mUserEditor.putInt("userId", userId);
        updateUser();
    }

    public String getUserName() {
        // The display name lives under the key "nikeName"; setUserName and saveUser write this
        // same key.
        return mUserSharedPreferences.getString("nikeName", "");
    }

    public void setUserName(String nikeName) {
        mUserEditor.putString("nikeName", nikeName);
        updateUser();
    }

    public String getendTime() {
        return mUserSharedPreferences.getString("endTime", "");
    }

    public void setendTime(String nikeName) {
        mUserEditor.putString("endTime", nikeName);
        updateUser();
    }

    public String getendDate() {
        return mUserSharedPreferences.getString("endDate", "");
    }

    public void setendDate(String nikeName) {
        mUserEditor.putString("endDate", nikeName);
        updateUser();
    }

    public String getAccountNo() {
        return mUserSharedPreferences.getString("accountNo", "");
    }

    public void setAccountNo(String userPhoneNumber) {
        mUserEditor.putString("accountNo", userPhoneNumber);
        updateUser();
    }

    /**
     * 密码的MD5（登录时发给服务端的值）
     */
    public String getpassWord() {
        return mUserSharedPreferences.getString("passWord", "");
    }

    /**
     * 只保存密码的MD5，不保存明文
     */
    public void setpassWord(String passWord) {
        // The value passed in is hashed by MD5Util before it is put, so getpassWord returns the
        // hash rather than the text given here.
        mUserEditor.putString("passWord", MD5Util.getMD5String(passWord));
        updateUser();
    }

    public int getBlance() {
        // Reads the key "balance", the one setBalance writes and saveUser fills from
        // UserBean.getMoney.
        return mUserSharedPreferences.getInt("balance", 0);
    }

    public void setBalance(int money) {
        mUserEditor.putInt("balance", money);
        updateUser();
    }

    public void setState(int state) {
        mUserEditor.putInt("state", state);
        updateUser();
    }

    public int getState() {
        return mUserSharedPreferences.getInt("state", 0);
    }


    public void setSumSale(int sumSale) {
        mUserEditor.putInt("sumSale", sumSale);
        updateUser();
    }

    public int getSumSale() {
        return mUserSharedPreferences.getInt("sumSale", 0);
    }


    public void setsumFee(int sumFee) {
        mUserEditor.putInt("sumFee", sumFee);
        updateUser();
    }

    public int getsumFee() {
        return mUserSharedPreferences.getInt("sumFee", 0);
    }


    public String getSynopsis() {
        return mUserSharedPreferences.getString("Synopsis", "");
    }

    public void setSynopsis(String synopsis) {
        mUserEditor.putString("Synopsis", synopsis);
        updateUser();
    }


    public String getPersionId() {
        return mUserSharedPreferences.getString("PersionId", "");
    }

    public void setPersionId(String persionId) {
        mUserEditor.putString("PersionId", persionId);
        updateUser();
    }

    public String getUrlHeader() {
        return mUserSharedPreferences.getString("UrlHeader", "");
    }

    public void setUrlHeader(String urlHeader) {
        mUserEditor.putString("UrlHeader", urlHeader);
        updateUser();
    }


    public boolean getIsAddProduct() {
        return mUserSharedPreferences.getBoolean("IsAddProduct", false);
    }

    public void setIsAddProduct(boolean isAddProduct) {
        mUserEditor.putBoolean("IsAddProduct", isAddProduct);
        updateUser();
    }


    public int getaddSerialId() {
        return mUserSharedPreferences.getInt("addSerialId", 0);
    }

    public void setaddSerialId(int addSerialId) {
        mUserEditor.putInt("addSerialId", addSerialId);
        updateUser();
    }

    /**
     * Writes ten fields from the bean, each committed by its own setter; password, sumSale,
     * sumFee, IsAddProduct and addSerialId keep their earlier values. mUserModel is the same
     * object as this once getUserInstance has built it.
     */
    public void saveUser(UserBean userBean) {
        mUserModel.setUserId(userBean.getId());
        mUserModel.setAccountNo(userBean.getAccountNo());
        mUserModel.setUserName(userBean.getNickName());
        mUserModel.setBalance(userBean.getMoney());
        mUserModel.setState(userBean.getState());
        mUserModel.setSynopsis(userBean.getSynopsis());
        mUserModel.setUrlHeader(userBean.getUrlHeader());
        mUserModel.setPersionId(userBean.getPersionId());
        mUserModel.setendTime(userBean.getEndTime());
        mUserModel.setendDate(userBean.getEnddate());
        // Nothing is pending here, because every setter above has already committed.
        mUserModel.updateUser();
    }

    /**
     * 保存用户信息
     */
    public void updateUser() {
        mUserEditor.commit();
    }

    /**
     * 清除用户信息
     */
    public void clearUser() {
        // Removes every key in the file, the password hash included, so all getters return their
        // defaults afterwards.
        mUserEditor.clear();
        updateUser();
    }

    public static UserModel getUserInstance(Context context) {
        // Only the first caller's Context is used; later arguments are ignored.
        if (mUserModel == null) {
            mUserModel = new UserModel(context);
        }
        return mUserModel;
    }
}
