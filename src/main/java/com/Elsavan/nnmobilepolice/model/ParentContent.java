/*
 * Holds one entry's text fields plus a list of ChildContent items. Fields are declared after the
 * accessors, which Java allows. Each getter returns exactly what its setter stored.
 */
package com.Elsavan.nnmobilepolice.model;

import java.util.List;

public class ParentContent {
	private String TypeChildContent;
	public String getTypeChildContent() {
		return TypeChildContent;
	}
	public void setTypeChildContent(String typeChildContent) {
		TypeChildContent = typeChildContent;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTypeID() {
		return TypeID;
	}
	public void setTypeID(String typeID) {
		TypeID = typeID;
	}
	public String getTypeName() {
		return TypeName;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	public String getDeptID() {
		return DeptID;
	}
	public void setDeptID(String deptID) {
		DeptID = deptID;
	}
	public String getTypeContent() {
		return TypeContent;
	}
	public void setTypeContent(String typeContent) {
		TypeContent = typeContent;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding to it changes this object. It stays
	 * null until setChild is called.
	 */
	public List<ChildContent> getChild() {
		return child;
	}
	public void setChild(List<ChildContent> child) {
		this.child = child;
	}
	private String ID;
	private String TypeID;
	private String TypeName;
	private String DeptID;
	private String TypeContent;
	private List<ChildContent> child;

}
