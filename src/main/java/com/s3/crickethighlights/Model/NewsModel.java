/*
 * Holds one news item's headline, image address, date and id as plain strings; News_Adapter puts
 * them into a list row, with the id as the title's tag.
 */
package com.s3.crickethighlights.Model;

public class NewsModel {
	String hline, img, date, newsid;

	public String getHline() {
		return hline;
	}

	public void setHline(String hline) {
		this.hline = hline;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getNewsid() {
		return newsid;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}
}
