/*
 * Holds twenty String values behind getter and setter pairs, with null for any value not yet set.
 * No value is parsed or validated, so dates, age and number are all free text that may be empty or
 * malformed. Its accessor names match those of ExitOrderInfos one for one, so a caller can copy
 * one object into the other by pairing each getter with the setter of the same name.
 */
package com.Elsavan.nnmobilepolice.model;

public class ExitOrderInfo {
	/**
	 * Fields carry a leading underscore and lower-case names while accessors use mixed case such
	 * as getTelePhone, so bean-style tools see properties like telePhone rather than the field
	 * names.
	 */
	private String _id;
	private String _windowsid;
	private String _username;
	private String _cardid;
	private String _telephone;
	private String _orderdate;
	private String _submittime;
	private String _number;
	private String _feedback;
	private String _feedbacktime;
	private String _feedbackuser;
	private String _state;
	private String _switch;
	private String _orderid;
	private String _deptcode;
	private String _itemcode;
	/**
	 * Age is kept as a String, so a value like "3a" is stored as given, and any numeric use needs
	 * a parse that can throw NumberFormatException.
	 */
	private String _age;
	private String _iswork;
	private String _iswhere;
	private String _yycard;
	
	
	public String getID(){
		return _id;
	}
	public void setID(String iD){
		_id=iD;
	}
	public String getWindowsID(){
		return _windowsid;
	}
	public void setWindowsID(String windowsID){
		_windowsid=windowsID;
	}
	public String getUserName(){
		return _username;
	}
	public void setUserName(String userName){
		_username=userName;
	}
	public String getCardID(){
		return _cardid;
	}
	public void setCardID(String cardID){
		_cardid=cardID;
	}
	public String getTelePhone(){
		return _telephone;
	}
	public void setTelePhone(String telePhone){
		_telephone=telePhone;
	}
	public String getOrderDate(){
		return _orderdate;
	}
	public void setOrderDate(String orderDate){
		_orderdate=orderDate;
	}
	public String getSubmitTime(){
		return _submittime;
	}
	public void setSubmitTime(String submitTime){
		_submittime=submitTime;
	}
	public String getNumber(){
		return _number;
	}
	public void setNumber(String number){
		_number=number;
	}
	public String getFeedBack(){
		return _feedback;
	}
	public void setFeedBack(String feedBack){
		_feedback=feedBack;
	}
	public String getFeedBackTime(){
		return _feedbacktime;
	}
	public void setFeedBackTime(String feedBackTime){
		_feedbacktime=feedBackTime;
	}
	public String getFeedBackUser(){
		return _feedbackuser;
	}
	public void setFeedBackUser(String feedBackUser){
		_feedbackuser=feedBackUser;
	}
	public String getState(){
		return _state;
	}
	public void setState(String state){
		_state=state;
	}
	public String getSwitch(){
		return _switch;
	}
	/**
	 * The parameter is switch1 because switch is a reserved word in Java.
	 */
	public void setSwitch(String switch1){
		_switch=switch1;
	}
	public String getOrderID(){
		return _orderid;
	}
	public void setOrderID(String orderID){
		_orderid=orderID;
	}
	public String getDeptCode(){
		return _deptcode;
	}
	public void setDeptCode(String deptCode){
		_deptcode=deptCode;
	}
	public String getItemCode(){
		return _itemcode;
	}
	public void setItemCode(String itemCode){
		_itemcode=itemCode;
	}
	public String getAge(){
		return _age;
	}
	public void setAge(String age){
		_age=age;
	}
	public String getIswork(){
		return _iswork;
	}
	public void setIswork(String iswork){
		_iswork=iswork;
	}
	public String getIswhere(){
		return _iswhere;
	}
	public void setIswhere(String iswhere){
		_iswhere=iswhere;
	}
	public String getYycard(){
		return _yycard;
	}
	public void setYycard(String yycard){
		_yycard=yycard;
	}
	
}
