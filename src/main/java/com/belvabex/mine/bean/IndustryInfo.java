/*
 * Holds one industry entry, which is a level1 string with its list of level2 strings, plus a
 * selection flag.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class IndustryInfo implements Serializable {
	private static final long serialVersionUID = -8118718747564718790L;
	/**
	 * The fields have no annotations, so each JSON key must match its field name exactly.
	 */
	boolean isSelected;
	String level1;
	ArrayList<String> level2;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getLevel1() {
		return level1;
	}

	public void setLevel1(String level1) {
		this.level1 = level1;
	}

	public ArrayList<String> getLevel2() {
		return level2;
	}

	public void setLevel2(ArrayList<String> level2) {
		this.level2 = level2;
	}

}
