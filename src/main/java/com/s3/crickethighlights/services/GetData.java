/*
 * Background task that posts fixed category parameters to a movies endpoint, saves each returned
 * image in the local database, and shows the stored rows in a list. onPreExecute shows the dialog,
 * and doInBackground makes the network call and returns the parsed JSON, or null on failure.
 * onPostExecute runs on the UI thread and clears and refills the highlights table before binding
 * an adapter built from it.
 */
package com.s3.crickethighlights.services;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ListView;

import com.s3.crickethighlights.Sqlite.DatabaseHandler;
import com.s3.crickethighlights.adapter.AdapterHighlights;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetData extends AsyncTask<String, Void, JSONObject> {
	private String url = "http://apps.videofeed.example/movies/movies_list.php?";
	Context context;
	ProgressDialog dialog;
	DatabaseHandler handler;
	ArrayList<String> list;
	ListView listView;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public GetData(Context context, ListView listView,
			ProgressDialog progressDialog) {
		this.context = context;
		this.listView = listView;
		this.dialog = progressDialog;
		handler = new DatabaseHandler(context);
		list = new ArrayList<String>();
	}

	@Override
	protected void onPreExecute() {
		dialog.show();

	}

	@Override
	protected JSONObject doInBackground(String... params) {

		// Stays null on any failure, and onPostExecute then leaves both the table and the list
		// untouched.
		JSONObject jObj = null;
		try {

			JSONParser jsonParser = new JSONParser(context);
			List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
			// The request is fixed at cat_id 1 and sub_cat "latest"; any params passed to execute
			// are not used.
			nameValues.add(new BasicNameValuePair("cat_id", "1"));
			nameValues.add(new BasicNameValuePair("sub_cat", "latest"));
			jObj = jsonParser.getJSONFromUrl(url, nameValues);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jObj;
	}

	@Override
	protected void onPostExecute(JSONObject jsonObject) {
		// Dismissed first, so the dialog closes whether the result is valid, null or malformed.
		dialog.dismiss();

		try {
			if (jsonObject != null) {
				// Cleared as soon as any response exists, so a response whose status is not "true"
				// leaves the table empty and the list unchanged.
				handler.deleteHighlights();
				JSONObject result = jsonObject.getJSONObject("result");
				// Expects the shape {"result":{"status":"true","data":[{"image":...}]}}; status is
				// compared as a string.
				if (result.getString("status").equals("true")) {
					JSONArray jArray = result.getJSONArray("data");
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject item = jArray.getJSONObject(i);
						String image = item.getString("image");
						Model model = new Model();
						model.setMatchImage(image);
						// Each row stores only the image; no other model fields are set here.
						handler.insertImage(model);
					}
					AdapterHighlights adapter = new AdapterHighlights(context,
							handler.getImages());
					listView.setAdapter(adapter);
				}
			}
		} catch (JSONException e) {
			// A JSON error partway through the loop keeps the rows already inserted but binds no
			// new adapter.
			e.printStackTrace();
		}

	}

}
