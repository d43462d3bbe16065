/*
 * Background task that downloads the latest-news XML and turns each data element into a NewsModel
 * saved in the local database. It then fills a ListView from the database through News_Adapter.
 * The saved news table is cleared only after the feed has been fetched and parsed, so a failed
 * download keeps the earlier rows, which onPostExecute still shows with a connection warning. The
 * raw XML is printed to standard output.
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

import com.s3.crickethighlights.Model.NewsModel;
import com.s3.crickethighlights.Sqlite.DatabaseHandler;
import com.s3.crickethighlights.adapter.News_Adapter;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NewsService extends AsyncTask<String, Void, String> {
	ProgressBar bar;
	Context context;
	ListView listView;
	DatabaseHandler handler;
	/**
	 * Fixed feed address ending in a bare question mark; it carries no query parameters.
	 */
	String url = "http://geo.highlights-feed.example/webservices/latest_news_cric.php?";
	ProgressDialog dialog;
	ArrayList<String> list;


	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public NewsService(final Context context, ListView listView,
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
			 System.out.println(xml);
			 Document doc = parser.getDomElement(xml);
			 NodeList nl = doc.getElementsByTagName("data");
			 handler.deleteNews();
			 for(int i = 0; i< nl.getLength(); i++) {
				 // Each element gets a new model; each of the four tag values is read by name from
				 // that element and copied into it before insertion.
				 NewsModel model = new NewsModel();
				 Element e = (Element)nl.item(i);
				 String hline = parser.getValue(e, "hline");
				 model.setHline(hline);
				 String img = parser.getValue(e, "img");
				 model.setImg(img);
				 String date = parser.getValue(e, "date");
				 model.setDate(date);
				 String newsid = parser.getValue(e, "newsid");
				 model.setNewsid(newsid);
				 handler.insertNews(model);
			 }
							
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		dialog.dismiss();
		if(result != null) {
			if(result.equals("success")) {
				News_Adapter adapter = new News_Adapter(context, handler.getNews());
				listView.setAdapter(adapter);
				
			} else { 
				try {
					News_Adapter adapter = new News_Adapter(context, handler.getNews());
					listView.setAdapter(adapter);
				} 
				catch(Exception e) {
					
				}
				
			}
	   		
			} else {
					// Reached only when doInBackground caught an exception; the list shows
					// whatever the table holds, which may be a partial set if the failure came
					// mid-loop.
					try {
						News_Adapter adapter = new News_Adapter(context, handler.getNews());
						listView.setAdapter(adapter);
					} 
					catch(Exception e) {
						
					}
					Toast.makeText(context, "Check your Internet Connection...", Toast.LENGTH_LONG).show();
				
			}
		}

}
