/*
 * Lets the user take a photo or choose one from the device's images, has it cropped, and hands the
 * crop result back to the caller. A CursorLoader fills imageList with the file paths of the
 * external images, shown in a grid whose first cell opens the camera. Both sources end in
 * cutImgae, which starts one of two cropping activities depending on the saveInt extra. A
 * RESULT_OK reply from cropping is copied into this activity's own result before it finishes.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.cutImage.SelectPhotoAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectAvatarActivity extends AllBaseActivity implements LoaderManager.LoaderCallbacks<Cursor>{
	/**
	 * onActivityResult uses these two request codes to tell the camera reply from the cropping
	 * reply.
	 */
	private static final int REQUEST_IMAGE_CAPTURE = 0x110;

    private static final int REQUEST_CUT_IMAGE_CODE = 0x111;
    private static final String TAG = "SelectAvatarActivity";
    @InjectView(R.id.select_grid_view)
    GridView mGridView;
    private SelectPhotoAdapter adapter;
    private List<String> imageList = new ArrayList<String>();
    private int from; // 1 使用 AllCutImageActivity 裁剪，其他使用 CutImageActivity

    private Uri saveUri;//拍照时的保存路径
    /**
     * File path the camera was asked to write to; onSaveInstanceState saves it under the key path.
     */
    private String imagePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imagePaths = (String) savedInstanceState.get("path");
        }
        setContentView(R.layout.activity_select_avatar);
        ButterKnife.inject(this);
        from = getIntent().getIntExtra("saveInt",0);
        setHeadHeight();
        setTitle("图片");
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loader 0 with no arguments; its cursor arrives in onLoadFinished, the first time and
        // again when the image store changes.
        getSupportLoaderManager().initLoader(0, null, this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if(position == 0){  //进入系统照相
                    saveUri = getSaveUriFile();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,saveUri);
                    startActivityForResult(intent,REQUEST_IMAGE_CAPTURE);
                }else{
                    // Position 0 is the camera cell, so grid positions are one ahead of list
                    // indexes; for example, tapping position 3 crops imageList.get(2).
                    String imagePath = imageList.get(position-1);
                    cutImgae(imagePath);
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_IMAGE_CAPTURE:
                    // saveUri is lost if the activity was recreated; imagePaths is restored from the saved state
                    if (saveUri != null) {
                        imagePaths = saveUri.getPath();
                    }
                    cutImgae(imagePaths);
                    break;
                case REQUEST_CUT_IMAGE_CODE: // 裁剪返回
                    data.getByteArrayExtra("data");
                    // The cropping screen's url, width and height are copied into a new Intent; a
                    // missing width or height becomes 0.
                    Intent intent = new Intent();
                    intent.putExtra("url", data.getStringExtra("url"));
                    intent.putExtra("width", data.getIntExtra("width",0));
                    intent.putExtra("height", data.getIntExtra("height",0));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Asks only for the DATA column, the file path, of every external image with no filter,
        // sorted by album (bucket) name.
        return new CursorLoader(this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                null,
                null,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
    }
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The same list object is cleared and refilled on each delivery. The adapter is built on
        // the first delivery and only notified after that, because it holds this list.
        imageList.clear();
        while (data.moveToNext()) {
            String imagePath = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATA));
            imageList.add(imagePath);
        }
        if(adapter == null){
            adapter = new SelectPhotoAdapter(this, imageList);
            mGridView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Empties the list so the grid stops showing rows from the cursor being released.
        imageList.clear();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
    public void cutImgae(String path) {
        Intent intent = null;
        // from, taken from the saveInt extra, also goes to the cropping screen as its from extra.
        if (from==1){
            intent = new Intent(this, AllCutImageActivity.class);
        }
        else {
            intent = new Intent(this, CutImageActivity.class);
        }
        intent.putExtra("str", path);
        intent.putExtra("from", from);
        startActivityForResult(intent, REQUEST_CUT_IMAGE_CODE);
    }

    public Uri getSaveUriFile(){
        // Photos are written to the public DCIM/Camera folder, which is created if it does not
        // exist.
        File pic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) +"/Camera");
        if (!pic.exists()){
            pic.mkdirs();
        }
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String sourceStr = sdf.format(date);
        // The name is IMG_ plus the date and time to the second, for example
        // IMG_yyyyMMdd_HHmmss.jpg, the hour in 24-hour form.
        String imageName = "IMG_"+sourceStr+".jpg";
        File savePic = new File(pic,imageName);
        // Sets both saveUri and imagePaths, so the path also survives in the saved state when
        // saveUri is lost on recreation.
        saveUri = Uri.fromFile(savePic);
        imagePaths = savePic.getPath();
        return saveUri;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the camera target path so that onCreate can restore it if the activity is
        // recreated while the camera is open.
        outState.putString("path",imagePaths);
        super.onSaveInstanceState(outState);
    }
}
