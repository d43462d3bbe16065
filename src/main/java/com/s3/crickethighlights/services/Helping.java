/*
 * Fetches web pages for a chain of templated requests and cuts out a slice of each response, and
 * also offers an XOR-based text transform for an encoded feed. getCurl and getCurl2 replace
 * placeholders {0}, {1}, … with earlier entries of the static result list, send the request, take
 * the text between the start and end markers and append it to result. Later calls can therefore
 * use earlier outputs, and the call order sets the indices. getXMLFromEncodedUrl reads one line
 * from a URL and passes it through convert, which depends on the static key.
 */
package com.s3.crickethighlights.services;

import android.content.Context;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Helping {
	Context context;
	String servicePath;
	OutputStreamWriter wr;

	public Helping(Context context) {
		this.context = context;
	}

	/**
	 * Shared by all instances and calls: entry i replaces "{i}" in later requests. Nothing here
	 * clears it, so it grows for the life of the process.
	 */
	static public ArrayList<String> result = new ArrayList<String>();
	/**
	 * Mutable static; convert removes spaces from it in place.
	 */
	static public String key = "mysecretkey";

	/**
	 * Always returns null. Its real output is the slice appended to result; on an exception
	 * nothing is appended, so later placeholders see one entry fewer.
	 */
	public String getCurl(String url, String start, String end, String pst,
			String header) {

		// Example: with result ["abc"], "q={0}" becomes "q=abc"; values are inserted as-is, with
		// no URL encoding, unlike getCurl2.
		for (int i = 0; i < result.size(); i++) {
			url = url.replace("{" + i + "}", result.get(i));
			start = start.replace("{" + i + "}", result.get(i));
			end = end.replace("{" + i + "}", result.get(i));
			pst = pst.replace("{" + i + "}", result.get(i));
			header = header.replace("{" + i + "}", result.get(i));
		}

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);

			// Add POST parameters
			if (!pst.equals("")) {
				// pst has the form "k=v&k2=v2". Each pair needs an "=", and only the text between
				// its first and second "=" becomes the value.
				String pst_array[] = pst.split("&");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				for (int x = 0; x < pst_array.length; x++) {
					String arr[] = pst_array[x].split("=");
					nameValuePairs.add(new BasicNameValuePair(arr[0], arr[1]));
				}
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			}

			// Set headers, if any
			if (!header.equals("")) {
				// Headers are "Name=value" entries separated by "|", split on "=" the same way.
				String hdr_array[] = header.split("\\|");
				for (int x = 0; x < hdr_array.length; x++) {
					String hdr_arr[] = hdr_array[x].split("=");
					httppost.setHeader(hdr_arr[0], hdr_arr[1]);
				}
			}

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			String HTML_response = EntityUtils.toString(response.getEntity());

			// Example: response "x<b>42</b>" with start "<b>" and end "</b>" gives start_index 4
			// and end_index 6, so "42" is appended.
			int start_index = 0;
			int end_index = HTML_response.length() - 1;

			if (start != "") {
				start_index = HTML_response.indexOf(start) + start.length();
			}

			if (end != "") {
				end_index = HTML_response.indexOf(end);
			}

			result.add(HTML_response.substring(start_index, end_index));

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * Like getCurl, but over URLConnection: it URL-encodes substituted values, reads the body line
	 * by line, looks for the end marker only after the start marker, and appends the whole
	 * response when an index is negative.
	 */
	public String getCurl2(String url, String start, String end, String pst,
			String header) {

		try {
			for (int i = 0; i < result.size(); i++) {
				// When the whole url or pst is exactly one placeholder, the stored value goes in
				// as-is so a saved full URL stays usable; otherwise it is UTF-8 encoded. Example:
				// result[0] "a b" turns "{0}" into "a b" but "q={0}" into "q=a+b".
				if (url.equals("{" + i + "}")) {
					url = url.replace("{" + i + "}", result.get(i));
				} else {
					url = url.replace("{" + i + "}",
							URLEncoder.encode(result.get(i), "UTF-8"));
				}
				start = start.replace("{" + i + "}", result.get(i));
				end = end.replace("{" + i + "}", result.get(i));

				if (pst.equals("{" + i + "}")) {
					pst = pst.replace("{" + i + "}", result.get(i));
				} else {
					pst = pst.replace("{" + i + "}",
							URLEncoder.encode(result.get(i), "UTF-8"));
				}
				header = header.replace("{" + i + "}", result.get(i));
			}

			String HTML_response = "";
			URL url2 = new URL(url);
			URLConnection conn = url2.openConnection();

			// Set headers, if any
			if (!header.equals("")) {
				String hdr_array[] = header.split("\\|");
				for (int x = 0; x < hdr_array.length; x++) {
					String hdr_arr[] = hdr_array[x].split("=");
					conn.setRequestProperty(hdr_arr[0], hdr_arr[1]);
				}
			}

			// Add POST parameters
			if (!pst.equals("")) {
				((HttpURLConnection) conn).setRequestMethod("POST");

				// assign  the required data for posting over http
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				conn.setRequestProperty("Content-Length",
						Integer.toString(pst.getBytes().length));
				conn.setRequestProperty("Content-Language", "en-US");
				conn.setUseCaches(false);
				conn.setDoInput(true);
				conn.setDoOutput(true);

				// doOutput and the POST headers must be set before getOutputStream opens the
				// connection, or they cannot take effect.
				DataOutputStream wr = new DataOutputStream(
						conn.getOutputStream());
				wr.writeBytes(pst);
				wr.flush();
				wr.close();
			}

			// Read the response
			BufferedReader br = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));

			String inputLine;
			while ((inputLine = br.readLine()) != null) {
				// Lines are joined without separators, so markers are matched against the text
				// with its line breaks removed.
				HTML_response += inputLine;
			}
			br.close();

			// Take substring of HTML response
			int start_index = 0;
			int end_index = HTML_response.length() - 1;

			if (start != "") {
				start_index = HTML_response.indexOf(start) + start.length();
			}

			if (end != "") {
				// The end marker is searched for only after start, so an earlier occurrence is
				// ignored, and the position is then shifted back into the full response. Example:
				// "</b>x<b>42</b>y" gives start_index 8 and end_index 10, so "42" is appended.
				String HTML_response2 = HTML_response.substring(start_index, end_index);
				end_index = start_index + HTML_response2.indexOf(end);
			}

			// A negative index means no slice can be taken, so the whole response is appended
			// instead.
			if (start_index < 0 || end_index < 0) {
				result.add(HTML_response);
			} else {
				result.add(HTML_response.substring(start_index, end_index));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * When the key, with spaces removed, has at least 8 characters, each character is XORed with
	 * the low five bits of the key character at its position, cycling through at most 32 key
	 * characters. Characters whose bits 5 to 7 are all zero, such as control codes below 32, pass
	 * through unchanged but still advance the key position. A shorter or empty key returns str
	 * unchanged. The XOR never changes bits 5 to 7, so applying convert twice restores the input.
	 * Example: key char 'A' (65) gives 1, so 'c' (99) becomes 'b' (98).
	 */
	public String convert(String str) {
		String xml = "";
		char[] chars_data = str.toCharArray();

		if (!key.equals("")) {
			key = key.replace(" ", "");
			if (key.length() >= 8) {
				// Caps the cycle at 32 key characters; characters beyond that are never used.
				int k1 = 32;

				if (key.length() < 32) {
					k1 = key.length();
				}

				ArrayList<Integer> k = new ArrayList<Integer>();
				for (int i = 0; i < k1; i++) {
					int ascii = key.charAt(i);
					k.add(ascii & 31);
				}

				int j = 0;
				for (int i = 0; i < str.length(); i++) {
					int e = str.charAt(i);

					if ((e & 224) < 1) {
						chars_data[i] = (char) e;
					} else {
						chars_data[i] = (char) (e ^ k.get(j));
					}

					xml += String.valueOf(chars_data[i]);

					j = j + 1;
					if (j == k1) {
						j = 0;
					}
				}
				str = xml;
			}
		}

		return str;
	}

	/**
	 * Sends a GET and decodes only the first line of the body; an empty body makes convert throw
	 * on null, and that exception, like any failure, is caught so the method returns null.
	 */
	public String getXMLFromEncodedUrl(String encoded_url) {
		String xml = null;

		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(encoded_url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream is = httpEntity.getContent();

			if (is != null) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is));
				String encoded = reader.readLine();
				xml = convert(encoded);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}
}
