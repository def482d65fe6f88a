/*
 * Drives the avatar and picture-upload screens under Robolectric. setUp writes a 640x480
 * random-colour JPEG and registers Gallery as the MediaStore provider, so a query from the picking
 * screen returns that one file and a scan call records the path it was given. The tests walk from
 * a home or profile screen to SelectAvatarActivity, through its grid to a crop screen, and back
 * again. Each screen's result Intent is handed to the screen before it with receiveResult. The
 * tests then check the returned url and sizes and the file the crop screen wrote for upload.
 */
package com.telnevex.yugou.suppershopping;

import static com.telnevex.yugou.suppershopping.Screens.assertStarted;
import static com.telnevex.yugou.suppershopping.Screens.click;
import static com.telnevex.yugou.suppershopping.Screens.nextActivity;
import static com.telnevex.yugou.suppershopping.Screens.signIn;
import static com.telnevex.yugou.suppershopping.Screens.toast;
import static com.telnevex.yugou.suppershopping.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.home.HomeActivity;
import com.telnevex.yugou.suppershopping.ui.person.AllCutImageActivity;
import com.telnevex.yugou.suppershopping.ui.person.CutImageActivity;
import com.telnevex.yugou.suppershopping.ui.person.MyPersonActivity;
import com.telnevex.yugou.suppershopping.ui.person.SelectAvatarActivity;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10 and J22 change the avatar, J23 pick a picture, J24 crop a square one and upload it, J25 upload a whole one. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {
	/** The phone's picture gallery (MediaStore), holding the pictures a test made. */
	public static class Gallery extends ContentProvider {
		/**
		 * Path of the JPEG that setUp writes. query puts it in its one row, whatever selection or
		 * order was asked for. It is static so tests can read it without the provider instance.
		 */
		static String picture;
		/**
		 * Holds the arg of the latest call(), which is the path the picking screen asked to have
		 * scanned. The camera test checks this name and then writes a photo there.
		 */
		static String scanned;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// MatrixCursor.addRow needs exactly one value per column, so this answers only a query
			// for a single column, with one row holding picture.
			MatrixCursor c = new MatrixCursor(columns);
			c.addRow(new Object[] {picture});
			return c;
		}

		/** Scanning a file (the one the camera is to write) gives it a gallery entry. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// The path is recorded before the entry is built, so a test can read it as soon as the
			// camera intent has been started.
			scanned = arg;
			Bundle entry = new Bundle();
			// The entry always points at image id 2 under the external images URI, whatever arg
			// was.
			entry.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"));
			return entry;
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

	private UserModel user;

	@Before
	public void setUp() throws IOException {
		user = MyApplication.getUserModel();
		// Each test starts signed out, so a test that needs an account signs in itself.
		user.clearUser();
		// Drops toasts left by earlier tests, so toast() checks only this test's messages.
		Screens.clearToasts();
		// The 640x480 picture in the public DCIM folder becomes the gallery's only item.
		Gallery.picture = picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "gallery.jpg"), 640, 480);
		// Registering under MediaStore.AUTHORITY sends the app's media queries and scan calls to
		// Gallery.
		Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
	}

	/** Writes a JPEG photo of random colours and returns its path. */
	private static String picture(File file, int width, int height) throws IOException {
		int[] pixels = new int[width * height];
		// The seed is the width, so a given size always yields the same pixels and the same file
		// size on every run. Random colours compress poorly, which the one-megabyte test relies
		// on: its 1200x900 file must exceed 1024000 bytes.
		Random random = new Random(width);
		for (int i = 0; i < pixels.length; i++) {
			// The alpha byte is forced opaque. nextInt(0xffffff) fills the RGB bits with 0 to
			// 0xfffffe.
			pixels[i] = 0xff000000 | random.nextInt(0xffffff);
		}
		// Creates missing folders, such as DCIM/Camera for the camera path, before the stream
		// opens.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// Quality 100 keeps the file as large as JPEG allows for these pixels.
			Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file.getPath();
	}

	private static SelectAvatarActivity picking(Intent pick) {
		// setup() takes the screen through create, start, resume and visible, so its grid is laid
		// out and ready to be tapped.
		return Robolectric.buildActivity(SelectAvatarActivity.class, pick).setup().get();
	}

	/** Taps the gallery's picture on the picking screen; returns the crop screen it starts. */
	private static Intent pickFromGallery(SelectAvatarActivity select) {
		GridView grid = select.findViewById(R.id.select_grid_view);
		// Position 0 is the camera entry and position 1 is the single gallery picture. A count of
		// 2 therefore means the gallery has finished loading, which can happen after setup.
		waitFor("the gallery", () -> grid.getAdapter() != null && grid.getCount() == 2);
		shadowOf(grid).performItemClick(1);
		Intent cut = nextActivity();
		// The crop screen receives the picked file's path in extra str.
		assertEquals(Gallery.picture, cut.getStringExtra("str"));
		return cut;
	}

	/** Taps "使用" on a crop screen, waits until it closes with the upload's answer and returns that answer. */
	private static Intent use(Class<? extends Activity> screen, Intent intent) {
		Activity cut = Robolectric.buildActivity(screen, intent).setup().get();
		// linearLayout2 is the button that starts the upload. The screen finishes only once the
		// upload has answered, hence the wait.
		click(cut, R.id.linearLayout2);
		waitFor("the upload", cut::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
		return shadowOf(cut).getResultIntent();
	}

	/** The avatar steps a caller starts: pick from the gallery, crop, upload; returns the picking screen's answer. */
	private static Intent pickCropUpload(Intent pick) {
		SelectAvatarActivity select = picking(pick);
		Intent cut = pickFromGallery(select);
		assertStarted(CutImageActivity.class, cut);
		// Hands the crop screen's answer to the picking screen as the result of the crop it
		// started. The picking screen must then finish and pass the answer on.
		shadowOf(select).receiveResult(cut, Activity.RESULT_OK, use(CutImageActivity.class, cut));
		assertTrue(select.isFinishing());
		return shadowOf(select).getResultIntent();
	}

	@Test
	public void avatarFromHomeIsUploadedAndStoredOnTheUser() {
		// The intent that signIn returns opens the home screen as that account.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("13700050051", "123456")).setup().get();
		click(home, R.id.headImage);
		Intent pick = nextActivity();
		Intent picked = pickCropUpload(pick);
		String url = picked.getStringExtra("url");
		assertTrue(url, url.startsWith("upload/"));
		// The avatar change is saved only when home receives the picked result, so the toast and
		// the user's header url are checked after this.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, picked);
		assertEquals("修改成功", toast());
		assertEquals(url, user.getUrlHeader());
		// Signing in again refreshes the user model. The url still matching shows it was stored
		// beyond the local copy.
		signIn("13700050051", "123456");
		assertEquals(url, user.getUrlHeader());
	}

	@Test
	public void avatarFromMyProfileIsTheOneTheServerStored() {
		signIn("13700050052", "123456");
		MyPersonActivity person = Robolectric.buildActivity(MyPersonActivity.class).setup().get();
		click(person, R.id.update_header);
		Intent pick = nextActivity();
		// saveInt 0 makes a gallery pick open the square CutImageActivity. With 1 it opens
		// AllCutImageActivity, as the camera test shows.
		assertEquals(0, pick.getIntExtra("saveInt", -1));
		Intent picked = pickCropUpload(pick);
		shadowOf(person).receiveResult(pick, Activity.RESULT_OK, picked);
		assertEquals("修改成功", toast());
		assertEquals(picked.getStringExtra("url"), user.getUrlHeader());
	}

	@Test
	public void aPictureFromTheCameraOrGalleryGoesToItsCropScreen() throws IOException {
		Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectAvatarActivity.class).putExtra("saveInt", 0);
		SelectAvatarActivity select = picking(pick);
		// Tapping position 0 starts the camera rather than a crop screen.
		shadowOf((GridView) select.findViewById(R.id.select_grid_view)).performItemClick(0);
		Intent camera = nextActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Before starting the camera, the screen has the gallery scan a file under DCIM/Camera.
		// Its name must be IMG_, eight digits, an underscore, six digits and .jpg.
		assertTrue(Gallery.scanned, Gallery.scanned.matches(".*/DCIM/Camera/IMG_\\d{8}_\\d{6}\\.jpg"));
		// Puts a portrait 480x640 photo at the scanned path before the result arrives, because the
		// crop screen opens that path.
		picture(new File(Gallery.scanned), 480, 640);
		// The camera result has no data Intent, so the screen must use the path it chose itself,
		// which extra str then carries.
		shadowOf(select).receiveResult(camera, Activity.RESULT_OK, null);
		Intent cut = nextActivity();
		assertStarted(CutImageActivity.class, cut);
		assertEquals(Gallery.scanned, cut.getStringExtra("str"));
		// putExtra changes pick itself, so the same intent now carries saveInt 1 and the gallery
		// pick goes to the whole-picture screen.
		Intent whole = pickFromGallery(picking(pick.putExtra("saveInt", 1)));
		assertStarted(AllCutImageActivity.class, whole);
		assertEquals(1, whole.getIntExtra("from", 0));
	}

	private static Intent crop(Class<? extends Activity> screen, String picture, int from) {
		// Builds the intent for a crop screen: str is the picture path and from is passed through
		// unchanged.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("str", picture).putExtra("from", from);
	}

	@Test
	public void cropUploadsTheSquareTheFrameShows() {
		Intent answer = use(CutImageActivity.class, crop(CutImageActivity.class, Gallery.picture, 0));
		assertTrue(answer.getStringExtra("url").startsWith("upload/"));
		// The square crop reports the display width as both its width and its height.
		int screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
		assertEquals(screen, answer.getIntExtra("width", 0));
		assertEquals(screen, answer.getIntExtra("height", 0));
		BitmapFactory.Options sent = new BitmapFactory.Options();
		sent.inJustDecodeBounds = true;
		// The crop screen writes the file it uploads to this fixed path. Decoding with
		// inJustDecodeBounds reads only the size, and a width of 0 would mean nothing decodable
		// was written.
		BitmapFactory.decodeFile("/mnt/sdcard/shopapp/yugouproduct.jpg", sent);
		assertTrue(sent.outWidth > 0);
		assertEquals(sent.outWidth, sent.outHeight);
	}

	@Test
	public void anEmptyClipIsRefused() {
		// Only create() runs, so the screen is never made visible or laid out and the crop frame
		// has no size. Tapping the button then gives the refusal toast instead of an upload.
		CutImageActivity cut = Robolectric.buildActivity(CutImageActivity.class, crop(CutImageActivity.class, Gallery.picture, 0)).create().get();
		click(cut, R.id.linearLayout2);
		assertEquals("图片过大，请重新选择上传", toast());
	}

	@Test
	public void aWholePictureIsCompressedToAboutOneMegabyteAndUploaded() throws IOException {
		String big = picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "big.jpg"), 1200, 900);
		// The seeded 1200x900 picture is over 1024000 bytes, so the screen has to compress it.
		assertTrue(new File(big).length() > 1024000);
		Intent answer = use(AllCutImageActivity.class, crop(AllCutImageActivity.class, big, 1));
		assertTrue(answer.getStringExtra("url").startsWith("upload/"));
		// The whole-picture screen reports the original size, 1200x900, even though it shrank the
		// file.
		assertEquals(1200, answer.getIntExtra("width", 0));
		assertEquals(900, answer.getIntExtra("height", 0));
		File sent = new File("/mnt/sdcard/shopapp/yugouproduct.jpg");
		// The file sent is at most 1024000 bytes.
		assertTrue(sent.length() <= 1024000);
	}
}
