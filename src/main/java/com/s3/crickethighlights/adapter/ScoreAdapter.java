/*
 * Relies on ArrayAdapter's default binding: each string's toString goes into tv_title, and
 * list_row's other views stay as inflated.
 */
package com.s3.crickethighlights.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belnebex.highlights.live.score.news.tv.R;

import java.util.ArrayList;

// one row for each score title
public class ScoreAdapter extends ArrayAdapter<String> {

	public ScoreAdapter(Context context, ArrayList<String> list) {
		super(context, R.layout.list_row, R.id.tv_title, list);
	}
}
