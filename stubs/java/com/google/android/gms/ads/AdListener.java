// Stand-in for Google Mobile Ads' AdListener (the ad SDK is not served here): every callback empty.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
