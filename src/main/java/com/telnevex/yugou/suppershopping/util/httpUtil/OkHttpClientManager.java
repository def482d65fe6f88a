/*
 * Builds form or multipart POST requests from Param arrays, sends them through one shared
 * OkHttpClient, and moves each outcome onto the main thread. A transport failure, a non-2xx status
 * and a body that can't be read all end in onError; otherwise onResponse gets the whole body as a
 * String.
 */
package com.telnevex.yugou.suppershopping.util.httpUtil;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

/**
 * Asynchronous POSTs; both callbacks run on the main thread. Params with a null value are left out.
 */
public class OkHttpClientManager {
	/**
	 * One client for all calls lets OkHttp reuse its connection pool and dispatcher.
	 */
	private static final OkHttpClient client = new OkHttpClient();
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static class Param {
		private String key;
		private String value;

		public Param(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	public static abstract class ResultCallback<T> {
		public abstract void onError(Request request, Exception e);

		public abstract void onResponse(T response);
	}

	/**
	 * Form POST (application/x-www-form-urlencoded).
	 */
	public static void postAsyn(String url, Param[] params, ResultCallback<String> callback) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		// params must be a non-null array; a null array throws before any request is built.
		for (Param param : params) {
			if (param.value != null) {
				builder.add(param.key, param.value);
			}
		}
		enqueue(new Request.Builder().url(url).post(builder.build()).build(), callback);
	}

	/**
	 * Multipart POST: the file under fileKey plus the params as form fields.
	 */
	public static void postAsyn(String url, String fileKey, File file, Param[] params, ResultCallback<String> callback) {
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		for (Param param : params) {
			if (param.value != null) {
				builder.addFormDataPart(param.key, param.value);
			}
		}
		// The file is always labelled image/jpeg, whatever its contents, with its own name as the
		// part filename.
		builder.addFormDataPart(fileKey, file.getName(),
				RequestBody.create(MediaType.parse("image/jpeg"), file));
		enqueue(new Request.Builder().url(url).post(builder.build()).build(), callback);
	}

	private static void enqueue(Request request, final ResultCallback<String> callback) {
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				deliverError(request, e, callback);
			}

			@Override
			public void onResponse(Response response) {
				try {
					// string() reads and closes the body; it is read before the status check, and
					// on a failed status the text is discarded.
					final String body = response.body().string();
					if (!response.isSuccessful()) {
						// Thrown into the catch below, so HTTP errors and body read errors reach
						// onError the same way.
						throw new IOException("HTTP " + response.code());
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(body);
						}
					});
				} catch (IOException e) {
					deliverError(response.request(), e, callback);
				}
			}
		});
	}

	private static void deliverError(final Request request, final Exception e, final ResultCallback<String> callback) {
		// Posted to the main looper, so onError, like onResponse, runs on the UI thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(request, e);
			}
		});
	}
}
