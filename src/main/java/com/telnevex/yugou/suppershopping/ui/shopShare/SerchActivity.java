/*
 * Search screen that takes keywords and passes them to AllProductActivity. onCreate makes the
 * status bar translucent on API 19 and above, then sizes a header view to the status bar height so
 * the content starts below the bar. A tap on the sequence area and the Enter and Back keys on the
 * search field all go through onfinish, which hides the keyboard and then either starts the search
 * or just closes. The activity registers with EventBus in onCreate and unregisters in onDestroy,
 * and closes itself when an AddProductEvent carries a nonzero id.
 */
package com.telnevex.yugou.suppershopping.ui.shopShare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnevex.yugou.suppershopping.R;
import com.telnevex.yugou.suppershopping.ui.AddProductEvent;
import com.telnevex.yugou.suppershopping.ui.AllProductActivity;
import com.telnevex.yugou.suppershopping.util.DialogUtil;
import com.telnevex.yugou.suppershopping.util.StringUtil;
import com.telnevex.yugou.suppershopping.util.ZZScUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SerchActivity extends Activity {

	private int height;
	EditText serch;
	LinearLayout all_choice_layout;
	RelativeLayout layout_sequence;
	private String keyWords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// The header view gets this height so the layout is not drawn under the translucent
			// bar.
			height = ZZScUtil.getStatusBarHeight(SerchActivity.this);
		} else {
			// Below API 19 the bar is not translucent, so the header collapses to zero height.
			height = 0;
		}
		setContentView(R.layout.activity_serch);

		View viewHead = findViewById(R.id.viewHead);
		// The cast requires viewHead's parent in activity_serch to be a LinearLayout, or it throws
		// ClassCastException.
		LinearLayout.LayoutParams viewHeadParams = (LinearLayout.LayoutParams) viewHead
				.getLayoutParams();
		viewHeadParams.height = height;
		viewHead.setLayoutParams(viewHeadParams);

		serch = (EditText) findViewById(R.id.serch);
		all_choice_layout = (LinearLayout) findViewById(R.id.all_choice_layout);
		layout_sequence = (RelativeLayout) findViewById(R.id.layout_sequence);
		layout_sequence.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onfinish(0);
			}
		});

		serch.setOnKeyListener(onKeyListener);

		// 注册订阅者
		EventBus.getDefault().register(this);
	}

	/**
	 * Hides the keyboard; with result 1 searches for the entered keywords,
	 * otherwise just closes this screen.
	 */
	public void onfinish(int result) {
		Intent intent = new Intent(this, AllProductActivity.class);
		keyWords = serch.getText().toString();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		if (result == 1) {
			// Empty input shows a toast and leaves the screen open so the user can retype.
			if (StringUtil.isEmpty(keyWords)) {
				DialogUtil.showToast(SerchActivity.this, "搜索内容不能为空");
			} else {
				intent.putExtra("searchKeyWords", keyWords);
				startActivity(intent);
				finish();
			}
		} else {
			finish();
		}
	}

	private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Returning true consumes Enter and Back, so the field's default handling of them does
			// not run.
			boolean handled = true;
			// Enter is checked only on ACTION_DOWN, so one key press starts one search.
			if (keyCode == KeyEvent.KEYCODE_ENTER
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				onfinish(1);
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				onfinish(0);
			} else {
				handled = false;
			}
			return handled;
		}
	};

	@Subscribe
	public void onEventMainThread(AddProductEvent event) {
		// A zero id means no product was added, so the screen stays open.
		if (event.getAddProductId() != 0) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 反注册订阅者
		EventBus.getDefault().unregister(this);
	}
}
