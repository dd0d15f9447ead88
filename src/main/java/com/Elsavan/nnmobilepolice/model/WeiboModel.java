/*
 * Mutable holder for one account entry with an id, a display name and two link strings, each set
 * separately; any of them stays null if never set. Serializable, so it can be put into a Bundle.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

/**
 * 微博账号/菜单项，由 XML 菜单文件读出后用 setter 填入。
 */
public class WeiboModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String sinaurl;
	private String qqurl;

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

	public String getSinaurl() {
		return sinaurl;
	}

	public void setSinaurl(String sinaurl) {
		this.sinaurl = sinaurl;
	}

	public String getQqurl() {
		return qqurl;
	}

	public void setQqurl(String qqurl) {
		this.qqurl = qqurl;
	}
}
