/*
 * Builds, but does not show, a loading dialog in the LoadingDialog style.
 */
package com.telnevex.yugou.suppershopping.util.progress;

import android.app.Dialog;
import android.content.Context;

import com.telnevex.yugou.suppershopping.R;

/**
 * The loading dialog; callers show and dismiss it.
 */
public class ProgressDialog {

	public static Dialog getProgressDialogInstance(Context context, boolean cancelable) {
		Dialog dialog = new Dialog(context, R.style.LoadingDialog);
		dialog.setContentView(R.layout.dialog_loading);
		dialog.setCancelable(cancelable);
		// Outside taps never dismiss it; back dismisses it only when cancelable is true.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
