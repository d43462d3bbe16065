/*
 * Lists news items loaded by NewsService. On a tap it copies the row's title, id, image and date
 * into static fields and then swaps in NewsDetail, which reads those fields when it builds its
 * view. The static fields are the only link between the two fragments, so they keep the last
 * tapped item until the next tap.
 */
package com.s3.crickethighlights.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnebex.highlights.live.score.news.tv.R;
import com.loopj.android.image.SmartImageView;
import com.s3.crickethighlights.adapter.AdapterHighlights;
import com.s3.crickethighlights.services.Model;
import com.s3.crickethighlights.services.NewsService;

import java.util.ArrayList;

public class Live extends Fragment implements

		AdapterView.OnItemClickListener {
	ProgressDialog progressDialog;
	/**
	 * Filled from a row's views on tap; all four stay empty strings until the first tap.
	 */
	public static String newsId = "", newsTitle = "", image = "", newsDate = "";
	public static boolean live_Click = false;
	ListView listView;

	AdapterHighlights adapter;

	ArrayList<Model> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.highlights, container, false);
		listView = (ListView) rootView.findViewById(R.id.list_fragent);
		listView.setOnItemClickListener(this);
		 progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_DARK);
			progressDialog.setTitle("Loading");
			progressDialog.setMessage("Please wait...");
			progressDialog.setCanceledOnTouchOutside(false);
		
		new NewsService(getActivity(), listView,progressDialog).execute();

		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		live_Click=true;
		TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
		TextView tv_news_date = (TextView) v.findViewById(R.id.tv_detail);
		SmartImageView imv_match = (SmartImageView) v
				.findViewById(R.id.imv_match);

		newsTitle =  tv_title.getText().toString();
		// The title is read from the text, but the id, image URL and date come from view tags; a
		// row missing any of these tags throws before the screen changes.
		newsId = tv_title.getTag().toString();
		image = imv_match.getTag().toString();
		newsDate = tv_news_date.getTag().toString();

		// Runs after the static fields are set, because NewsDetail reads them in onCreateView.
		getActivity().getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, new NewsDetail()).commit();

	}

}
