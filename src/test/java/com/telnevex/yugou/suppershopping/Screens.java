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
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.telnevex.yugou.suppershopping.ui.home.HomeActivity;
import com.telnevex.yugou.suppershopping.ui.loginRegister.LoginActivity;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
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

	/** The app's HTTP client. */
	private static OkHttpClient client() throws Exception {
		Field client = OkHttpClientManager.class.getDeclaredField("client");
		client.setAccessible(true);
		return (OkHttpClient) client.get(null);
	}

	/** Waits until no request to the shop server is in flight and runs what their answers posted, so none lands in the next test. */
	public static void settle() throws Exception {
		Dispatcher requests = client().getDispatcher();
		waitFor("the requests in flight", () -> requests.getRunningCallCount() == 0);
	}

	/** The interceptors of the app's HTTP client; a test takes out again what it adds, once its requests are done. */
	public static List<Interceptor> interceptors() throws Exception {
		return client().interceptors();
	}

	/** Answers the calls to this endpoint with the body, as a server's error page or a proxy on the way might. */
	public static Interceptor answering(String endpoint, String body) {
		return chain -> !chain.request().urlString().endsWith(endpoint) ? chain.proceed(chain.request())
				: new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
						.body(ResponseBody.create(MediaType.parse("text/html; charset=utf-8"), body)).build();
	}

	/** Keeps the address of each call the app makes in sent and lets the call through. */
	public static Interceptor recording(List<String> sent) {
		return chain -> {
			sent.add(chain.request().urlString());
			return chain.proceed(chain.request());
		};
	}

	/** Once earlier requests are answered, runs the action and returns the address of each request it sent, once all are answered. */
	public static List<String> sent(Runnable action) throws Exception {
		settle();
		List<String> urls = new CopyOnWriteArrayList<>();
		Interceptor spy = recording(urls);
		interceptors().add(spy);
		try {
			action.run();
			settle();
		} finally {
			interceptors().remove(spy);
		}
		return urls;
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
