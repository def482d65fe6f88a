package com.telnevex.yugou.suppershopping.ui.shopShare;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Intents to pick or take a picture, and the file path of the result.
 */
public class ImageUtil {

    public static Intent choosePicture() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * The camera writes the photo to a new file IMG_yyyyMMdd_HHmmss.jpg in getDirPath().
     */
    public static Intent takeBigPicture() {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getDirPath(), name)));
        return intent;
    }

    public static String getDirPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";
    }

    /**
     * The file path of the picture: for the camera the file takeBigPicture named (newer systems
     * turn it into a media uri when the intent is sent), otherwise the picked uri's file; null
     * when it cannot be found.
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent data) {
        Uri uri = MediaStore.ACTION_IMAGE_CAPTURE.equals(sourceIntent.getAction())
                ? (Uri) sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
