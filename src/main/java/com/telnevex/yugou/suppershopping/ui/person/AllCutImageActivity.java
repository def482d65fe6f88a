/*
 * Shows a picked image file at full screen width, and when the right-hand button is tapped it
 * re-encodes the whole bitmap as JPEG, writes it to a fixed file on external storage and uploads
 * that file. onCreate decodes the path from the intent extra "str" into the bitmap field, which
 * the button handler compresses and onDestroy recycles. The upload goes through
 * OkHttpClientManager.postAsyn with an AES-encrypted JSON object as the "data" field. The
 * updateResult callback hands the server's "msg" value and the bitmap's pixel size back to the
 * caller through setResult.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.WindowManagerUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 压缩并上传整张图片
 */
public class AllCutImageActivity extends AllBaseActivity {

    @InjectView(R.id.images)
    ImageView images;

    /**
     * Pixel size of the decoded bitmap, captured in onCreate and returned to the caller after a
     * successful upload.
     */
    private int width;
    private int height;
    private Bitmap bitmap;
    /**
     * Target of the JPEG write, read again by the upload call in the same click handler.
     */
    private File iconFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_cut_image);
        ButterKnife.inject(this);
        setHeadHeight();
        setTitle("选择图片");
        String imagePath = getIntent().getStringExtra("str");
        bitmap = BitmapFactory.decodeFile(imagePath);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) images.getLayoutParams();
        layoutParams.width = WindowManagerUtil.getWith(AllCutImageActivity.this);
        // Scales the preview to the screen width and keeps the aspect ratio: with a 1080 px screen
        // and a 2160x1440 bitmap the scale is 0.5, so the view becomes 1080x720.
        float widthScale = (float) WindowManagerUtil.getWith(AllCutImageActivity.this) / (float) bitmap.getWidth();
        layoutParams.height = (int)(bitmap.getHeight()*widthScale);
        images.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayImage("file://" + imagePath, images);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRight(0, 0, "使用", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                int quality = 80;
                // 逐步降低质量，直到不超过约 1MB
                while (baos.toByteArray().length > 1024000) {
                    // Without this reset, compress would append to the earlier bytes and the
                    // length would never shrink; after the reset, each pass measures only the new
                    // encoding at 70, 60 and so on.
                    baos.reset();
                    quality = quality - 10;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality,
                            baos);

                }
                try {
                    File file = new File("/mnt/sdcard/shopapp");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // CutImageActivity writes to the same folder and file name, so every upload
                    // overwrites the file left by the previous one.
                    iconFile = new File(file, "yugouproduct.jpg");
                    BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(iconFile));
                    bos.write(baos.toByteArray());
                    bos.flush();
                    bos.close();
                    baos.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    DialogUtil.showToast(AllCutImageActivity.this, "图片保存失败");
                    // Stops here when writing fails, so no upload is attempted with a missing or
                    // partial file.
                    return;
                }

                JSONObject json = new JSONObject();
                String postStr = null;
                try {
                    // The payload is an empty JSON object; if Encrypt throws, postStr stays null
                    // and the request is still sent.
                    postStr = AesUtil.Encrypt(json.toString(), Constants.BASEKEY).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OkHttpClientManager.Param params1 = new OkHttpClientManager.Param(
                        "data", postStr);
                // Sends iconFile as the multipart field "imgfile" together with "data"; the reply
                // is delivered later to updateResult.
                OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/imgupload.do", "imgfile", iconFile, new OkHttpClientManager.Param[]{params1}, updateResult);
            }
        });
    }

    private OkHttpClientManager.ResultCallback<String> updateResult = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onResponse(final String response) {
            JSONObject obj = JSON.parseObject(StringUtil.convertString(response));
            // A result of 0 counts as success, and "msg" is returned to the caller under the key
            // "url".
            if (obj.getIntValue("result") == 0) {
                Intent intent = new Intent();
                intent.putExtra("url", obj.getString("msg"));
                // These are the decoded bitmap's pixel dimensions, not the size of the on-screen
                // preview.
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                DialogUtil.showToast(AllCutImageActivity.this, "");
            }
        }

        @Override
        public void onError(Request request, Exception e) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap's pixel memory once the activity is gone; the bitmap was decoded in
        // onCreate.
        bitmap.recycle();
    }
}
