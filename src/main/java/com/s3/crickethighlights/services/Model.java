/*
 * Plain string holder for one match or one match part: AdapterHighlights shows teams, detail and
 * matchImage with id as a tag, while PartAdapter shows detail with url as a tag.
 */
package com.s3.crickethighlights.services;

public class Model {
	String matchImage, teams, detail, id, url;

	public String getMatchImage() {
		return matchImage;
	}

	public void setMatchImage(String matchImage) {
		this.matchImage = matchImage;
	}

	public String getTeams() {
		return teams;
	}

	public void setTeams(String teams) {
		this.teams = teams;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
