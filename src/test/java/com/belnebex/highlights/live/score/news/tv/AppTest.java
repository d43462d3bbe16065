package com.belnebex.highlights.live.score.news.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import feedserver.FeedServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

// The app in Robolectric with the feed stand-in on this machine (stubs/hosts), and the steps a user takes.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * The server for the current test; a test may stop it early to make the feed unreachable.
	 */
	FeedServer feed;

	@Before
	public void startFeed() throws Exception {
		// Subclasses change which data is served by overriding data(), not by touching this call.
		feed = FeedServer.start(data(), 80);
	}

	/**
	 * The path is resolved against the working directory by FeedServer; Launch overrides it with a
	 * system property.
	 */
	String data() {
		return "stubs/feed.tsv";
	}

	@After
	public void stopFeed() {
		feed.stop();
	}

	/**
	 * Polls at most 400 times, 25 ms apart, so a condition gets about 10 seconds (400 × 25 ms) to
	 * become true. Each round first runs the main looper's queued tasks, so results posted from
	 * background threads arrive before the check.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(25);
		}
		// Reached only when every round failed, so a condition that never holds fails the test
		// instead of returning.
		fail("timed out");
	}

	// the launcher activity, once its Highlights list has loaded
	static MainActivity start() throws InterruptedException {
		// setup() takes the activity through create, start and resume, but the list's adapter is
		// set later, so start() waits for it.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> list(activity).getAdapter() != null);
		return activity;
	}

	static ListView list(Activity activity) {
		// The tests look up every screen's list under this one id; it can be null while no such
		// view is shown.
		return (ListView) activity.findViewById(R.id.list_fragent);
	}

	// waits for the screen's list to be filled by an adapter of that class
	static ListView listOf(Activity activity, Class<? extends ListAdapter> adapter) throws InterruptedException {
		// The exact adapter class is required, not just any adapter, because the previous screen's
		// list may still be showing its own adapter right after a menu choice or tap.
		waitFor(() -> list(activity) != null && list(activity).getAdapter() != null
				&& list(activity).getAdapter().getClass() == adapter);
		return list(activity);
	}

	// "title | detail" of each row
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Rows are built through the adapter rather than read from visible children, so rows off
		// screen are counted too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			// An empty detail leaves a trailing "title | ", as the part and score rows show.
			rows.add(text(row, R.id.tv_title) + " | " + text(row, R.id.tv_detail));
		}
		return rows;
	}

	static View row(ListView list, int position) {
		// Passing null as the recycled view asks the adapter for a new row view on each call.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		// The text is trimmed so surrounding whitespace in feed values does not affect
		// comparisons.
		return ((TextView) view.findViewById(id)).getText().toString().trim();
	}

	static void tap(ListView list, int position) {
		// The row's position serves as both position and id; the idle afterwards runs whatever the
		// click posted.
		list.performItemClick(row(list, position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void menu(Activity activity, String title) {
		// The menu is filled by the activity's own onCreateOptionsMenu, then each item whose title
		// matches exactly is selected; no match selects nothing.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				activity.onOptionsItemSelected(menu.getItem(i));
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
