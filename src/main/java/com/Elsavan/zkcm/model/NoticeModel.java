/*
 * Read-only notice record: no setter or constructor assigns the fields, so they are filled
 * reflectively, e.g. by Gson, and must match the JSON key spelling.
 */
package com.Elsavan.zkcm.model;

import java.io.Serializable;

/**
 * 通知公告
 */
public class NoticeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**标题*/
	private String Title;
	/**内容*/
	private String Content;
	/**发布时间*/
	private String CreateTime;
	/**更新时间*/
	private String UpdateTime;
	/**发布人*/
	private String InputerName;

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public String getInputerName() {
		return InputerName;
	}
}
