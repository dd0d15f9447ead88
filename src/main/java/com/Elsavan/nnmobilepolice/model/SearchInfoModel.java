/*
 * Holds one content record as a flat set of text properties, each with a getter that returns the
 * stored reference and a setter that overwrites it. No method reads or changes more than its own
 * field, so properties may be set in any order and any subset may stay null. Every value,
 * including dates, identifiers and paths, is a String, so parsing, formatting and validation fall
 * to whoever fills or reads the object.
 */
package com.Elsavan.nnmobilepolice.model;

public class SearchInfoModel {
	/**
	 * The identifier is kept as text here, while TrackEventInfo and User keep their IGUID as an
	 * int, so moving a value between these types needs Integer.parseInt or String.valueOf, and
	 * parseInt throws NumberFormatException on non-numeric text.
	 */
	private String IGUID; 
	private String  ModuleID; 
	private String Title ; 
	private String SimpleTitle;
	private String SubTitle ; 
	private String ShowColor ;
	private String Memo ; 
	private String KeyWords ;
	private String Picture ; 
	private String PictureMemo ; 
	private String Source ; 
	private String SourceUrl; 
	private String Author ; 
	private String Editor ; 
	private String Photoer ; 
	private String Creator ;
	/**
	 * DeptID and OrgCode are separate properties; setting one never updates the other.
	 */
	private String DeptID ;
	/**
	 * PubDate and PubDateEnd are independent strings: nothing here checks that they parse as dates
	 * or that the end does not come before the start, and comparing them as strings orders them
	 * correctly only when both share one zero-padded format.
	 */
	private String PubDate ; 
	private String PubDateEnd ; 
	private String ShowTime ; 
	private String InputTime ; 
	private String RefID ; 
	private String ClassifyID ; 
	private String ClassifyName ; 
	/**
	 * Tags and KeyWords are each a single string; any separator inside them is not interpreted by
	 * this class.
	 */
	private String Tags ; 
	private String CommonLink ; 
	/**
	 * RedHeadFolder and RedHeadFileName are stored apart and never combined here, so a caller
	 * building a path must join them itself.
	 */
	private String RedHeadFolder ; 
	private String RedHeadFileName ; 
	private String Publisher ; 
	private String Created ; 
	private String HttpPath ; 
	private String Survey ;
	private String Comment ;
	private String OrgCode ;
	/**
	 * Returns null until setIGUID has been called, since the field has no initial value.
	 */
	public String getIGUID() {
		return IGUID;
	}
	/**
	 * Stores the argument as given, with no trimming or null check; a later call replaces the
	 * earlier value, and every other setter here behaves the same way.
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
	public String getShowTime() {
		return ShowTime;
	}
	public void setShowTime(String showTime) {
		ShowTime = showTime;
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
