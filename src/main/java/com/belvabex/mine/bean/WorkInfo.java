/*
 * Holds the user's work record from ApiService.getWorkInfo as seven strings under fixed serialized
 * names, with accessors for each. Its field names match the query parameters of
 * ApiService.updateWorkInfo, so a fetched record can supply every value that update needs.
 */
package com.belvabex.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkInfo implements Serializable{

	/**
	 * A fixed serialVersionUID keeps already serialized instances readable after the class is
	 * recompiled.
	 */
	private static final long serialVersionUID = 7250398539557830834L;
	@SerializedName("duty")
	private String duty;
	@SerializedName("industry")
	private String industry;
	/**
	 * workInfoId identifies the record; updateWorkInfo sends it back under the same name to say
	 * which record to change.
	 */
	@SerializedName("workInfoId")
	private String workInfoId;
	@SerializedName("workPlace")
	private String workPlace;
	@SerializedName("workUnit")
	private String workUnit;
	/**
	 * workUnitProperty, industry and workUnitScale are kept as raw strings, so callers can read,
	 * edit or display them as text.
	 */
	@SerializedName("workUnitProperty")
	private String workUnitProperty;
	@SerializedName("workUnitScale")
	private String workUnitScale;

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getWorkInfoId() {
		return workInfoId;
	}

	public void setWorkInfoId(String workInfoId) {
		this.workInfoId = workInfoId;
	}

	public String getWorkPlace() {
		return workPlace;
	}

	public void setWorkPlace(String workPlace) {
		this.workPlace = workPlace;
	}

	public String getWorkUnit() {
		return workUnit;
	}

	public void setWorkUnit(String workUnit) {
		this.workUnit = workUnit;
	}

	public String getWorkUnitProperty() {
		return workUnitProperty;
	}

	public void setWorkUnitProperty(String workUnitProperty) {
		this.workUnitProperty = workUnitProperty;
	}

	public String getWorkUnitScale() {
		return workUnitScale;
	}

	public void setWorkUnitScale(String workUnitScale) {
		this.workUnitScale = workUnitScale;
	}

}
