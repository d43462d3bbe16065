/*
 * Checks the News and Live Score menus against the default feed data: news rows show headline and
 * date, tapping a row opens its detail, and score rows show only their title.
 */
package com.belnebex.highlights.live.score.news.tv;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.s3.crickethighlights.adapter.News_Adapter;
import com.s3.crickethighlights.adapter.ScoreAdapter;

import org.junit.Test;

public class NewsTest extends AppTest {

	@Test
	public void newsMenuListsHeadlinesAndDates() throws Exception {
		MainActivity activity = start();
		menu(activity, "News");
		assertEquals(asList("Kohli hits century in Perth | 11 Dec 2026", "Root named England captain again | 10 Dec 2026"),
				rows(listOf(activity, News_Adapter.class)));
	}

	@Test
	public void tappingANewsRowShowsItsDetail() throws Exception {
		MainActivity activity = start();
		menu(activity, "News");
		tap(listOf(activity, News_Adapter.class), 1);
		TextView detail = (TextView) activity.findViewById(R.id.tv_detail);
		// The test waits until the detail view turns visible before reading its text.
		waitFor(() -> detail.getVisibility() == View.VISIBLE);
		// Headline and date are looked up from the window's root view because they belong to the
		// detail screen, not to a list row.
		assertEquals("Root named England captain again", text(activity.getWindow().getDecorView(), R.id.tv_headline));
		assertEquals("10 Dec 2026", text(activity.getWindow().getDecorView(), R.id.tv_date));
		assertEquals("Joe Root returns to lead England in the home summer.", detail.getText().toString());
	}

	@Test
	public void liveScoreMenuListsEachScoreTitle() throws Exception {
		MainActivity activity = start();
		menu(activity, "Live Score");
		// Score rows carry no detail text, so each ends in " | ".
		assertEquals(asList("India 245/3 (52.1 ov) vs Australia | ", "England 301/7 (50 ov) v Pakistan 120/4 (25 ov) | ",
				"New Zealand v South Africa: stumps, day 2 | "), rows(listOf(activity, ScoreAdapter.class)));
	}
}
