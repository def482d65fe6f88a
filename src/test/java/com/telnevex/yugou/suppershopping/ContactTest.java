/*
 * Covers the customer-service screen and the web information pages, all while signed in. A test
 * media store is registered under MediaStore's authority. Media maps each added path to an image
 * uri whose id is its one-based position, and it answers query and call with that path. This lets
 * a gallery pick or a camera output be resolved back to a file. fileInput fires the page's file
 * request through the WebView's chrome client and captures what is handed back in got[0]. Tests
 * then pick a chooser item, deliver an activity result and check the Uri array or null that
 * reaches the page.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;
import com.telnevex.yugou.suppershopping.ui.ContactActivity;
import com.telnevex.yugou.suppershopping.ui.home.CallCenterActivity;
import com.telnevex.yugou.suppershopping.ui.shopShare.ImageUtil;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J12 the official account dialog, J13 calling customer service, J40 the information pages, J41 their file chooser. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
	private Media media;

	@Before
	public void signedIn() {
		MyApplication.getUserModel().clearUser();
		Screens.signIn("13800138000", "123456");
		// Registering under MediaStore.AUTHORITY routes the app's media-uri resolver calls to this
		// Media for the test.
		media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
	}

	/** The phone's media store: a scanned or stored file gets a media uri that leads back to its path. */
	public static class Media extends ContentProvider {
		/**
		 * Index i holds the path for id i + 1. Paths stay in the order added and are never
		 * removed.
		 */
		final List<String> files = new ArrayList<>();

		Uri add(String path) {
			files.add(path);
			// The id is the new list size, so the first file gets id 1 and the second id 2.
			return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Whatever the method name, arg is registered as a path, and its new uri is returned
			// under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, add(arg));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The row holds one value, so a projection naming more than one column makes addRow
			// throw. An id beyond the list throws IndexOutOfBoundsException.
			MatrixCursor c = new MatrixCursor(projection);
			// parseId gives the one-based id; e.g. a uri ending in /2 reads files.get(1).
			c.addRow(new Object[]{files.get((int) ContentUris.parseId(uri) - 1)});
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Depth-first search that returns the first TextView whose text starts with the prefix, or
	 * null. Matching a prefix lets checks ignore trailing text.
	 */
	private static TextView find(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
			return (TextView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView t = find(((ViewGroup) v).getChildAt(i), text);
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	@Test
	public void officialAccountDialogSaysWhatToSearchAndEitherButtonClosesIt() {
		CallCenterActivity call = Robolectric.buildActivity(CallCenterActivity.class).setup().get();
		assertEquals("联系客服", call.titleView.getText().toString());
		// The dialog is opened again for each button so both ways of closing it are checked.
		for (String button : new String[]{"取消", "确定"}) {
			click(call, R.id.goQQ);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			View shown = dialog.getWindow().getDecorView();
			assertNotNull(find(shown, "温馨提示"));
			assertNotNull(find(shown, "微信搜索\tshop_account\t"));
			find(shown, button).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void callingCustomerServiceDialsTheServiceLine() {
		CallCenterActivity call = Robolectric.buildActivity(CallCenterActivity.class).setup().get();
		click(call, R.id.goPhone);
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		// ACTION_CALL dials at once instead of opening the dialer with the number.
		assertEquals("tel:4000000000", dial.getDataString());
	}

	private static ContactActivity page(int saveInt) {
		// productId 7 only shows up in page 9's address, as productid=7.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("saveInt", saveInt).putExtra("productId", 7);
		return Robolectric.buildActivity(ContactActivity.class, i).setup().get();
	}

	@Test
	public void eachInformationPageLoadsItsAddressUnderItsTitle() {
		String h5 = "http://h5.shop.example/new/";
		// Pages 1 and 2 share a title, and page 2 adds the talent and invite parameters to the
		// same address.
		Object[][] pages = {{1, "预购达人", h5 + "promote.htm"}, {2, "预购达人", h5 + "promote.htm?talentid=1&invite=100001"},
				{3, "联系我们", h5 + "contact.htm"}, {4, "服务协议", h5 + "agreement.htm"}, {9, "体验报告", h5 + "reportlist.htm?productid=7"}};
		for (Object[] p : pages) {
			ContactActivity c = page((Integer) p[0]);
			assertEquals(p[1], c.titleView.getText().toString());
			assertEquals(p[2], shadowOf((WebView) c.findViewById(R.id.term_content)).getLastLoadedUrl());
		}
	}

	/** The page's file input asks for a file; returns the chooser dialog and keeps what the page is handed in got[0]. */
	private static ShadowAlertDialog fileInput(ContactActivity c, Object[] got) {
		WebView web = c.findViewById(R.id.term_content);
		// Reset to a non-null marker so that a later null proves the page was handed null.
		got[0] = "nothing yet";
		ValueCallback<Uri[]> answer = v -> got[0] = v;
		// Calls the page's chrome client as the WebView would for a file input, with null file
		// chooser parameters.
		shadowOf(web).getWebChromeClient().onShowFileChooser(web, answer, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return shadowOf(dialog);
	}

	@Test
	public void fileChooserOffersGalleryOrCameraAndHandsThePickedPictureToThePage() throws Exception {
		ContactActivity c = page(3);
		Object[] got = new Object[1];
		ShadowAlertDialog chooser = fileInput(c, got);
		assertEquals("选择", chooser.getTitle().toString());
		assertArrayEquals(new CharSequence[]{"从相册选择", "拍照"}, chooser.getItems());
		chooser.clickOnItem(0);
		ShadowActivity.IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File picture = File.createTempFile("picked", ".jpg");
		// The gallery result carries a media uri from Media, but the page must get a file uri for
		// the same path.
		shadowOf(c).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(media.add(picture.getPath())));
		assertArrayEquals(new Uri[]{Uri.fromFile(picture)}, (Uri[]) got[0]);
	}

	@Test
	public void cameraPhotoIsHandedBackAndAClosedChooserHandsBackNull() throws Exception {
		ContactActivity c = page(4);
		Object[] got = new Object[1];
		fileInput(c, got).clickOnItem(1);
		Intent camera = shadowOf(c).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera's output extra is a media uri, and its id indexes Media's list to find the
		// photo path the app registered.
		File photo = new File(media.files.get((int) ContentUris.parseId(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)) - 1));
		assertEquals(new File(ImageUtil.getDirPath()), photo.getParentFile());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// Writes one byte so the photo file exists and is not empty when the result arrives.
			out.write(1);
		}
		// The camera returns no data intent, so the page must be given the output file set before
		// the capture.
		shadowOf(c).receiveResult(camera, Activity.RESULT_OK, null);
		assertArrayEquals(new Uri[]{Uri.fromFile(photo)}, (Uri[]) got[0]);
		fileInput(c, got);
		// Cancelling the chooser instead of picking must still answer the page, with null.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(got[0]);
	}

	@Test
	public void backingOutOfTheGalleryOrTheCameraHandsBackNull() {
		ContactActivity c = page(3);
		Object[] got = new Object[1];
		// Item 0 is the gallery and item 1 the camera. A cancelled result from either must answer
		// null.
		for (int item : new int[]{0, 1}) {
			fileInput(c, got).clickOnItem(item);
			shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
			assertNull(got[0]);
		}
	}
}
