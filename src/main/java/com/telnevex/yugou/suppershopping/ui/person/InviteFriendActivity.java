/*
 * Builds the user's invite link, renders it as a QR code and offers to save or share it. onCreate
 * forms inviteUrl from the current UserModel and draws a 400 px QR bitmap into generalQrPicture.
 * The save button, once the agreement checkbox is ticked, shows a bottom popup whose two list
 * items lead to onSave or share. onSave writes the QR code on a 600x600 background into the
 * DCIM/Camera folder, and share passes inviteUrl and share texts to a SharWXPopWindow. The why and
 * agree buttons open ContactActivity with codes 2 and 4.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.adpter.ListOneTextItem;
import com.telnevex.yugou.suppershopping.cusView.SharWXPopWindow;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.ContactActivity;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.MyApplication;
import com.telnevex.yugou.suppershopping.util.QRUtil;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 生成二维码
 */
public class InviteFriendActivity extends AllBaseActivity implements SharWXPopWindow.backListner {

    @InjectView(R.id.general_qr_picture)
    ImageView generalQrPicture;
    @InjectView(R.id.xieyi)
    CheckBox xieyi;
    private UserModel userModel;
    private ListView listView;
    private ListOneTextItem listOneTextItem;
    private PopupWindow popupWindow;
    /**
     * The order of these items matches the switch in the list click handler: index 0 saves and
     * index 1 shares.
     */
    private String[] shareItems = {"保存至相册", "分享链接"};
    String inviteUrl;
    private Bitmap qrBitmap;

    @OnClick(R.id.save_qr)
    void saveClick() {
        // Neither the popup nor any save or share action is reachable until the agreement checkbox
        // is checked.
        if (!xieyi.isChecked()) {
            DialogUtil.showToast(this, "请阅读用户协议");
        } else {
            // The popup and its list are built on the first tap only and reused after that, so the
            // listeners are attached just once.
            if (popupWindow == null) {
                View sharView = View.inflate(this, R.layout.invite_share, null);
                popupWindow = new PopupWindow(sharView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                popupWindow.setOutsideTouchable(true);
                // A transparent background together with setOutsideTouchable and setFocusable lets
                // touches outside the popup dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                listView = (ListView) sharView.findViewById(R.id.list);
                listOneTextItem = new ListOneTextItem(InviteFriendActivity.this, shareItems);
                listView.setAdapter(listOneTextItem);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        switch (i) {
                            case 0:
                                // The save item leaves the popup open; onSave dismisses it only
                                // when writing succeeds, so on failure the popup stays visible
                                // with the failure toast.
                                onSave();
                                break;
                            case 1:
                                popupWindow.dismiss();
                                share();
                                break;
                        }
                    }
                });

                // The inflated root fills the screen, so a tap on it outside the list closes the
                // popup.
                sharView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
            }
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            popupWindow.update();
        }
    }

    @OnClick(R.id.why)
    void why() {
        goActivity(ContactActivity.class,2);
    }

    @OnClick(R.id.agree)
    void agree() {
        goActivity(ContactActivity.class,4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.inject(this);
        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitle("邀请二维码");
        userModel = MyApplication.getUserModel();
        // The invite link carries the user id as talentid and the person id as invite; share
        // reuses this same string.
        inviteUrl = "http://h5.shop.example/new/promote.htm?talentid=" + userModel.getUserId() + "&invite=" + userModel.getPersionId();
        try {
            // Renders the link as a 400 px QR bitmap; onSave draws this bitmap, and on a
            // WriterException it is left unset.
            qrBitmap = QRUtil.createQRCode(inviteUrl, 400);
            if (qrBitmap != null) {
                generalQrPicture.setImageBitmap(qrBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void onSave() {
        // A fixed file name in DCIM/Camera; any earlier file with that name is deleted first, so
        // each save replaces the previous image.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera", "欲购达人邀请码.png");
        if (file.exists()) {
            file.delete();
        }
        file.getParentFile().mkdirs();
        // A 600 px canvas with the 400 px code drawn at offset 100,100 leaves a 100 px light-gray
        // margin on every side, because 100 + 400 + 100 = 600.
        Bitmap bgBitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        canvas.drawColor(getResources().getColor(R.color.light_gray));
        canvas.drawBitmap(qrBitmap,100,100,null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bgBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            DialogUtil.showToast(this, "保存成功");
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.showToast(this, "保存失败");
        }
    }

    /**
     * Callback required by SharWXPopWindow.backListner; this activity takes no action when it
     * fires.
     */
    @Override
    public void hide() {

    }

    /**
     * Builds a new share window on every call, with the invite link, title and text, and registers
     * this activity as its listener.
     */
    public void share(){
        SharWXPopWindow popWindow = new SharWXPopWindow(this);
        popWindow.setIsShowTitle(false);
        popWindow.setUrl(inviteUrl);
        popWindow.setSharContent("我觉得这不错，分享给你，一起来看看吧");
        popWindow.setImageUrl("");
        popWindow.setSharTitle("是达人来欲购-欲购达人");
        popWindow.setSharContent("你与时尚之间，只有一张卡的距离。现在申请欲购达人，体验品牌新品，分享还能赚佣金!");
        popWindow.setOnItemClickListener(this);
        popWindow.showAsDropDown(getWindow().getDecorView());
    }
}
