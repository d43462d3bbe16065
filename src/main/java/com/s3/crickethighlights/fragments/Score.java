/*
 * Shows live scores by inflating the shared list layout, setting up a progress dialog and handing
 * both to a LiveScore task that fills the list. No click listener is set, so the rows here only
 * display data.
 */
package com.s3.crickethighlights.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.belnebex.highlights.live.score.news.tv.R;
import com.s3.crickethighlights.adapter.ScoreAdapter;
import com.s3.crickethighlights.services.LiveScore;

import java.util.ArrayList;

public class Score extends Fragment {
	ProgressDialog progressDialog;
	ListView listView;
	ProgressBar bar;
	ScoreAdapter adapter;
	ArrayList<String> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.highlights, container, false);
		listView = (ListView) rootView.findViewById(R.id.list_fragent);
		list = new ArrayList<String>();
		

		 progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_DARK);
			progressDialog.setTitle("Loading");
			progressDialog.setMessage("Please wait...");
			progressDialog.setCanceledOnTouchOutside(false);
		
		// Uses the three-argument constructor, which receives the list to fill; Highlights builds
		// a one-argument instance only in order to cancel it.
		new LiveScore(getActivity(),listView,progressDialog).execute();
		return rootView;
	}

}
