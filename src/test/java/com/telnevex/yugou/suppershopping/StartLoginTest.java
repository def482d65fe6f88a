/*
 * Robolectric tests of app start and login. Each test begins with no stored user and no recorded
 * toasts, may store a user through UserModel, then builds FirstActivity or LoginActivity. It
 * checks which activity is started next, which toast is shown and what UserModel holds afterwards.
 * One test adds an interceptor to the request chain from Screens.interceptors() to hold back a
 * server answer, and removes it again.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.assertStarted;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.nextActivity;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.squareup.okhttp.Interceptor;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.home.HomeActivity;
import com.telnevex.yugou.suppershopping.ui.loginRegister.ActiveAccountActivity;
import com.telnevex.yugou.suppershopping.ui.loginRegister.LoginActivity;
import com.telnevex.yugou.suppershopping.util.MD5Util;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01 start the app, J02 log in. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {
	/**
	 * The application's UserModel, fetched again before every test; tests read it to see whether a
	 * login stored a user.
	 */
	private UserModel user;

	@Before
	public void noStoredUser() {
		user = MyApplication.getUserModel();
		// Clearing it first means a user stored earlier cannot trigger the automatic login in a
		// test that expects none.
		user.clearUser();
		Screens.clearToasts();
	}

	/**
	 * Stores a minimal user with only an id and phone number, and sets the password separately;
	 * FirstActivity's automatic login works from these values.
	 */
	private void storeUser(int id, String phone, String password) {
		UserBean bean = new UserBean();
		bean.setId(id);
		bean.setAccountNo(phone);
		user.saveUser(bean);
		user.setpassWord(password);
	}

	@Test
	public void firstRunEndsOnLogin() {
		Robolectric.buildActivity(FirstActivity.class).setup();
		assertStarted(LoginActivity.class, nextActivity());
	}

	@Test
	public void storedUserLogsInAutomatically() {
		storeUser(1, "13800138000", "123456");
		Robolectric.buildActivity(FirstActivity.class).setup();
		assertStarted(HomeActivity.class, nextActivity());
		assertEquals("林小美", user.getUserName());
	}

	@Test
	public void storedUserWhoseLoginAnswersAfterTheSplashStillReachesHome() throws Exception {
		storeUser(1, "13800138000", "123456");
		CompletableFuture<Void> splashOver = new CompletableFuture<>();
		// Blocks whichever thread runs the request until splashOver completes, so the login answer
		// cannot arrive before the splash has had its time.
		Interceptor late = chain -> {
			splashOver.join();
			return chain.proceed(chain.request());
		};
		Screens.interceptors().add(late);
		try {
			Robolectric.buildActivity(FirstActivity.class).setup();
			// Advances the main looper by five seconds of fake time while the answer is still
			// held. Any splash delay runs out, and the next assertion shows that the app waits for
			// the answer instead of moving on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
			splashOver.complete(null);
			assertStarted(HomeActivity.class, nextActivity());
		} finally {
			// Completing again lets the held request go even when an assertion fails before the
			// first complete. On a future that is already done it has no effect.
			splashOver.complete(null);
			Screens.settle();
			Screens.interceptors().remove(late);
		}
	}

	@Test
	public void failedAutoLoginClearsTheStoredUser() {
		storeUser(1, "13800138000", "wrong");
		Robolectric.buildActivity(FirstActivity.class).setup();
		assertStarted(LoginActivity.class, nextActivity());
		assertEquals(0, user.getUserId());
	}

	/**
	 * Returns the activity so a caller can check afterwards whether it finished.
	 */
	private LoginActivity loginWith(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.account, phone);
		type(login, R.id.passWord, password);
		click(login, R.id.loginButton);
		return login;
	}

	@Test
	public void loginChecksTheFieldsFirst() {
		loginWith("", "123456");
		assertEquals("请输入账号或者密码", toast());
		// Cleared between the two checks so the second assertion cannot read the first message.
		Screens.clearToasts();
		// Ten digits, one short of a mobile number, so this reaches the number check after the
		// empty-field check.
		loginWith("1380013800", "123456");
		assertEquals("请输入正确地手机号码", toast());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		loginWith("13800138000", "654321");
		assertEquals("账号或密码错误", toast());
		assertEquals(0, user.getUserId());
	}

	@Test
	public void disabledAccountIsRefused() {
		loginWith("13900139000", "123456");
		assertEquals("对不起  该账号已被禁用", toast());
		assertEquals(0, user.getUserId());
	}

	@Test
	public void notActivatedAccountGoesToActivation() {
		loginWith("15800158000", "123456");
		assertStarted(ActiveAccountActivity.class, nextActivity());
		assertEquals(0, user.getUserId());
	}

	@Test
	public void goodLoginStoresTheUserAndOpensHome() {
		LoginActivity login = loginWith("13800138000", "123456");
		assertStarted(HomeActivity.class, nextActivity());
		assertEquals(1, user.getUserId());
		// The stored password is the MD5 of the typed one, not the plain text.
		assertEquals(MD5Util.getMD5String("123456"), user.getpassWord());
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginAndAutoLoginSendThePasswordOverHttps() throws Exception {
		// Records the URL of each request sent while the block runs. The manual login stores the
		// user, so the later FirstActivity logs in again by itself, and exactly those two logins
		// are expected.
		List<String> sent = Screens.sent(() -> {
			loginWith("13800138000", "123456");
			assertStarted(HomeActivity.class, nextActivity());
			Robolectric.buildActivity(FirstActivity.class).setup();
			assertStarted(HomeActivity.class, nextActivity());
		});
		String login = "https://api.shop.example/front/topmen/login.do";
		assertEquals(List.of(login, login), sent);
	}
}
