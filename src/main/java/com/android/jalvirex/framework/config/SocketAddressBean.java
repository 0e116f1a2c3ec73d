/*
 * Mutable holder grouping a list of AddressConfigBean entries with four string settings and one
 * int setting, each reached only through a plain getter and setter with no validation.
 */
package com.android.jalvirex.framework.config;

import com.android.thinkive.framework.config.AddressConfigBean;

import java.util.ArrayList;

public class SocketAddressBean {
	/**
	 * Null until setServerList runs; the setter stores the caller's list reference and the getter
	 * returns that same list, so changes through either side are shared.
	 */
	private ArrayList<AddressConfigBean> serverList;
	private String speedUrl;
	private String updateUrlName;
	private String updateUrl;
	private String description;
	/**
	 * Stays 0 if never set, and no range is enforced.
	 */
	private int speedTime;
	
	public ArrayList<AddressConfigBean> getServerList() {
		return serverList;
	}

	public void setServerList(ArrayList<AddressConfigBean> serverList) {
		this.serverList = serverList;
	}

	public String getSpeedUrl() {
		return speedUrl;
	}

	public void setSpeedUrl(String speedUrl) {
		this.speedUrl = speedUrl;
	}

	public String getUpdateUrlName() {
		return updateUrlName;
	}

	public void setUpdateUrlName(String updateUrlName) {
		this.updateUrlName = updateUrlName;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getSpeedTime() {
		return speedTime;
	}

	public void setSpeedTime(int speedTime) {
		this.speedTime = speedTime;
	}
}
