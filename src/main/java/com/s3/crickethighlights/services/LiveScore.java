/*
 * Background task that downloads a live-scores RSS feed, stores each item title in the local
 * database, then shows the stored titles in a list. doInBackground replaces the saved scores only
 * after the feed has been fetched and parsed. onPostExecute rebuilds the list from the database in
 * every branch rather than from the parsed titles, so saved rows still appear when the download
 * fails. A progress dialog is shown from onPreExecute until onPostExecute.
 */
package com.s3.crickethighlights.services;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.s3.crickethighlights.Sqlite.DatabaseHandler;
import com.s3.crickethighlights.adapter.ScoreAdapter;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LiveScore extends AsyncTask<String, Void, String> {
	ProgressBar bar;
	Context context;
	ListView listView;
	DatabaseHandler handler;
	String url =  "http://static.cricinfo.com/rss/livescores.xml";
	ProgressDialog dialog;
	ArrayList<String> list;

	public LiveScore(Context context) {
		this.context = context;
	}

	/**
	 * Only this constructor sets dialog, handler and list, which onPreExecute, doInBackground and
	 * onPostExecute read.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public LiveScore(final Context context, ListView listView,
			ProgressDialog dialog) {

		this.context = context;
		this.listView = listView;
		this.dialog = dialog;
		handler = new DatabaseHandler(context);
		list = new ArrayList<String>();
	}

	protected void onPreExecute() {
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		
		try {
			XmlParser parser = new XmlParser();
			String xml = parser.getXmlFromUrl(url);
			Document doc = parser.getDomElement(xml);
			NodeList nl = doc.getElementsByTagName("item");
			 // Old scores are cleared only after download and parse succeed; an exception inside
			 // the loop leaves just the titles inserted so far.
			 handler.deleteScore();
			 
			for(int i =0; i<nl.getLength(); i++) {
				Element e = (Element)nl.item(i);
				String title = parser.getValue(e, "title");
				list.add(title);			
				
				handler.insertScore(title);
				
				
			}

			return "success";
		} catch (Exception e) {

		}
		return null;
	}

	protected void onPostExecute(String result) {

		super.onPostExecute(result);
		dialog.dismiss();
		if(result != null) {
		if(result.equals("success")) {
			ScoreAdapter adapter = new ScoreAdapter(context, handler.getScore());
			listView.setAdapter(adapter);
			
		} else { 
			try {
				ScoreAdapter adapter = new ScoreAdapter(context, handler.getScore());
				listView.setAdapter(adapter);
				
			} catch(Exception e) {
				
			}
		}
   		
		} else {

				// On failure the table may still hold the previous run's scores, or a partial set,
				// and these are shown before the toast.
				try {
					ScoreAdapter adapter = new ScoreAdapter(context, handler.getScore());
					listView.setAdapter(adapter);
					
				} catch(Exception e) {
					
				}
			    Toast.makeText(context, "Check your Internet Connection...", Toast.LENGTH_LONG).show();
			
		}
	}

}
