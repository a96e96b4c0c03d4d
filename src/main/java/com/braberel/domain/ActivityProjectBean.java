/*
 * Describes one selectable project with its id, name, selection flag and the list of classes under
 * it. buildBean reads the project keys through JSONHelper, then reads the class array element by
 * element into ActivityClassBean objects.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProjectBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private boolean isSelect = false;
	/**
	 * Null until buildBean completes the class loop or setClassList is called.
	 */
	private ArrayList<ActivityClassBean> classList;
	private String projectId;
	private String project;
	
	public static ActivityProjectBean buildBean(JSONObject json){
		ActivityProjectBean bean=new ActivityProjectBean();
		bean.setProjectId(JSONHelper.getString(json, "projectId"));
		bean.setProject(JSONHelper.getString(json, "project"));
		bean.setSelect(JSONHelper.getBool(json, "isSelect"));
		List<Object> objs=JSONHelper.getArrayList(json, "classList");
		ArrayList<ActivityClassBean> classLists=new ArrayList<ActivityClassBean>();
		try {
			for(int i=0;i<objs.size();i++){
				ActivityClassBean classBean=new ActivityClassBean();
				JSONObject obj=new JSONObject(objs.get(i).toString());
				// Unlike the top-level keys, these use JSONObject.getString directly, which throws
				// JSONException when classId or classesName is absent, so one incomplete class
				// entry ends the whole loop.
				classBean.setClassId(obj.getString("classId"));
				classBean.setClassesName(obj.getString("classesName"));
				classLists.add(classBean);
			}
			// Reached only when every class has parsed; otherwise classList stays null while the
			// project fields keep their values.
			bean.setClassList(classLists);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public ArrayList<ActivityClassBean> getClassList() {
		return classList;
	}

	public void setClassList(ArrayList<ActivityClassBean> classList) {
		this.classList = classList;
	}
	
	
	
}
