/*
 * Holds the same twenty String values as ExitOrderInfo under the same accessor names, but its
 * fields use capitalised names without underscores, so code that reads fields directly, rather
 * than through accessors, sees different names in the two classes. All values are stored and
 * returned unchanged, with null until set.
 */
package com.Elsavan.nnmobilepolice.model;

public class ExitOrderInfos {
	/**
	 * Field names equal the accessor suffixes, so bean-style property names differ from them at
	 * most in the case of the first letter, for example field TelePhone versus property telePhone,
	 * while ID stays ID.
	 */
	private String ID;
	private String WindowsID;
	private String UserName;
	private String CardID;
	private String TelePhone;
	/**
	 * OrderDate, SubmitTime and FeedBackTime are plain strings, so comparing or sorting them works
	 * on characters, not on time, unless a caller parses them.
	 */
	private String OrderDate;
	private String SubmitTime;
	private String Number;
	private String FeedBack;
	private String FeedBackTime;
	private String FeedBackUser;
	private String State;
	private String Switch;
	private String OrderID;
	private String DeptCode;
	private String ItemCode;
	private String Age;
	private String Iswork;
	private String Iswhere;
	/**
	 * Yycard, like every field here, starts as null, so callers need a null check before calling
	 * String methods on any getter result.
	 */
	private String Yycard;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getWindowsID() {
		return WindowsID;
	}
	public void setWindowsID(String windowsID) {
		WindowsID = windowsID;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getCardID() {
		return CardID;
	}
	public void setCardID(String cardID) {
		CardID = cardID;
	}
	public String getTelePhone() {
		return TelePhone;
	}
	public void setTelePhone(String telePhone) {
		TelePhone = telePhone;
	}
	public String getOrderDate() {
		return OrderDate;
	}
	public void setOrderDate(String orderDate) {
		OrderDate = orderDate;
	}
	public String getSubmitTime() {
		return SubmitTime;
	}
	public void setSubmitTime(String submitTime) {
		SubmitTime = submitTime;
	}
	public String getNumber() {
		return Number;
	}
	public void setNumber(String number) {
		Number = number;
	}
	public String getFeedBack() {
		return FeedBack;
	}
	public void setFeedBack(String feedBack) {
		FeedBack = feedBack;
	}
	public String getFeedBackTime() {
		return FeedBackTime;
	}
	public void setFeedBackTime(String feedBackTime) {
		FeedBackTime = feedBackTime;
	}
	public String getFeedBackUser() {
		return FeedBackUser;
	}
	public void setFeedBackUser(String feedBackUser) {
		FeedBackUser = feedBackUser;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	public String getSwitch() {
		return Switch;
	}
	public void setSwitch(String switch1) {
		Switch = switch1;
	}
	public String getOrderID() {
		return OrderID;
	}
	public void setOrderID(String orderID) {
		OrderID = orderID;
	}
	public String getDeptCode() {
		return DeptCode;
	}
	public void setDeptCode(String deptCode) {
		DeptCode = deptCode;
	}
	public String getItemCode() {
		return ItemCode;
	}
	public void setItemCode(String itemCode) {
		ItemCode = itemCode;
	}
	public String getAge() {
		return Age;
	}
	public void setAge(String age) {
		Age = age;
	}
	public String getIswork() {
		return Iswork;
	}
	public void setIswork(String iswork) {
		Iswork = iswork;
	}
	public String getIswhere() {
		return Iswhere;
	}
	public void setIswhere(String iswhere) {
		Iswhere = iswhere;
	}
	public String getYycard() {
		return Yycard;
	}
	public void setYycard(String yycard) {
		Yycard = yycard;
	}
}
