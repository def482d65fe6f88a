/*
 * Shows the registration success screen, with a back button that closes it and a goActive handler
 * that opens ActiveAccountActivity.
 */
package com.telnevex.yugou.suppershopping.ui.loginRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.telnevex.yugou.suppershopping.AllBaseActivity;
import com.telnevex.yugou.suppershopping.R;

public class RegisterSuccActivity extends AllBaseActivity {

	@OnClick(R.id.goActive)
	void goActive() {
		// The intent carries no extras, unlike the one RegisterActivity sends with an "account"
		// value.
		Intent intent = new Intent(this,ActiveAccountActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_succ);
		setHeadHeight();
		setLeft(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setTitle("注册成功");
	}
}
