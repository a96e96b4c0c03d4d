/*
 * Holds one entry of ApiService.getMyTVBox, which has a record id, a name, an id and an address,
 * all strings. Serializable lets a whole entry be passed along.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class MyTVBoxInfo implements Serializable{

	private static final long serialVersionUID = 8327014975017221719L;
	
	/**
	 * recordId is what updateStbName sends in its recordId form field to rename this entry.
	 */
	private String recordId;
	/**
	 * stbName holds the name that updateStbName replaces.
	 */
	private String stbName;
	private String stbid;
	private String address;
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	public String getStbName() {
		return stbName;
	}
	public void setStbName(String stbName) {
		this.stbName = stbName;
	}
	public String getStbid() {
		return stbid;
	}
	public void setStbid(String stbid) {
		this.stbid = stbid;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	
}
