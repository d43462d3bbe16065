package com.s3.crickethighlights.services;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlParser {

	// fetches the feed; a failure goes to the caller's catch block
	public String getXmlFromUrl(String url) throws IOException {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		return EntityUtils.toString(httpClient.execute(new HttpGet(url)).getEntity(), "UTF-8");
	}

	public Document getDomElement(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
	}

	// text of the first element of that name in item, "" when there is none
	public String getValue(Element item, String name) {
		NodeList nl = item.getElementsByTagName(name);
		return nl.getLength() > 0 ? nl.item(0).getTextContent() : "";
	}
}
