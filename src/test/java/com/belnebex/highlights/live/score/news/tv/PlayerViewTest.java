/*
 * Starts PlayerView directly with an Id extra and checks the stream page URL it loads, what
 * handing the stream to an external browser package does when that package is installed and when
 * it is not, and the exact output of encodeUrl.
 */
package com.belnebex.highlights.live.score.news.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlayerViewTest extends AppTest {

	private static PlayerView playStream(String id) {
		return Robolectric.buildActivity(PlayerView.class, new Intent().putExtra("Id", id)).setup().get();
	}

	@Test
	public void aStreamIdLoadsTheStreamPageSizedToTheScreen() {
		PlayerView player = playStream("77");
		String url = shadowOf((WebView) player.findViewById(R.id.webView_dailymotion)).getLastLoadedUrl();
		// Width and height come from the screen size, so only their digits are matched, not their
		// values.
		assertTrue(url, url.matches("http://video-host\\.example/webcric/inner_video_and\\.php\\?id=77&width=\\d+&height=\\d+"));
	}

	@Test
	public void dolphinInstalledOpensTheStreamPageInIt() {
		PackageInfo dolphin = new PackageInfo();
		dolphin.packageName = "mobi.mgeek.TunnyBrowser";
		// Registering a package under that name is enough for the player to treat the browser as
		// installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(dolphin);
		PlayerView player = playStream("5");
		player.ShowDolphinBrowser();
		Intent intent = shadowOf(player).getNextStartedActivity();
		assertEquals("mobi.mgeek.TunnyBrowser", intent.getPackage());
		assertTrue(intent.getDataString().startsWith("http://video-host.example/webcric/inner_video_and.php?id=5&width="));
		// After handing the page off, the player finishes itself.
		assertTrue(player.isFinishing());
	}

	@Test
	public void dolphinMissingAsksToInstallItFromTheMarket() {
		PlayerView player = playStream("5");
		player.ShowDolphinBrowser();
		// Without the package, a dialog is shown instead of an intent being started.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please Install Dolphin Browser", shadowOf(dialog).getTitle().toString());
		// Clicking the positive button and idling runs its handler, which starts the store page
		// for the package.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=mobi.mgeek.TunnyBrowser", shadowOf(player).getNextStartedActivity().getDataString());
	}

	@Test
	public void encodeUrlEscapesTheUrlMarks() {
		// buildActivity without setup only constructs the activity, which is enough to call
		// encodeUrl; the expected string is its exact output for this sample.
		assertEquals("httpu00253Au00252Fu00252Fhu00252Fpu00253Fidu00253D1u002526w",
				Robolectric.buildActivity(PlayerView.class).get().encodeUrl("http://h/p?id=1&w"));
	}
}
