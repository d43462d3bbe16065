/*
 * Builds on the highlights binding and then overwrites the title and second line for one part. The
 * part's detail is shown as the title.
 */
package com.s3.crickethighlights.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnebex.highlights.live.score.news.tv.R;
import com.s3.crickethighlights.services.Model;

import java.util.ArrayList;

// a part's row: its name with its url, its match id, its image
public class PartAdapter extends AdapterHighlights {

	public PartAdapter(Context context, ArrayList<Model> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent call inflates or recycles the row and sets the image, which this override
		// leaves as it is.
		View row = super.getView(position, convertView, parent);
		Model model = getItem(position);
		TextView tv_title = (TextView) row.findViewById(R.id.tv_title);
		tv_title.setText(model.getDetail());
		tv_title.setTag(model.getUrl());
		TextView tv_detail = (TextView) row.findViewById(R.id.tv_detail);
		tv_detail.setText("");
		tv_detail.setTag(model.getId());
		return row;
	}
}
