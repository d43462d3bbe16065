/*
 * Background task that loads a list of parts from a caller-supplied URL and shows them in a
 * ListView. The XML is fetched through Helping and parsed with XmlParser. Each data element
 * becomes a Model stored in the local parts table, which onPostExecute reads back to build a
 * PartAdapter. The table is replaced only after the fetch and parse succeed, so earlier rows
 * survive a failed download and are shown with a connection warning.
 */
package com.s3.crickethighlights.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.s3.crickethighlights.Sqlite.DatabaseHandler;
import com.s3.crickethighlights.adapter.PartAdapter;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Parts extends AsyncTask<String, Void, String> {
	ProgressBar bar;
	Context context;
	ListView listView;
	String url = "";
	ProgressDialog progressDialog;
	ArrayList <Model> list;
	DatabaseHandler handler;
	

	/**
	 * url is the feed address for this run; handler is the database access the task writes in the
	 * background and reads on the UI thread.
	 */
	public Parts(Context context, ListView listView, ProgressDialog progressDialog, String url) {
		this.context = context;
		this.listView = listView;
		this.list = new ArrayList<Model>();
		this.progressDialog = progressDialog;
		this.url = url;
		this.handler = new DatabaseHandler(context);
	}

	protected void onPreExecute() {
		progressDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		
		try {
			 XmlParser parser = new XmlParser();
			 Helping helping = new Helping(context);
			 String xml = helping.getXMLFromEncodedUrl(url);
			 Document doc = parser.getDomElement(xml);
			 NodeList nl = doc.getElementsByTagName("data");
			 handler.deleteParts();
			 for(int i = 0; i < nl.getLength(); i++) {
				 // Tag names and model setters differ: part goes to setDetail and part_img to
				 // setMatchImage, while id and url map by name.
				 Model model = new Model();
				 Element e = (Element)nl.item(i);
				 String detail = parser.getValue(e, "part");
				 model.setDetail(detail);
				 String id = parser.getValue(e, "id");
				 model.setId(id);
				 String partUrl = parser.getValue(e, "url");
				 model.setUrl(partUrl);
				 String part_img = parser.getValue(e, "part_img");
				 model.setMatchImage(part_img);
				 handler.insertParts(model);
			 }
							
			return "success";
		} catch (Exception e) {

		}
		return null;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if(result != null) {
			if(result.equals("success")) {
				PartAdapter adapter = new PartAdapter(context, handler.getParts());
				listView.setAdapter(adapter);
				
			} else { 
				try {
					PartAdapter adapter = new PartAdapter(context, handler.getParts());
					listView.setAdapter(adapter);
				} 
				catch(Exception e) {
					
				}
				
			}
	   		
			} else {
					// On the failure path the list shows the previous or partly inserted parts,
					// then the toast appears.
					try {
						PartAdapter adapter = new PartAdapter(context, handler.getParts());
						listView.setAdapter(adapter);
					} 
					catch(Exception e) {
						
					}
					Toast.makeText(context, "Check your Internet Connection...", Toast.LENGTH_LONG).show();
				
			}
		}

}
