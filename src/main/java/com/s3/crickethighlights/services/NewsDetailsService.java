/*
 * Background task that fetches the text of one news article as XML and shows it in a TextView. The
 * article id comes from the static Live.newsId, which is read into url when the task object is
 * created, so it must be set before construction. A progress dialog is shown from onPreExecute
 * until onPostExecute.
 */
package com.s3.crickethighlights.services;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.s3.crickethighlights.Sqlite.DatabaseHandler;
import com.s3.crickethighlights.fragments.Live;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NewsDetailsService extends AsyncTask<String, Void, String> {
	Context context;
	TextView tv_details;
	ListView listView;
	DatabaseHandler handler;
	/**
	 * Field initializers run during construction, so a later change to Live.newsId does not affect
	 * this task.
	 */
	String url = "http://geo.highlights-feed.example/webservices/news_detail_cric.php?id="+Live.newsId;
	ProgressDialog dialog;
	ArrayList<String> list;
	String detail;


	public NewsDetailsService(Context context) {
		this.context = context;	
		
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public NewsDetailsService(final Context context, TextView tv_details,
			ProgressDialog dialog) {

		this.context = context;
		this.tv_details =  tv_details;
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
			NodeList nl = doc.getElementsByTagName("data");				
			// With several data elements only the last detail survives; with none, detail stays
			// null.
			for(int i =0; i<nl.getLength(); i++) {
				Element e = (Element)nl.item(i);
				detail = parser.getValue(e, "detail");
			}
			return "success";
		} catch (Exception e) {

		}
		return null;
	}

	protected void onPostExecute(String result) {

		super.onPostExecute(result);
		dialog.dismiss();
		// The TextView is made visible on both success and failure.
		tv_details.setVisibility(View.VISIBLE);
		if(result != null) {
		if(result.equals("success")) {
			tv_details.setText(detail);			
		

	}		} else {
			
		    Toast.makeText(context, "Check your Internet Connection...", Toast.LENGTH_LONG).show();
		}
	}

}
