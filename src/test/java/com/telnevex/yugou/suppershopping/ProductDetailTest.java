package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.ProductBrowseTest.drag;
import static com.telnevex.yugou.suppershopping.ProductBrowseTest.loaded;
import static com.telnevex.yugou.suppershopping.ProductBrowseTest.rows;
import static com.telnevex.yugou.suppershopping.Screens.assertStarted;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.nextActivity;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.type;
import static com.telnevex.yugou.suppershopping.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import com.telnevex.yugou.suppershopping.bean.person.UserBean;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.ContactActivity;
import com.telnevex.yugou.suppershopping.ui.MyCollectionTalentActivity;
import com.telnevex.yugou.suppershopping.ui.brand.BrandActivity_new;
import com.telnevex.yugou.suppershopping.ui.serial.UpdateProductActivity;
import com.telnevex.yugou.suppershopping.ui.shopShare.ProductDetialActivity;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J56 a product's detail, J57 its brand, J58/J76 its talents, J59 its reports, J60/J62 sharing it with my discount. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
	private UserModel user;

	@Before
	public void start() {
		user = MyApplication.getUserModel();
		user.clearUser();
		Screens.clearToasts();
	}

	private static String text(ProductDetialActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static ProductDetialActivity detail(int id) {
		ProductDetialActivity a = Robolectric.buildActivity(ProductDetialActivity.class, new Intent().putExtra("productId", id)).setup().get();
		waitFor("the product", () -> text(a, R.id.product_name).length() > 0);
		return a;
	}

	@Test
	public void productShowsPicturesPricesServicesTalentsReportsAndBrand() {
		ProductDetialActivity a = detail(1);
		assertEquals(Arrays.asList("极光羊绒围巾", "冬季新品", "￥899元", "￥699元", "已有1位达人推荐", "已有3份体验报告", "奥若拉", "Aurora", "1523人"),
				Arrays.asList(text(a, R.id.product_name), text(a, R.id.introduce), text(a, R.id.suggest_price), text(a, R.id.product_price),
						text(a, R.id.talentSum), text(a, R.id.experience), text(a, R.id.name), text(a, R.id.name_en), text(a, R.id.detail_text)));
		TextView suggested = a.findViewById(R.id.suggest_price);
		assertTrue((suggested.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(View.VISIBLE, suggested.getVisibility());
		assertTrue(((CheckBox) a.findViewById(R.id.inStore)).isChecked() && ((CheckBox) a.findViewById(R.id.isopenflashexpress)).isChecked());
		assertEquals(3, ((ViewGroup) a.findViewById(R.id.product_image_dot)).getChildCount());
		ListView pictures = a.findViewById(R.id.detailList);
		assertEquals(0, pictures.getAdapter().getCount());
		ScrollView scroll = a.findViewById(R.id.scrollView1);
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		drag(a.findViewById(R.id.pullrefresh_layout), 600, 100);
		waitFor("the detail pictures", () -> pictures.getAdapter().getCount() == 2);
	}

	@Test
	public void sameSuggestedPriceIsHiddenAndNoTalentsOrReportsSaySo() {
		ProductDetialActivity a = detail(26);
		assertEquals(View.GONE, a.findViewById(R.id.suggest_price).getVisibility());
		assertFalse(((CheckBox) a.findViewById(R.id.inStore)).isChecked() || ((CheckBox) a.findViewById(R.id.isopenflashexpress)).isChecked());
		assertEquals("已有0位达人推荐", text(a, R.id.talentSum));
		click(a, R.id.talentList);
		assertEquals("该商品暂无达人推荐", toast());
		click(a, R.id.product_report);
		assertEquals("该商品暂无体验报告", toast());
	}

	@Test
	public void goesToTheProductsBrand() {
		click(detail(6), R.id.goBrand);
		Intent brand = nextActivity();
		assertStarted(BrandActivity_new.class, brand);
		assertEquals(2, brand.getIntExtra("saveInt", 0));
	}

	@Test
	public void listsTheTalentsWhoRecommendIt() {
		click(detail(4), R.id.talentList);
		Intent talents = nextActivity();
		assertStarted(MyCollectionTalentActivity.class, talents);
		MyCollectionTalentActivity a = Robolectric.buildActivity(MyCollectionTalentActivity.class, talents).setup().get();
		assertEquals("推荐达人列表", ((TextView) a.findViewById(R.id.textView_title)).getText().toString());
		ListView list = a.findViewById(R.id.list);
		assertEquals(Arrays.asList("周一一"), rows(list, R.id.memberName));
		assertEquals(Arrays.asList("2016-04-01 09:30:00"), rows(list, R.id.createDate));
	}

	@Test
	public void opensTheExperienceReports() {
		click(detail(1), R.id.product_report);
		Intent reports = nextActivity();
		assertStarted(ContactActivity.class, reports);
		assertEquals(9, reports.getIntExtra("saveInt", 0));
		assertEquals(1, reports.getIntExtra("productId", 0));
	}

	private UpdateProductActivity share(int product) {
		ProductDetialActivity d = detail(product);
		click(d, R.id.submit);
		Intent next = nextActivity();
		assertStarted(UpdateProductActivity.class, next);
		assertEquals("share", next.getStringExtra("from"));
		return Robolectric.buildActivity(UpdateProductActivity.class, next).setup().get();
	}

	@Test
	public void sharesWithMyDiscountThroughTheShareSheet() {
		UserBean me = new UserBean();
		me.setId(90);
		user.saveUser(me);
		int talents = Integer.parseInt(text(detail(7), R.id.talentSum).replaceAll("\\D", ""));
		UpdateProductActivity u = share(7);
		assertEquals(Arrays.asList("复古斜挎小包", "999元", "119.88元", "0-8的整数"), Arrays.asList(
				((TextView) u.findViewById(R.id.product_name)).getText().toString(), ((TextView) u.findViewById(R.id.suggest_price)).getText().toString(),
				((TextView) u.findViewById(R.id.bigAgio)).getText().toString(), ((TextView) u.findViewById(R.id.commiEdit)).getHint().toString()));
		click(u, R.id.submitCommision);
		assertEquals("请输入正确的降价比例", toast());
		Screens.clearToasts();
		type(u, R.id.commiEdit, "9");
		click(u, R.id.submitCommision);
		assertEquals("请输入正确的降价比例", toast());
		assertEquals("", ((TextView) u.findViewById(R.id.commiEdit)).getText().toString());
		type(u, R.id.commiEdit, "5");
		click(u, R.id.submitCommision);
		assertEquals("69.93元", ((TextView) u.findViewById(R.id.money)).getText().toString());
		assertEquals("949元", ((TextView) u.findViewById(R.id.sale_money)).getText().toString());
		PopupWindow[] sheet = new PopupWindow[1];
		waitFor("the share sheet", () -> (sheet[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
		assertTrue(sheet[0].isShowing());
		GridView targets = sheet[0].getContentView().findViewById(R.id.shar_gridView);
		assertEquals(Arrays.asList("微信", "朋友圈"), rows(targets, R.id.icon_name));
		targets.performItemClick(null, 0, 0);
		waitFor("the sheet to close", () -> !sheet[0].isShowing());
		assertEquals("已有" + (talents + 1) + "位达人推荐", text(detail(7), R.id.talentSum));
	}

	@Test
	public void aShareTheServerRefusesSaysSo() {
		UpdateProductActivity u = share(8);
		type(u, R.id.commiEdit, "3");
		click(u, R.id.submitCommision);
		loaded();
		assertEquals("分享失败，请重试", toast());
	}
}
