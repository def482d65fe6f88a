/*
 * Runs a password-reset screen that needs two server round trips. Tapping the countdown label
 * first posts the account to a registration check, and only a "-2" reply leads on to the code
 * request. A "0" reply to that request starts a 60-second countdown that keeps the label
 * unclickable. Submitting validates the inputs locally, then posts the account, an MD5 hash of the
 * new password and the code, and closes the screen on a "0" reply. The account field is shared:
 * sendValid and submit set it, and the request methods read it when building their encrypted
 * bodies.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.MD5Util;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.squareup.okhttp.Request;

/**
 * 修改密码 主界面
 */
public class UpdatePasswordActivity extends AllBaseActivity {
	@InjectView(R.id.time)
	TextView time;
	@InjectView(R.id.accountEdit)
	 EditText accountEdit;
	@InjectView(R.id.validCode)
	 EditText validCode;
	@InjectView(R.id.passWord)
	 EditText passWord;
	@InjectView(R.id.passWordEye)
	ImageView passWordEye;
	@InjectView(R.id.repeatPassWord)
	 EditText repeatPassWord;
	@InjectView(R.id.repeatPassWordEye)
	ImageView repeatPassWordEye;
    /**
     * One progress dialog serves all three requests: each shows it before posting, and each
     * callback dismisses it only if it is still showing.
     */
    private Dialog dialog;	
	/**
	 * Timer started only after the server confirms a code was sent, and cancelled in onDestroy so
	 * that no tick runs against the views after the activity is gone.
	 */
	private TimeCount timeCount;
 
	private UserBean userBean;
 
	private UserModel userModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		ButterKnife.inject(this);
		setHeadHeight();
		setLeft(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setTitle("修改密码");
		// 60000 ms in total with 1000 ms ticks; with the integer division in onTick, a tick
		// reporting 59400 ms left is shown as 59.
		timeCount = new TimeCount(60000, 1000);
        dialog=ProgressDialog.getProgressDialogInstance(this,false);
		userModel= MyApplication.getUserModel();
		// Concatenating with an empty string turns whatever getAccountNo returns into text before
		// it goes into the field.
		accountEdit.setText(userModel.getAccountNo()+"");
	}

	@Override
	protected void onDestroy() {
		timeCount.cancel();
		super.onDestroy();
	}

	@OnClick(R.id.time)
	void sendValid() {
		// Stored in the shared field because isRegister and sendValidCode read account later
		// instead of taking it as a parameter.
		account=accountEdit.getText().toString();
		if(StringUtil.isEmpty(account)){
			DialogUtil.showToast(this,"请输入手机号");
		}else {
			isRegister();
 		}
	}
	private String account;
 	public void sendValidCode() {
		// Without a connection, only a toast is shown and no dialog or request is started.
		if (!HttpUtil.isNetworkConnected(this)) {
			DialogUtil.showToast(this,
 					getString(R.string.common_internet_message));
			return;
		}
		dialog.show();
		// The body holds only accountNo. It is AES-encrypted with Constants.BASEKEY and posted as
		// the single form parameter "data", the same scheme that isRegister and updatePass use.
		JSONObject object = new JSONObject();
		object.put("accountNo", account);
		String postStr = null;
		try {
			postStr = AesUtil.Encrypt(object.toJSONString(),
					Constants.BASEKEY).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
		OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				DialogUtil.showToast(UpdatePasswordActivity.this,
 						getString(R.string.common_jsonnull_message));
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

			}

			@Override
			public void onResponse(String response) {
				JSONObject jsonObject = null;
				try {
					jsonObject = JSON.parseObject(StringUtil
							.convertString(response));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The dialog is dismissed before the reply is inspected, so it closes whether or
				// not parsing produced an object.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (jsonObject != null) {
                    // A "0" result means the code went out; any other result shows the server's
                    // own msg text.
                    String str="0".equals(jsonObject.getString("result"))?"验证码已发送":jsonObject.getString("msg");
					DialogUtil.showToast(UpdatePasswordActivity.this,str);
					if ("0".equals(jsonObject.getString("result"))) {
						// The countdown starts only on success, so after a failed send the label
						// stays clickable for an immediate retry.
						timeCount.start();
					}
				} else {
					DialogUtil.showToast(UpdatePasswordActivity.this,
 							getString(R.string.common_jsonnull_message));
				}
			}
		};

		OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/sendValidCode.do",
				new OkHttpClientManager.Param[] { param }, resultCallback);

	}
 	/**
 	 * Inner class because its callbacks write to the activity's time label.
 	 */
 	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
 			// Restores the label's text, clickability and red background so another code can be
 			// requested.
 			time.setText("获取验证码");
			time.setClickable(true);
			time.setBackgroundResource(R.mipmap.red_buttn_login);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			time.setBackgroundColor(Color.parseColor("#B6B6D8"));
			// Clickability is switched off again on every tick, so the label stays locked for the
			// whole countdown; for example, 42000 ms left is shown as 42.
			time.setClickable(false);
			time.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
		}
	}
	 
	/**
	 * submit fills these fields and updatePass then reads them.
	 */
	private String validCodeText,passWordText,repeatPassWordText;
	@OnClick(R.id.submit)
	void submit() {
		account=accountEdit.getText().toString();
		validCodeText=validCode.getText().toString();
		passWordText=passWord.getText().toString();
		repeatPassWordText=repeatPassWord.getText().toString();
        String str=null;
		// Checks run in order and only the first failure is shown. For example, an empty code with
		// both passwords filled reports the missing code, and the match between the two passwords
		// is tested only once all four inputs are non-empty.
		if(StringUtil.isEmpty(account)){
			str="请输入手机号";
 		}else if(StringUtil.isEmpty(validCodeText)){
			str="请输入验证码";
		}else if(StringUtil.isEmpty(passWordText)||StringUtil.isEmpty(repeatPassWordText)){
			str="请输入密码";
		}else if(!passWordText.equals(repeatPassWordText)){
			str="两次密码输入不一致";
		}
		if(str!=null){
			DialogUtil.showToast(this,str);
		}else {
			updatePass();
		}
	}
	@OnClick(R.id.passWordEye)
	void showOrHidePass() {
		// Compares against the exact masked type. Any other value, including the visible-password
		// type set on the next line, switches the field back to masked text, so repeated taps
		// alternate.
		if (passWord.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
			passWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {

			passWord.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
	@OnClick(R.id.repeatPassWordEye)
	void showOrHide() {
		// Same toggle as showOrHidePass, acting on the repeat field alone so the two fields can be
		// shown independently.
		if (repeatPassWord.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
			repeatPassWord.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			repeatPassWord.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
 	public void updatePass() {
		if (!HttpUtil.isNetworkConnected(this)) {
			DialogUtil.showToast(this,
 					getString(R.string.common_internet_message));
			return;
		}
		dialog.show();
		JSONObject object = new JSONObject();
		object.put("accountNo", account);
		// The plain password is never placed in the body, only its MD5 hash; the repeat entry is
		// used only for the match check in submit.
		object.put("password", MD5Util.getMD5String(passWordText));
		object.put("validCode",  validCodeText);
		String postStr = null;
		try {
			postStr = AesUtil.Encrypt(object.toJSONString(),
					Constants.BASEKEY).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);

		OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				DialogUtil.showToast(UpdatePasswordActivity.this,
 						getString(R.string.common_jsonnull_message));
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

			}

			@Override
			public void onResponse(String response) {
				JSONObject jsonObject = null;
				try {
					jsonObject = JSON.parseObject(StringUtil
							.convertString(response));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (jsonObject != null) {
					String str="0".equals(jsonObject.getString("result"))?"修改密码成功":jsonObject.getString("msg");
					DialogUtil.showToast(UpdatePasswordActivity.this,str);
					if ("0".equals(jsonObject.getString("result"))) {
						// On success the screen closes. On failure the inputs stay in place so the
						// user can correct them and submit again.
						finish();
					}
				} else {
					DialogUtil.showToast(UpdatePasswordActivity.this,
 							getString(R.string.common_jsonnull_message));
				}
			}
		};

		OkHttpClientManager.postAsyn("https://api.shop.example/front/topmen/resetPass.do",
				new OkHttpClientManager.Param[] { param }, resultCallback);

	}
	/**
	 * Registration check that sits in front of the code request; account must already hold the
	 * text set by sendValid.
	 */
	public void isRegister() {
		if (!HttpUtil.isNetworkConnected(this)) {
			DialogUtil.showToast(this,
 					getString(R.string.common_internet_message));
			return;
		}
		dialog.show();
		JSONObject object = new JSONObject();
		object.put("accountNo", account);
		String postStr = null;
		try {
			postStr = AesUtil.Encrypt(object.toJSONString(),
					Constants.BASEKEY).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
		OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				DialogUtil.showToast(UpdatePasswordActivity.this,
 						getString(R.string.common_jsonnull_message));
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

			}

			@Override
			public void onResponse(String response) {
				JSONObject jsonObject = null;
				try {
					jsonObject = JSON.parseObject(StringUtil
							.convertString(response));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (jsonObject != null) {
					// "-2" is what lets the flow continue into sendValidCode. A "0" reply is
					// reported as the number not being registered, and any other result shows the
					// server's msg, so a code is requested only after a "-2".
					if ("-2".equals(jsonObject.getString("result"))) {
						sendValidCode();
					} else if ("0"
							.equals(jsonObject.getString("result"))) {
						DialogUtil.showToast(UpdatePasswordActivity.this,
								"该手机号还未注册");
					} else {
						DialogUtil.showToast(UpdatePasswordActivity.this,
								jsonObject.getString("msg"));
					}
				} else {
					DialogUtil.showToast(UpdatePasswordActivity.this,
							getString(R.string.common_jsonnull_message));
				}
			}
		};

		OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/isregister.do",
				new OkHttpClientManager.Param[] { param }, resultCallback);

	}
}
