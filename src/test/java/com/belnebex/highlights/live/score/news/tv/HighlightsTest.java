/*
 * End-to-end checks of the Highlights flow against the default feed data: the match rows and their
 * image, the parts list reached by tapping a match, back navigation across fragments, and what
 * each screen keeps once the feed server stops.
 */
package com.belnebex.highlights.live.score.news.tv;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ListView;

import com.s3.crickethighlights.adapter.AdapterHighlights;
import com.s3.crickethighlights.adapter.News_Adapter;
import com.s3.crickethighlights.adapter.PartAdapter;
import com.s3.crickethighlights.adapter.ScoreAdapter;
import com.s3.crickethighlights.fragments.Highlights;
import com.s3.crickethighlights.fragments.Live;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HighlightsTest extends AppTest {

	@Test
	public void highlightsListShowsTeamsDetailAndImage() throws Exception {
		MainActivity activity = start();
		// The list checked is the one the Highlights menu item loads after a detour through News,
		// not only the one loaded at launch.
		menu(activity, "News");
		menu(activity, "Highlights");
		ListView list = listOf(activity, AdapterHighlights.class);
		// a name without the separator word keeps the rows after it
		assertEquals(asList("India vs Australia | 1st Test Day 1 Highlights", "Sri Lanka vs India T20 Highlights | ",
				"England vs Pakistan | 2nd ODI Highlights"), rows(list));
		// The image arrives after the row is built, so the test waits for a drawable instead of
		// checking at once.
		ImageView image = (ImageView) row(list, 0).findViewById(R.id.imv_match);
		waitFor(() -> image.getDrawable() != null);
	}

	@Test
	public void tappingAMatchListsItsPartsFromTheEncodedFeed() throws Exception {
		MainActivity activity = start();
		// The parts feed is served encoded, so readable row text shows that the app decoded it.
		tap(list(activity), 0);
		ListView parts = listOf(activity, PartAdapter.class);
		assertEquals(asList("Part 1 | ", "Part 2 | ", "Part 3 Live Stream | ", "External Link: Full Match | "), rows(parts));
		// Row 1's title view is tagged with its URL and its detail view with the match id 101,
		// values its text does not show.
		assertEquals("http://www.dailymotion.com/video/x2abc12", row(parts, 1).findViewById(R.id.tv_title).getTag());
		assertEquals("101", row(parts, 1).findViewById(R.id.tv_detail).getTag());
	}

	@Test
	public void backReturnsToTheListThenClosesTheApp() throws Exception {
		MainActivity activity = start();
		tap(list(activity), 0);
		listOf(activity, PartAdapter.class);
		// Back from the parts list returns to the Highlights fragment instead of closing the
		// activity.
		activity.onBackPressed();
		listOf(activity, AdapterHighlights.class);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof Highlights);

		menu(activity, "News");
		tap(listOf(activity, News_Adapter.class), 0);
		// The detail screen has no adapter to wait for, so the headline view appearing marks it as
		// shown.
		waitFor(() -> activity.findViewById(R.id.tv_headline) != null);
		activity.onBackPressed();
		listOf(activity, News_Adapter.class);
		// Back from a news detail lands on the Live fragment, which holds the News list.
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof Live);

		activity.onBackPressed();
		// With the News list showing, one more back finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unreachableFeedToastsAndKeepsTheStoredRows() throws Exception {
		MainActivity activity = start();
		// Each screen is visited once while the feed is up, recording the rows the app is expected
		// to keep afterwards.
		List<String> highlights = rows(list(activity));
		tap(list(activity), 0);
		List<String> parts = rows(listOf(activity, PartAdapter.class));
		menu(activity, "News");
		List<String> news = rows(listOf(activity, News_Adapter.class));
		menu(activity, "Live Score");
		List<String> scores = rows(listOf(activity, ScoreAdapter.class));
		// Stopping the server makes later requests fail; toasts are cleared so only those raised
		// from here on count.
		feed.stop();
		ShadowToast.reset();

		menu(activity, "Highlights");
		assertStoredRowsAndToast(activity, highlights);
		tap(list(activity), 0);
		assertStoredRowsAndToast(activity, parts);
		menu(activity, "News");
		assertStoredRowsAndToast(activity, news);
		// Opening a news detail with no feed gives only the toast, so no stored rows are compared
		// for it.
		tap(list(activity), 0);
		waitFor(() -> "Check your Internet Connection...".equals(ShadowToast.getTextOfLatestToast()));
		// Clearing the toast again lets the Live Score check wait for a new one, not this one.
		ShadowToast.reset();
		menu(activity, "Live Score");
		assertStoredRowsAndToast(activity, scores);
	}

	/**
	 * Waits for any toast, then requires the connection message and the same rows that were stored
	 * while the feed was up; clearing afterwards lets the next call wait for a fresh toast.
	 */
	private static void assertStoredRowsAndToast(MainActivity activity, List<String> stored) throws Exception {
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Check your Internet Connection...", ShadowToast.getTextOfLatestToast());
		assertEquals(stored, rows(list(activity)));
		ShadowToast.reset();
	}
}
