/*
 * Drives the brand screen under Robolectric. Each test builds BrandActivity_new for a brand id
 * passed in the "saveInt" extra and waits until the header's Chinese name is filled. It then
 * checks the header, one tab fragment's list, or the activity a tap starts. Answers arrive
 * asynchronously, so helpers poll with waitFor rather than idling once. The @After settle lets
 * tabs that are still loading finish before the next test starts. One test holds three request
 * paths behind an interceptor and releases them only after the activity is destroyed, so the
 * answers arrive late.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.ProductBrowseTest.rows;
import static com.telnevex.yugou.suppershopping.ProductBrowseTest.text;
import static com.telnevex.yugou.suppershopping.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.*;
import android.support.v4.app.*;
import android.support.v4.view.*;
import android.view.*;
import android.widget.*;
import com.telnevex.yugou.suppershopping.ui.brand.*;
import com.telnevex.yugou.suppershopping.ui.serial.*;
import com.telnevex.yugou.suppershopping.ui.shopShare.*;
import com.telnevex.yugou.suppershopping.util.*;
import com.squareup.okhttp.Interceptor;
import java.util.concurrent.CountDownLatch;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

/** J72-J75 a brand's page: header, story and serials, products, stores. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {
	@Before
	public void start() {
		// Each test starts signed out and with no recorded toasts, so toast() reads only what that
		// test raised.
		MyApplication.getUserModel().clearUser();
		Screens.clearToasts();
	}

	/** The brand page's other tabs may still be loading when a test ends. */
	@After
	public void finishLoading() throws Exception {
		settle();
	}

	private static BrandActivity_new brand(int id) {
		// setup() runs create, start and resume. The tests use brand ids 1, 2 and 4 and the
		// unknown id 99.
		BrandActivity_new a = Robolectric.buildActivity(BrandActivity_new.class, new Intent().putExtra("saveInt", id)).setup().get();
		// The name is filled only when the brand answer has arrived, so an empty name means the
		// page is still loading.
		waitFor("the brand", () -> text(a.findViewById(R.id.brand_zh_name)).length() > 0);
		return a;
	}

	/**
	 * Takes the first attached fragment of the given type, then waits until its inner list has an
	 * adapter with exactly rows entries. With an exact count, a partly loaded list keeps waiting.
	 * If no fragment has that type, the helper fails with the type's simple name.
	 */
	private static AdapterView<?> tab(BrandActivity_new a, Class<? extends Fragment> type, int rows) {
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (type.isInstance(f)) {
				// Every tab uses the same inner list id, so only the fragment type picks the tab.
				AdapterView<?> list = f.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
				waitFor("the tab's rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
				return list;
			}
		throw new AssertionError(type.getSimpleName());
	}

	@Test
	public void headerShowsNamesFansAndCategories() {
		BrandActivity_new a = brand(1);
		ViewGroup tags = a.findViewById(R.id.serial_category_container);
		assertEquals(asList("奥若拉", "Aurora", "1523\n热衷粉", "女装", "配饰"), asList(text(a.findViewById(R.id.brand_zh_name)),
				text(a.findViewById(R.id.brand_eh_name)), text(a.findViewById(R.id.brand_like_count)), text(tags.getChildAt(0)), text(tags.getChildAt(1))));
		assertEquals(2, tags.getChildCount());
		// The pager opens on page 1, not page 0.
		assertEquals(1, ((ViewPager) a.findViewById(R.id.id_stickynavlayout_viewpager)).getCurrentItem());
	}

	@Test
	public void storyAndSerialsOfTheBrand() {
		BrandActivity_new a = brand(1);
		click(a, R.id.brand_serial);
		// Tapping the serial tab moves the pager to page 0.
		assertEquals(0, ((ViewPager) a.findViewById(R.id.id_stickynavlayout_viewpager)).getCurrentItem());
		// Three rows: the story row at position 0, then the two serial rows counted below.
		AdapterView<?> list = tab(a, SerialFragment_new.class, 3);
		assertEquals("奥若拉源自北欧，以极光为灵感，专注简约女装与配饰。", rows(list, R.id.brand_title).get(0));
		assertEquals(2, rows(list, R.id.firstNUm).size());
		// Row 1 is the first serial after the story row, and its tap must open the serial detail
		// with id 1.
		list.getAdapter().getView(1, null, list).performClick();
		Intent serial = nextActivity();
		assertStarted(GlelaSerialDetialActivity.class, serial);
		assertEquals(1, serial.getIntExtra("id", 0));
		// Brand 4's story row shows the placeholder text.
		assertEquals("暂无简介", rows(tab(brand(4), SerialFragment_new.class, 3), R.id.brand_title).get(0));
	}

	@Test
	public void productsOfTheBrand() {
		BrandActivity_new a = brand(2);
		AdapterView<?> grid = tab(a, ProductFragment_new.class, 4);
		assertEquals(asList("手工牛皮托特包", "复古斜挎小包", "男士对折钱包", "皮质钥匙扣"), rows(grid, R.id.serial_title));
		// Position 3 is the fourth product, and its detail intent must carry productId 9.
		grid.performItemClick(null, 3, 3);
		Intent detail = nextActivity();
		assertStarted(ProductDetialActivity.class, detail);
		assertEquals(9, detail.getIntExtra("productId", 0));
	}

	@Test
	public void storesNearestFirstWithTheirServices() {
		BrandActivity_new a = brand(1);
		click(a, R.id.brand_store);
		AdapterView<?> list = tab(a, StoreFragment_new.class, 3);
		assertEquals(asList("奥若拉静安区店", "奥若拉浦东新区店", "奥若拉姑苏区店"), rows(list, R.id.store_item_name));
		assertEquals("上海市上海市静安区南京西路107号", rows(list, R.id.store_item_address).get(0));
		// Only the form is checked: digits, optionally up to two decimals, then km, e.g. 3.5km or
		// 12km.
		for (String d : rows(list, R.id.store_item_distance)) assertTrue(d, d.matches("\\d+(\\.\\d{1,2})?km"));
		assertEquals(asList("已开通及时送", "未开通及时送", "已开通及时送"), rows(list, R.id.store_timely));
		assertEquals(asList("已开通到店取", "已开通到店取", "未开通到店取"), rows(list, R.id.store_install));
	}

	@Test
	public void answersThatComeAfterThePageIsLeftAreDropped() throws Exception {
		CountDownLatch open = new CountDownLatch(1);
		// The interceptor from held is tied to the latch and to the three brand request paths.
		// Counting the latch down lets those requests go on.
		Interceptor hold = held(open, "detail/search.do", "topmen/showproduct.do", "store/Info/getList.do");
		Screens.interceptors().add(hold);
		try {
			// The activity is created and destroyed before any held answer can come back.
			Robolectric.buildActivity(BrandActivity_new.class, new Intent().putExtra("saveInt", 1)).setup().destroy();
			// Released only after destroy, so every answer lands on a page that is gone. settle
			// then waits for them, and the test passes if handling them throws nothing.
			open.countDown();
			settle();
		} finally {
			// Counted down again here so a failure before the release still frees the blocked
			// requests; countDown on a latch already at zero does nothing.
			open.countDown();
			// Removed so later tests are not held.
			Screens.interceptors().remove(hold);
		}
	}

	@Test
	public void anUnknownBrandShowsTheServersMessage() {
		Robolectric.buildActivity(BrandActivity_new.class, new Intent().putExtra("saveInt", 99)).setup();
		// The unknown id 99 makes the page show the server's message as a toast.
		assertEquals("品牌不存在", toast());
	}
}
