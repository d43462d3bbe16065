/*
 * Keeps a single fragment in frame_container, swapped by a three-item options menu, with back
 * presses routed by static flags on Highlights and Live.
 */
package com.belnebex.highlights.live.score.news.tv;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.s3.crickethighlights.fragments.Highlights;
import com.s3.crickethighlights.fragments.Live;
import com.s3.crickethighlights.fragments.Score;

public class MainActivity extends Activity {
	private static final String[] MENU = { "Highlights", "News", "Live Score" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		show(new Highlights());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < MENU.length; i++) {
			// Id and order both equal the MENU index, giving ids 0, 1 and 2.
			menu.add(Menu.NONE, i, i, MENU[i]);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Id 1 (the second title) opens Live and id 2 opens Score; any other id opens Highlights.
		case 1:
			show(new Live());
			return true;
		case 2:
			show(new Score());
			return true;
		default:
			show(new Highlights());
			return true;
		}
	}

	// from a match's parts back to the highlights, from a news detail back to the news
	@Override
	public void onBackPressed() {
		if (Highlights.highlights_click) {
			show(new Highlights());
		} else if (Live.live_Click) {
			show(new Live());
		} else {
			// show() adds nothing to the back stack, so this finishes the activity.
			super.onBackPressed();
		}
	}

	private void show(Fragment fragment) {
		// Both flags are cleared on every switch, so back handling only sees flags set afterwards.
		Highlights.highlights_click = false;
		Live.live_Click = false;
		getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, fragment).commit();
	}
}
