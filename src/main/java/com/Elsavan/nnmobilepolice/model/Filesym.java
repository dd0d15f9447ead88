/*
 * Keeps nine String values behind getter and setter pairs with no logic between them; the
 * accessors are listed in a different order from the fields, which has no effect on behaviour.
 */
package com.Elsavan.nnmobilepolice.model;

public class Filesym {
	private String ID;
	private String DataType;
	private String ItemCode;
	private String DataID;
	private String FileName;
	private String FilePath;
	/**
	 * FilePath1 is a separate field from FilePath; setting one never changes the other, and
	 * nothing here derives one path from the other.
	 */
	private String FilePath1;
	private String Memo;
	private String Switch;
	
	public String getFileName() {
		return FileName;
	}
	public void setFileName(String fileName) {
		FileName = fileName;
	}
	public String getFilePath() {
		return FilePath;
	}
	public void setFilePath(String filePath) {
		FilePath = filePath;
	}
	public String getFilePath1() {
		return FilePath1;
	}
	public void setFilePath1(String filePath1) {
		FilePath1 = filePath1;
	}
	public String getMemo() {
		return Memo;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getItemCode() {
		return ItemCode;
	}
	public void setItemCode(String itemCode) {
		ItemCode = itemCode;
	}
	public String getDataType() {
		return DataType;
	}
	public void setDataType(String dataType) {
		DataType = dataType;
	}
	public String getDataID() {
		return DataID;
	}
	public void setDataID(String dataID) {
		DataID = dataID;
	}
	public String getSwitch() {
		return Switch;
	}
	public void setSwitch(String switch1) {
		Switch = switch1;
	}
	
	
}
