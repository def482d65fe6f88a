/*
 * Exercises the fans list, the recommended-talent lists and the invitation QR screen, with every
 * test signed in as the same account. List rows are built through the adapter's getView, and row
 * joins name, date and status with spaces. drag on the pull frame drives paging. The QR checks
 * decode the shown or saved bitmap with ZXing back to the invite link. The sharing tests follow
 * the save menu to the share sheet and read what reached the share service from private fields by
 * reflection, so they depend on those field names.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.assertStarted;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.nextActivity;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telnevex.yugou.suppershopping.cusView.SharWXPopWindow;
import com.telnevex.yugou.suppershopping.ui.person.InviteFriendActivity;
import com.telnevex.yugou.suppershopping.ui.person.MyFansActivity;
import com.telnevex.yugou.suppershopping.ui.person.RecommendActivity;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J31 my fans, J32-J33 the talents I recommended, J34-J36 the invitation QR code, saving and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class FansInviteTest {
	/**
	 * The link that both the QR code and the shared content must carry.
	 */
	private static final String INVITE = "http://h5.shop.example/new/promote.htm?talentid=1&invite=100001";

	@Before
	public void signedIn() {
		MyApplication.getUserModel().clearUser();
		Screens.clearToasts();
		Screens.signIn("13800138000", "123456");
	}

	private static String row(ListView list, int i) {
		// getView with no recycled view inflates a fresh row, so rows off screen can be read
		// without scrolling.
		View v = list.getAdapter().getView(i, null, list);
		// The three texts are joined by single spaces, so an empty status leaves a trailing space,
		// as in the fans rows.
		return ((TextView) v.findViewById(R.id.memberName)).getText() + " " + ((TextView) v.findViewById(R.id.createDate)).getText()
				+ " " + ((TextView) v.findViewById(R.id.isOk)).getText();
	}

	@Test
	public void myFansAreTheFansTheServerHolds() {
		MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
		ListView list = fans.findViewById(R.id.fansList);
		waitFor("the fans", () -> list.getAdapter() != null);
		assertEquals("我的粉丝", fans.titleView.getText().toString());
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("小草莓 2016-05-03 20:00:00 ", row(list, 0));
		assertEquals("木子 2016-05-18 20:00:00 ", row(list, 5));
	}

	/** Drags the frame by dy pixels in several steps, as a finger does. */
	private static void drag(View frame, int dy) {
		long t = SystemClock.uptimeMillis();
		// Starts at (100, 250), so a 200-pixel drag either way stays at positive coordinates.
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 250, 0));
		for (int i = 1; i <= 5; i++) {
			// Five integer steps; e.g. dy -200 moves to 210, 170, 130, 90, then 50.
			frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, 250 + dy * i / 5, 0));
		}
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 250 + dy, 0));
	}

	private static int total(RecommendActivity screen) {
		// Drops every non-digit from the header and parses the rest, so two numbers in the text
		// would run together.
		return Integer.parseInt(screen.settingTextView.getText().toString().replaceAll("\\D", ""));
	}

	@Test
	public void recommendedTalentsComeTenAPageWithPullUpAndPullDown() {
		RecommendActivity mine = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		ListView list = mine.findViewById(R.id.fansList);
		View frame = mine.findViewById(R.id.rotate_header_list_view_frame);
		waitFor("page 1", () -> list.getAdapter().getCount() > 0);
		assertEquals("我推荐的达人", mine.titleView.getText().toString());
		int total = total(mine);
		// More than ten talents means a second page must exist.
		assertTrue(total > 10);
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("王停用 暂未推荐其他人 到期时间:2027-03-31", row(list, 0));
		assertEquals("周一一 已推荐3位达人 到期时间:2027-01-15", row(list, 2));
		assertEquals("郑三三 暂未推荐其他人 已激活", row(list, 4));
		assertEquals("褚八八 暂未推荐其他人 未激活", row(list, 9));
		list.setSelection(9);
		waitFor("the list's end", () -> list.getLastVisiblePosition() == 9);
		drag(frame, -200);
		// Page two appends up to ten rows, so the count is the total capped at 20.
		waitFor("page 2", () -> list.getAdapter().getCount() == Math.min(total, 20));
		list.setSelection(0);
		// The first child's top must also be 0, since the pull down needs the list fully at its
		// top.
		waitFor("the list's top", () -> list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() == 0);
		drag(frame, 200);
		waitFor("page 1 again", () -> list.getAdapter().getCount() == 10);
		// With the user cleared, the next refresh is refused. The server's message shows as a
		// toast and the rows already shown stay.
		MyApplication.getUserModel().clearUser();
		drag(frame, 200);
		assertEquals("用户不存在", toast());
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("王停用 暂未推荐其他人 到期时间:2027-03-31", row(list, 0));
	}

	@Test
	public void aRowOpensWhomThatTalentRecommendedAndGoesNoDeeper() {
		RecommendActivity mine = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		ListView list = mine.findViewById(R.id.fansList);
		waitFor("the rows on screen", () -> list.getChildCount() > 2);
		// Row 2 has recommended three talents, so tapping it opens their list.
		list.getChildAt(2).performClick();
		Intent next = nextActivity();
		assertStarted(RecommendActivity.class, next);
		// Built from the recorded intent, which says whose list to show.
		RecommendActivity his = Robolectric.buildActivity(RecommendActivity.class, next).setup().get();
		ListView hisList = his.findViewById(R.id.fansList);
		waitFor("his rows", () -> hisList.getChildCount() > 0);
		assertEquals("他推荐的达人", his.titleView.getText().toString());
		assertEquals(3, total(his));
		assertEquals("韩小北 暂未推荐其他人 到期时间:2027-08-01", row(hisList, 0));
		hisList.getChildAt(0).performClick();
		// A row in someone else's list starts nothing, so the chain stops one level down.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void listsShowTheServersMessageWhenItRefuses() {
		MyApplication.getUserModel().clearUser();
		Robolectric.buildActivity(MyFansActivity.class).setup();
		assertEquals("用户不存在", toast());
		Screens.clearToasts();
		// A nonexistent id 999 gets the same refusal message.
		Robolectric.buildActivity(RecommendActivity.class, new Intent().putExtra("type", 2).putExtra("id", 999)).setup();
		assertEquals("用户不存在", toast());
	}

	@Test
	public void qrCodeCarriesMyInviteLink() throws Exception {
		InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
		assertEquals("邀请二维码", invite.titleView.getText().toString());
		Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.general_qr_picture)).getDrawable()).getBitmap();
		// The shown code is 400 pixels wide, and the saved one below is 600 square.
		assertEquals(400, qr.getWidth());
		assertEquals(INVITE, qrText(qr));
	}

	/** The text of the QR code in the picture. */
	private static String qrText(Bitmap picture) throws Exception {
		int w = picture.getWidth(), h = picture.getHeight();
		int[] px = new int[w * h];
		// Copies every pixel as an ARGB int for RGBLuminanceSource.
		picture.getPixels(px, 0, w, 0, 0, w, h);
		// HybridBinarizer thresholds the luminance, and decode throws NotFoundException when no
		// code is found.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void choose(PopupWindow menu, int item) {
		ListView items = menu.getContentView().findViewById(R.id.list);
		// The list handles the click by position, with getView supplying the view argument.
		items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
	}

	/** On a fresh install with no camera folder yet: the saved picture is a 600x600 PNG of the invite link. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void savingTheQrCodeNeedsTheAgreementTick() throws Exception {
		// Native graphics mode makes Bitmap and BitmapFactory hold real pixels, which the PNG
		// decode and the QR read need.
		InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
		// Without the agreement tick, saving is refused with a toast.
		click(invite, R.id.save_qr);
		assertEquals("请阅读用户协议", toast());
		Screens.clearToasts();
		// The tick lets the next tap open the save/share menu.
		click(invite, R.id.xieyi);
		click(invite, R.id.save_qr);
		PopupWindow menu = latestPopup();
		assertTrue(menu.isShowing());
		File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		// The camera folder is absent beforehand, so saving must create it.
		assertFalse(camera.exists());
		choose(menu, 0);
		assertEquals("保存成功", toast());
		assertFalse(menu.isShowing());
		// Exactly one PNG whose name ends with the invite-code name.
		File[] saved = camera.listFiles(f -> f.getName().endsWith("邀请码.png"));
		assertEquals(1, saved.length);
		// The decode fills outMimeType in these options.
		BitmapFactory.Options png = new BitmapFactory.Options();
		Bitmap picture;
		try (FileInputStream in = new FileInputStream(saved[0])) {
			picture = BitmapFactory.decodeStream(in, null, png);
		}
		assertEquals("image/png", png.outMimeType);
		assertEquals(600, picture.getWidth());
		assertEquals(600, picture.getHeight());
		assertEquals(INVITE, qrText(picture));
	}

	private static Object field(Class<?> owner, Object o, String name) throws Exception {
		// Looks up the field on owner, which may be a superclass of o's class.
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Opens the share sheet from the save/share menu, taps one entry and returns what was handed to the share service. */
	private static BaseShareContent shareTo(int entry) throws Exception {
		InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
		click(invite, R.id.xieyi);
		click(invite, R.id.save_qr);
		PopupWindow menu = latestPopup();
		choose(menu, 1);
		assertFalse(menu.isShowing());
		PopupWindow sheet = latestPopup();
		assertNotSame(menu, sheet);
		assertTrue(sheet.isShowing());
		// When opened from the menu, the sheet's title is hidden.
		assertEquals(View.GONE, sheet.getContentView().findViewById(R.id.inViteTitle).getVisibility());
		AdapterView<?> grid = sheet.getContentView().findViewById(R.id.shar_gridView);
		// Entry 0 is the chat share and entry 1 the moments share; the id argument is 0 for both.
		grid.performItemClick(grid.getAdapter().getView(entry, null, grid), entry, 0);
		waitFor("the share sheet to close", () -> !sheet.isShowing());
		// Reads the media field of the share service for this descriptor, which holds the content
		// handed over by the tap.
		return (BaseShareContent) field(UMServiceFactory.getUMSocialService("com.umeng.share").getClass(),
				UMServiceFactory.getUMSocialService("com.umeng.share"), "media");
	}

	/** Title, text, link and picture address handed to the share service. */
	private static String[] shared(BaseShareContent c) throws Exception {
		// Four private fields in order: title, text, target link and the image's url.
		return new String[] {(String) field(BaseShareContent.class, c, "title"), (String) field(BaseShareContent.class, c, "shareContent"),
				(String) field(BaseShareContent.class, c, "targetUrl"), ((UMImage) field(BaseShareContent.class, c, "shareImage")).url};
	}

	private static boolean isPitch(String text) {
		// Only the pitch's start and end are pinned, so the middle may vary.
		return text.startsWith("你与时尚之间，只有一张卡的距离。") && text.endsWith("分享还能赚佣金!");
	}

	@Test
	public void sharingTheInviteLinkToWeChatHandsItToTheShareServiceAndClosesTheSheet() throws Exception {
		BaseShareContent chat = shareTo(0);
		assertTrue(chat instanceof WeiXinShareContent);
		String[] sent = shared(chat);
		assertTrue(sent[0], sent[0].startsWith("是达人来"));
		assertTrue(sent[1], isPitch(sent[1]));
		assertEquals(INVITE, sent[2]);
		// No image address is handed over.
		assertEquals("", sent[3]);
	}

	@Test
	public void momentsShareJoinsTheLinkToTheText() throws Exception {
		BaseShareContent moments = shareTo(1);
		assertTrue(moments instanceof CircleShareContent);
		String[] sent = shared(moments);
		// The moments text is the pitch followed directly by the link, so cutting the link's
		// length off the end recovers the pitch.
		String pitch = sent[1].substring(0, sent[1].length() - INVITE.length());
		assertTrue(pitch, isPitch(pitch));
		assertEquals(pitch + INVITE, sent[1]);
		// The moments title puts something in 【】 and then repeats the pitch.
		assertTrue(sent[0], sent[0].startsWith("【") && sent[0].endsWith("】" + pitch));
		assertEquals(INVITE, sent[2]);
		assertEquals("", sent[3]);
	}

	@Test
	public void shareSheetTitleShowsWhenAskedForAfterConstruction() {
		InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
		SharWXPopWindow sheet = new SharWXPopWindow(invite);
		// The title flag is set after construction but before showing, and it must still take
		// effect.
		sheet.setIsShowTitle(true);
		sheet.setOnItemClickListener(invite);
		sheet.showAsDropDown(invite.getWindow().getDecorView());
		assertEquals(View.VISIBLE, latestPopup().getContentView().findViewById(R.id.inViteTitle).getVisibility());
	}
}
