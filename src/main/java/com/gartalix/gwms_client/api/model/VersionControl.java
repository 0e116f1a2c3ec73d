/*
 * Describes an available client version. It holds the latest version string, one or more URLs,
 * release note and remark text, two booleans and a nested GlobalConfig, each in a field with a
 * plain getter and setter.
 */
package com.gartalix.gwms_client.api.model;

public class VersionControl {

	private String latestVersion;
	/**
	 * getUrl and setUrl pass the same array object without copying it, so writing into the
	 * returned array changes what this object holds. A null or empty array is stored as is.
	 */
	private String [] url;
	private String releaseNote;
    private String remark;
	/**
	 * Both booleans start false, so data that omits them yields an object where neither must nor
	 * recommend is set.
	 */
	private boolean must;
	private boolean recommend;
	private GlobalConfig globalConfig;

	public String getLatestVersion() {
		return latestVersion;
	}

	public void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}

	public String[] getUrl() {
		return url;
	}

	public void setUrl(String[] url) {
		this.url = url;
	}

	public String getReleaseNote() {
		return releaseNote;
	}

	public void setReleaseNote(String releaseNote) {
		this.releaseNote = releaseNote;
	}

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isMust() {
		return must;
	}

	public void setMust(boolean must) {
		this.must = must;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public GlobalConfig getGlobalConfig() {
		return globalConfig;
	}

	public void setGlobalConfig(GlobalConfig globalConfig) {
		this.globalConfig = globalConfig;
	}
}
