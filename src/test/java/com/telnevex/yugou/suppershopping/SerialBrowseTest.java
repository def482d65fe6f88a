/*
 * Exercises the serial list screen's two tabs and both serial detail screens against the shop
 * server, comparing what the UI shows with what the api helper fetches directly from the server.
 * Each test starts signed in as the seed talent by setting its id on the shared user model,
 * without any login request. The list helpers page by pulling the list frame up and refresh by
 * pulling it down. The detail helpers tap the product strip, the content rows and the share
 * button. Several tests add interceptors to the app's HTTP client to fake or hold answers and
 * remove them again in a finally block.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.assertStarted;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.nextActivity;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Interceptor;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.cusView.SharWXPopWindow;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.AllProductActivity;
import com.telnevex.yugou.suppershopping.ui.serial.AllSeialActivity;
import com.telnevex.yugou.suppershopping.ui.serial.GlelaSerialDetialActivity;
import com.telnevex.yugou.suppershopping.ui.serial.SerialDetialActivity;
import com.telnevex.yugou.suppershopping.ui.shopShare.ProductDetialActivity;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J42-J49: official serials and my own, browsed ten a page, read, their products opened, shared. */
@RunWith(RobolectricTestRunner.class)
public class SerialBrowseTest {
	/** Seed talent with twelve published serials; 812 has two goods and one picture. */
	private static final int TALENT = 80, SERIAL = 812;

	@Before
	public void signedIn() {
		// Every test runs as the talent whose serials the assertions expect.
		asUser(TALENT);
	}

	static void asUser(int id) {
		// Only the user id is set after clearing, which is enough for screens that send the
		// current user's id.
		UserModel user = MyApplication.getUserModel();
		user.clearUser();
		user.setUserId(id);
		Screens.clearToasts();
	}

	/** Posts to the shop server as the app does and returns its answer. */
	static JSONObject api(String endpoint, Object... keyValues) throws Exception {
		// The varargs alternate key and value, so {"page",1,"att",1} becomes {"page":1,"att":1};
		// the keys must be Strings, and an odd count throws ArrayIndexOutOfBoundsException.
		JSONObject q = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			q.put((String) keyValues[i], keyValues[i + 1]);
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example/front/" + endpoint).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// Posts the same form the app sends: field data holds the URL-encoded AES ciphertext
			// of the JSON built above.
			out.write(("data=" + URLEncoder.encode(AesUtil.Encrypt(q.toJSONString(), Constants.BASEKEY), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
			// The \A delimiter makes the Scanner return the whole body as one token before it is
			// parsed.
			return JSON.parseObject(s.useDelimiter("\\A").next());
		}
	}

	/** A finger drag of dy pixels over the view, in several moves. */
	private static void drag(View view, float dy) {
		long t = SystemClock.uptimeMillis();
		// An upward drag starts 5 px above the bottom and a downward one 5 px below the top, so
		// the full distance fits inside the view.
		float y = dy > 0 ? 5 : view.getHeight() - 5;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 5; i++) {
			// Five moves 10 ms apart, each a fifth of dy; for dy = -300 and a height h, y goes
			// from h-5 through h-65, h-125 and so on to h-305.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, y + dy * i / 5, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, y + dy, 0));
		// Idling the main looper runs whatever the gesture posted, such as a refresh or load
		// request.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void scrollTo(ListView list, int position) {
		list.setSelection(position);
		// Idling lets the list lay out at the new selection before the drag, so the pull is seen
		// at the end or the start of the list.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Checks one tab's list: first page, pull up for the next, pull down to start again, tap the top card. */
	private static Intent browse(View tab, JSONObject firstPage) {
		ListView list = tab.findViewById(R.id.allSerialList);
		View frame = tab.findViewById(R.id.rotate_header_list_view_frame);
		JSONArray rows = firstPage.getJSONObject("data").getJSONArray("rows");
		int total = firstPage.getJSONObject("data").getIntValue("total");
		// The list fills asynchronously, so this polls until it holds exactly the rows the server
		// returned.
		waitFor("the first page", () -> list.getCount() == rows.size());
		// The first page is capped at ten rows, or at the total if that is smaller.
		assertEquals(Math.min(10, total), rows.size());
		scrollTo(list, list.getCount() - 1);
		drag(frame, -300);
		// A pull up at the end appends the next page; with twelve serials the count becomes
		// min(20, 12) = 12.
		waitFor("the second page", () -> list.getCount() == Math.min(20, total));
		scrollTo(list, 0);
		drag(frame, 300);
		// A pull down at the top reloads only the first page, dropping the appended rows.
		waitFor("the first page again", () -> list.getCount() == rows.size());
		// The top card is tapped, and the intent it starts is returned for the caller to check.
		list.getChildAt(0).performClick();
		return nextActivity();
	}

	@Test
	public void officialSerialsPageRefreshAndOpen() throws Exception {
		// Fetches the expected first page of official serials directly, to compare with the
		// official tab.
		JSONObject page = api("serial/getSerial.do", "page", 1, "att", 1, "pageSize", 10);
		AllSeialActivity all = Robolectric.buildActivity(AllSeialActivity.class).setup().get();
		// The official tab is found by its fragment tag and is shown without any tab click.
		Intent open = browse(all.getSupportFragmentManager().findFragmentByTag(AllSeialActivity.GLELASERIAL).getView(), page);
		assertStarted(GlelaSerialDetialActivity.class, open);
		// The opened detail gets the id of the first row as its id extra.
		assertEquals(page.getJSONObject("data").getJSONArray("rows").getJSONObject(0).getIntValue("id"), open.getIntExtra("id", 0));
	}

	@Test
	public void mySerialsPageRefreshAndOpen() throws Exception {
		JSONObject page = api("topmenserial/showtopmenseriallist.do", "page", 1, "topmen_id", TALENT, "pageSize", 10);
		AllSeialActivity all = Robolectric.buildActivity(AllSeialActivity.class).setup().get();
		// The second tab has to be selected first, and that is what creates its fragment.
		click(all, R.id.myRe);
		Intent open = browse(all.getSupportFragmentManager().findFragmentByTag(AllSeialActivity.MYSERIAL).getView(), page);
		assertStarted(SerialDetialActivity.class, open);
		// The talent's top card is expected to open SERIAL.
		assertEquals(SERIAL, open.getIntExtra("id", 0));
	}

	@Test
	public void aRowWithoutItsSerialShowsAndOpensNothing() throws Exception {
		AllSeialActivity all = Robolectric.buildActivity(AllSeialActivity.class).setup().get();
		click(all, R.id.myRe);
		View tab = all.getSupportFragmentManager().findFragmentByTag(AllSeialActivity.MYSERIAL).getView();
		ListView list = tab.findViewById(R.id.allSerialList);
		// The talent's twelve serials fill a first page of ten.
		waitFor("the first page", () -> list.getCount() == 10);
		// The faked page has a single row carrying only the serial id and none of its other
		// fields.
		Interceptor bare = Screens.answering("showtopmenseriallist.do",
				"{\"result\":\"0\",\"msg\":\"查询成功\",\"data\":{\"rows\":[{\"topmenserial_id\":" + SERIAL + "}],\"total\":1}}");
		Screens.interceptors().add(bare);
		try {
			// A pull down refreshes, so the faked answer replaces the list.
			drag(tab.findViewById(R.id.rotate_header_list_view_frame), 300);
			// Waits until the row is both counted and laid out as a child view, so getChildAt(0)
			// below exists.
			waitFor("the row without its serial", () -> list.getCount() == 1 && list.getChildCount() == 1);
		} finally {
			// Removing the interceptor in finally keeps the fake from answering later tests.
			Screens.interceptors().remove(bare);
		}
		// The row shows an empty field rather than failing, and tapping it must start no activity.
		assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.firstNUm)).getText().toString());
		list.getChildAt(0).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void answersThatComeAfterTheTabsAreLeftAreDropped() throws Exception {
		// The latch holds both list requests so they cannot be answered before the screen is
		// destroyed.
		CountDownLatch open = new CountDownLatch(1);
		Interceptor hold = Screens.held(open, "getSerial.do", "showtopmenseriallist.do");
		Screens.interceptors().add(hold);
		try {
			org.robolectric.android.controller.ActivityController<AllSeialActivity> all = Robolectric.buildActivity(AllSeialActivity.class).setup();
			click(all.get(), R.id.myRe);
			// Destroying the screen before releasing the latch makes the answers arrive after the
			// tabs are gone.
			all.destroy();
			// Releasing fails both held calls with an IOException, and settle runs their
			// callbacks; the test passes as long as none of them throws.
			open.countDown();
			Screens.settle();
		} finally {
			// A second countDown is harmless, and it releases the held calls if anything above
			// threw before the first one.
			open.countDown();
			Screens.interceptors().remove(hold);
		}
	}

	private static <T extends Activity> T open(Class<T> screen, int id) {
		// Each detail screen gets the serial to load through the id extra.
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id)).setup().get();
	}

	private static RecyclerView strip(Activity screen) {
		return screen.findViewById(R.id.product_list);
	}

	private static Intent tapStrip(Activity screen, int position) {
		RecyclerView strip = strip(screen);
		// Scrolling and idling first binds the view holder; findViewHolderForAdapterPosition
		// returns null for positions that are not laid out.
		strip.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
		strip.findViewHolderForAdapterPosition(position).itemView.performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Taps content row i (after the header) and returns what it started, if anything. */
	private static Intent tapRow(Activity screen, int i) {
		ListView list = screen.findViewById(R.id.list);
		// Position i + 1 skips the header row, so content row 0 is list position 1; no view is
		// passed, so the click listener must not rely on one.
		list.performItemClick(null, i + 1, i + 1);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the share sheet and returns the sheet behind the shown popup. */
	private static SharWXPopWindow share(Activity screen) {
		click(screen, R.id.goSpeak);
		// Robolectric records the popup the share button showed, so the sheet's contents can be
		// checked.
		PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(shown.isShowing());
		AdapterView<?> grid = shown.getContentView().findViewById(R.id.shar_gridView);
		assertEquals(2, grid.getCount());
		assertEquals("微信", grid.getAdapter().getItem(0));
		assertEquals("朋友圈", grid.getAdapter().getItem(1));
		// Tapping the first grid item chooses the first share target before the sheet is read.
		grid.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Reads PopupWindow's private dismiss listener by reflection and expects it to be the
		// SharWXPopWindow, which exposes the link and image it shares.
		return ReflectionHelpers.getField(shown, "mOnDismissListener");
	}

	private static void waitForTitle(Activity screen, String title) {
		// Polls because the title is only filled in once the serial's answer arrives.
		waitFor("the serial", () -> title.equals(((TextView) screen.findViewById(R.id.textView_title)).getText().toString()));
	}

	@Test
	public void officialSerialShowsTitleProductsAndPictures() throws Exception {
		JSONObject serial = api("serial/Info/get.do", "id", 1).getJSONObject("data");
		GlelaSerialDetialActivity screen = open(GlelaSerialDetialActivity.class, 1);
		waitForTitle(screen, serial.getString("title"));
		// The strip has one item more than the products, the look-all item at the end, and the
		// list has one row more than the contents, the header.
		assertEquals(serial.getJSONArray("serialProductList").size() + 1, strip(screen).getAdapter().getItemCount());
		assertEquals(serial.getJSONArray("serialContentList").size() + 1, ((ListView) screen.findViewById(R.id.list)).getCount());
	}

	@Test
	public void officialSerialOpensItsProductsAndLookAll() throws Exception {
		JSONObject serial = api("serial/Info/get.do", "id", 1).getJSONObject("data");
		JSONArray products = serial.getJSONArray("serialProductList"), contents = serial.getJSONArray("serialContentList");
		GlelaSerialDetialActivity screen = open(GlelaSerialDetialActivity.class, 1);
		waitForTitle(screen, serial.getString("title"));
		// Strip positions match product indexes directly, so position 1 opens product 1.
		Intent product = tapStrip(screen, 1);
		assertStarted(ProductDetialActivity.class, product);
		assertEquals(products.getJSONObject(1).getIntValue("productId"), product.getIntExtra("productId", 0));
		// The position just past the last product is the look-all item, which passes the serial id
		// as serialid.
		Intent all = tapStrip(screen, products.size());
		assertStarted(AllProductActivity.class, all);
		assertEquals(1, all.getIntExtra("serialid", 0));
		assertEquals(contents.getJSONObject(0).getIntValue("productId"), tapRow(screen, 0).getIntExtra("productId", 0));
		// Content row 2 has productId 0, and tapping such a row starts nothing.
		assertEquals(0, contents.getJSONObject(2).getIntValue("productId"));
		assertNull(tapRow(screen, 2));
	}

	@Test
	public void officialSerialSharesItsLinkOnceLoaded() {
		// An unknown id gives the not-found toast, and the share button then shows no popup.
		GlelaSerialDetialActivity missing = open(GlelaSerialDetialActivity.class, 99999);
		assertEquals("期资讯不存在", toast());
		click(missing, R.id.goSpeak);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		GlelaSerialDetialActivity screen = open(GlelaSerialDetialActivity.class, 1);
		// Sharing only works once the serial has loaded, which a non-empty strip shows.
		waitFor("the serial", () -> strip(screen).getAdapter().getItemCount() > 0);
		SharWXPopWindow sheet = share(screen);
		// The share link carries both the serial id and the signed-in talent's id.
		assertEquals("http://h5.shop.example/share/weserial.htm?serialid=1&talentid=" + TALENT, sheet.getUrl());
		assertEquals("http://img.shop.example/serial/1-small.jpg", sheet.getImageUrl());
	}

	@Test
	public void mySerialShowsCoverProductsAndPictures() throws Exception {
		JSONObject serial = api("topmenserial/showserial.do", "id", SERIAL).getJSONObject("data");
		SerialDetialActivity screen = open(SerialDetialActivity.class, SERIAL);
		waitForTitle(screen, serial.getString("title"));
		assertEquals(serial.getJSONArray("goodslist").size() + 1, strip(screen).getAdapter().getItemCount());
		assertEquals(serial.getJSONArray("contentlist").size() + 1, ((ListView) screen.findViewById(R.id.list)).getCount());
		// The share button is visible on the talent's own serial.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.goSpeak).getVisibility());
	}

	@Test
	public void mySerialOpensItsProductsAndLookAll() throws Exception {
		JSONObject serial = api("topmenserial/showserial.do", "id", SERIAL).getJSONObject("data");
		SerialDetialActivity screen = open(SerialDetialActivity.class, SERIAL);
		waitForTitle(screen, serial.getString("title"));
		Intent product = tapStrip(screen, 0);
		assertStarted(ProductDetialActivity.class, product);
		// The talent's serial keeps the product id under product_id, and the screen passes it on
		// as the productId extra.
		assertEquals(serial.getJSONArray("goodslist").getJSONObject(0).getIntValue("product_id"), product.getIntExtra("productId", 0));
		Intent all = tapStrip(screen, serial.getJSONArray("goodslist").size());
		assertStarted(AllProductActivity.class, all);
		// Here look-all passes the id as topmenserialid rather than serialid.
		assertEquals(SERIAL, all.getIntExtra("topmenserialid", 0));
		assertEquals(serial.getJSONArray("contentlist").getJSONObject(0).getIntValue("productId"), tapRow(screen, 0).getIntExtra("productId", 0));
	}

	@Test
	public void mySerialSharesItsLinkOnceLoaded() throws Exception {
		SerialDetialActivity missing = open(SerialDetialActivity.class, 99999);
		assertEquals("期资讯不存在", toast());
		click(missing, R.id.goSpeak);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		String cover = api("topmenserial/showserial.do", "id", SERIAL).getJSONObject("data").getString("coverImgPath");
		SerialDetialActivity screen = open(SerialDetialActivity.class, SERIAL);
		waitFor("the serial", () -> strip(screen).getAdapter().getItemCount() > 0);
		SharWXPopWindow sheet = share(screen);
		assertEquals("http://h5.shop.example/share/weserial_daren.htm?serialid=" + SERIAL + "&talentid=" + TALENT, sheet.getUrl());
		// The shared image is the cover path from the server with a suffix appended.
		assertEquals("http://img.shop.example/" + cover + "-p250", sheet.getImageUrl());
	}
}
