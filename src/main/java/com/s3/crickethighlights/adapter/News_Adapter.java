/*
 * Binds NewsModel items to the same list_row layout as highlights: the headline is the title, the
 * date is the second line, and the image is loaded from its URL. Each view also carries a value as
 * its tag: the news id on the title, the date and the image URL on the other two.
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
import com.s3.crickethighlights.Model.NewsModel;

import java.util.ArrayList;

public class News_Adapter extends ArrayAdapter<NewsModel> {

	public News_Adapter(Context context, ArrayList<NewsModel> list) {
		super(context, R.layout.list_row, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every view is set on each call, so a recycled row keeps nothing from its previous item.
		View row = convertView != null ? convertView : LayoutInflater.from(getContext())
				.inflate(R.layout.list_row, parent, false);
		NewsModel news = getItem(position);
		TextView tv_title = (TextView) row.findViewById(R.id.tv_title);
		tv_title.setText(news.getHline());
		tv_title.setTag(news.getNewsid());
		TextView tv_detail = (TextView) row.findViewById(R.id.tv_detail);
		tv_detail.setText(news.getDate());
		tv_detail.setTag(news.getDate());
		SmartImageView imv_match = (SmartImageView) row.findViewById(R.id.imv_match);
		imv_match.setImageUrl(news.getImg());
		imv_match.setTag(news.getImg());
		return row;
	}
}
