/*
 * Holds three String values and an int count. Its accessors use camel-case names that differ from
 * the upper-case field names.
 */
package com.Elsavan.nnmobilepolice.model;

public class InfoDeploy{
	private  String JSONNAME;
	private String UPDATETIME;
	/**
	 * A primitive int, so it reads 0 until set and cannot represent a missing value.
	 */
	private int JSONCOUNT;
	private String JSONCODES;
	public String getJsonName(){
		return JSONNAME;
	}
	 public void setJsonName(String _JSONNAME){
		 this.JSONNAME=_JSONNAME;
	 }
	 public String getUpdateTime(){
		 return UPDATETIME;
	 }
	 public void setUpdateTime(String _UPDATETIME){
		 this.UPDATETIME=_UPDATETIME;
	 }
	 public int getJsonCount(){
		 return this.JSONCOUNT;
	 }
	 public void setJsonCount(int _JSONCOUNT){
		 this.JSONCOUNT = _JSONCOUNT;
	 }
	 public String getJsonCodes(){
		 return this.JSONCODES;
	 }
	 public void setJsonCodes(String _JSONCODES){
		 this.JSONCODES = _JSONCODES;
	 }
}
