/*
 * Keeps alarm and protection settings keyed by a user code as a plain bean: thirteen private
 * fields with matching getters and setters that copy values unchanged. Two flags are primitive
 * booleans and two numbers are ints. An unconfigured instance therefore reports both flags as
 * false and both numbers as 0, never null, while the remaining String fields start as null.
 */
package com.Elsavan.nnmobilepolice.model;

public class ReportPoliceConfig {

	private String IGUID;// 记录唯一标识
	/**
	 * This int has no inline note, and its unset value is 0, so an instance that was never given a
	 * code cannot be told apart from one holding a real code of 0.
	 */
	private int USERCODE;
	private String PARASET;// 报警参数值
	private boolean SENDPOSITION;// 报警时自动发送服务器的位置信息
	private String ICONNAME;// 图标显示的名称
	private boolean STARTCONFIG;// 启动安全防护设置
	private String ICONLOCATION;// 图标显示位置的集合
	/**
	 * No unit is applied or checked here: the setter stores any int, including zero and negative
	 * values.
	 */
	private int TIMEINTERVAL;// 时间间隔
	// 绑定的防狼设备
	private String HANDNAME;// 设备名称
	private String SERIESNO;// 设备的串传指令字符串
	private String KEYVALUE;// 通讯协议命令值

	private String CREATETIME;// 表记录创建时间
	private String UPDATETIME;// 最近一次更新日期

	public String getIGUID() {
		return IGUID;
	}

	public void setIGUID(String _IGUID) {
		this.IGUID = _IGUID;
	}

	public int getUserCode() {
		return USERCODE;
	}

	public void setUserCode(int _USERCODE) {
		this.USERCODE = _USERCODE;
	}

	public String getParaSet() {
		return PARASET;
	}

	public void setParaSet(String _PARASET) {
		this.PARASET = _PARASET;
	}

	/**
	 * The boolean getters use the get prefix rather than is, so callers must use getSendPosition
	 * and getStartConfig.
	 */
	public boolean getSendPosition() {
		return SENDPOSITION;
	}

	public void setSendPosition(boolean _SENDPOSITION) {
		this.SENDPOSITION = _SENDPOSITION;
	}

	public String getIconName() {
		return ICONNAME;
	}

	public void setIconName(String _ICONNAME) {
		this.ICONNAME = _ICONNAME;
	}

	public boolean getStartConfig() {
		return STARTCONFIG;
	}

	public void setStartConfig(boolean _STARTCONFIG) {
		this.STARTCONFIG = _STARTCONFIG;
	}

	public String getIconLocation() {
		return ICONLOCATION;
	}

	public void setIconLocation(String _ICONLOCATION) {
		this.ICONLOCATION = _ICONLOCATION;
	}

	public int getTimeInterval() {
		return TIMEINTERVAL;
	}

	public void setTimeInterval(int _TIMEINTERVAL) {
		this.TIMEINTERVAL = _TIMEINTERVAL;
	}

	public String getHandName() {
		return HANDNAME;
	}

	public void setHandName(String _HANDNAME) {
		this.HANDNAME = _HANDNAME;
	}

	public String getSeriesNo() {
		return SERIESNO;
	}

	public void setSeriesNo(String _SERIESNO) {
		this.SERIESNO = _SERIESNO;
	}

	public String getKeyValue() {
		return KEYVALUE;
	}

	public void setKeyValue(String _KEYVALUE) {
		this.KEYVALUE = _KEYVALUE;
	}

	public String getCreateTime() {
		return CREATETIME;
	}

	public void setCreateTime(String _CREATETIME) {
		this.CREATETIME = _CREATETIME;
	}

	public String getUpdateTime() {
		return UPDATETIME;
	}

	public void setUpdateTime(String _UPDATETIME) {
		this.UPDATETIME = _UPDATETIME;
	}
}
