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
        String jObj = null;
        try {

            XmlParser parser = new XmlParser();
            String xml = parser.getXmlFromUrl(url);
            Document doc = parser.getDomElement(xml); // getting DOM element
            NodeList nl = doc.getElementsByTagName("data");
            handler.deletePoducts();
            // looping through all <data> nodes
            for (int i = 0; i < nl.getLength(); i++) {
                Model model = new Model();

                Element e = (Element) nl.item(i);
                String title = parser.getValue(e, "program_img");
                String t = parser.getValue(e, "name");
                String id = parser.getValue(e, "id");
                String res = null;
                // name is split into the teams part and the detail part
                String abc[] = t.split("Cricket", 2);
                res = abc[0];
                String res1 = abc.length > 1 ? abc[1] : "";
                model.setMatchImage(title);
                model.setTeams(res);
                model.setDetail(res1);
                model.setId(id);

                handler.insertImage(model);

            }

            jObj = "success";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jObj;
    }

    @Override
    protected void onPostExecute(String jsonObject) {
        super.onPostExecute(jsonObject);
        dialog.dismiss();
        if (jsonObject != null) {
            if (jsonObject.equals("success")) {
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
