/*
 * Shows a video inside a WebView, with a banner and an interstitial ad from the Mobile Ads library
 * around it. onCreate sets the layout, then runs bannerAd, loadVideo and interstitialAd in that
 * order. loadVideo stores the screen size and the "Id" extra in fields that ShowDolphinBrowser
 * later reuses to build the same hosted-player URL. The video is either an iframe page built from
 * a "url" extra or the hosted player page itself, and two inner classes report page progress and
 * close the loading dialog. When the interstitial loads and flag is set, control moves to an
 * external browser package, or to a prompt to install it.
 */
package com.belnebex.highlights.live.score.news.tv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Timer;

public class PlayerView extends Activity {
	/**
	 * Set in onCreate so that the banner AdView is built with this activity as its context.
	 */
	Context mcontext;
	private InterstitialAd interstitialAd;
	AdView adView;
    RelativeLayout Banner_Adview;
    ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
 	 String TAG = "tagging.";
 	 /**
 	  * If this is true when the interstitial loads, the external browser is opened once and the
 	  * flag is cleared.
 	  */
 	 boolean flag = false;
 	 
 	 
	WebView browser;
	SharedPreferences pref;
	Properties properties ;
	Timer timer;
	/**
	 * Holds the last result of encodeUrl.
	 */
	String encodedUrl;
	/**
	 * Screen size in pixels and the "Id" extra, filled by loadVideo and read again by
	 * ShowDolphinBrowser, so loadVideo must run first.
	 */
	int height ;
	int width ;
	String id  ;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before bannerAd and loadVideo because both look up views from
		// this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_view);
		mcontext = this;
		bannerAd();
		
		loadVideo();
		interstitialAd();
  }
	/**
	 * Uses the iframe path only when both the "part_name" and "url" extras are present; otherwise
	 * it loads the hosted player page with the "Id" extra and the integer screen size.
	 */
	private void loadVideo() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		// Float copies make the iframe attributes print with a decimal; for example, a width of
		// 1080 becomes "1080.0".
		float w=width;
		float h=height;
		id = getIntent().getStringExtra("Id");
		browser = (WebView) findViewById(R.id.webView_dailymotion);
	
		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setBuiltInZoomControls(false);
		browser.getSettings().setPluginState(WebSettings.PluginState.ON);
		browser.getSettings().setLoadWithOverviewMode(true);
		browser.getSettings().setUseWideViewPort(true);
		
		MyWebChromeClient myWebChromeClient = new MyWebChromeClient(this);
		// The dialog is indeterminate, and MyWebViewClient dismisses it when a page finishes
		// loading.
		ProgressDialog progressDialog = ProgressDialog.show(PlayerView.this, "", "Loading...", true);
		browser.setWebViewClient(new MyWebViewClient(progressDialog,this));
		browser.setWebChromeClient(myWebChromeClient);
		Intent intent = getIntent();
		if (intent.getStringExtra("part_name") != null && intent.getStringExtra("url") != null) {
			String url = intent.getStringExtra("url");
			// Rewrites the video path into its embed path before it goes into the iframe src;
			// other URLs pass through unchanged.
			if(url.contains("dailymotion.com/video"))
			{
				url= url.replace("dailymotion.com/video", "dailymotion.com/embed/video");
			}
			
			// The iframe takes the full screen width and 90 percent of the height: with h = 1920,
			// (h/100)*10 is 192 and the height is 1728.0.
			String data = "<html><body><iframe type=\"text/html\" width=\"" + w + "\" height=\"" + (h-(h/100)*10) + "\" " +
					"src=\"" + url +
					"\" frameborder=\"0\"></iframe></body></html>";
			browser.loadData(data, "text/html", "UTF-8");
		} else {
			browser.loadUrl("http://video-host.example/webcric/inner_video_and.php?id=" + 
					id + "&width=" + width + "&height=" + height);
			
		}
}
	private void bannerAd() {
		// The container keeps its layout state until onAdLoaded makes it visible and centres its
		// content horizontally.
		Banner_Adview = (RelativeLayout) findViewById(R.id.Banner_Ad);
    	adView = new AdView(mcontext);
    	adView.setAdSize(AdSize.SMART_BANNER);
    	adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
    	// Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
    	   AdRequest adRequest = new AdRequest.Builder()
    	       .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    	       .addTestDevice("TEST_DEVICE_ID")
    	       .build();
    
    	AdListener listener=  new AdListener() {
    		@Override
    		public void onAdLoaded() {
    			Banner_Adview.setVisibility(View.VISIBLE);
    			Banner_Adview.setGravity(Gravity.CENTER_HORIZONTAL);
    			super.onAdLoaded();
    		}
    	};
    	adView.setAdListener(listener);
    	adView.loadAd(adRequest);
    	// The AdView is added at once; only the container's visibility waits for the ad to load.
    	Banner_Adview.addView(adView);
	}
	private void interstitialAd()
	  {
		  interstitialAd = new InterstitialAd(this);
		  interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		  
		  AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       
		    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		    
		    .build();
		 
		  interstitialAd.loadAd(adRequest);       
		  interstitialAd.setAdListener(new AdListener() {
		   @Override
		   public void onAdLoaded() {
		    // The interstitial is shown as soon as it loads, over the video.
		    if (interstitialAd.isLoaded()) {
		     interstitialAd.show();
		     if (flag == true) {
		    	 flag = false;
		    	 
		    	 ShowDolphinBrowser();
		    }
		    }
		   }
		   // A failed load does nothing, so the video stays on screen with no interstitial and
		   // flag keeps its value.
		   @Override
		   public void onAdFailedToLoad(int errorCode) {
		   }
		  });
	 }


	/**
	 * Replaces five URL characters with fixed tokens, one after another, and also stores the
	 * result in encodedUrl. The tokens hold only letters and digits, so a later step never
	 * rewrites an earlier token; for example, "a=b" becomes "a", then "u00253D", then "b".
	 */
	public String encodeUrl(String url) {
		encodedUrl = url.replace(":", "u00253A");
		encodedUrl = encodedUrl.replace("/", "u00252F");
		encodedUrl = encodedUrl.replace("?", "u00253F");
		encodedUrl = encodedUrl.replace("=", "u00253D");
		encodedUrl = encodedUrl.replace("&", "u002526");
		return encodedUrl;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any page still loading as the activity is destroyed.
		browser.stopLoading();
		browser.loadUrl("mm");
	}
	private class MyWebViewClient extends WebViewClient {

		ProgressDialog progressDialog;
		Activity a;
		public MyWebViewClient(ProgressDialog progressDialog, Activity a) {
			this.progressDialog = progressDialog;
			this.a = a;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Loads every link in this same WebView; returning true tells the WebView the
			// navigation is already handled.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			try {
				// Skips the dismiss when the activity is finishing, and any exception from
				// dismissing is only printed.
				if(!a.isFinishing())
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private class MyWebChromeClient extends WebChromeClient {
		Activity activity;

		public MyWebChromeClient(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// WebView reports progress from 0 to 100, while the activity progress scale runs to
			// 10000, so 45 becomes 4500.
			activity.setProgress(newProgress * 100);
		}
	}
	private boolean appInstalledOrNot(String packageName) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which is the
			// only path that returns false.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
	public void ShowDolphinBrowser() {

		try {

			// Called from the interstitial listener when flag is set.
			boolean installed = appInstalledOrNot("mobi.mgeek.TunnyBrowser");

			if (installed) {
				Intent intent = new Intent(Intent.ACTION_VIEW);

				// Uses the same hosted-player URL as loadVideo, so it relies on the id, width and
				// height set there.
				Uri videoUri = Uri
						.parse("http://video-host.example/webcric/inner_video_and.php?id="
								+ id
								+ "&width="+ width +"&height="+ height +"");

				intent.setData(videoUri);
				intent.setPackage("mobi.mgeek.TunnyBrowser");
				startActivity(intent);
				// Closes this player once the other browser has been given the video.
				finish();
			} else {
				AlertDialog alertDialog = new AlertDialog.Builder(PlayerView.this)
						.create();
				alertDialog.setTitle("Please Install Dolphin Browser");

				alertDialog
						.setMessage("Your Android version does not support Flash Player. Please install Dolphin browser to run videos");
				// The OK button sends the user to the store listing of that browser package
				// through a market URI.
				alertDialog.setButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								try {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id=mobi.mgeek.TunnyBrowser")));
								} catch (ActivityNotFoundException anfe) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id=mobi.mgeek.TunnyBrowser")));
								}

								return;
							}
						});

				alertDialog.show();

			}
		} catch (ActivityNotFoundException e) {
			// Raised when no activity accepts the ACTION_VIEW intent for that package.
			Toast.makeText(this, "Dolphin Browser is not installed",
					Toast.LENGTH_SHORT).show();
			
		}
	}
	
}
