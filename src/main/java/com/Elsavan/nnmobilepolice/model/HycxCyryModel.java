package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

/**
 * 从业人员（GetHYCXList 的 Table 一行，按从业人员查询时）。Gson 按字段名取值，
 * 键与同表的 HycxModel 一样用大写：XM 姓名、ZW 职务、QYZCMC 单位、ALLJYDZ 单位地址、LXDH 电话。
 */
public class HycxCyryModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String XM;
	private String ZW;
	private String QYZCMC;
	private String ALLJYDZ;
	private String LXDH;

	public String getXm() {
		return XM;
	}

	public String getZw() {
		return ZW;
	}

	public String getQYZCMC() {
		return QYZCMC;
	}

	public String getALLJYDZ() {
		return ALLJYDZ;
	}

	public String getLXDH() {
		return LXDH;
	}
}
