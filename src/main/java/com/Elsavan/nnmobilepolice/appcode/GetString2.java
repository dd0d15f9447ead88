/*
 * A second lookup set that reads the same TAG resource as GetString, with DATABASE_NAME2 as its
 * database name.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;

import com.Elsavan.nnmobilepolice.R;

public class GetString2 {
	
	//TAG
	public static String GetTAG(Context context)
	{
		return context.getString(R.string.TAG);
	}
	
	
	//DATABASE_NAME2
	public static String GetDATABASE_NAME(Context context)
	{
		return context.getString(R.string.DATABASE_NAME2);
	}
	
}
