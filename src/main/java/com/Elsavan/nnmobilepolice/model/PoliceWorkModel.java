/*
 * Describes one published information item as a mutable bean of thirty-four String fields, each
 * set and read through its own getter and setter with no conversion. The fields cover titles and
 * display settings, authorship, a publishing window, classification and link paths. Because even
 * the identifier and the dates are Strings, no format, range or ordering is enforced, and an unset
 * field reads back as null. It implements Serializable, and since no field is marked transient,
 * every one of them is written when an instance goes through a Java object stream.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change will
 * then fail to read back.
 */
public class PoliceWorkModel implements Serializable {

	/**
	 * Unlike the int identifiers in the sibling model classes, this one is a String. It can
	 * therefore carry non-numeric keys, and it is null rather than 0 when unset.
	 */
	private String IGUID;				//记录唯一标识符	
	private String ModuleID;			//模块号
	private String Title;   			//标题
	private String ShowTime;			//显示时间
	private String SimpleTitle;			//短标题
	private String SubTitle;			//副标题
	private String ShowColor;			//显示颜色
	private String Memo;				//备注
	private String KeyWords;			//关键词
	private String Picture;				//图片
	private String PictureMemo;			//图片说明
	private String Source;				//信息来源
	private String SourceUrl;			//源网址
	private String Author;				//信息作者
	private String Editor;				//编辑
	private String Photoer;				//摄影者
	private String Creator;				//信息制作人
	private String DeptID;				//单位
	/**
	 * The start and end of the publishing window are independent strings, and nothing checks that
	 * the end falls after the start.
	 */
	private String PubDate;				//发布日期
	private String PubDateEnd;			//发布结束日期
	private String InputTime;			//录入时间
	private String RefID;				//引用ID
	private String ClassifyID;			//分类信息ID
	private String ClassifyName;		//所属分类
	private String Tags;				//内容标签
	private String CommonLink;    		//通用链接
	private String RedHeadFolder;		//相关文件目录
	private String RedHeadFileName;		//相关文件名称
	private String Publisher;			//发布者
	private String Created;				//发布单位
	private String HttpPath;			//文件URL路径
	private String Survey;				//调查链接
	private String Comment;				//评论链接
	private String OrgCode;				//组织代码

	public String getIGUID() {
		return IGUID;
	}

	/**
	 * These setters assign to the capitalised field directly, which works only because the
	 * parameter name differs from the field by case. If a parameter were renamed to match its
	 * field exactly, the assignment would write the parameter to itself and leave the field
	 * unchanged.
	 */
	public void setIGUID(String iGUID) {
		IGUID = iGUID;
	}

	public String getModuleID() {
		return ModuleID;
	}

	public void setModuleID(String moduleID) {
		ModuleID = moduleID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getShowTime() {
		return ShowTime;
	}

	public void setShowTime(String showTime) {
		ShowTime = showTime;
	}

	public String getSimpleTitle() {
		return SimpleTitle;
	}

	public void setSimpleTitle(String simpleTitle) {
		SimpleTitle = simpleTitle;
	}

	public String getSubTitle() {
		return SubTitle;
	}

	public void setSubTitle(String subTitle) {
		SubTitle = subTitle;
	}

	public String getShowColor() {
		return ShowColor;
	}

	public void setShowColor(String showColor) {
		ShowColor = showColor;
	}

	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

	public String getKeyWords() {
		return KeyWords;
	}

	public void setKeyWords(String keyWords) {
		KeyWords = keyWords;
	}

	public String getPicture() {
		return Picture;
	}

	public void setPicture(String picture) {
		Picture = picture;
	}

	public String getPictureMemo() {
		return PictureMemo;
	}

	public void setPictureMemo(String pictureMemo) {
		PictureMemo = pictureMemo;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String getSourceUrl() {
		return SourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		SourceUrl = sourceUrl;
	}

	public String getAuthor() {
		return Author;
	}

	public void setAuthor(String author) {
		Author = author;
	}

	public String getEditor() {
		return Editor;
	}

	public void setEditor(String editor) {
		Editor = editor;
	}

	public String getPhotoer() {
		return Photoer;
	}

	public void setPhotoer(String photoer) {
		Photoer = photoer;
	}

	public String getCreator() {
		return Creator;
	}

	public void setCreator(String creator) {
		Creator = creator;
	}

	public String getDeptID() {
		return DeptID;
	}

	public void setDeptID(String deptID) {
		DeptID = deptID;
	}

	public String getPubDate() {
		return PubDate;
	}

	public void setPubDate(String pubDate) {
		PubDate = pubDate;
	}

	public String getPubDateEnd() {
		return PubDateEnd;
	}

	public void setPubDateEnd(String pubDateEnd) {
		PubDateEnd = pubDateEnd;
	}

	public String getInputTime() {
		return InputTime;
	}

	public void setInputTime(String inputTime) {
		InputTime = inputTime;
	}

	public String getRefID() {
		return RefID;
	}

	public void setRefID(String refID) {
		RefID = refID;
	}

	public String getClassifyID() {
		return ClassifyID;
	}

	public void setClassifyID(String classifyID) {
		ClassifyID = classifyID;
	}

	public String getClassifyName() {
		return ClassifyName;
	}

	public void setClassifyName(String classifyName) {
		ClassifyName = classifyName;
	}

	public String getTags() {
		return Tags;
	}

	public void setTags(String tags) {
		Tags = tags;
	}

	public String getCommonLink() {
		return CommonLink;
	}

	public void setCommonLink(String commonLink) {
		CommonLink = commonLink;
	}

	public String getRedHeadFolder() {
		return RedHeadFolder;
	}

	public void setRedHeadFolder(String redHeadFolder) {
		RedHeadFolder = redHeadFolder;
	}

	public String getRedHeadFileName() {
		return RedHeadFileName;
	}

	public void setRedHeadFileName(String redHeadFileName) {
		RedHeadFileName = redHeadFileName;
	}

	public String getPublisher() {
		return Publisher;
	}

	public void setPublisher(String publisher) {
		Publisher = publisher;
	}

	/**
	 * getCreated and getCreator differ by a single letter yet return separate fields, so check
	 * which one is wired when mapping data in or out.
	 */
	public String getCreated() {
		return Created;
	}

	public void setCreated(String created) {
		Created = created;
	}

	public String getHttpPath() {
		return HttpPath;
	}

	public void setHttpPath(String httpPath) {
		HttpPath = httpPath;
	}

	public String getSurvey() {
		return Survey;
	}

	public void setSurvey(String survey) {
		Survey = survey;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public String getOrgCode() {
		return OrgCode;
	}

	public void setOrgCode(String orgCode) {
		OrgCode = orgCode;
	}

}
