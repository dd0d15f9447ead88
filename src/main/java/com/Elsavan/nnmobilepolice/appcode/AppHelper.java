/*
 * Opens the phone dialer with a number filled in, without placing the call.
 */
package com.Elsavan.nnmobilepolice.appcode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用内的小工具
 */
public class AppHelper {

	private AppHelper() {
	}

	/**
	 * 打开拨号界面并填入号码（不直接拨出）
	 */
	public static void callDial(Context context, String phone) {
		// The number is trimmed before being put into the tel: URI.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
