/*
 * Static accessors, each of which reads one string resource through the given Context. They give
 * the rest of the app one place to get service addresses, credentials, database name, version
 * data, weather address and list labels. Every call resolves the resource again, so values follow
 * the Context's current configuration and nothing is cached.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;

import com.Elsavan.nnmobilepolice.R;

public class GetString {
	//网络互通地址
	public static String GetNeturl(Context context)
	{
		return context.getString(R.string.neturl);
	}
	
	//webserviceurl
	public static String GetWebserviceurl(Context context)
	{
		// Only the base address; DataJsonToModel appends "/info.asmx" to it to form the info
		// endpoint.
		return context.getString(R.string.webserviceurl);
	}
	//webservicenamespace
	public static String Getwebservicenamespace(Context context)
	{
		// DataJsonToModel passes this to WebServiceUtils as the namespace and also uses it as the
		// prefix of picture download paths.
		return context.getString(R.string.webservicenamespace);
	}
	//webservicestring
	public static String Getwebservicestring(Context context)
	{
		return context.getString(R.string.webservicestring);
	}
	//webserviceuser
	public static String Getwebserviceuser(Context context)
	{
		return context.getString(R.string.webserviceuser);
	}
	
	//webservicepwd
	public static String Getwebservicepwd(Context context)
	{
		return context.getString(R.string.webservicepwd);
	}
	
	
	
	
	//TAG
	public static String GetTAG(Context context)
	{
		// GetString2.GetTAG reads this same resource.
		return context.getString(R.string.TAG);
	}
	
	
	//DATABASE_NAME
	public static String GetDATABASE_NAME(Context context)
	{
		return context.getString(R.string.DATABASE_NAME);
	}
	
	//VersionNumber
	public static String GetVersionNumber(Context context)
	{
		return context.getString(R.string.VersionNumber);
	}
	
	//VersionMemo
	public static String GetVersionMemo(Context context)
	{
		return context.getString(R.string.VersionMemo);
	}
	
	//weatherurl
	public static String GetWeatherurl(Context context)
	{
		return context.getString(R.string.weatherurl);
	}
	
	
	//Versionurl
	public static String GetVersionurl(Context context)
	{
		return context.getString(R.string.versionurl);
	}
	//serverapk_value
	public static String GetServerapk_value(Context context)
	{
		return context.getString(R.string.serverapk_value);
	}
	
	//package_value
	public static String GetPackage_value(Context context)
	{
		return context.getString(R.string.package_value);
	}
	//value_listname_1
	public static String GetValue_listname_1(Context context)
	{
		return context.getString(R.string.value_listname_1);
	}
	//value_listname_2
	public static String GetValue_listname_2(Context context)
	{
		return context.getString(R.string.value_listname_2);
	}
	//value_listname_3
	public static String GetValue_listname_3(Context context)
	{
		return context.getString(R.string.value_listname_3);
	}
	//value_listname_4
	public static String GetValue_listname_4(Context context)
	{
		return context.getString(R.string.value_listname_4);
	}
	//value_listname_5
	public static String GetValue_listname_5(Context context)
	{
		return context.getString(R.string.value_listname_5);
	}
	//value_listname_6
	public static String GetValue_listname_6(Context context)
	{
		return context.getString(R.string.value_listname_6);
	}
	//value_listname_7
	public static String GetValue_listname_7(Context context)
	{
		return context.getString(R.string.value_listname_7);
	}
	//value_listname_8
	public static String GetValue_listname_8(Context context)
	{
		return context.getString(R.string.value_listname_8);
	}
	//value_listname_9
	public static String GetValue_listname_9(Context context)
	{
		return context.getString(R.string.value_listname_9);
	}
}
