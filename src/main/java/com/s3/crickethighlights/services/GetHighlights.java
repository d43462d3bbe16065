/*
 * Background task that downloads the highlights XML feed, rewrites the local highlights table from
 * its data elements, and binds the list to the stored rows. doInBackground parses and stores on
 * the worker thread and returns "success", or null on any exception. onPostExecute dismisses the
 * dialog and in every case builds the adapter from the database, adding a connection warning when
 * the fetch failed. Rows cached by an earlier run can therefore still appear.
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
import com.s3.crickethighlights.adapter.AdapterHighlights;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetHighlights extends AsyncTask<String, Void, String> {
    String url = "http://apps.videofeed.example/cricket/webservices/highlights_cric_and.php?";
    Context context;
    ProgressDialog dialog;
    DatabaseHandler handler;
    ArrayList<String> list;
    ListView listView;
    ProgressBar bar;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GetHighlights(Context context, ListView listView,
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
    protected String doInBackground(String... params) {
        String result = null;
        try {

            XmlParser parser = new XmlParser();
            String xml = parser.getXmlFromUrl(url);
            Document doc = parser.getDomElement(xml); // getting DOM element
            NodeList nl = doc.getElementsByTagName("data");
            // Cleared only after the XML has been fetched and parsed, so a network or parse
            // failure before this point keeps the previous rows for the fallback below; a failure
            // inside the loop leaves a partly filled table.
            handler.deleteHighlights();
            // looping through all <data> nodes
            for (int i = 0; i < nl.getLength(); i++) {
                Model model = new Model();

                Element e = (Element) nl.item(i);
                String image = parser.getValue(e, "program_img");
                String name = parser.getValue(e, "name");
                String id = parser.getValue(e, "id");
                // name is split into the teams part and the detail part
                String nameParts[] = name.split("Cricket", 2);
                String teams = nameParts[0];
                String detail = nameParts.length > 1 ? nameParts[1] : "";
                model.setMatchImage(image);
                model.setTeams(teams);
                model.setDetail(detail);
                model.setId(id);

                handler.insertImage(model);

            }

            // Reached only after every data node has been stored; any exception leaves result
            // null.
            result = "success";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        dialog.dismiss();
        if (result != null) {
            if (result.equals("success")) {
                AdapterHighlights adapter = new AdapterHighlights(context,
                        handler.getImages());
                listView.setAdapter(adapter);
            } else {
                try {
                    AdapterHighlights adapter = new AdapterHighlights(context,
                            handler.getImages());
                    listView.setAdapter(adapter);
                } catch (Exception e) {
                }

            }
        } else {
            // Falls back to whatever the table already holds; database or adapter errors are
            // swallowed so the toast below still shows.
            try {
                AdapterHighlights adapter = new AdapterHighlights(context,
                        handler.getImages());
                listView.setAdapter(adapter);
            } catch (Exception e) {
            }
            Toast.makeText(context, "Check your Internet Connection...",
                    Toast.LENGTH_LONG).show();

        }

    }

}
