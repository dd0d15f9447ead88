/*
 * Holds a record ID, table name, version number and version time as Strings, built either empty or
 * all at once through the four-argument constructor.
 */
package com.Elsavan.nnmobilepolice.model;

/// <summary>
///  描述:用于版本相关的实体类
/// </summary>
public class Versions {
	
    private String RecordID;
    public String getRecordID() {
		return RecordID;
	}
	public void setRecordID(String recordID) {
		RecordID = recordID;
	}
	private String TableName;
    public String getTableName() {
		return TableName;
	}

	public void setTableName(String tableName) {
		TableName = tableName;
	}
	
	private String VersionsNumber;
    public String getVersionsNumber() {
		return VersionsNumber;
	}
	public void setVersionsNumber(String versionsNumber) {
		VersionsNumber = versionsNumber;
	}
	
	private String VersionsTime;
    public String getVersionsTime() {
		return VersionsTime;
	}
	public void setVersionsTime(String versionsTime) {
		VersionsTime = versionsTime;
	}
	/**
	 * All four parameters are Strings, so swapping two arguments still compiles; they are assigned
	 * in declaration order.
	 */
	public Versions(String recordID, String tableName, String versionsNumber,
			String versionsTime) {
		super();
		RecordID = recordID;
		TableName = tableName;
		VersionsNumber = versionsNumber;
		VersionsTime = versionsTime;
	}
	/**
	 * Leaves every field null; fill it with the setters.
	 */
	public Versions() {
		super();
	}

}
