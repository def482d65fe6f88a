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

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.telnevex.yugou.suppershopping.ui.AllProductActivity;
import com.telnevex.yugou.suppershopping.ui.brand.AllBrandActivity;
import com.telnevex.yugou.suppershopping.ui.brand.BrandActivity_new;
import com.telnevex.yugou.suppershopping.ui.shopShare.ProductDetialActivity;
import com.telnevex.yugou.suppershopping.ui.shopShare.SerchActivity;
import com.telnevex.yugou.suppershopping.ui.shopShare.ShoppingShareActivity;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The product-sharing hub, J68 browse products, J69 sort and filter by price, J70 search, J71 all brands A-Z. */
@RunWith(RobolectricTestRunner.class)
public class ProductBrowseTest {
	@Before
	public void start() {
		MyApplication.getUserModel().clearUser();
		Screens.clearToasts();
	}

	/** The text of view id in each row a list or grid shows (rows without that view are left out). */
	static List<String> rows(AdapterView<?> list, int id) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView t = list.getAdapter().getView(i, null, list).findViewById(id);
			if (t != null) l.add(t.getText().toString());
		}
		return l;
	}

	static List<String> cells(AllProductActivity a, int id) {
		return rows((GridView) a.findViewById(R.id.id_stickynavlayout_innerscrollview), id);
	}

	/** Waits until the screen's loading dialog has closed. */
	static void loaded() {
		waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
	}

	static AllProductActivity products(Intent intent) {
		AllProductActivity a = Robolectric.buildActivity(AllProductActivity.class, intent).setup().get();
		loaded();
		return a;
	}

	/** A finger drag on the view in five steps. */
	static void drag(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		for (int i = 1; i <= 5; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, to, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	@Test
	public void hubLeadsToSearchBrandsAndProducts() {
		ShoppingShareActivity hub = Robolectric.buildActivity(ShoppingShareActivity.class,
				new Intent().putExtra("from", "addSerial")).setup().get();
		assertEquals("商品分享", ((TextView) hub.findViewById(R.id.textView_title)).getText().toString());
		click(hub, R.id.serchEntry);
		assertStarted(SerchActivity.class, nextActivity());
		click(hub, R.id.brandEntry);
		Intent brands = nextActivity();
		assertStarted(AllBrandActivity.class, brands);
		assertEquals("addSerial", brands.getStringExtra("from"));
		click(hub, R.id.productEntry);
		assertStarted(AllProductActivity.class, nextActivity());
	}

	@Test
	public void browseTenAtATimePullingUpForMoreAndDownToRefresh() {
		AllProductActivity a = products(new Intent());
		GridView grid = a.findViewById(R.id.id_stickynavlayout_innerscrollview);
		View frame = a.findViewById(R.id.rotate_header_list_view_frame);
		assertEquals(10, cells(a, R.id.serial_title).size());
		assertEquals(Arrays.asList("极光羊绒围巾", "￥699", "佣金15%"), Arrays.asList(cells(a, R.id.serial_title).get(0),
				cells(a, R.id.lowPrice).get(0), cells(a, R.id.totalPrice).get(0)));
		for (int n : new int[] {20, 26}) {
			grid.setSelection(grid.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			drag(frame, 600, 100);
			loaded();
			assertEquals(n, cells(a, R.id.serial_title).size());
		}
		grid.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(frame, 100, 600);
		loaded();
		assertEquals(10, cells(a, R.id.serial_title).size());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent detail = nextActivity();
		assertStarted(ProductDetialActivity.class, detail);
		assertEquals(2, detail.getIntExtra("productId", 0));
		assertEquals(Arrays.asList("手工牛皮托特包", "复古斜挎小包", "男士对折钱包", "雪松香薰蜡烛"),
				cells(products(new Intent().putExtra("serialid", 2)), R.id.serial_title));
	}

	private static PopupWindow pricePopup(AllProductActivity a) {
		click(a, R.id.fab);
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static List<Integer> prices(AllProductActivity a) {
		List<Integer> l = new ArrayList<>();
		for (String s : cells(a, R.id.lowPrice)) l.add(Integer.parseInt(s.substring(1)));
		return l;
	}

	@Test
	public void sortByPriceAndFilterAPriceRange() {
		AllProductActivity a = products(new Intent());
		pricePopup(a).getContentView().findViewById(R.id.priceDesc).performClick();
		loaded();
		assertEquals(Arrays.asList(2399, 1599, 1299), prices(a).subList(0, 3));
		View pop = pricePopup(a).getContentView();
		pop.findViewById(R.id.priceAsc).performClick();
		loaded();
		assertEquals(Arrays.asList(59, 69, 79), prices(a).subList(0, 3));
		pop = pricePopup(a).getContentView();
		((EditText) pop.findViewById(R.id.minPrice)).setText("100");
		((EditText) pop.findViewById(R.id.maxPrce)).setText("200");
		pop.findViewById(R.id.chechOk).performClick();
		loaded();
		assertEquals(Arrays.asList(109, 129, 159, 159, 189), prices(a));
	}

	@Test
	public void aMaximumAloneFiltersAndClearingTheRangeShowsAll() {
		AllProductActivity a = products(new Intent());
		View pop = pricePopup(a).getContentView();
		((EditText) pop.findViewById(R.id.maxPrce)).setText("80");
		pop.findViewById(R.id.chechOk).performClick();
		loaded();
		assertEquals(Arrays.asList(69, 59, 79), prices(a));
		pop = pricePopup(a).getContentView();
		((EditText) pop.findViewById(R.id.maxPrce)).setText("");
		pop.findViewById(R.id.chechOk).performClick();
		loaded();
		assertEquals(10, prices(a).size());
	}

	private static void enter(EditText box) {
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void searchByKeywordsMatchedDecoded() {
		SerchActivity s = Robolectric.buildActivity(SerchActivity.class).setup().get();
		EditText box = s.findViewById(R.id.serch);
		enter(box);
		assertEquals("搜索内容不能为空", toast());
		assertFalse(s.isFinishing());
		box.setText("珂澜 面霜");
		enter(box);
		Intent found = nextActivity();
		assertStarted(AllProductActivity.class, found);
		assertTrue(s.isFinishing());
		assertEquals(Arrays.asList("深海保湿面霜"), cells(products(found), R.id.serial_title));
		SerchActivity other = Robolectric.buildActivity(SerchActivity.class).setup().get();
		click(other, R.id.layout_sequence);
		assertTrue(other.isFinishing());
	}

	@Test
	public void allBrandsByLetterWithTheLetterStrip() {
		AllBrandActivity a = Robolectric.buildActivity(AllBrandActivity.class, new Intent().putExtra("from", "addSerial")).setup().get();
		ListView list = a.findViewById(R.id.listView);
		waitFor("brands", () -> list.getAdapter() != null);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			shown.add(((TextView) row.findViewById(list.getAdapter().isEnabled(i) ? R.id.name : R.id.indexTv)).getText().toString());
		}
		assertEquals(Arrays.asList("A", "奥若拉", "B", "贝尔伍德", "C", "雪松家", "珂澜", "M", "米思卓", "#", "三叶"), shown);
		assertEquals(Arrays.asList("Aurora", "Bellwood", "Cedar Home", "Coralis", "Mistral", "3Leaf"), rows(list, R.id.name_en));
		assertEquals("1523人喜欢", rows(list, R.id.detail_text).get(0));
		View strip = a.findViewById(R.id.layout);
		TextView big = a.findViewById(R.id.tv);
		long t = SystemClock.uptimeMillis();
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, a.height * 1.5f, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.VISIBLE, big.getVisibility());
		assertEquals("B", big.getText().toString());
		assertEquals(2, list.getFirstVisiblePosition());
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, a.height * 1.5f, 0));
		assertEquals(View.GONE, big.getVisibility());
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent brand = nextActivity();
		assertStarted(BrandActivity_new.class, brand);
		assertEquals(1, brand.getIntExtra("saveInt", 0));
		assertEquals("addSerial", brand.getStringExtra("from"));
	}
}
