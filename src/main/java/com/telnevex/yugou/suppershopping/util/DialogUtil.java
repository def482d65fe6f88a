/*
 * Keeps one shared progress dialog and one shared toast in static fields, so repeated calls
 * replace them rather than stack them.
 */
package com.telnevex.yugou.suppershopping.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class DialogUtil {

	private static Toast toast;
	private static ProgressDialog dialog;
	private static AlertDialog.Builder alert;

	public static void showLoading(Context context) {
		// Dismissing a showing dialog before the field is overwritten keeps it from staying on
		// screen with no reference left to close it.
		if (null != dialog && dialog.isShowing()) {
			dismissLoading();
		}
		dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setTitle("等待");
		dialog.setMessage("加载中");
		dialog.setIndeterminate(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showLoading(Context context, String title, String mess) {
		if (null != dialog && dialog.isShowing()) {
			dismissLoading();
		}
		dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setTitle(title);
		dialog.setMessage(mess);
		dialog.setIndeterminate(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Closes only the most recent dialog from showLoading. Calling it when none is showing does
	 * nothing.
	 */
	public static void dismissLoading() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static void showToast(Context context, String mess) {
		// The context from the first call creates the toast. Later calls only change its text, so
		// a new message replaces the old one at once.
		if (null == toast) {
			toast = Toast.makeText(context, mess, Toast.LENGTH_SHORT);
		} else {
			toast.setText(mess);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public static void alertShow(Context context, String title, String mess,
			DialogInterface.OnClickListener listener) {
		alert = new AlertDialog.Builder(context);
		if (null != title) {
			alert.setTitle(title);
		}
		if (null != mess) {
			alert.setMessage(mess);
		}
		// With a null listener the alert gets no button.
		if (null != listener) {
			alert.setPositiveButton("确定", listener);
		}
		alert.show();
	}
}
