/*
 * Drives the registration and activation screens under Robolectric against the shop server,
 * checking toasts, started intents and what the server stored. Every test first clears the stored
 * user and any toasts. Its helpers open a screen through a login-screen button, type into fields
 * and click. They then wait on the main looper for the resulting toast or started intent. The
 * account helper posts its own AES-encrypted query to the server to read back a saved account. The
 * tests depend on server-side state for particular phone numbers: one already registered, some
 * unactivated, one activated, and one single-use activation code.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.assertStarted;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.nextActivity;
import static com.telnevex.yugou.suppershopping.Screens.signIn;
import static com.telnevex.yugou.suppershopping.Screens.sms;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.type;
import static com.telnevex.yugou.suppershopping.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Interceptor;
import com.telnevex.yugou.suppershopping.ui.loginRegister.ActiveAccountActivity;
import com.telnevex.yugou.suppershopping.ui.loginRegister.LoginActivity;
import com.telnevex.yugou.suppershopping.ui.loginRegister.RegisterActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J03 registration code, J04 register, J05 activate by code, J06/J07 activate by paying (billing answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivateTest {
	@Before
	public void noStoredUser() {
		// Clearing the stored user keeps a sign-in from an earlier test from changing which screen
		// opens or which account is used.
		MyApplication.getUserModel().clearUser();
		Screens.clearToasts();
	}

	/**
	 * Toasts are cleared before the action runs, so toast() waits for one raised by this action
	 * instead of returning a stale one; the text must then match exactly.
	 */
	static void expect(String text, Runnable action) {
		Screens.clearToasts();
		action.run();
		assertEquals(text, toast());
	}

	/** Opens the screen the login screen's button leads to. */
	static <T extends Activity> T open(Class<T> screen, int button) {
		// setup() takes the login screen through its full lifecycle, so its buttons are laid out
		// and clickable before the click.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, button);
		Intent next = nextActivity();
		assertStarted(screen, next);
		// The target is built from the captured intent, not a fresh one, so any extras the login
		// screen put in reach the opened screen.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static String text(Activity a, int id) {
		// Fails with a ClassCastException if the id is not a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Unlike Screens.signIn, this neither waits nor asserts a destination, so it also serves for
	 * accounts that land on the activation screen; callers check nextActivity() themselves.
	 */
	static void login(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.account, phone);
		type(login, R.id.passWord, password);
		click(login, R.id.loginButton);
	}

	/** The account as the shop server keeps it. */
	private static JSONObject account(String phone) throws Exception {
		// Sends the same form the app sends: one field data holding the URL-encoded AES ciphertext
		// of the JSON query.
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example/front/topmen/accountnoselect.do").openConnection();
		c.setDoOutput(true);
		String data = AesUtil.Encrypt("{\"accountNo\":\"" + phone + "\"}", Constants.BASEKEY);
		c.getOutputStream().write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			// The whole body is read and only its data object is returned, which is the stored
			// account with keys such as nickName, recommendFrom and isok.
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
		}
	}

	@Test
	public void newPhoneGetsARegistrationCodeAndACountdown() throws Exception {
		RegisterActivity reg = open(RegisterActivity.class, R.id.registerButton);
		type(reg, R.id.phoneNumber, "13700040100");
		expect("验证码已发送", () -> click(reg, R.id.time));
		TextView time = reg.findViewById(R.id.time);
		// Polls until the label shows the countdown prefix, because the code request is answered
		// asynchronously.
		waitFor("the countdown", () -> time.getText().toString().startsWith("获取验证码("));
		assertFalse(time.isClickable());
		assertTrue(sms("13700040100").matches("\\d{6}"));
		// Moving the main looper's clock 61 seconds lets the whole countdown run, after which the
		// label text and clickability must be restored.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", time.getText().toString());
		assertTrue(time.isClickable());
	}

	@Test
	public void codeGoesOnlyToAGoodUnregisteredPhone() {
		RegisterActivity reg = open(RegisterActivity.class, R.id.registerButton);
		// A ten-digit number is refused with a toast before any code is sent.
		type(reg, R.id.phoneNumber, "1370004010");
		expect("请输入正确的手机号", () -> click(reg, R.id.time));
		type(reg, R.id.phoneNumber, "13800138000");
		expect("该手机号已注册", () -> click(reg, R.id.time));
		// Neither refusal may start the countdown, so the label keeps its plain text.
		assertEquals("获取验证码", text(reg, R.id.time));
	}

	@Test
	public void registerWithTheSmsCode() throws Exception {
		String phone = "13700040101";
		RegisterActivity reg = open(RegisterActivity.class, R.id.registerButton);
		type(reg, R.id.nikeName, "新 达人%");
		type(reg, R.id.phoneNumber, phone);
		type(reg, R.id.passWord, "abc123");
		type(reg, R.id.invateKey, "100043");
		expect("验证码已发送", () -> click(reg, R.id.time));
		String code = sms(phone);
		// A wrong five-digit code is refused first, and only then is the real code entered, so the
		// refusal cannot consume the code.
		type(reg, R.id.validCode, "00000");
		expect("验证码错误", () -> click(reg, R.id.submit));
		type(reg, R.id.validCode, code);
		// Screens.sent settles earlier requests and records each address, so the list proves this
		// submit makes exactly one request.
		assertEquals(List.of("https://api.shop.example/front/topmen/userregister.do"), Screens.sent(() -> click(reg, R.id.submit)));
		Intent next = nextActivity();
		assertStarted(ActiveAccountActivity.class, next);
		// Registration finishes its own screen and hands the phone to the activation screen, which
		// shows it in its account field.
		assertTrue(reg.isFinishing());
		assertEquals(phone, text(Robolectric.buildActivity(ActiveAccountActivity.class, next).setup().get(), R.id.account));
		JSONObject saved = account(phone);
		assertEquals("新 达人%", saved.getString("nickName"));
		assertEquals("100043", saved.getString("recommendFrom"));
		// A freshly registered account is not yet activated, so logging in leads to the activation
		// screen and not Home.
		login(phone, "abc123");
		assertStarted(ActiveAccountActivity.class, nextActivity());
	}

	/**
	 * Each click fixes only one field, so the order of the toasts is the order of the checks: the
	 * required nickname, the phone, a password of at least six characters, the code, the agreement
	 * box and then the invite code.
	 */
	@Test
	public void registerChecksEachField() {
		RegisterActivity reg = open(RegisterActivity.class, R.id.registerButton);
		type(reg, R.id.phoneNumber, "1370004010");
		type(reg, R.id.passWord, "12345");
		expect("红色星号为必需输入项", () -> click(reg, R.id.submit));
		type(reg, R.id.nikeName, "新达人");
		expect("请输入正确地手机号码", () -> click(reg, R.id.submit));
		type(reg, R.id.phoneNumber, "13700040102");
		expect("密码长度不能低于六位", () -> click(reg, R.id.submit));
		type(reg, R.id.passWord, "123456");
		expect("请输入验证码", () -> click(reg, R.id.submit));
		type(reg, R.id.validCode, "123456");
		// The agreement box starts ticked, so this click unticks it and the next click ticks it
		// again.
		click(reg, R.id.checkbox);
		expect("请阅读用户协议", () -> click(reg, R.id.submit));
		click(reg, R.id.checkbox);
		type(reg, R.id.invateKey, "999999");
		expect("邀请码不存在", () -> click(reg, R.id.submit));
		// Every refusal leaves the registration screen open.
		assertFalse(reg.isFinishing());
	}

	/**
	 * Picking the code option comes before typing the code and submitting.
	 */
	private static void activate(ActiveAccountActivity act, String phone, String code) {
		type(act, R.id.account, phone);
		click(act, R.id.codePay);
		type(act, R.id.usercadeEdit, code);
		click(act, R.id.submit);
	}

	@Test
	public void activateWithACodeThenLogIn() {
		ActiveAccountActivity act = open(ActiveAccountActivity.class, R.id.activeaccount);
		// The code succeeds once and closes the screen; reusing it for another phone is refused,
		// which shows it is single-use.
		expect("您的账号已激活", () -> activate(act, "13700040040", "YG8K2M4P"));
		assertTrue(act.isFinishing());
		ActiveAccountActivity other = open(ActiveAccountActivity.class, R.id.activeaccount);
		expect("激活码无效或已被使用", () -> activate(other, "13700040041", "YG8K2M4P"));
		signIn("13700040040", "123456");
	}

	@Test
	public void activationRefusals() {
		ActiveAccountActivity act = open(ActiveAccountActivity.class, R.id.activeaccount);
		// The refusals run in the order the screen checks them: phone format, account existence,
		// empty code, then an unknown code.
		expect("请输入正确的手机号", () -> activate(act, "1370004004", "YG0000AA"));
		expect("该账号不存在，请确认后重新输入!", () -> activate(act, "13700049999", "YG0000AA"));
		expect("请输入激活码", () -> activate(act, "13700040041", ""));
		expect("激活码无效或已被使用", () -> activate(act, "13700040041", "YG0000AA"));
		assertFalse(act.isFinishing());
		// After the refusals the account is still unactivated, so login leads back to the
		// activation screen.
		login("13700040041", "123456");
		assertStarted(ActiveAccountActivity.class, nextActivity());
	}

	/**
	 * A method of 0 keeps the default payment choice, which the WeChat test relies on; otherwise
	 * that option is clicked first.
	 */
	private static void pay(int method, String answer) throws Exception {
		ActiveAccountActivity act = open(ActiveAccountActivity.class, R.id.activeaccount);
		type(act, R.id.account, "13700040042");
		if (method != 0) click(act, method);
		expect(answer, () -> click(act, R.id.submit));
		// The screen finishes even though billing reports the payment unfinished, and the server's
		// isok flag must stay 0.
		assertTrue(act.isFinishing());
		assertEquals(0, account("13700040042").getIntValue("isok"));
	}

	@Test
	public void payByWeChatLeavesTheAccountNotActivated() throws Exception {
		pay(0, "微信支付未完成");
	}

	@Test
	public void payByAlipayLeavesTheAccountNotActivated() throws Exception {
		pay(R.id.zfbPayCheck, "支付宝支付未完成");
	}

	@Test
	public void anOrderAnswerWithoutAnOrderIsReportedAndNothingIsPaid() throws Exception {
		// Two bodies are tried in turn: an empty body, and a success result that carries no order
		// data.
		for (String body : new String[] {"", "{\"result\":\"0\",\"msg\":\"\"}"}) {
			// This interceptor answers only the order-creation call and lets every other request
			// reach the server.
			Interceptor answer = Screens.answering("createOrder.do", body);
			Screens.interceptors().add(answer);
			try {
				ActiveAccountActivity act = open(ActiveAccountActivity.class, R.id.activeaccount);
				type(act, R.id.account, "13700040042");
				expect("生成订单失败", () -> click(act, R.id.submit));
				assertFalse(act.isFinishing());
			} finally {
				// Settling before removing the interceptor lets any request still in flight get
				// the faked answer, and lets its callback run before the next iteration or test.
				Screens.settle();
				Screens.interceptors().remove(answer);
			}
		}
	}

	@Test
	public void activatedAccountIsNotCharged() {
		ActiveAccountActivity act = open(ActiveAccountActivity.class, R.id.activeaccount);
		type(act, R.id.account, "13700040043");
		// This account is already activated, so the screen refuses to charge it and stays open.
		expect("该账号已激活，无需支付", () -> click(act, R.id.submit));
		assertFalse(act.isFinishing());
	}
}
