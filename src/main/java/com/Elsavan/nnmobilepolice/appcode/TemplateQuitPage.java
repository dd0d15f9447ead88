/*
 * Adds each page to ExitAQuitApplication on creation and removes it on destruction; exitSystem
 * calls ExitAQuitApplication.finishAll only when passed 0.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.app.Activity;
import android.os.Bundle;

public class TemplateQuitPage extends Activity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ExitAQuitApplication.add(this);
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void onDestroy() {
		ExitAQuitApplication.remove(this);
		super.onDestroy();
		
	}
	
	
	//退出系统
	protected void exitSystem(int exit)
	{
		if(exit == 0)
		{ExitAQuitApplication.finishAll();}
	}
}
