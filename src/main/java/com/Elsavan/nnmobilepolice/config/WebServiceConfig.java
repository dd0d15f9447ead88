/*
 * Loads web-service settings from string resources once, when the class is first initialized, by
 * calling getString on AppManager's current activity. After that the values stay fixed for the
 * life of the process.
 */
package com.Elsavan.nnmobilepolice.config;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.AppManager;

public class WebServiceConfig {

	/**
	 * Each initializer reads only its own resource, so the declaration order of these constants
	 * does not matter.
	 */
	public static final String WEB_SITE = getWebSite();
	public static final String NAME_SPACE = getNameSpace();
	public static final String WEB_URL = getWebUrl();
	public static final String VALIDATE_USER = getValidateUser();
	public static final String VALIDATE_PWD = getValidatePwd();
	
	private static String getWebSite(){
		return getResStr(R.string.webserviceurl);
	}
	
	private static String getNameSpace(){
		return getResStr(R.string.webservicenamespace);
	}
	
	private static String getWebUrl(){
		return getResStr(R.string.webservicestring);
	}
	
	private static String getValidateUser(){
		return getResStr(R.string.webserviceuser);
	}
	
	private static String getValidatePwd(){
		return getResStr(R.string.webservicepwd);		
	}
	
	/**
	 * Every constant above passes through here, so first use of the class needs AppManager to
	 * report a current activity.
	 */
	private static String getResStr(int resid){
		return AppManager.getAppManager().currentActivity()
				.getString(resid);
	}
}
