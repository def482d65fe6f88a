/*
 * Robolectric walkthroughs of adding a product to a newly created serial. Setup signs in a fresh
 * user, creates a serial with a title and an uploaded background picture, and opens
 * AddProductActivity on it. pickProduct then follows the first tile through the share hub, the
 * product list and the detail screen to UpdateProductActivity. The tests check prices after a
 * discount, the adding and removing of description pictures, and that cancelling removes the
 * product; each started Intent is taken from nextActivity.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.ProductBrowseTest.cells;
import static com.telnevex.yugou.suppershopping.ProductBrowseTest.loaded;
import static com.telnevex.yugou.suppershopping.ProductBrowseTest.products;
import static com.telnevex.yugou.suppershopping.ProductBrowseTest.text;
import static com.telnevex.yugou.suppershopping.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.support.v7.widget.*;
import android.view.View;
import android.widget.GridView;
import com.telnevex.yugou.suppershopping.bean.person.*;
import com.telnevex.yugou.suppershopping.ui.*;
import com.telnevex.yugou.suppershopping.ui.person.*;
import com.telnevex.yugou.suppershopping.ui.serial.*;
import com.telnevex.yugou.suppershopping.ui.shopShare.*;
import com.telnevex.yugou.suppershopping.util.*;
import java.awt.image.*;
import java.io.*;
import java.util.*;
import javax.imageio.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** J63-J65, J67: putting a product into the serial being edited, with a discount and description pictures (J61, J66 in MySerialTest). */
@RunWith(RobolectricTestRunner.class)
public class AddToSerialTest {
	/**
	 * Id of the serial made in setup, read from the "serialid" extra and used to list its
	 * products.
	 */
	private int serial;
	private org.robolectric.android.controller.ActivityController<AddProductActivity> editing;
	private AddProductActivity edit;
	private ShoppingShareActivity hub;
	private AllProductActivity all;
	private ProductDetialActivity detail;
	private Intent updateIntent;
	private UpdateProductActivity update;

	@Before
	public void editANewSerial() throws Exception {
		UserBean me = new UserBean();
		me.setId(91);
		// Cleared first so no user from an earlier test remains.
		MyApplication.getUserModel().clearUser();
		MyApplication.getUserModel().saveUser(me);
		AddSerialActivity add = Robolectric.buildActivity(AddSerialActivity.class).setup().get();
		type(add, R.id.titleEdit, "我的好物");
		click(add, R.id.serialBg);
		Intent select = nextActivity();
		// Hands the picture screen's answer back as RESULT_OK, as if the user chose a background.
		shadowOf(add).receiveResult(select, Activity.RESULT_OK, upload(select));
		click(add, R.id.goAddShopping);
		Intent next = nextActivity();
		assertStarted(AddProductActivity.class, next);
		serial = next.getIntExtra("serialid", 0);
		// The assignment inside the call keeps both the controller and its activity.
		edit = (editing = Robolectric.buildActivity(AddProductActivity.class, next).setup()).get();
	}

	@After
	public void leaveTheSerial() {
		editing.destroy();
	}

	/** Uploads a picture file the test makes from the picture screen; returns that screen's answer. */
	private static Intent upload(Intent select) throws Exception {
		File picture = File.createTempFile("picture", ".png");
		picture.deleteOnExit();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
		SelectAvatarActivity s = Robolectric.buildActivity(SelectAvatarActivity.class, select).setup().get();
		// Calls cutImgae directly with the file path, bypassing any system picker.
		s.cutImgae(picture.getPath());
		Intent cut = nextActivity();
		// The crop screen's class is resolved from the Intent's component name.
		Activity c = Robolectric.buildActivity(Class.forName(cut.getComponent().getClassName()).asSubclass(Activity.class), cut).setup().get();
		click(c, R.id.linearLayout2);
		// Waits for the crop screen to finish, then forwards its result to the picture screen,
		// which must finish in turn.
		waitFor("the upload", c::isFinishing);
		ShadowActivity done = shadowOf(c);
		shadowOf(s).receiveResult(cut, done.getResultCode(), done.getResultIntent());
		assertTrue(s.isFinishing());
		return shadowOf(s).getResultIntent();
	}

	private static RecyclerView tiles(Activity a) {
		RecyclerView strip = a.findViewById(R.id.product_list);
		// Waits until every adapter item has a laid-out child view.
		waitFor("the tiles laid out", () -> strip.getChildCount() == strip.getAdapter().getItemCount());
		return strip;
	}

	private void pickProduct() {
		tiles(edit).getChildAt(0).performClick();
		Intent share = nextActivity();
		// The "from" value must survive from the tile, through the hub and the detail screen, to
		// the update screen.
		assertEquals("addSerial", share.getStringExtra("from"));
		hub = Robolectric.buildActivity(ShoppingShareActivity.class, share).setup().get();
		click(hub, R.id.productEntry);
		// The grid click that follows picks position 1, the second product.
		all = products(nextActivity());
		((GridView) all.findViewById(R.id.id_stickynavlayout_innerscrollview)).performItemClick(null, 1, 1);
		detail = Robolectric.buildActivity(ProductDetialActivity.class, nextActivity()).setup().get();
		waitFor("the product", () -> text(detail, R.id.product_name).length() > 0);
		// Reached this way, the detail screen's submit button carries the add label.
		assertEquals("添加商品", text(detail, R.id.submit));
		click(detail, R.id.submit);
		updateIntent = nextActivity();
		assertEquals("addSerial", updateIntent.getStringExtra("from"));
		update = Robolectric.buildActivity(UpdateProductActivity.class, updateIntent).setup().get();
	}

	private void discount(String agio) {
		type(update, R.id.commiEdit, agio);
		click(update, R.id.submitCommision);
		loaded();
	}

	private List<String> inSerial() {
		// A product list for this serial via "topmenserialid"; returns the titles of its cells.
		return cells(products(new Intent().putExtra("topmenserialid", serial)), R.id.serial_title);
	}

	@Test
	public void addingWithADiscountOpensTheDescriptionPictures() {
		pickProduct();
		// The enter view stays hidden until a discount is submitted.
		assertEquals(View.GONE, update.findViewById(R.id.enter).getVisibility());
		discount("5");
		assertEquals(asList("41.93元", "569元"), asList(text(update, R.id.money), text(update, R.id.sale_money)));
		assertEquals(View.VISIBLE, update.findViewById(R.id.enter).getVisibility());
		assertEquals(1, tiles(update).getChildCount());
		assertEquals(asList("简约针织开衫"), inSerial());
	}

	private Intent choosePicture() {
		tiles(update).getChildAt(0).performClick();
		Intent select = nextActivity();
		assertStarted(SelectAvatarActivity.class, select);
		assertEquals(1, select.getIntExtra("saveInt", 0));
		return select;
	}

	@Test
	public void descriptionPicturesAreAddedAndRemoved() throws Exception {
		pickProduct();
		discount("2");
		// Requests to "inserialcontent.do" get a result "1" answer, so this one upload should fail
		// with the message toast.
		com.squareup.okhttp.Interceptor refused = Screens.answering("inserialcontent.do", "{\"result\":\"1\",\"msg\":\"添加失败\",\"data\":null}");
		Screens.interceptors().add(refused);
		try {
			Intent select = choosePicture();
			shadowOf(update).receiveResult(select, Activity.RESULT_OK, upload(select));
			assertEquals("添加失败", toast());
		} finally {
			// Runs even if an assertion fails, so the failing answer never reaches later requests.
			settle();
			Screens.interceptors().remove(refused);
		}
		// The refused upload adds no tile.
		assertEquals(1, tiles(update).getChildCount());
		Intent select = choosePicture();
		shadowOf(update).receiveResult(select, Activity.RESULT_OK, upload(select));
		loaded();
		assertEquals(2, tiles(update).getChildCount());
		// the picture tile shows its picture as if loaded
		((android.widget.ImageView) tiles(update).getChildAt(0).findViewById(R.id.images)).setImageDrawable(new android.graphics.drawable.ColorDrawable(0xffff0000));
		tiles(update).getChildAt(0).performClick();
		// Waits on the adapter, since the removal may finish after the click returns.
		waitFor("the picture removed", () -> tiles(update).getAdapter().getItemCount() == 1);
		assertEquals(1, tiles(update).getChildCount());
		// The remaining tile's image is empty, so the hand-set drawable did not carry over.
		assertNull(((android.widget.ImageView) tiles(update).getChildAt(0).findViewById(R.id.images)).getDrawable());
	}

	@Test
	public void cancellingRemovesTheProductEvenAfterAChangedDiscount() {
		pickProduct();
		discount("4");
		// A second discount replaces the first before the cancel.
		discount("6");
		click(update, R.id.linearLayout1);
		assertTrue(update.isFinishing());
		// Polled until the serial's product list comes back empty.
		waitFor("the product to leave the serial", () -> inSerial().isEmpty());
	}
}
