/*
 * Opens the first match's parts and taps each row to check where it leads. Rows 0 and 1 start
 * PlayerView, which loads an iframe page into its WebView. Row 2 starts MovieView on the stream
 * URL. Row 3 starts a view intent for the link, including when the interstitial fails to load, and
 * shows a toast instead when no activity can take it.
 */
package com.belnebex.highlights.live.score.news.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;
import com.s3.crickethighlights.adapter.PartAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// the part kinds that HighlightsParts tells apart: .m3u8, External Link, any other
public class PartsTest extends AppTest {

	/**
	 * The activity is launched afresh for each test; the result is the intent the tap started, or
	 * null if it started none.
	 */
	private static Intent tapPart(int position) throws Exception {
		MainActivity activity = start();
		tap(list(activity), 0);
		ListView parts = listOf(activity, PartAdapter.class);
		tap(parts, position);
		// Robolectric hands back the most recent started intent and removes it from its queue.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aPartPlaysInAnIframeWithTheBannerShown() throws Exception {
		Intent intent = tapPart(0);
		assertEquals(PlayerView.class.getName(), intent.getComponent().getClassName());
		// The match id from the feed travels to the player as the Id extra.
		assertEquals("101", intent.getStringExtra("Id"));
		PlayerView player = Robolectric.buildActivity(PlayerView.class, intent).setup().get();
		WebView web = (WebView) player.findViewById(R.id.webView_dailymotion);
		// The shadow records the HTML passed to loadData, so the page can be inspected without
		// rendering it.
		String page = shadowOf(web).getLastLoadData().data;
		assertTrue(page, page.startsWith("<html><body><iframe type=\"text/html\" width=\""));
		assertTrue(page, page.contains("src=\"http://video-host.example/videos/ind-aus-part1.mp4\""));
		// The banner's load reports back later on the main thread, so the test polls until the
		// banner is visible.
		waitFor(() -> player.findViewById(R.id.Banner_Ad).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aDailymotionPartPlaysItsEmbedPage() throws Exception {
		PlayerView player = Robolectric.buildActivity(PlayerView.class, tapPart(1)).setup().get();
		WebView web = (WebView) player.findViewById(R.id.webView_dailymotion);
		// This part's URL differs from the iframe src, so the player rewrites it into an embed
		// address before loading.
		assertTrue(shadowOf(web).getLastLoadData().data.contains("src=\"http://www.dailymotion.com/embed/video/x2abc12\""));
	}

	@Test
	public void anM3u8PartPlaysInTheVideoView() throws Exception {
		Intent intent = tapPart(2);
		assertEquals(MovieView.class.getName(), intent.getComponent().getClassName());
		MovieView movie = Robolectric.buildActivity(MovieView.class, intent).setup().get();
		VideoView video = (VideoView) movie.findViewById(R.id.videoView);
		// The part URL ending in .m3u8 reaches the VideoView unchanged.
		assertEquals("http://video-host.example/live/ind-aus.m3u8", shadowOf(video).getVideoURIString());
	}

	@Test
	public void anExternalLinkOpensAfterTheInterstitialCloses() throws Exception {
		// The view intent carries the link as its data and is started only once the interstitial
		// reports closing.
		Intent intent = tapPart(3);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://video-host.example/full/ind-aus.html", intent.getDataString());
	}

	@Test
	public void anExternalLinkOpensWhenTheInterstitialFailsToLoad() throws Exception {
		// While this is set, each interstitial load reports failure with this code instead of
		// loading.
		InterstitialAd.loadError = 3; // no fill
		try {
			assertEquals("http://video-host.example/full/ind-aus.html", tapPart(3).getDataString());
		} finally {
			// The field is static, so it is cleared even when the assertion fails, and later tests
			// then load normally.
			InterstitialAd.loadError = null;
		}
	}

	@Test
	public void anExternalLinkWithNoAppToastsInstead() throws Exception {
		// Makes startActivity fail for intents that no installed activity handles, so the link has
		// nowhere to open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tapPart(3);
		// The failed start is reported through this toast text.
		assertEquals("No Internet Connection...", ShadowToast.getTextOfLatestToast());
	}
}
