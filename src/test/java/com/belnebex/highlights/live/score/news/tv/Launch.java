package com.belnebex.highlights.live.score.news.tv;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

// The start command, not a test: mvn -B test -Dtest=Launch [-Dfeed=DATA]. Starts the feed stand-in on DATA,
// starts MainActivity and prints its Highlights rows, or the toast when the feed can't be read.
public class Launch extends AppTest {

	@Override
	String data() {
		// Null without -Dfeed; the feed then can't open a file and the run fails at startup.
		return System.getProperty("feed");
	}

	@Test
	public void highlights() throws Exception {
		ListView list = list(start());
		System.out.println("== Highlights (feed " + System.getProperty("feed") + ")");
		for (String row : rows(list)) {
			System.out.println(row);
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
