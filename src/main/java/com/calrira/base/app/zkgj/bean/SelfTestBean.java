package com.calrira.base.app.zkgj.bean;

/**
 * Self-test page; content is HTML loaded into a WebView.
 */
public class SelfTestBean {

	private String content;

	/**
	 * This is HTML markup, not an address; load it into the WebView as data.
	 */
	public String getContent() {
		return content;
	}

}
