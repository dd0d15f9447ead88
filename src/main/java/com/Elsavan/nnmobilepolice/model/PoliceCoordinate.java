/*
 * Holds one location record, with double coordinates, int ids and String details, behind getter
 * and setter pairs. It implements Serializable, and every field is a primitive or String, so the
 * whole object serializes directly. Since no serialVersionUID is declared, Java derives one from
 * the class's structure, so adding or renaming members changes it and data serialized before the
 * change will not deserialize.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

/**
 * 公安单位坐标
 * 
 */
public class PoliceCoordinate implements Serializable {
	/*
	 * <IGUID唯一标识信息> <PTYPE公安单位类别> <PIGUID关联ID> <PNAME标准标题>
	 * <LONGITUDE经度> <LATITUDE纬度> <BUSROUTE乘车路线> <BUSSTATION乘车站点>
	 * <MEMO备注> <CREATETIME创建时间> <UPDATETIME修改时间>
	 */

	private int IGUID;
	private int PTYPE;
	private int PIGUID;
	private String PNAME;
	/**
	 * LONGITUDE and LATITUDE read 0.0 until set, and no range check is applied to either.
	 */
	private double LONGITUDE;
	private double LATITUDE;
	private String BUSROUTE;
	private String BUSSTATION;
	private String MEMO;
	private String CREATETIME;
	private String UPDATETIME;

	public int getIGUID() {
		return IGUID;
	}

	public void setIGUID(int _IGUID) {
		this.IGUID = _IGUID;
	}

	public int getPType() {
		return PTYPE;
	}

	public void setPType(int _PTYPE) {
		this.PTYPE = _PTYPE;
	}

	/**
	 * PIGUID is an int that reads 0 until set; nothing here links it to another object.
	 */
	public int getPIGUID() {
		return PIGUID;
	}

	public void setPIGUID(int _PIGUID) {
		this.PIGUID = _PIGUID;
	}

	public String getPName() {
		return PNAME;
	}

	public void setPName(String _PNAME) {
		this.PNAME = _PNAME;
	}

	/**
	 * The bean property from getLongItude is "longItude", not "longitude"; getLatItude likewise
	 * gives "latItude".
	 */
	public double getLongItude() {
		return LONGITUDE;
	}

	public void setLongItude(double _LONGITUDE) {
		this.LONGITUDE = _LONGITUDE;
	}

	public double getLatItude() {
		return LATITUDE;
	}

	public void setLatItude(double _LATITUDE) {
		this.LATITUDE = _LATITUDE;
	}

	public String getBusRoute() {
		return BUSROUTE;
	}

	public void setBusRoute(String _BUSROUTE) {
		this.BUSROUTE = _BUSROUTE;
	}

	public String getBusStation() {
		return BUSSTATION;
	}

	public void setBusStation(String _BUSSTATION) {
		this.BUSSTATION = _BUSSTATION;
	}

	public String getMemo() {
		return MEMO;
	}

	public void setMemo(String _MEMO) {
		this.MEMO = _MEMO;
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
