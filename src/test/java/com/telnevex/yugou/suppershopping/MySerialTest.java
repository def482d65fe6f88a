/*
 * Robolectric tests of the serial editor flow for one seed talent: starting a serial with a title
 * and cover, adding products through the share hub, removing product tiles, previewing, publishing
 * and abandoning a draft. Each test signs in through SerialBrowseTest.asUser, and the stored user
 * is cleared afterwards. Server state is read back through SerialBrowseTest.api on the same
 * endpoints, so the screens' results can be compared with what the server holds. Robolectric does
 * not chain activity results, so a test builds each started Intent's screen with show and hands
 * each result back with receiveResult, innermost screen first. editor() creates a draft on the
 * server and records its id for the later helpers.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.assertStarted;
import static com.telnevex.yugou.suppershopping.Screens.clearToasts;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.nextActivity;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.type;
import static com.telnevex.yugou.suppershopping.Screens.waitFor;
import static com.telnevex.yugou.suppershopping.SerialBrowseTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Interceptor;
import com.telnevex.yugou.suppershopping.bean.shopShare.ProductBean;
import com.telnevex.yugou.suppershopping.ui.AddProductEvent;
import com.telnevex.yugou.suppershopping.ui.AllProductActivity;
import com.telnevex.yugou.suppershopping.ui.person.CutImageActivity;
import com.telnevex.yugou.suppershopping.ui.person.SelectAvatarActivity;
import com.telnevex.yugou.suppershopping.ui.serial.AddProductActivity;
import com.telnevex.yugou.suppershopping.ui.serial.AddSerialActivity;
import com.telnevex.yugou.suppershopping.ui.serial.AllSeialActivity;
import com.telnevex.yugou.suppershopping.ui.serial.SerialDetialActivity;
import com.telnevex.yugou.suppershopping.ui.serial.UpdateProductActivity;
import com.telnevex.yugou.suppershopping.ui.shopShare.ProductDetialActivity;
import com.telnevex.yugou.suppershopping.ui.shopShare.ShoppingShareActivity;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.io.File;
import java.io.FileOutputStream;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J50-J55 (J51 with J61, J66): a new serial is started, filled with products, previewed, published or abandoned. */
@RunWith(RobolectricTestRunner.class)
public class MySerialTest {
	/** Seed talent whose serials these tests make and change. */
	private static final int TALENT = 81;
	/**
	 * The id of the draft that editor() made for the current test; added, goods and listed work on
	 * it.
	 */
	private int serialId;

	@Before
	public void signedIn() {
		SerialBrowseTest.asUser(TALENT);
	}

	@After
	public void noSerialInEditing() {
		MyApplication.getUserModel().clearUser();
	}

	private static <T extends Activity> T show(Class<T> screen, Intent intent) {
		// Checking the target first makes a wrong navigation fail here, rather than building a
		// screen the app never opened.
		assertStarted(screen, intent);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static JSONObject serial(int id) throws Exception {
		// Returns the whole answer, with result, msg and data, so callers can check the message
		// when the serial is gone.
		return api("topmenserial/showserial.do", "id", id);
	}

	@Test
	public void newSerialNeedsTitleAndCoverThenOpensTheEditor() throws Exception {
		AllSeialActivity all = Robolectric.buildActivity(AllSeialActivity.class).setup().get();
		// myRe switches to the talent's own serials, whose fragment is found by its tag.
		click(all, R.id.myRe);
		all.getSupportFragmentManager().findFragmentByTag(AllSeialActivity.MYSERIAL).getView().findViewById(R.id.goAddSerial).performClick();
		AddSerialActivity add = show(AddSerialActivity.class, nextActivity());
		click(add, R.id.goAddShopping);
		// Validation comes in order: the title is asked for first, then the cover.
		assertEquals("请输入标题", toast());
		clearToasts();
		type(add, R.id.titleEdit, "秋日穿搭 & 好物");
		click(add, R.id.goAddShopping);
		assertEquals("请选择期封面图片", toast());
		click(add, R.id.serialBg);
		Intent pick = nextActivity();
		// The picker is opened with saveInt 2, set apart from the avatar use on the home screen,
		// which passes 0.
		assertEquals(2, pick.getIntExtra("saveInt", -1));
		SelectAvatarActivity select = show(SelectAvatarActivity.class, pick);
		// no camera or gallery here: a picture file made by the test goes to the crop step as a picked one would
		File picture = File.createTempFile("cover", ".jpg");
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		select.cutImgae(picture.getPath());
		Intent cut = nextActivity();
		CutImageActivity crop = show(CutImageActivity.class, cut);
		// Confirming the crop uploads the cover; the crop screen finishes only after the upload
		// answers.
		click(crop, R.id.linearLayout2);
		waitFor("the cover upload", crop::isFinishing);
		Intent cover = shadowOf(crop).getResultIntent();
		// The results travel back by hand: crop to picker, then picker to the new-serial screen.
		shadowOf(select).receiveResult(cut, Activity.RESULT_OK, cover);
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		click(add, R.id.goAddShopping);
		AddProductActivity editor = show(AddProductActivity.class, nextActivity());
		// The new-serial screen closes once the editor is open.
		assertTrue(add.isFinishing());
		assertEquals("秋日穿搭 & 好物", ((TextView) editor.findViewById(R.id.titleText)).getText().toString());
		JSONObject made = serial(editor.getIntent().getIntExtra("serialid", 0)).getJSONObject("data");
		assertEquals("秋日穿搭 & 好物", made.getString("title"));
		// The server stores the uploaded URL from the crop result as the cover, and the same path
		// reaches the editor as serialBg.
		assertEquals(cover.getStringExtra("url"), made.getString("coverImgPath"));
		assertEquals(made.getString("coverImgPath"), editor.getIntent().getStringExtra("serialBg"));
	}

	/** A draft made on the server, opened in the editor the way the new-serial screen opens it. */
	private AddProductActivity editor() throws Exception {
		// The draft is created straight through the server API with a fixed title and cover path,
		// skipping the new-serial screen.
		JSONObject made = api("topmenserial/intopmenserial.do", "title", "草稿", "coverImgPath", "upload/seed-801.jpg", "topmenId", TALENT);
		serialId = made.getJSONObject("data").getIntValue("id");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class)
				.putExtra("serialBg", "upload/seed-801.jpg").putExtra("title", "草稿").putExtra("serialid", serialId);
		return show(AddProductActivity.class, intent);
	}

	private static RecyclerView tiles(AddProductActivity editor) {
		return editor.findViewById(R.id.product_list);
	}

	private static void tapTile(AddProductActivity editor, int position) {
		RecyclerView tiles = tiles(editor);
		// A holder exists only for laid-out positions, so the list scrolls and idles before the
		// holder is looked up.
		tiles.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
		tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
		// Idling again runs the work the click posted, such as requests and adapter updates.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static JSONArray goods(int serialId) throws Exception {
		return serial(serialId).getJSONObject("data").getJSONArray("goodslist");
	}

	@Test
	public void plusTileAddsAProductThroughTheShareHub() throws Exception {
		AddProductActivity editor = editor();
		// An empty draft shows a single tile, the plus tile, at position 0.
		assertEquals(1, tiles(editor).getAdapter().getItemCount());
		tapTile(editor, 0);
		Intent hubIntent = nextActivity();
		assertEquals("addSerial", hubIntent.getStringExtra("from"));
		ShoppingShareActivity hub = show(ShoppingShareActivity.class, hubIntent);
		click(hub, R.id.productEntry);
		AllProductActivity all = show(AllProductActivity.class, nextActivity());
		GridView grid = all.findViewById(R.id.id_stickynavlayout_innerscrollview);
		waitFor("the products", () -> grid.getCount() > 0);
		// Clicks position 1 of the product grid.
		grid.performItemClick(null, 1, 1);
		ProductDetialActivity product = show(ProductDetialActivity.class, nextActivity());
		waitFor("the product", () -> ((TextView) product.findViewById(R.id.product_name)).getText().length() > 0);
		// Opened from the serial editor, the product screen offers adding instead of its usual
		// action.
		assertEquals("添加商品", ((TextView) product.findViewById(R.id.submit)).getText().toString());
		click(product, R.id.submit);
		Intent agioIntent = nextActivity();
		UpdateProductActivity agio = show(UpdateProductActivity.class, agioIntent);
		// A value of 1 is typed in the commiEdit field before submitting.
		type(agio, R.id.commiEdit, "1");
		click(agio, R.id.submitCommision);
		// The enter button appears only after the server has accepted the entry.
		waitFor("the goods entry", () -> agio.findViewById(R.id.enter).getVisibility() == View.VISIBLE);
		click(agio, R.id.enter);
		assertEquals(Activity.RESULT_OK, shadowOf(agio).getResultCode());
		shadowOf(product).receiveResult(agioIntent, Activity.RESULT_OK, shadowOf(agio).getResultIntent());
		// The hub's result goes back to the editor with the code and data the hub set, closing the
		// chain of screens.
		shadowOf(editor).receiveResult(hubIntent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
		assertTrue(hub.isFinishing() && all.isFinishing() && product.isFinishing());
		// The product tile comes before the plus tile, so the count grows from 1 to 2.
		assertEquals(2, tiles(editor).getAdapter().getItemCount());
		JSONArray goods = goods(serialId);
		assertEquals(1, goods.size());
		// The server's entry points at the same product the detail screen was opened with.
		assertEquals(product.getIntent().getIntExtra("productId", 0), goods.getJSONObject(0).getIntValue("product_id"));
	}

	/** Adds a goods entry as the product screens do and hands it to the open editor. */
	private static void added(int serialId, int productId) throws Exception {
		// Creates the goods entry on the server with agio 0 and keeps its id, so a later delete
		// can name it.
		int goodsId = api("topmenserial/inserialgoods.do", "topmenserial_id", serialId, "agio", 0, "product_id", productId).getJSONObject("data").getIntValue("id");
		ProductBean product = JSON.toJavaObject(api("topmen/showproductone.do", "id", productId).getJSONObject("data"), ProductBean.class);
		// Posts the event on the default EventBus for the open editor to handle.
		EventBus.getDefault().post(new AddProductEvent(goodsId, product));
	}

	private static ImageView picture(AddProductActivity editor, int position) {
		// Valid only for positions that are laid out, as with tapTile.
		return tiles(editor).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.product_image);
	}

	@Test
	public void tappingAProductTileRemovesIt() throws Exception {
		AddProductActivity editor = editor();
		added(serialId, 2);
		added(serialId, 3);
		// Two products plus the plus tile make three tiles; products sit first, so tile 0 is
		// product 2.
		assertEquals(3, tiles(editor).getAdapter().getItemCount());
		// The delete endpoint answers with a failure, so the tile must stay and the server must
		// keep both entries.
		Interceptor refused = Screens.answering("deletegoods.do", "{\"result\":\"1\",\"msg\":\"删除失败\",\"data\":null}");
		Screens.interceptors().add(refused);
		try {
			tapTile(editor, 0);
			assertEquals("删除失败", toast());
		} finally {
			// Settling first lets requests still in flight be answered by the interceptors before
			// they are removed.
			Screens.settle();
			Screens.interceptors().remove(refused);
		}
		assertEquals(3, tiles(editor).getAdapter().getItemCount());
		assertEquals(2, goods(serialId).size());
		// the product tiles show their pictures as if loaded
		picture(editor, 0).setImageDrawable(new ColorDrawable(Color.RED));
		picture(editor, 1).setImageDrawable(new ColorDrawable(Color.BLUE));
		tapTile(editor, 0);
		// Both the adapter count and the child views must drop to two, so the removal has also
		// been laid out.
		waitFor("the tile removed", () -> tiles(editor).getAdapter().getItemCount() == 2 && tiles(editor).getChildCount() == 2);
		assertEquals(1, goods(serialId).size());
		// Product 3 is the one left, which shows that the tapped tile's own entry was deleted.
		assertEquals(3, goods(serialId).getJSONObject(0).getIntValue("product_id"));
		// Position 1 is now the plus tile, and it must show no picture, none left over from a
		// product tile.
		assertNull(picture(editor, 1).getDrawable());
	}

	@Test
	public void previewShowsTheDraftWithoutSharing() throws Exception {
		AddProductActivity editor = editor();
		added(serialId, 4);
		click(editor, R.id.linearLayout2);
		Intent preview = nextActivity();
		// The preview is opened marked as coming from the editor, the same marker the share hub
		// receives.
		assertEquals("addSerial", preview.getStringExtra("from"));
		SerialDetialActivity screen = show(SerialDetialActivity.class, preview);
		waitFor("the draft", () -> "草稿".equals(((TextView) screen.findViewById(R.id.textView_title)).getText().toString()));
		// With one product added, the preview list has two items.
		assertEquals(2, ((RecyclerView) screen.findViewById(R.id.product_list)).getAdapter().getItemCount());
		// The goSpeak view is hidden in the preview.
		assertEquals(View.GONE, screen.findViewById(R.id.goSpeak).getVisibility());
	}

	private static boolean listed(int serialId) throws Exception {
		// Only the first page of up to 100 of the talent's serials is searched.
		JSONArray rows = api("topmenserial/showtopmenseriallist.do", "page", 1, "topmen_id", TALENT, "pageSize", 100).getJSONObject("data").getJSONArray("rows");
		for (int i = 0; i < rows.size(); i++) {
			if (rows.getJSONObject(i).getIntValue("topmenserial_id") == serialId) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void publishingNeedsAProductThenListsTheSerial() throws Exception {
		AddProductActivity editor = editor();
		// Publishing an empty draft is refused: the editor stays open and the serial stays
		// unlisted.
		click(editor, R.id.submit);
		assertEquals("请先添加商品", toast());
		assertFalse(editor.isFinishing());
		assertFalse(listed(serialId));
		added(serialId, 5);
		clearToasts();
		click(editor, R.id.submit);
		assertEquals("发布成功", toast());
		// After a successful publish, the editor closes and the serial appears in the talent's
		// list.
		assertTrue(editor.isFinishing());
		assertTrue(listed(serialId));
	}

	/** Taps the back arrow and answers the confirmation: 确定 when sure, else 取消. */
	private static void abandon(AddProductActivity editor, boolean sure) {
		click(editor, R.id.linearLayout1);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		// The dialog layout is the first child of the content view: child 1 holds the message, and
		// child 2 holds the button row, cancel at 0 and confirm at 1.
		ViewGroup root = (ViewGroup) ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("确定要放弃编辑该资讯吗?", ((TextView) root.getChildAt(1)).getText().toString());
		TextView button = (TextView) ((ViewGroup) root.getChildAt(2)).getChildAt(sure ? 1 : 0);
		// The button's text is checked, so a changed layout fails here rather than pressing the
		// wrong button.
		assertEquals(sure ? "确定" : "取消", button.getText().toString());
		button.performClick();
		// Runs the work the button posted, such as the delete request, before the caller checks
		// anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void abandoningAsksThenDeletesTheDraft() throws Exception {
		AddProductActivity editor = editor();
		added(serialId, 6);
		// Cancelling keeps the editor open.
		abandon(editor, false);
		assertFalse(editor.isFinishing());
		abandon(editor, true);
		waitFor("the editor to close", editor::isFinishing);
		// After confirming, the server no longer finds the draft and answers with this message.
		assertEquals("期资讯不存在", serial(serialId).getString("msg"));
	}
}
