/*
 * Settings screen offering logout, cache clearing, an app-store rating link and two
 * ContactActivity pages. onCreate must inflate the layout before ButterKnife.inject so that the
 * @InjectView and @OnClick ids resolve. It also fetches the shared UserModel that exit later
 * clears. Each click handler either changes local data or navigates through goActivity from
 * AllBaseActivity.
 */
package com.telnevex.yugou.suppershopping.ui.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.model.UserModel;
import com.telnevex.yugou.suppershopping.ui.ContactActivity;
import com.telnevex.yugou.suppershopping.ui.loginRegister.LoginActivity;
import com.telnevex.yugou.suppershopping.util.DataCleanManager;
import com.telnevex.yugou.suppershopping.util.MyApplication;

public class SettingActivity extends AllBaseActivity {


    @InjectView(R.id.clead)LinearLayout clead;


    @OnClick(R.id.exit)void exit(){

        // The shared user model is cleared before LoginActivity is opened with code 1111.
        userModel.clearUser();

        goActivity(LoginActivity.class,1111);
    }

    @OnClick(R.id.clead)void clear(){

        // The success dialog is built after these three cleanup calls return, whatever their
        // outcome; nothing here checks whether they succeeded.
        DataCleanManager.cleanInternalCache(this);


        DataCleanManager.cleanDatabases(SettingActivity.this);



        DataCleanManager.cleanSharedPreference(SettingActivity.this);


        new AlertDialog.Builder(this).setTitle("清除缓存").setMessage("清除缓存成功!").setNeutralButton("确认", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }

        })

                .show();


    }

    @OnClick(R.id.good)void good(){

        // The market URI carries this app's own package name, so the store opens the details page
        // for this app.
        Uri uri = Uri.parse("market://details?id="+getPackageName());
        Intent it = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(it);


    }


    @OnClick(R.id.update_password)void cantact(){

        // This handler and xieyi open the same ContactActivity and differ only in the second
        // argument: 3 here, 4 there.
        goActivity(ContactActivity.class,3);

    }


    @OnClick(R.id.xieyi)void xieyi(){

        goActivity(ContactActivity.class,4);

    }

    /**
     * Assigned in onCreate after inject; exit depends on it.
     */
    UserModel userModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because the finder searches the view hierarchy that
        // setContentView inflated.
        ButterKnife.inject(this);

        userModel = MyApplication.getUserModel();


        setHeadHeight();
        setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        setTitle("系统设置");
    }


}
