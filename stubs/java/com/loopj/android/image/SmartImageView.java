// Stand-in for loopj's SmartImageView (not served here): an ImageView that fetches its image off the
// main thread and sets the decoded bitmap on the main thread; a failed fetch leaves the view as it was.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url) {
		new Thread(() -> {
			try (InputStream in = new URL(url).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap != null) {
					new Handler(Looper.getMainLooper()).post(() -> setImageBitmap(bitmap));
				}
			} catch (IOException e) {
				// the view keeps what it showed
			}
		}).start();
	}
}
