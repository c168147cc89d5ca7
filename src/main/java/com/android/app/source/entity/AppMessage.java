/*
 * Bean describing a promoted app. It is Serializable so it can travel as an Intent extra, which
 * the tests pass under "open.appMessage". Every field is a plain property with no checks, and any
 * of them may be null. The download bar names its "<package>.apk" file from appPackage and opens
 * downloadUrl with java.net.URL, so http and file urls both work.
 */
package com.android.app.source.entity;

import java.io.Serializable;

/** A promoted app as the message about it describes it. */
public class AppMessage implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized copies readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * msgId, msgKey and appPackage appear in the status line the info test reads from the
	 * MessageService log.
	 */
	private Long msgId;
	private String msgKey;
	private String appPackage;
	private String appName;
	/** The description, in HTML. */
	private String desV2;
	/** Screenshot urls, separated by commas. */
	private String imgUrls;
	private String downloadUrl;

	public Long getMsgId() {
		return msgId;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public String getMsgKey() {
		return msgKey;
	}

	public void setMsgKey(String msgKey) {
		this.msgKey = msgKey;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getDesV2() {
		return desV2;
	}

	public void setDesV2(String desV2) {
		this.desV2 = desV2;
	}

	public String getImgUrls() {
		return imgUrls;
	}

	public void setImgUrls(String imgUrls) {
		this.imgUrls = imgUrls;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
