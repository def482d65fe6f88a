/*
 * Opens ProductDetialActivity for products by id and checks what it shows and where its links
 * lead: the brand, the recommending talents, the experience reports and the share screen. The
 * share screen takes a discount and posts through a share sheet. detail waits until the product
 * name is filled, because the screen loads it after setup. tap builds on detail to click one link
 * and return the intent it started. The rows, text, drag and loaded helpers come from
 * ProductBrowseTest.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.ProductBrowseTest.drag;
import static com.telnevex.yugou.suppershopping.ProductBrowseTest.loaded;
import static com.telnevex.yugou.suppershopping.ProductBrowseTest.rows;
import static com.telnevex.yugou.suppershopping.ProductBrowseTest.text;
import static com.telnevex.yugou.suppershopping.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.os.Parcel;
import android.view.*;
import android.widget.*;
import com.telnevex.yugou.suppershopping.bean.person.*;
import com.telnevex.yugou.suppershopping.model.*;
import com.telnevex.yugou.suppershopping.ui.*;
import com.telnevex.yugou.suppershopping.ui.brand.*;
import com.telnevex.yugou.suppershopping.ui.serial.*;
import com.telnevex.yugou.suppershopping.ui.shopShare.*;
import com.telnevex.yugou.suppershopping.util.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

/** J56 a product's detail, J57 its brand, J58/J76 its talents, J59 its reports, J60/J62 sharing it with my discount. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
	private UserModel user;

	@Before
	public void start() {
		user = MyApplication.getUserModel();
		// Each test starts with no stored user. Only the successful share saves one, with id 90.
		user.clearUser();
		Screens.clearToasts();
	}

	private static ProductDetialActivity detail(int id) {
		ProductDetialActivity a = Robolectric.buildActivity(ProductDetialActivity.class, new Intent().putExtra("productId", id)).setup().get();
		// An empty name means the product answer has not arrived yet.
		waitFor("the product", () -> text(a, R.id.product_name).length() > 0);
		return a;
	}

	@Test
	public void productShowsPicturesPricesServicesTalentsReportsAndBrand() {
		ProductDetialActivity a = detail(1);
		assertEquals(asList("极光羊绒围巾", "冬季新品", "￥899元", "￥699元", "已有1位达人推荐", "已有3份体验报告", "奥若拉", "Aurora", "1523人"),
				asList(text(a, R.id.product_name), text(a, R.id.introduce), text(a, R.id.suggest_price), text(a, R.id.product_price),
						text(a, R.id.talentSum), text(a, R.id.experience), text(a, R.id.name), text(a, R.id.name_en), text(a, R.id.detail_text)));
		TextView suggested = a.findViewById(R.id.suggest_price);
		// The suggested price is drawn struck through when it differs from the sale price.
		assertTrue((suggested.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertTrue(((CheckBox) a.findViewById(R.id.inStore)).isChecked() && ((CheckBox) a.findViewById(R.id.isopenflashexpress)).isChecked());
		// The dot row has one dot per top picture, three for product 1.
		assertEquals(3, ((ViewGroup) a.findViewById(R.id.product_image_dot)).getChildCount());
		ListView pictures = a.findViewById(R.id.detailList);
		// Detail pictures load only after scrolling to the bottom and pulling up, so the list
		// starts empty and then fills to 2.
		assertEquals(0, pictures.getAdapter().getCount());
		ScrollView scroll = a.findViewById(R.id.scrollView1);
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		drag(a.findViewById(R.id.pullrefresh_layout), 600, 100);
		waitFor("the detail pictures", () -> pictures.getAdapter().getCount() == 2);
	}

	@Test
	public void sameSuggestedPriceIsHiddenAndNoTalentsOrReportsSaySo() {
		ProductDetialActivity a = detail(26);
		// Product 26's suggested price is hidden, as its name says it equals the price.
		assertEquals(View.GONE, a.findViewById(R.id.suggest_price).getVisibility());
		assertFalse(((CheckBox) a.findViewById(R.id.inStore)).isChecked() || ((CheckBox) a.findViewById(R.id.isopenflashexpress)).isChecked());
		assertEquals("已有0位达人推荐", text(a, R.id.talentSum));
		// With no talents or reports, tapping these links gives a toast instead of opening a
		// screen.
		click(a, R.id.talentList);
		assertEquals("该商品暂无达人推荐", toast());
		click(a, R.id.product_report);
		assertEquals("该商品暂无体验报告", toast());
	}

	@Test
	public void beforeTheProductHasLoadedItsLinksDoNothing() {
		// Product 99999 makes the screen show a not-found toast and leaves it without a loaded
		// product.
		ProductDetialActivity a = Robolectric.buildActivity(ProductDetialActivity.class, new Intent().putExtra("productId", 99999)).setup().get();
		assertEquals("商品不存在", toast());
		for (int id : new int[]{R.id.goBrand, R.id.talentList, R.id.product_report, R.id.submit}) {
			click(a, id);
		}
		// None of the four links started a screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void swipingThroughThePicturesKeepsOnlyTheNearOnes() {
		android.support.v4.view.ViewPager pager = detail(1).findViewById(R.id.topimages_viewpage);
		for (int page : new int[]{1, 2, 1, 0}) {
			pager.setCurrentItem(page, false);
		}
		// The jumps end on page 0, and ViewPager by default keeps one page on each side of the
		// current one attached, so only pages 0 and 1 remain.
		assertEquals(2, pager.getChildCount());
	}

	private static Intent tap(int product, int id) {
		click(detail(product), id);
		return nextActivity();
	}

	@Test
	public void goesToTheProductsBrand() {
		Intent brand = tap(6, R.id.goBrand);
		assertStarted(BrandActivity_new.class, brand);
		assertEquals(2, brand.getIntExtra("saveInt", 0));
	}

	@Test
	public void listsTheTalentsWhoRecommendIt() {
		Intent talents = tap(4, R.id.talentList);
		assertStarted(MyCollectionTalentActivity.class, talents);
		// The intent goes through a Parcel and back, as it would between processes. The UserBean
		// list must therefore survive writeToParcel and CREATOR, and bcount and enddate are
		// checked afterwards.
		Parcel parcel = Parcel.obtain();
		talents.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		MyCollectionTalentActivity a = Robolectric.buildActivity(MyCollectionTalentActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
		parcel.recycle();
		UserBean got = a.getIntent().<UserBean>getParcelableArrayListExtra("collection").get(0);
		assertEquals(asList(3, "2027-01-15"), asList(got.getBcount(), got.getEnddate()));
		assertEquals("推荐达人列表", text(a, R.id.textView_title));
		ListView list = a.findViewById(R.id.list);
		assertEquals(asList("周一一", "2016-04-01 09:30:00"), asList(rows(list, R.id.memberName).get(0), rows(list, R.id.createDate).get(0)));
		assertEquals(1, list.getCount());
	}

	@Test
	public void opensTheExperienceReports() {
		Intent reports = tap(1, R.id.product_report);
		assertStarted(ContactActivity.class, reports);
		// saveInt 9 opens the contact screen on reports, with the product's id.
		assertEquals(asList(9, 1), asList(reports.getIntExtra("saveInt", 0), reports.getIntExtra("productId", 0)));
	}

	private UpdateProductActivity share(int product) {
		// The submit link opens the share screen with from set to share.
		Intent next = tap(product, R.id.submit);
		assertStarted(UpdateProductActivity.class, next);
		assertEquals("share", next.getStringExtra("from"));
		return Robolectric.buildActivity(UpdateProductActivity.class, next).setup().get();
	}

	@Test
	public void sharesWithMyDiscountThroughTheShareSheet() {
		UserBean me = new UserBean();
		me.setId(90);
		user.saveUser(me);
		// Keeps only the digits of the talent count text, so 已有1位达人推荐 gives 1. This is the count
		// before sharing.
		int talents = Integer.parseInt(text(detail(7), R.id.talentSum).replaceAll("\\D", ""));
		UpdateProductActivity u = share(7);
		// Product 7's suggested price is 999, and 119.88 is 12 percent of it. The hint allows
		// whole numbers from 0 to 8.
		assertEquals(asList("复古斜挎小包", "999元", "119.88元", "0-8的整数"), asList(
				text(u, R.id.product_name), text(u, R.id.suggest_price), text(u, R.id.bigAgio), ((TextView) u.findViewById(R.id.commiEdit)).getHint().toString()));
		click(u, R.id.submitCommision);
		assertEquals("请输入正确的降价比例", toast());
		Screens.clearToasts();
		// 9 is outside 0 to 8, so it is refused and the box is cleared.
		type(u, R.id.commiEdit, "9");
		click(u, R.id.submitCommision);
		assertEquals("请输入正确的降价比例", toast());
		assertEquals("", text(u, R.id.commiEdit));
		type(u, R.id.commiEdit, "5");
		click(u, R.id.submitCommision);
		// With 5, 949 is 999 less 5 percent (949.05), and 69.93 is 7 percent of 999, the 12
		// percent less the 5 points given away.
		assertEquals(asList("69.93元", "949元"), asList(text(u, R.id.money), text(u, R.id.sale_money)));
		// The lambda cannot assign a local variable, so a one-slot array carries the popup out of
		// it.
		PopupWindow[] sheet = new PopupWindow[1];
		waitFor("the share sheet", () -> (sheet[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
		assertTrue(sheet[0].isShowing());
		GridView targets = sheet[0].getContentView().findViewById(R.id.shar_gridView);
		assertEquals(asList("微信", "朋友圈"), rows(targets, R.id.icon_name));
		// Tapping position 0, the first target, shares and closes the sheet.
		targets.performItemClick(null, 0, 0);
		waitFor("the sheet to close", () -> !sheet[0].isShowing());
		// Reopening product 7 shows one more recommending talent than before.
		assertEquals("已有" + (talents + 1) + "位达人推荐", text(detail(7), R.id.talentSum));
	}

	@Test
	public void aShareTheServerRefusesSaysSo() {
		UpdateProductActivity u = share(8);
		type(u, R.id.commiEdit, "3");
		click(u, R.id.submitCommision);
		loaded();
		// Product 8's share is refused by the server, and the screen reports it with a failure
		// toast.
		assertEquals("分享失败，请重试", toast());
	}
}
