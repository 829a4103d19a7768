package com.calrira.base.app.zkgj.bean;

/**
 * News entry; content is the article address opened in WebActivity.
 */
public class ZixunInfo {

	private String title;
	private String releaseDate;
	private String brief;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getBrief() {
		return brief;
	}

	/**
	 * This is an address, not article text; open it in WebActivity.
	 */
	public String getContent() {
		return content;
	}

}
