/*
 * Binds Model items to list_row rows: teams become the title, detail becomes the second line, and
 * the match image is loaded from its URL, with the match id kept as the title's tag.
 */
package com.s3.crickethighlights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belnebex.highlights.live.score.news.tv.R;
import com.loopj.android.image.SmartImageView;
import com.s3.crickethighlights.services.Model;

import java.util.ArrayList;

public class AdapterHighlights extends ArrayAdapter<Model> {

	public AdapterHighlights(Context context, ArrayList<Model> list) {
		super(context, R.layout.list_row, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when one is given, so scrolling recycles rows; inflating with
		// attachToRoot false leaves attaching the row to the list.
		View row = convertView != null ? convertView : LayoutInflater.from(getContext())
				.inflate(R.layout.list_row, parent, false);
		Model model = getItem(position);
		TextView tv_title = (TextView) row.findViewById(R.id.tv_title);
		tv_title.setText(model.getTeams());
		tv_title.setTag(model.getId());
		((TextView) row.findViewById(R.id.tv_detail)).setText(model.getDetail());
		((SmartImageView) row.findViewById(R.id.imv_match)).setImageUrl(model.getMatchImage());
		return row;
	}
}
