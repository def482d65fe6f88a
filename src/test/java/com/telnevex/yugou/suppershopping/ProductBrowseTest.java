/*
 * Exercises the product-sharing hub, the paged product grid and its pull gestures, the price sort
 * and range popup, keyword search and the lettered brand list under Robolectric. ProductDetailTest
 * imports several package-visible helpers from here. rows renders every adapter item to read one
 * view's text, loaded waits for the latest dialog to close, and drag sends a synthetic vertical
 * swipe. The product screens show a loading dialog while fetching, so every action that reloads
 * data is followed by loaded before the grid is read.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.telnevex.yugou.suppershopping.ui.*;
import com.telnevex.yugou.suppershopping.ui.brand.*;
import com.telnevex.yugou.suppershopping.ui.shopShare.*;
import com.telnevex.yugou.suppershopping.util.*;
import java.time.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The product-sharing hub, J68 browse products, J69 sort and filter by price, J70 search, J71 all brands A-Z. */
@RunWith(RobolectricTestRunner.class)
public class ProductBrowseTest {
	@Before
	public void start() {
		// Clears any stored user so the screens load as a visitor.
		MyApplication.getUserModel().clearUser();
		Screens.clearToasts();
	}

	/** The text of view id in each row that has it. */
	static List<String> rows(AdapterView<?> list, int id) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convertView inflates a fresh row for each item, so this reads
			// every item, not only the rows on screen. Rows whose layout lacks the id are skipped,
			// so the result can be shorter than the adapter.
			TextView t = list.getAdapter().getView(i, null, list).findViewById(id);
			if (t != null) l.add(t.getText().toString());
		}
		return l;
	}

	static String text(View v) {
		// Throws ClassCastException if the view is not a TextView.
		return ((TextView) v).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.findViewById(id));
	}

	static List<String> cells(AllProductActivity a, int id) {
		return rows((GridView) a.findViewById(R.id.id_stickynavlayout_innerscrollview), id);
	}

	/** Waits until the screen's loading dialog closes. */
	static void loaded() {
		// getLatestDialog is the dialog shown last in the test. If no dialog was ever shown it is
		// null and the check throws, so call this only after a screen has started loading.
		waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
	}

	static AllProductActivity products(Intent intent) {
		AllProductActivity a = Robolectric.buildActivity(AllProductActivity.class, intent).setup().get();
		loaded();
		return a;
	}

	static void drag(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		// The drag stays at x 100 and runs from y from to y to in five even steps 10 ms apart,
		// then lifts 60 ms after the down. From 600 to 100, the moves pass y 500, 400, 300, 200
		// and 100.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		for (int i = 1; i <= 5; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, to, 0));
		// Lets 50 ms of main-looper time pass so callbacks posted by the gesture run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	@Test
	public void hubLeadsToSearchBrandsAndProducts() {
		Activity hub = Robolectric.buildActivity(ShoppingShareActivity.class, new Intent().putExtra("from", "addSerial")).setup().get();
		assertEquals("商品分享", text(hub, R.id.textView_title));
		click(hub, R.id.serchEntry);
		assertStarted(SerchActivity.class, nextActivity());
		click(hub, R.id.brandEntry);
		Intent brands = nextActivity();
		assertStarted(AllBrandActivity.class, brands);
		// The hub passes its own from extra on to the brand list.
		assertEquals("addSerial", brands.getStringExtra("from"));
		click(hub, R.id.productEntry);
		assertStarted(AllProductActivity.class, nextActivity());
	}

	@Test
	public void browseTenAtATimePullingUpForMoreAndDownToRefresh() {
		AllProductActivity a = products(new Intent());
		GridView grid = a.findViewById(R.id.id_stickynavlayout_innerscrollview);
		View frame = a.findViewById(R.id.rotate_header_list_view_frame);
		// The first page holds 10 products.
		assertEquals(10, cells(a, R.id.serial_title).size());
		assertEquals(asList("极光羊绒围巾", "￥699", "佣金15%"), asList(cells(a, R.id.serial_title).get(0),
				cells(a, R.id.lowPrice).get(0), cells(a, R.id.totalPrice).get(0)));
		// Each pull-up adds a page. The second page brings the total to 20, and the third adds
		// only 6, giving 26.
		for (int n : new int[] {20, 26}) {
			// The grid is scrolled to its last item first, so the upward drag counts as pulling
			// for more.
			grid.setSelection(grid.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			drag(frame, 600, 100);
			loaded();
			assertEquals(n, cells(a, R.id.serial_title).size());
		}
		grid.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// A downward drag from the top refreshes, which resets the grid to the first 10 products.
		drag(frame, 100, 600);
		loaded();
		assertEquals(10, cells(a, R.id.serial_title).size());
		// Tapping position 1 opens the product with id 2.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent detail = nextActivity();
		assertStarted(ProductDetialActivity.class, detail);
		assertEquals(2, detail.getIntExtra("productId", 0));
		// A serialid extra limits the grid to that series: here four products.
		assertEquals(asList("手工牛皮托特包", "复古斜挎小包", "男士对折钱包", "雪松香薰蜡烛"),
				cells(products(new Intent().putExtra("serialid", 2)), R.id.serial_title));
	}

	private static List<Integer> prices(AllProductActivity a, int choice, String min, String max) {
		click(a, R.id.fab);
		// The popup that the fab opened is the latest popup window.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) pop.findViewById(R.id.minPrice)).setText(min);
		((EditText) pop.findViewById(R.id.maxPrce)).setText(max);
		// choice is the button pressed: priceDesc or priceAsc sorts, and chechOk applies the range
		// typed into the two boxes.
		pop.findViewById(choice).performClick();
		loaded();
		List<Integer> l = new ArrayList<>();
		// Drops the leading currency sign before parsing, so ￥699 gives 699.
		for (String s : cells(a, R.id.lowPrice)) l.add(Integer.parseInt(s.substring(1)));
		return l;
	}

	@Test
	public void sortByPriceAndFilterAPriceRange() {
		AllProductActivity a = products(new Intent());
		assertEquals(asList(2399, 1599, 1299), prices(a, R.id.priceDesc, "", "").subList(0, 3));
		assertEquals(asList(59, 69, 79), prices(a, R.id.priceAsc, "", "").subList(0, 3));
		// With a range of 100 to 200, five products are left.
		assertEquals(asList(109, 129, 159, 159, 189), prices(a, R.id.chechOk, "100", "200"));
	}

	@Test
	public void aMaximumAloneFiltersAndClearingTheRangeShowsAll() {
		AllProductActivity a = products(new Intent());
		// A maximum alone still filters, and the three results are not sorted by price because no
		// sort was chosen on this screen.
		assertEquals(asList(69, 59, 79), prices(a, R.id.chechOk, "", "80"));
		// Clearing both boxes brings back a full first page of 10.
		assertEquals(10, prices(a, R.id.chechOk, "", "").size());
	}

	private static void enter(EditText box) {
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Running the main looper lets the screen act on the Enter key before the test checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void searchByKeywordsMatchedDecoded() {
		SerchActivity s = Robolectric.buildActivity(SerchActivity.class).setup().get();
		EditText box = s.findViewById(R.id.serch);
		// Enter on an empty box gives a toast and keeps the screen open.
		enter(box);
		assertEquals("搜索内容不能为空", toast());
		assertFalse(s.isFinishing());
		// Two space-separated words, a brand and a product word, match exactly one product.
		box.setText("珂澜 面霜");
		enter(box);
		Intent found = nextActivity();
		assertStarted(AllProductActivity.class, found);
		assertTrue(s.isFinishing());
		// The intent that search started is the one that opens the results grid.
		assertEquals(asList("深海保湿面霜"), cells(products(found), R.id.serial_title));
		SerchActivity other = Robolectric.buildActivity(SerchActivity.class).setup().get();
		// Tapping layout_sequence closes the search screen.
		click(other, R.id.layout_sequence);
		assertTrue(other.isFinishing());
	}

	@Test
	public void noBrandsLeaveTheListAndTheLetterStripEmpty() throws Exception {
		// answering builds an interceptor that replies with this body to showbrand.do, here a
		// success with an empty data object.
		com.squareup.okhttp.Interceptor none = Screens.answering("showbrand.do", "{\"result\":\"0\",\"msg\":\"查询成功\",\"data\":{}}");
		Screens.interceptors().add(none);
		try {
			AllBrandActivity a = Robolectric.buildActivity(AllBrandActivity.class).setup().get();
			ListView list = a.findViewById(R.id.listView);
			waitFor("the answer", () -> list.getAdapter() != null);
			assertEquals(0, list.getAdapter().getCount());
			assertEquals(0, ((ViewGroup) a.findViewById(R.id.layout)).getChildCount());
		} finally {
			// Removing the interceptor in finally keeps other tests from seeing the empty answer,
			// even when an assert fails.
			Screens.interceptors().remove(none);
		}
	}

	@Test
	public void allBrandsByLetterWithTheLetterStrip() {
		AllBrandActivity a = Robolectric.buildActivity(AllBrandActivity.class, new Intent().putExtra("from", "addSerial")).setup().get();
		ListView list = a.findViewById(R.id.listView);
		waitFor("brands", () -> list.getAdapter() != null);
		// There are six brands but only five letter headers: two names share C, and 3Leaf, which
		// starts with a digit, goes under #.
		assertEquals(asList("A", "B", "C", "M", "#"), rows(list, R.id.indexTv));
		assertEquals(asList("奥若拉", "贝尔伍德", "雪松家", "珂澜", "米思卓", "三叶"), rows(list, R.id.name));
		assertEquals(asList("Aurora", "Bellwood", "Cedar Home", "Coralis", "Mistral", "3Leaf"), rows(list, R.id.name_en));
		assertEquals("1523人喜欢", rows(list, R.id.detail_text).get(0));
		View strip = a.findViewById(R.id.layout);
		TextView big = a.findViewById(R.id.tv);
		long t = SystemClock.uptimeMillis();
		// Pressing the strip at y = a.height * 1.5 selects B. The overlay shows the letter and the
		// list scrolls to position 2.
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, a.height * 1.5f, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.VISIBLE, big.getVisibility());
		assertEquals("B", text(big));
		assertEquals(2, list.getFirstVisiblePosition());
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, a.height * 1.5f, 0));
		// Lifting the finger hides the overlay again.
		assertEquals(View.GONE, big.getVisibility());
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent brand = nextActivity();
		assertStarted(BrandActivity_new.class, brand);
		// The brand at position 1 opens with saveInt 1, and the from extra is passed through.
		assertEquals(1, brand.getIntExtra("saveInt", 0));
		assertEquals("addSerial", brand.getStringExtra("from"));
	}
}
