// Stand-in for Google Mobile Ads' InterstitialAd (the ad SDK is not served here): no network, nothing shown.
// A load reports onAdLoaded afterwards on the main thread, isLoaded() is true from then on,
// and show() reports onAdClosed afterwards on the main thread. A test may set loadError: loads then
// report onAdFailedToLoad(loadError) instead.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Handler main = new Handler(Looper.getMainLooper());
	private AdListener listener = new AdListener();
	private boolean loaded;
	public static Integer loadError;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is ignored here; the real class needs it before loadAd.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		main.post(() -> {
			if (loadError != null) {
				listener.onAdFailedToLoad(loadError);
				return;
			}
			loaded = true;
			listener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		main.post(() -> listener.onAdClosed());
	}
}
