/*
 * Checks the profile screen, the nickname and bio editors, and the settings screen's log-out,
 * cache clearing and rating links, under Robolectric with HomeTest's ActivityReceivers shadow
 * installed. Each test starts with no stored user. An edit is confirmed by signing in again and
 * reading the UserModel, which shows the server kept it. open taps an entry, checks which screen
 * it started and builds that screen from the started intent.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.HomeTest.text;
import static com.telnevex.yugou.suppershopping.Screens.assertStarted;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.nextActivity;
import static com.telnevex.yugou.suppershopping.Screens.signIn;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.loginRegister.LoginActivity;
import com.telnevex.yugou.suppershopping.ui.person.MyPersonActivity;
import com.telnevex.yugou.suppershopping.ui.person.SettingActivity;
import com.telnevex.yugou.suppershopping.ui.person.UpdateDescActivity;
import com.telnevex.yugou.suppershopping.ui.person.UpdateNikeNameActivity;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** J21 my profile, J29 nickname, J30 bio, J37 log out, J38 clear the cache, J39 rate the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTest.ActivityReceivers.class)
public class ProfileTest {
	private UserModel user;

	@Before
	public void noStoredUser() {
		user = MyApplication.getUserModel();
		user.clearUser();
		Screens.clearToasts();
	}

	/** Taps the entry on the screen and opens the screen it starts. */
	private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		click(from, id);
		Intent next = nextActivity();
		assertStarted(screen, next);
		// Building from the started intent gives the new screen the same extras a real start
		// would.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	@Test
	public void profileShowsTheSignedInUser() {
		signIn("13700050050", "123456");
		MyPersonActivity person = Robolectric.buildActivity(MyPersonActivity.class).setup().get();
		assertEquals("许看板", text(person, R.id.userName));
		assertEquals("13700050050", text(person, R.id.account));
		// The profile shows the account's name, phone login and end date.
		assertEquals("2027-12-31", text(person, R.id.endTime));
	}

	@Test
	public void nicknameMustChangeAndIsStoredOnTheServer() {
		signIn("13700050053", "123456");
		// The controller is kept so the profile can be paused and resumed after the edit.
		ActivityController<MyPersonActivity> person = Robolectric.buildActivity(MyPersonActivity.class).setup();
		UpdateNikeNameActivity edit = open(person.get(), R.id.update_nikename, UpdateNikeNameActivity.class);
		assertEquals("施昵称", text(edit, R.id.nikeName));
		// Submitting the name unchanged is refused with the same toast as an empty name.
		click(edit, R.id.submit);
		assertEquals("昵称不能为空，请输入", toast());
		// The clear button empties the box.
		click(edit, R.id.clear);
		assertEquals("", text(edit, R.id.nikeName));
		// Old toasts are dropped so the next check sees only the new toast.
		Screens.clearToasts();
		click(edit, R.id.submit);
		assertEquals("昵称不能为空，请输入", toast());
		// Names may contain a space.
		type(edit, R.id.nikeName, "施 新名");
		Screens.clearToasts();
		click(edit, R.id.submit);
		assertEquals("修改昵称成功!", toast());
		// The editor stays open after a successful change.
		assertFalse(edit.isFinishing());
		// Pausing and resuming makes the profile read the user name again.
		person.pause().resume();
		assertEquals("施 新名", text(person.get(), R.id.userName));
		signIn("13700050053", "123456");
		assertEquals("施 新名", user.getUserName());
	}

	@Test
	public void bioMustChangeAndIsStoredOnTheServer() {
		signIn("13700050054", "123456");
		MyPersonActivity person = Robolectric.buildActivity(MyPersonActivity.class).setup().get();
		UpdateDescActivity edit = open(person, R.id.desc, UpdateDescActivity.class);
		assertEquals("原来的简介", text(edit, R.id.desc));
		// Submitting the bio unchanged is refused just as an empty one is.
		click(edit, R.id.submit);
		assertEquals("个人简介不能为空，请输入", toast());
		type(edit, R.id.desc, "");
		Screens.clearToasts();
		click(edit, R.id.submit);
		assertEquals("个人简介不能为空，请输入", toast());
		// Characters such as & and % must reach the server and come back unchanged.
		type(edit, R.id.desc, "爱分享 & 好物 100%");
		Screens.clearToasts();
		click(edit, R.id.submit);
		assertEquals("修改成功", toast());
		signIn("13700050054", "123456");
		assertEquals("爱分享 & 好物 100%", user.getSynopsis());
	}

	@Test
	public void changesForAUserTheServerNoLongerKnowsShowTheServersMessage() {
		// HomeTest stores a user that the server answers as unknown.
		HomeTest.storeUnknownUser(user);
		UpdateNikeNameActivity name = Robolectric.buildActivity(UpdateNikeNameActivity.class).setup().get();
		type(name, R.id.nikeName, "新名字");
		click(name, R.id.submit);
		assertEquals("用户不存在", toast());
		// After the refusal, the stored name is left as it was.
		assertEquals("已删除", user.getUserName());
		Screens.clearToasts();
		UpdateDescActivity bio = Robolectric.buildActivity(UpdateDescActivity.class).setup().get();
		type(bio, R.id.desc, "新简介");
		click(bio, R.id.submit);
		assertEquals("用户不存在", toast());
	}

	@Test
	public void logOutForgetsTheUserAndClosesTheScreens() {
		signIn("13700050050", "123456");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(setting, R.id.exit);
		// Logging out resets the stored user id to 0 before the login screen starts.
		assertEquals(0, user.getUserId());
		Intent login = nextActivity();
		assertStarted(LoginActivity.class, login);
		assertEquals(1111, login.getIntExtra("saveInt", 0));
		LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		// Pending main-thread work must run before the settings screen finishes, while the login
		// screen stays open.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(setting.isFinishing());
		assertFalse(loginScreen.isFinishing());
	}

	@Test
	public void clearingTheCacheDeletesCacheDatabasesAndPreferences() throws Exception {
		signIn("13700050050", "123456");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		File cached = new File(setting.getCacheDir(), "pictures/a.jpg");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		setting.openOrCreateDatabase("shop.db", 0, null).close();
		assertTrue(setting.getSharedPreferences("shop", 0).edit().putInt("seen", 1).commit());
		// The preferences file sits in shared_prefs beside the files folder, under the app's data
		// folder.
		File prefs = new File(setting.getFilesDir().getParentFile(), "shared_prefs/shop.xml");
		assertTrue(prefs.exists());
		// Tapping clead deletes the cache folder's contents, every database and the preferences,
		// then shows an alert.
		click(setting, R.id.clead);
		assertFalse(cached.exists());
		assertEquals(0, setting.databaseList().length);
		assertFalse(prefs.exists());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("清除缓存成功!", shadowOf(alert).getMessage().toString());
	}

	@Test
	public void ratingOpensTheAppInTheMarket() {
		// Rating needs no signed-in user.
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		click(setting, R.id.good);
		Intent market = nextActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The market link names the app's own package.
		assertEquals(Uri.parse("market://details?id=com.telnevex.yugou.suppershopping"), market.getData());
	}
}
