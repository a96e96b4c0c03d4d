/*
 * Holds one storeroom returned by getStoreroomInfo, with its address and id as strings under fixed
 * serialized names.
 */
package com.belvabex.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreRoomInfo implements Serializable {

	private static final long serialVersionUID = 7955814877324751851L;
	@SerializedName("storeroomAddress")
	private String storeroomAddress;
	/**
	 * storeroomId is the value that updateStoreroomInfo and deleteStoreroomInfo send as their
	 * storeroomId query parameter.
	 */
	@SerializedName("storeroomId")
	private String storeroomId;

	public String getStoreroomAddress() {
		return storeroomAddress;
	}

	public void setStoreroomAddress(String storeroomAddress) {
		this.storeroomAddress = storeroomAddress;
	}

	public String getStoreroomId() {
		return storeroomId;
	}

	public void setStoreroomId(String storeroomId) {
		this.storeroomId = storeroomId;
	}


}
