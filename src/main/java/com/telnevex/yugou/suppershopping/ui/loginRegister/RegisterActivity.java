/*
 * Runs the account registration form: it collects nickname, phone, invite key, password and SMS
 * code, validates them and posts them to the server. Requesting a code is a chain: sendValid
 * checks the phone format, isRegister asks the server about the number and, on a yes result,
 * sendValidCode asks for the code and starts a 60-second TimeCount that locks the code button.
 * submit runs check and then doRegister, which on success opens ActiveAccountActivity with the
 * phone number and closes this screen. Each request encrypts its JSON body with AesUtil under
 * Constants.BASEKEY and sends it as the single form parameter "data".
 */
package com.telnevex.yugou.suppershopping.ui.loginRegister;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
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
import com.telnevex.yugou.suppershopping.ui.ContactActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.MD5Util;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.VerifyUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.HttpUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.telnevex.yugou.suppershopping.util.progress.ProgressDialog;
import com.squareup.okhttp.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterActivity extends AllBaseActivity {

	@InjectView(R.id.validCode)
	EditText validCodeText;

	@InjectView(R.id.time)
	TextView time;
	@InjectView(R.id.checkbox)
	CheckBox checkbox;
	@InjectView(R.id.agree)
	TextView agree;
	@InjectView(R.id.addHeader)
	ImageView addHeader;
	@InjectView(R.id.nikeName)
	EditText nikeName;
	@InjectView(R.id.phoneNumber)
	EditText phoneNumber;
	@InjectView(R.id.invateKey)
	EditText invateKey;
	@InjectView(R.id.passWord)
	EditText passWord;

	/**
	 * Text snapshots taken from the widgets by sendValid and check; the request methods read these
	 * rather than the widgets, so check must run before doRegister.
	 */
	private String nikeNameText;
	private String phoneNumberText;
	private String invateKeyText;
	private String passText;
	private String validCode;
	/**
	 * One progress dialog shared by all three requests; each shows it before posting and each
	 * callback dismisses it only if it is still showing.
	 */
	private Dialog dialog;
	/**
	 * Created once in onCreate and started after each successful code request; cancelled in
	 * onDestroy so its ticks stop touching the views.
	 */
	private TimeCount timeCount;

	@OnClick(R.id.time)
	void sendValid() {
		// Stored in the field because isRegister and sendValidCode send phoneNumberText, not the
		// widget text.
		phoneNumberText = phoneNumber.getText().toString();
		if (StringUtil.isEmpty(phoneNumberText)
				|| !VerifyUtil.isMobileNO(phoneNumberText)) {
			DialogUtil.showToast(this, "请输入正确的手机号");
		} else {
			isRegister();
		}

	}

	@OnClick(R.id.submit)
	void submit() {
		if (check()) {
			doRegister();
		}
	}

	@OnClick(R.id.agree)
	void agree() {
		goActivity(ContactActivity.class, 4);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Must follow setContentView, since injection looks the views up in the inflated layout;
		// every @InjectView field is null before this.
		ButterKnife.inject(this);
		setHeadHeight();
		setTitle("注册");
		// 60000 ms total in 1000 ms steps, so the code button stays locked for about a minute with
		// the label updated once per second.
		timeCount = new TimeCount(60000, 1000);
		setLeft(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dialog = ProgressDialog.getProgressDialogInstance(this, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timeCount.cancel();
	}

	/**
	 * Tests run in a fixed order and only the first failure is shown, e.g. a filled form with a
	 * five-character password shows the length toast even if the code is empty and the box
	 * unchecked. The invite key is read but not tested, so it may be empty. Returns true only when
	 * every test passes.
	 */
	public boolean check() {
		boolean isSucc = false;
		nikeNameText = nikeName.getText().toString() + "";
		phoneNumberText = phoneNumber.getText().toString() + "";
		passText = passWord.getText().toString() + "";
		invateKeyText = invateKey.getText().toString() + "";
		validCode = validCodeText.getText().toString();
		if (StringUtil.isEmpty(nikeNameText)
				|| StringUtil.isEmpty(phoneNumberText)
				|| StringUtil.isEmpty(passText)) {
			DialogUtil.showToast(getApplicationContext(), "红色星号为必需输入项");
		} else if (!VerifyUtil.isMobileNO(phoneNumberText)) {
			DialogUtil.showToast(getApplicationContext(), "请输入正确地手机号码");
		} else if (passText.length() < 6) {
			DialogUtil.showToast(getApplicationContext(), "密码长度不能低于六位");
		} else if (StringUtil.isEmpty(validCode)) {
			DialogUtil.showToast(getApplicationContext(), "请输入验证码");
		}

		else if (!checkbox.isChecked()) {
			DialogUtil.showToast(getApplicationContext(), "请阅读用户协议");
		} else {
			isSucc = true;
		}
		return isSucc;
	}

	public void doRegister() {
		if (!HttpUtil.isNetworkConnected(this)) {
			DialogUtil.showToast(this, getString(R.string.common_internet_message));
		} else {
			dialog.show();
			JSONObject object = new JSONObject();
			object.put("accountNo", phoneNumberText);
			// The password goes out as the MD5Util hash, not as the typed text.
			object.put("password", MD5Util.getMD5String(passText));
			object.put("recommendFrom", invateKeyText);
			object.put("urlHeader", "");
			try {
				// The nickname is URL-encoded as UTF-8 before the whole body is encrypted; if
				// encoding throws, the nickName key is left out of the body.
				object.put("nickName", URLEncoder.encode(nikeNameText, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			object.put("mgUuid", "");
			object.put("validCode", validCode);
			String postStr = null;
			try {
				// On an encryption exception postStr stays null and is passed to Param as is.
				postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY);
			} catch (Exception e) {
				e.printStackTrace();
			}
			OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
			OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
					DialogUtil.showToast(RegisterActivity.this, getString(R.string.common_jsonnull_message));
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
				@Override
				public void onResponse(String response) {
					JSONObject obj = null;
					try {
						// convertString is applied to the raw body before parsing; any parse
						// exception leaves obj null, which leads to the generic message below.
						obj = JSON.parseObject(StringUtil.convertString(response));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Dismissed before the result is inspected so the dialog closes on every
					// response path.
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					if (obj != null) {
						// On a yes result the phone number is passed as "account", and finish
						// removes this form from the back stack.
						if (StringUtil.isYes(obj.getString("result"))) {
							Intent intent = new Intent(RegisterActivity.this, ActiveAccountActivity.class);
							intent.putExtra("account", phoneNumberText);
							startActivity(intent);
							finish();
						} else {
							DialogUtil.showToast(RegisterActivity.this, obj.getString("msg"));
						}
					} else {
						DialogUtil.showToast(RegisterActivity.this, getString(R.string.common_jsonnull_message));
					}
				}
			};
			OkHttpClientManager.postAsyn("https://api.shop.example/front/topmen/userregister.do", new OkHttpClientManager.Param[] { param }, callback);
		}
	}

	public void sendValidCode() {
		if (!HttpUtil.isNetworkConnected(this)) {
			DialogUtil.showToast(this, getString(R.string.common_internet_message));
		} else {
			dialog.show();
			JSONObject object = new JSONObject();
			object.put("accountNo", phoneNumberText);
			String postStr = null;
			try {
				postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
			OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
					DialogUtil.showToast(RegisterActivity.this, getString(R.string.common_jsonnull_message));
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
				@Override
				public void onResponse(String response) {
					JSONObject obj = null;
					try {
						obj = JSON.parseObject(StringUtil.convertString(response));
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					if (obj != null) {
						// Success here is the literal result "0" rather than a StringUtil.isYes
						// test; "0" shows the sent message and starts the countdown, any other
						// value shows the server's msg and leaves the button usable.
						DialogUtil.showToast(RegisterActivity.this, "0".equals(obj.getString("result")) ? "验证码已发送" : obj.getString("msg"));
						if ("0".equals(obj.getString("result"))) {
							timeCount.start();
						}
					} else {
						DialogUtil.showToast(RegisterActivity.this, getString(R.string.common_jsonnull_message));
					}
				}
			};
			OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/sendValidCode.do", new OkHttpClientManager.Param[] { param }, callback);
		}
	}

	/**
	 * First step of a code request, called from sendValid after the phone check; only when the
	 * server's result passes StringUtil.isYes does it go on to sendValidCode.
	 */
	public void isRegister() {
		if (!HttpUtil.isNetworkConnected(this)) {
			DialogUtil.showToast(this, getString(R.string.common_internet_message));
		} else {
			dialog.show();
			JSONObject object = new JSONObject();
			object.put("accountNo", phoneNumberText);
			String postStr = null;
			try {
				postStr = AesUtil.Encrypt(object.toJSONString(), Constants.BASEKEY).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			OkHttpClientManager.Param param = new OkHttpClientManager.Param("data", postStr);
			OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
					DialogUtil.showToast(RegisterActivity.this, getString(R.string.common_jsonnull_message));
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
				@Override
				public void onResponse(String response) {
					JSONObject obj = null;
					try {
						obj = JSON.parseObject(StringUtil.convertString(response));
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					if (obj != null) {
						if (StringUtil.isYes(obj.getString("result"))) {
							// The dialog was dismissed just above, so sendValidCode can show it
							// again for its own request.
							sendValidCode();
						} else {
							DialogUtil.showToast(RegisterActivity.this, obj.getString("msg"));
						}
					} else {
						// A null parse result here shows a different failure text from the one the
						// other two requests use.
						DialogUtil.showToast(RegisterActivity.this, "发送失败");
					}
				}
			};
			OkHttpClientManager.postAsyn("http://api.shop.example/front/topmen/isregister.do", new OkHttpClientManager.Param[] { param }, callback);
		}
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the label, clickability and red background so sendValid can be triggered
			// again.
			time.setText("获取验证码");
			time.setClickable(true);
			time.setBackgroundResource(R.mipmap.red_buttn_login);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick greys the button and disables clicks, so no second code can be requested
			// while counting; integer division truncates, e.g. 45800 ms left shows 45.
			time.setBackgroundColor(Color.parseColor("#B6B6D8"));
			time.setClickable(false);
			time.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
		}
	}

}
