package com.telnevex.yugou.suppershopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.telnevex.yugou.suppershopping.ui.home.HomeActivity;
import com.telnevex.yugou.suppershopping.ui.loginRegister.LoginActivity;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers the screen tests share: waiting for the server's answer on the main looper, typing, signing in. */
public final class Screens {
	private Screens() {
	}

	/** Runs the main looper (its clock kept near real time) until the condition holds, at most 20 s. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until no request to the shop server is in flight and runs what their answers posted, so none lands in the next test. */
	public static void settle() throws Exception {
		Field client = OkHttpClientManager.class.getDeclaredField("client");
		client.setAccessible(true);
		Dispatcher requests = ((OkHttpClient) client.get(null)).getDispatcher();
		waitFor("the requests in flight", () -> requests.getRunningCallCount() == 0);
	}

	/** Holds the calls to these endpoints until open is counted down, then fails them as a dropped connection would. */
	public static Interceptor held(CountDownLatch open, String... endpoints) {
		return chain -> {
			for (String endpoint : endpoints) {
				if (chain.request().urlString().endsWith(endpoint)) {
					try {
						open.await();
					} catch (InterruptedException e) {
						throw new IOException(e);
					}
					throw new IOException("connection dropped");
				}
			}
			return chain.proceed(chain.request());
		};
	}

	/** Waits for a toast and returns its text; earlier toasts are forgotten first by {@link #clearToasts()}. */
	public static String toast() {
		waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	public static void clearToasts() {
		ShadowToast.reset();
	}

	/** Waits until the activity starts another one and returns that intent. */
	public static Intent nextActivity() {
		Intent[] next = new Intent[1];
		waitFor("the next activity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	public static void assertStarted(Class<? extends Activity> expected, Intent intent) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Signs in through the real login screen and returns the Home screen's intent. */
	public static Intent signIn(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.account, phone);
		type(login, R.id.passWord, password);
		click(login, R.id.loginButton);
		Intent home = nextActivity();
		assertStarted(HomeActivity.class, home);
		return home;
	}

	/** The SMS code the shop server stand-in made for this phone. */
	public static String sms(String phone) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example/stub/sms?phone=" + phone).openConnection();
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").next().trim();
		}
	}
}
