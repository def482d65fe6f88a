/*
 * Lets the user crop a picked image inside a ClipImageLayout, then saves the cropped bytes to a
 * fixed file on external storage and uploads it. onCreate loads the image path from the intent
 * extra "str" into the layout. Tapping the right-hand button calls clip, writes the bytes, and
 * posts the file together with an AES-encrypted "data" field. The updateResult callback returns
 * the server's "msg" value to the caller through setResult and closes the activity.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.cusView.ClipImageLayout;
import com.telnevex.yugou.suppershopping.util.AesUtil;
import com.telnevex.yugou.suppershopping.util.Constants;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.WindowManagerUtil;
import com.telnevex.yugou.suppershopping.util.httpUtil.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 裁剪图片
 */
public class CutImageActivity extends AllBaseActivity {

    private static final String TAG = "CutImageActivity";

    @InjectView(R.id.cut_layout)
    ClipImageLayout mClipImageLayout;

    private Bitmap mBitmap;
    private File iconFile;
    private ByteArrayOutputStream baos;
    private PhotoViewAttacher attacher;


    Bitmap scaleBitmap;
    private int from;
    private int scaleWidth = 200;//缩放大小

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_image);
        ButterKnife.inject(this);
        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitle("图片");
        from = getIntent().getIntExtra("from", 0);
        setRight(0,0,"使用", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clip produces the encoded bytes of the cropped area; a null or empty result
                // skips the save and upload and goes to the "image too large" toast in the else
                // branch.
                byte[] bytes = mClipImageLayout.clip();
                if (bytes != null && bytes.length > 0) {
                    try {
                        File file = new File("/mnt/sdcard/shopapp");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // Same folder and file name that AllCutImageActivity uses, so each save
                        // overwrites the previous upload file.
                        iconFile = new File(file, "yugouproduct.jpg");
                        BufferedOutputStream bos = new BufferedOutputStream(
                                new FileOutputStream(iconFile));
                        bos.write(bytes);
                        bos.flush();
                        bos.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        DialogUtil.showToast(CutImageActivity.this, "图片保存失败");
                        // Returning here when the write fails keeps the upload from running with a
                        // missing or partial file.
                        return;
                    }

                    JSONObject json = new JSONObject();
                    String postStr = null;
                    try {
                        // The encrypted payload is an empty JSON object; if encryption throws,
                        // postStr remains null and the request still goes out.
                        postStr = AesUtil.Encrypt(json.toString(), Constants.BASEKEY).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    OkHttpClientManager.Param params1 = new OkHttpClientManager.Param(
                            "data", postStr);
                    // Posts iconFile as the multipart field "imgfile" plus "data", asynchronously;
                    // the outcome arrives in updateResult.
                    OkHttpClientManager.postAsyn("http://api.shop.example/front/topmenserial/imgupload.do", "imgfile", iconFile, new OkHttpClientManager.Param[]{params1}, updateResult);
                } else {
                    DialogUtil.showToast(CutImageActivity.this, "图片过大，请重新选择上传");
                }
            }
        });
        String imagePath = getIntent().getStringExtra("str");
        // Gives the clip layout the file path so it can load and show the image that the user will
        // crop.
        mClipImageLayout.setmZoomImageView(imagePath);
    }

    private OkHttpClientManager.ResultCallback<String> updateResult = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onResponse(final String response) {

            JSONObject obj = JSON.parseObject(StringUtil.convertString(response));
            // A result of 0 means success, and "msg" is passed back to the caller as "url".
            if (obj.getIntValue("result") == 0) {
                Intent intent = new Intent();
                intent.putExtra("url", obj.getString("msg"));
                // Reports both width and height as the screen width, unlike AllCutImageActivity,
                // which reports the bitmap's own pixel size.
                intent.putExtra("width", WindowManagerUtil.getWith(CutImageActivity.this));
                intent.putExtra("height", WindowManagerUtil.getWith(CutImageActivity.this));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                DialogUtil.showToast(CutImageActivity.this, "");
            }

        }

        @Override
        public void onError(Request request, Exception e) {

        }
    };
}
