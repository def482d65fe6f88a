/*
 * Robolectric tests that drive the home screen for a signed-in user. They check the update check
 * on opening, the dashboard figures, reloading on pull-down, a stored user the server rejects, the
 * lifetime of the close-broadcast receiver, the two-press exit, and where the drawer and grid
 * entries lead. The nested shadow replaces sendBroadcast so that each matching receiver is posted
 * to the main looper and handed the activity that owns it, so tests must idle the looper before
 * checking a receiver's effect. Every test starts with no stored user and no queued toasts. Tests
 * that add interceptors remove them in finally, after Screens.settle.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.assertStarted;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.nextActivity;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.squareup.okhttp.Interceptor;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.commison.CommisionManagerActivity;
import com.telnevex.yugou.suppershopping.ui.home.CallCenterActivity;
import com.telnevex.yugou.suppershopping.ui.home.HomeActivity;
import com.telnevex.yugou.suppershopping.ui.loginRegister.LoginActivity;
import com.telnevex.yugou.suppershopping.ui.order.AllOrderActivity;
import com.telnevex.yugou.suppershopping.ui.person.InviteFriendActivity;
import com.telnevex.yugou.suppershopping.ui.person.MyFansActivity;
import com.telnevex.yugou.suppershopping.ui.person.MyPersonActivity;
import com.telnevex.yugou.suppershopping.ui.person.RecommendActivity;
import com.telnevex.yugou.suppershopping.ui.person.SelectAvatarActivity;
import com.telnevex.yugou.suppershopping.ui.person.SettingActivity;
import com.telnevex.yugou.suppershopping.ui.serial.AllSeialActivity;
import com.telnevex.yugou.suppershopping.ui.shopShare.ShoppingShareActivity;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J08 update check, J09 dashboard, J11 leaving, and the drawer and grid entries of Home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTest.ActivityReceivers.class)
public class HomeTest {
	/** Android hands a screen's receiver the screen that registered it; Robolectric the sender's context. */
	@Implements(className = ShadowContextImpl.CLASS_NAME)
	public static class ActivityReceivers extends ShadowContextImpl {
		/**
		 * The real context the broadcast is sent from; a receiver gets it only when its enclosing
		 * instance is not an Activity.
		 */
		@RealObject
		private Context sender;

		@Implementation
		@Override
		protected void sendBroadcast(Intent intent) {
			// The loop walks a snapshot, while the posted task checks the live list, so
			// registrations that change after sending are still honoured.
			List<ShadowApplication.Wrapper> registered = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers();
			for (ShadowApplication.Wrapper w : new ArrayList<>(registered)) {
				if (w.intentFilter.hasAction(intent.getAction())) {
					// "this$0" is the field the Java compiler gives an inner class for its
					// enclosing instance; for a receiver declared inside a screen, it is that
					// screen.
					Object screen = ReflectionHelpers.getField(w.broadcastReceiver, "this$0");
					// Delivery is posted rather than run inline, so the sender's code after
					// sendBroadcast finishes first, as with a real broadcast.
					new Handler(Looper.getMainLooper()).post(() -> {
						// A receiver that was unregistered before the posted task runs, for
						// example by a destroyed screen, is skipped.
						if (registered.contains(w)) {
							w.broadcastReceiver.onReceive(screen instanceof Activity ? (Activity) screen : sender, intent);
						}
					});
				}
			}
		}
	}

	/**
	 * The application-wide user model, shared by the screens under test and the assertions.
	 */
	private UserModel user;

	@Before
	public void noStoredUser() {
		user = MyApplication.getUserModel();
		// The stored user and queued toasts are cleared, so toast() and the model show only what
		// the current test caused.
		user.clearUser();
		Screens.clearToasts();
	}

	private HomeActivity home(String phone) {
		// setup() takes the screen through create, start and resume with the sign-in Intent.
		return Robolectric.buildActivity(HomeActivity.class, Screens.signIn(phone, "123456")).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void waitForText(Activity a, int id, String expected) {
		// Polls through Screens.waitFor until the view shows the expected text, using that text as
		// the label for a timeout.
		waitFor(expected, () -> expected.equals(text(a, id)));
	}

	private static void idle(long ms) {
		// Advances the main looper's clock by ms and runs every task that falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Draws frames of the screen for a while, so its scrolling animations run. */
	private static void frames(View v, long ms) {
		View root = v.getRootView();
		// The bitmap matches the root view's size, so each draw covers the whole window.
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		// Each 16 ms step is about one frame at 60 Hz; 500 ms gives 32 draws, for t = 0, 16, …,
		// 496.
		for (long t = 0; t < ms; t += 16) {
			idle(16);
			root.draw(canvas);
		}
	}

	/** Drags a finger far down; Robolectric never ends the spinner animation that then calls the listener, so the test does. */
	private static void pullDown(SwipeRefreshLayout v) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		// The drag goes down at y=5, then 45 moves from y=15 to y=455 in 10 px steps, then up at
		// y=455: a 450 px pull. Each event time is t plus y.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
		for (int y = 15; y <= 455; y += 10) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 460, MotionEvent.ACTION_UP, x, 455, 0));
		// The drag must have started the spinner; otherwise the listener call below would hide
		// that the gesture failed.
		assertTrue(v.isRefreshing());
		// The listener is read from the private field and called directly, with the same effect as
		// the finished animation.
		ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(v, "mListener").onRefresh();
	}

	@Test
	public void openingHomeChecksForAnUpdateAndFindsNone() {
		HomeActivity home = home("13700050050");
		// The fan count arriving shows that the first loads are done; the extra 2 s lets the
		// update check's answer be handled too.
		waitForText(home, R.id.sumFans, "粉丝：2人");
		idle(2000);
		// No toast and no finishing means the update check found nothing to offer.
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(home.isFinishing());
	}

	@Test
	public void answersHomeCannotReadAreReportedAndHomeStays() throws Exception {
		Intent signedIn = Screens.signIn("13700050050", "123456");
		// The update endpoint answers with an HTML error page the screen cannot parse, and the sum
		// endpoint succeeds with empty data.
		List<Interceptor> added = List.of(Screens.answering("topmenupdating.do", "<html><body>502 Bad Gateway</body></html>"),
				Screens.answering("SumTotalFee.do", "{\"result\":\"0\",\"msg\":\"查询成功\",\"data\":{}}"));
		Screens.interceptors().addAll(added);
		try {
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signedIn).setup().get();
			// The failure toast is shown, yet the rest of the dashboard still loads: the empty sum
			// shows as 0元.
			assertEquals("初始化数据失败！", toast());
			waitForText(home, R.id.sumSaleText, "0元");
			assertFalse(home.isFinishing());
		} finally {
			// Settling first lets requests still in flight be answered by the interceptors before
			// they are removed.
			Screens.settle();
			Screens.interceptors().removeAll(added);
		}
	}

	@Test
	public void dashboardShowsTheUserAndWhatTheServerCounts() {
		HomeActivity home = home("13700050050");
		assertEquals("许看板", text(home, R.id.name));
		assertEquals("许看板", text(home, R.id.home_user_name));
		assertEquals("可提现:\t320元", text(home, R.id.money));
		waitForText(home, R.id.sumSaleText, "800元");
		waitForText(home, R.id.sumFans, "粉丝：2人");
		// The sales sum from the server is also written into the shared user model.
		assertEquals(800, user.getSumSale());
	}

	@Test
	public void pullingDownReloadsTheUserFromTheServer() {
		Intent signedIn = Screens.signIn("13700050050", "123456");
		// The stale name and balance are set after the sign-in Intent is made, so the screen first
		// shows them and only the pull-down replaces them with the server's values.
		user.setUserName("旧名字");
		user.setBalance(1);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signedIn).setup().get();
		assertEquals("旧名字", text(home, R.id.name));
		pullDown(home.findViewById(R.id.home_refresh));
		waitForText(home, R.id.name, "许看板");
		assertEquals("可提现:\t320元", text(home, R.id.money));
	}

	/** Stores a signed-in user that the server does not know. */
	static void storeUnknownUser(UserModel user) {
		UserBean gone = new UserBean();
		// An id the server does not know, read back later to show that the stored user is kept.
		gone.setId(5900);
		gone.setNickName("已删除");
		user.saveUser(gone);
	}

	@Test
	public void aUserTheServerNoLongerKnowsIsSentToLogin() {
		storeUnknownUser(user);
		// Without an Intent, the screen works from the stored user alone.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals("用户不存在", toast());
		pullDown(home.findViewById(R.id.home_refresh));
		Intent login = nextActivity();
		assertStarted(LoginActivity.class, login);
		// 1111 is the marker the login screen is expected to receive.
		assertEquals(1111, login.getIntExtra("saveInt", 0));
		assertEquals(5900, user.getUserId());
		Robolectric.buildActivity(LoginActivity.class, login).setup();
		// Runs posted work, including broadcast deliveries through the shadow, before checking
		// that home has closed.
		ShadowLooper.idleMainLooper();
		assertTrue(home.isFinishing());
	}

	/** How many receivers of the close broadcast this screen holds. */
	private static long closeReceivers(Activity screen) {
		// Matches a receiver to the screen by its enclosing instance, the same way the shadow
		// does.
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(w -> w.intentFilter.hasAction(AllBaseActivity.action) && ReflectionHelpers.getField(w.broadcastReceiver, "this$0") == screen).count();
	}

	@Test
	public void homeLeftAndReturnedToHoldsOneCloseReceiverAndDropsItWhenDestroyed() {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Screens.signIn("13700050050", "123456")).setup();
		waitForText(home.get(), R.id.sumFans, "粉丝：2人");
		// Two pause and resume rounds must leave exactly one receiver, so returning to the screen
		// does not add duplicates.
		home.pause().resume().pause().resume();
		assertEquals(1, closeReceivers(home.get()));
		home.pause().stop().destroy();
		assertEquals(0, closeReceivers(home.get()));
	}

	@Test
	public void twoBackPressesWithinThreeSecondsLeave() {
		HomeActivity home = home("13700050050");
		home.onBackPressed();
		assertEquals("再按一次退出程序", toast());
		// 3100 ms passes the three-second window the first press opened.
		idle(3100);
		// the window of the first press is closed by a task on a background looper
		for (Looper l : ShadowLooper.getAllLoopers()) {
			// Only loopers whose threads still run are idled, because a quit looper cannot be
			// idled.
			if (l.getThread().isAlive()) {
				try {
					shadowOf(l).idle();
				} catch (IllegalStateException quitMeanwhile) {
					// that looper has quit since, with nothing left to run
				}
			}
		}
		// Clearing the toasts lets the next toast() call see only the toast from the fresh first
		// press.
		Screens.clearToasts();
		home.onBackPressed();
		assertEquals("再按一次退出程序", toast());
		assertFalse(home.isFinishing());
		// A second press inside the window leaves the app.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	private static void opens(Runnable tap, Class<?> screen) {
		tap.run();
		// Compares the class name of the next started Intent with the expected screen.
		assertEquals(screen.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void drawerAndGridOpenTheirScreens() {
		HomeActivity home = home("13700050050");
		DrawerLayout drawer = home.findViewById(R.id.home_draw_layout);
		click(home, R.id.open_setting);
		// The drawer only counts as open once its slide animation has run, hence the drawn frames.
		frames(drawer, 500);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		opens(() -> click(home, R.id.home_store), MyPersonActivity.class);
		opens(() -> click(home, R.id.open_zxing), InviteFriendActivity.class);
		opens(() -> click(home, R.id.my_zxing), InviteFriendActivity.class);
		opens(() -> click(home, R.id.myfans), MyFansActivity.class);
		opens(() -> click(home, R.id.home_setting), SettingActivity.class);
		for (int id : new int[] {R.id.headImage, R.id.home_user_icon}) {
			click(home, id);
			Intent pick = nextActivity();
			assertStarted(SelectAvatarActivity.class, pick);
			// Both avatar views open the picker with saveInt 0 and for a result with request code
			// 777.
			assertEquals(0, pick.getIntExtra("saveInt", -1));
			assertEquals(777, shadowOf(home).getNextStartedActivityForResult().requestCode);
		}
		GridView grid = home.findViewById(R.id.gridView);
		// Cells are in grid order from position 0; null marks the cell at position 3, which shows
		// a toast instead of opening a screen.
		Class<?>[] cells = {ShoppingShareActivity.class, AllSeialActivity.class, AllOrderActivity.class, null,
				CommisionManagerActivity.class, CallCenterActivity.class, RecommendActivity.class};
		for (int i = 0; i < cells.length; i++) {
			// A copy of the loop index, so the lambdas can capture it.
			int cell = i;
			if (cells[i] == null) {
				shadowOf(grid).performItemClick(cell);
				assertEquals("该功能正在开发中", toast());
			} else {
				opens(() -> shadowOf(grid).performItemClick(cell), cells[i]);
			}
		}
	}
}
