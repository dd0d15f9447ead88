/*
 * Static lookups that turn code strings into Chinese display text. Each method compares with
 * equals and falls back to "" or a default message for unknown codes.
 */
package com.Elsavan.nnmobilepolice.appcode;

public class GetBsznQlType {
	/**
	 * 以中文显示权力类型
	 * @param typeCode
	 * @return
	 */
	public static String GetType(String typeCode)
	{
		// Codes "0" to "8" map to nine labels, and any other code returns "". A null code throws
		// NullPointerException.
		String returnValue = "";
		if (typeCode.equals("0"))
			returnValue = "行政许可";
		else if (typeCode.equals("1"))
			returnValue = "非行政许可";
		else if (typeCode.equals("2"))
			returnValue = "行政监管";
		else if (typeCode.equals("3"))
			returnValue = "行政处罚";
		else if (typeCode.equals("4"))
			returnValue = "行政强制";
		else if (typeCode.equals("5"))
			returnValue = "行政征收";
		else if (typeCode.equals("6"))
			returnValue = "行政给付";
		else if (typeCode.equals("7"))
			returnValue = "行政裁决";
		else if (typeCode.equals("8"))
			returnValue = "其他";
		return returnValue;
	}
	
	
	/**
	 * 以中文显示受理方式
	 * @param Code
	 * @return
	 */
	public static String GetWay(String Code)
	{
		// Only "0" and "1" are known; anything else gives "".
		String returnValue = "";
		if (Code.equals("0"))
			returnValue = "窗口办理";
		else if (Code.equals("1"))
			returnValue = "网上受理";
		return returnValue;
	}
	
	
	/**
	 * mc picks the status table. "户政" uses codes 1 to 4 and defaults to the waiting text, while
	 * any other mc, null included, uses codes 0 to 9. For example, "4" gives the pickup text under
	 * "户政" but the under-review text otherwise. A null slzt throws.
	 */
	public static String getSLZT(String mc,String slzt)
	{
		String sReturn="";
		if ("户政".equals(mc)){
			
			if (slzt.equals("1")) {
				sReturn="您的申请信息已受理，请等待。";
			}
			else if (slzt.equals("2")) {
				sReturn="您的申请信息已受理，请等待。";
			}
			else if (slzt.equals("3")) {
				sReturn="您的申请信息已中止受理，请至窗口询问。";
			}
			else if (slzt.equals("4")) {
				sReturn="已完成受理，请及时领取。";
			}
			else {
				sReturn="您的申请信息已受理，请等待。";
			}
		}
		else {

			if (slzt.equals("0")) {
				sReturn="您的申请信息已申请，请等待。";
			}
			else if (slzt.equals("1")) {
				sReturn="您的申请信息不予受理。";
			}
			else if (slzt.equals("2")) {
				sReturn="您的申请信息已通过预审，请及时到窗口办理。";
			}
			else if (slzt.equals("3")) {
				sReturn="您的申请信息材料不全，请及时补正材料。";
			}
			else if (slzt.equals("4")) {
				sReturn="您的申请信息正在审核，请等待。";
			}
			else if (slzt.equals("5")) {
				sReturn="您的申请信息正在审核，请等待。";
			}
			else if (slzt.equals("6")) {
				sReturn="您的申请信息审批未通过，请至窗口询问。";
			}
			else if (slzt.equals("7")) {
				sReturn="您的申请信息审批已通过，请及时领取。";
			}
			else if (slzt.equals("8")) {
				sReturn="您的申请信息已办结。";
			}
			else if (slzt.equals("9")) {
				sReturn="您的申请信息已办结。";
			}
			else {
				sReturn="您的申请信息已申请，请等待。";
			}
		}
		return sReturn;
	}
}
