/*
 * Robolectric tests of the password-reset screen opened from the forgotten-password entry:
 * requesting a code, resetting with it, validating the fields, and the show-or-hide eyes. Screens
 * are opened and assertions made with helpers shared from RegisterActivateTest (open, expect,
 * text, login) and Screens (type, click, sms, sent). sms reads the code the server sent to a
 * phone, and sent returns the request URLs made while a runnable ran. Every test starts with no
 * stored user and no queued toasts.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.sent;
import static com.telnevex.yugou.suppershopping.RegisterActivateTest.expect;
import static com.telnevex.yugou.suppershopping.RegisterActivateTest.login;
import static com.telnevex.yugou.suppershopping.RegisterActivateTest.open;
import static com.telnevex.yugou.suppershopping.RegisterActivateTest.text;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.signIn;
import static com.telnevex.yugou.suppershopping.Screens.sms;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.type;
import static com.telnevex.yugou.suppershopping.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.person.UpdatePasswordActivity;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J26 password-reset code, J27 reset the password, J28 show or hide the typed password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
	private UserModel user;

	@Before
	public void noStoredUser() {
		// The shared user model, cleared so that a stored phone only appears when a test sets one.
		user = MyApplication.getUserModel();
		user.clearUser();
		Screens.clearToasts();
	}

	private static UpdatePasswordActivity forgotten() {
		// Opens the reset screen through the forget_password entry.
		return open(UpdatePasswordActivity.class, R.id.forget_password);
	}

	@Test
	public void storedPhoneGetsAResetCode() throws Exception {
		user.setAccountNo("13700040044");
		UpdatePasswordActivity up = forgotten();
		// A stored account number fills the phone field in advance.
		assertEquals("13700040044", text(up, R.id.accountEdit));
		expect("验证码已发送", () -> click(up, R.id.time));
		// The code button's label turns into a countdown after a code is sent.
		waitFor("the countdown", () -> text(up, R.id.time).startsWith("获取验证码("));
		// The code sent to the phone is six digits.
		assertTrue(sms("13700040044").matches("\\d{6}"));
	}

	@Test
	public void resetCodeNeedsARegisteredPhone() {
		UpdatePasswordActivity up = forgotten();
		// With no phone typed, the request is refused before any sending.
		expect("请输入手机号", () -> click(up, R.id.time));
		type(up, R.id.accountEdit, "13700049999");
		expect("该手机号还未注册", () -> click(up, R.id.time));
		// The label stays unchanged, so no countdown began for the unregistered phone.
		assertEquals("获取验证码", text(up, R.id.time));
	}

	private static UpdatePasswordActivity reset(String phone, String code, String password, String repeat) {
		// Fills the phone, code and both password fields, then submits, returning the screen so
		// callers can check whether it finished.
		UpdatePasswordActivity up = forgotten();
		type(up, R.id.accountEdit, phone);
		type(up, R.id.validCode, code);
		type(up, R.id.passWord, password);
		type(up, R.id.repeatPassWord, repeat);
		click(up, R.id.submit);
		return up;
	}

	@Test
	public void resetThePasswordWithTheCode() throws Exception {
		String phone = "13700040045";
		UpdatePasswordActivity up = forgotten();
		type(up, R.id.accountEdit, phone);
		expect("验证码已发送", () -> click(up, R.id.time));
		// The real code is read back, and the toasts are cleared so the next toast() sees the
		// reset's outcome.
		String code = sms(phone);
		Screens.clearToasts();
		UpdatePasswordActivity[] done = new UpdatePasswordActivity[1];
		// Exactly one request is sent, to the reset endpoint.
		assertEquals(asList("https://api.shop.example/front/topmen/resetPass.do"), sent(() -> done[0] = reset(phone, code, "654321", "654321")));
		assertEquals("修改密码成功", toast());
		assertTrue(done[0].isFinishing());
		// The old password no longer signs in, but the new one does.
		expect("账号或密码错误", () -> login(phone, "123456"));
		signIn(phone, "654321");
		// Using the same code a second time is refused.
		expect("验证码错误", () -> reset(phone, code, "123456", "123456"));
	}

	@Test
	public void resetChecksTheFieldsAndTheCode() {
		// Each call leaves out or breaks one field, so each message shows one check on its own.
		expect("请输入手机号", () -> reset("", "123456", "654321", "654321"));
		expect("请输入验证码", () -> reset("13700040044", "", "654321", "654321"));
		// This call leaves out the repeat field and expects the password prompt.
		expect("请输入密码", () -> reset("13700040044", "123456", "654321", ""));
		expect("两次密码输入不一致", () -> reset("13700040044", "123456", "654321", "654320"));
		UpdatePasswordActivity[] up = new UpdatePasswordActivity[1];
		// A wrong five-digit code gets the code error, and the screen stays open.
		expect("验证码错误", () -> up[0] = reset("13700040044", "00000", "654321", "654321"));
		assertFalse(up[0].isFinishing());
		// Signing in with the old password confirms that the refused attempts left it unchanged.
		signIn("13700040044", "123456");
	}

	@Test
	public void eyesShowAndHideThePasswords() {
		UpdatePasswordActivity up = forgotten();
		for (int[] ids : new int[][] {{R.id.passWord, R.id.passWordEye}, {R.id.repeatPassWord, R.id.repeatPassWordEye}}) {
			EditText field = up.findViewById(ids[0]);
			// Each field starts masked; one tap on its eye shows it, and a second tap masks it
			// again.
			assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
			click(up, ids[1]);
			assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
			click(up, ids[1]);
			assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
		}
	}
}
