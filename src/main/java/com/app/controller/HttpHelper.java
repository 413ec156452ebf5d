package com.app.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.app.model.AppSingleton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalbetix.ai.yuanfen.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests to the server, one after another on a background thread; the answer comes back on
 * the main thread. A body is JSON (gson); an answer is read as the type asked for: a gson bean,
 * the text (String) or an image (Bitmap). A refused request answers onFail with the server's
 * "error_reason", one that never got an answer with "".
 */
public class HttpHelper {

	public abstract static class Callback<T> {
		public abstract void onSuccess(T data);

		public void onFail(String reason) {
		}
	}

	private static final ExecutorService worker = Executors.newSingleThreadExecutor();
	private static final Gson gson = new Gson();

	/** A path is taken against the server address (the setting server_url). */
	public static String url(String path) {
		if (path.startsWith("http")) {
			return path;
		}
		return AppSingleton.getInstance().getContext().getString(R.string.server_url) + path;
	}

	public static <T> void get(String path, Class<T> type, Callback<T> callback) {
		request(url(path), null, type, callback);
	}

	public static <T> void post(String path, Object body, Class<T> type, Callback<T> callback) {
		request(url(path), body == null ? "{}" : gson.toJson(body), type, callback);
	}

	private static <T> void request(final String address, final String body, final Class<T> type,
			final Callback<T> callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		worker.execute(new Runnable() {
			@Override
			public void run() {
				Object answer = "";
				boolean ok = false;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(10000);
					if (body != null) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/json");
						OutputStream out = connection.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					ok = connection.getResponseCode() < 400;
					byte[] data = read(ok ? connection.getInputStream() : connection.getErrorStream());
					String text = new String(data, "UTF-8");
					if (!ok) {
						answer = gson.fromJson(text, JsonObject.class).get("error_reason").getAsString();
					} else if (type == Bitmap.class) {
						answer = BitmapFactory.decodeByteArray(data, 0, data.length);
					} else {
						answer = type == String.class ? text : gson.fromJson(text, type);
					}
				} catch (Exception e) {
					ok = false;
					answer = "";
				}
				final boolean success = ok;
				final Object result = answer;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							callback.onSuccess(type.cast(result));
						} else {
							callback.onFail((String) result);
						}
					}
				});
			}
		});
	}

	private static byte[] read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
