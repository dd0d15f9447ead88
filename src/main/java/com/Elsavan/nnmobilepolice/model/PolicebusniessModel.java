/*
 * Mutable holder for one business item set through setters; dept has a setter but no getter and is
 * public, so it is read directly as a field.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

/**
 * 公安业务事项，由 sysmenu.xml 读出（id = qlsxbh，name，dept = titledept）。
 * dept 为 public：适配器直接读 item.dept。
 */
public class PolicebusniessModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	public String dept;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}
}
