/*
 * Serializable holder of ten String fields and one byte array, filled through setters after the
 * implicit no-argument constructor. Most accessors are camel case, such as getModuleID for
 * MODULEID, while IGUID and PIGUID keep upper case. Code that maps by field name and code that
 * maps by accessor name therefore see different spellings.
 */
package com.Elsavan.nnmobilepolice.model;

import java.io.Serializable;

public class InfoModule implements Serializable
{
	private String IGUID;
	private String MODULEID;
	private String TITLE;
	/**
	 * Kept as text. Nothing here parses or checks it as a time.
	 */
	private String SHOWTIME;
	/**
	 * Stored and returned by reference without copying. Because it is a field of a Serializable
	 * class, its bytes are written with the object, so large pictures make the serialized form
	 * large.
	 */
	private byte[] PICTURE;
	private String HLMODULEID;
	private String INTRO;
	private String PIGUID;
	private String MODULENAME;
	private String AUTHOR;
	private String CREATOR;
	public String getIGUID(){
		return this.IGUID;
	}
	public void setIGUID(String _IGUID){
		this.IGUID = _IGUID;
	}
	public String getModuleID(){
		return this.MODULEID;
	}
	public void setModuleID(String _MODULEID){
		this.MODULEID= _MODULEID;
	}
	public String getTitle(){
		return this.TITLE;
	}
	public void setTitle(String _TITLE){
		this.TITLE = _TITLE;
	}
	public String getShowTime(){
		return this.SHOWTIME;
	}
	public void setShowTime(String _SHOWTIME){
		this.SHOWTIME= _SHOWTIME;
	}
	public byte[] getPicture(){
		return this.PICTURE;
	}
	public void setPicture(byte[] _PICTURE){
		this.PICTURE = _PICTURE;
	}
	public String getHlModuleID(){
		return this.HLMODULEID;
	}
	public void setHlModuleID(String _HLMODULEID){
		this.HLMODULEID = _HLMODULEID;
	}
	public String getIntro(){
		return this.INTRO;
	}
	public void setIntro(String _INTRO){
		this.INTRO = _INTRO;
	}
	public String getPIGUID(){
		return this.PIGUID;
	}
	public void setPIGUID(String _PIGUID){
		this.PIGUID = _PIGUID;
	}
	public String getModuleName(){
		return this.MODULENAME;
	}
	public void setModuleName(String _MODULENAME){
		this.MODULENAME = _MODULENAME;
	}
	public String getAuthor(){
		return this.AUTHOR;
	}
	public void setAuthor(String _AUTHOR){
		this.AUTHOR = _AUTHOR;
	}
	public String getCreator(){
		return this.CREATOR;
	}
	public void setCreator(String _CREATOR){
		this.CREATOR = _CREATOR;
	}
}
