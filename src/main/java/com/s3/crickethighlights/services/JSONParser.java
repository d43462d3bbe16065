/*
 * Sends an HTTP POST to a URL and parses the response body as a single JSON object, printing the
 * raw body to standard output; both overloads return null rather than throwing when the request,
 * the body read or the parse fails.
 */
package com.s3.crickethighlights.services;

import android.content.Context;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JSONParser {
	Context context;
	
	public JSONParser(Context context) {
		this.context =context;
	
	}
	/**
	 * A null nameValuePairs skips setting an entity, so the POST goes out with no body; a non-null
	 * list, even an empty one, is sent form-encoded.
	 */
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> nameValuePairs) {
		

		// Making HTTP request
		JSONObject jObj= null;
		
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);			
			if(nameValuePairs!=null) {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			}
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            String html = EntityUtils.toString(entity);
            System.out.println("Response: " + html);
           // A top-level JSON array or a non-JSON body, such as an HTML error page, throws here,
           // and the catch leaves jObj null.
           jObj = new JSONObject(html);

		} catch (Exception e) {
			e.printStackTrace();
		}
		 // Return parsed JSON object, or null on failure
        return jObj;	
	}
	
	/**
	 * This is still a POST, not a GET, and matches the other overload called with a null list.
	 */
	public JSONObject getJSONFromUrl(String url) {
		

		// Making HTTP request
		JSONObject jObj= null;
		
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);			
			
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            String html = EntityUtils.toString(entity);
            System.out.println("Response: " + html);
           jObj = new JSONObject(html);

		} catch (Exception e) {
			e.printStackTrace();
		}
		 // Return parsed JSON object, or null on failure
        return jObj;	
	}

}
