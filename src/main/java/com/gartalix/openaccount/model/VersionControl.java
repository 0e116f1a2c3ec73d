/*
 * Plain holder for a version check result: the latest version, download and store links, must and
 * recommend flags, a remark and release notes, all exposed through getters and setters.
 */
package com.gartalix.openaccount.model;

public class VersionControl {
	private String latestVersion;
	private String urlDownload;
	private String urlStore;
	/**
	 * must and recommend default to false and are independent of each other; nothing here stops
	 * both from being true.
	 */
	private boolean must;
	private boolean recommend;
	private String remark;
	private String releaseNote;

	public String getUrlStore() {
		return urlStore;
	}

	public void setUrlStore(String urlStore) {
		this.urlStore = urlStore;
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}

	public String getUrlDownload() {
		return urlDownload;
	}

	public void setUrlDownload(String urlDownload) {
		this.urlDownload = urlDownload;
	}

	public boolean isMust() {
		return must;
	}

	public void setMust(boolean must) {
		this.must = must;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public String getReleaseNote() {
		return releaseNote;
	}

	public void setReleaseNote(String releaseNote) {
		this.releaseNote = releaseNote;
	}

}
