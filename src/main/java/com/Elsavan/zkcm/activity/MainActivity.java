/*
 * A plain activity that only sets its content view to the act_main_zkcm layout when it is created.
 */
package com.Elsavan.zkcm.activity;

import android.app.Activity;
import android.os.Bundle;

import com.Elsavan.zkcm.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main_zkcm);
	}

}
