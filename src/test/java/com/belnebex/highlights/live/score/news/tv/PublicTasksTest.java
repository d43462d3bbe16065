/*
 * Runs the app's background tasks outside any screen. GetData is given a fresh ListView with the
 * feed up and with it down, and the Helping curl methods are called directly, with their results
 * collecting in the static Helping.result list.
 */
package com.belnebex.highlights.live.score.news.tv;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.ProgressDialog;
import android.widget.ListView;

import com.s3.crickethighlights.adapter.AdapterHighlights;
import com.s3.crickethighlights.services.GetData;
import com.s3.crickethighlights.services.Helping;
import com.s3.crickethighlights.services.Model;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PublicTasksTest extends AppTest {

	@Test
	public void latestListStoresAndShowsTheFetchedItemsWhenTheStatusIsTrue() throws Exception {
		MainActivity activity = start();
		// A detached list is used, so any adapter seen was set by this task and not by the
		// activity.
		ListView list = new ListView(activity);
		new GetData(activity, list, new ProgressDialog(activity)).execute();
		waitFor(() -> list.getAdapter() != null);
		assertEquals(AdapterHighlights.class, list.getAdapter().getClass());
		// The feed data yields exactly one item here, and its image URL becomes the model's match
		// image.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("http://apps.videofeed.example/blank.png", ((Model) list.getAdapter().getItem(0)).getMatchImage());
	}

	@Test
	public void latestListWithNoAnswerDismissesTheDialogAndLeavesTheList() throws Exception {
		MainActivity activity = start();
		// The server is stopped before the task runs, so its request fails.
		feed.stop();
		ListView list = new ListView(activity);
		ProgressDialog dialog = new ProgressDialog(activity);
		new GetData(activity, list, dialog).execute();
		// With nothing fetched, dismissal of the progress dialog is the only sign the task
		// finished.
		waitFor(() -> !dialog.isShowing());
		assertNull(list.getAdapter());
	}

	@Test
	public void curlKeepsTheTextBetweenTheMarkersAndFillsEarlierResults() throws Exception {
		// Helping.result is static and shared across calls, so it is cleared first and the
		// expected list starts empty.
		Helping.result.clear();
		Helping helping = new Helping(RuntimeEnvironment.getApplication());
		// getCurl keeps the text between the given markers, here news id 1. The second call's URL
		// holds {0}, and getting the detail of that news item shows the placeholder is filled from
		// the earlier result.
		helping.getCurl("http://geo.highlights-feed.example/webservices/latest_news_cric.php", "<newsid>", "</newsid>",
				"a=b&c=d", "K=V|K2=V2");
		helping.getCurl2("http://geo.highlights-feed.example/webservices/news_detail_cric.php?id={0}", "<detail>",
				"</detail>", "", "");
		assertEquals(asList("1", "Virat Kohli scored 123 off 150 balls to steady the innings."), Helping.result);
	}
}
