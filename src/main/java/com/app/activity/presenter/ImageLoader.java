/*
 * Shows a default picture at once, then swaps in the bitmap HttpHelper downloads from the url.
 */
package com.app.activity.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.controller.HttpHelper;

/**
 * Shows the default image, then the downloaded one.
 */
public class ImageLoader {

	private final int defaultRes;

	public ImageLoader(int defaultRes) {
		this.defaultRes = defaultRes;
	}

	public void load(String url, final ImageView imageView) {
		// The default stays when url is empty or null, when the request fails, or when the bytes
		// don't decode.
		imageView.setImageResource(defaultRes);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		HttpHelper.get(url, Bitmap.class, new HttpHelper.Callback<Bitmap>() {
			@Override
			public void onSuccess(Bitmap bitmap) {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
	}
}
