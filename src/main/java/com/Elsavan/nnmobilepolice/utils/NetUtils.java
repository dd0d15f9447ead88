/*
 * Network helpers: isConnected asks ConnectivityManager for the active network, openSetting
 * launches the system wireless settings, and setNetWorkSetting shows a two-button dialog whose
 * positive button calls openSetting.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 网络工具类。zkcm.utils.NetUtils 继承本类。
 */
public class NetUtils {

	protected NetUtils() {
	}

	/** 当前是否有已连接的网络 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service is treated as offline.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which also counts as offline.
		return info != null && info.isConnected();
	}

	/** 打开系统的无线和网络设置 */
	public static void openSetting(Context context) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// Outside an activity the intent needs a new task, or the platform throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 提示网络不可用，确认后打开网络设置 */
	public static void setNetWorkSetting(final Context context) {
		// An AlertDialog needs an Activity context to show; the call returns right after show, and
		// the caller is not told which button was pressed.
		new AlertDialog.Builder(context)
				.setTitle("网络设置提示")
				.setMessage("网络连接不可用，是否进行设置？")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openSetting(context);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only closes the dialog; nothing else is done.
						dialog.dismiss();
					}
				})
				.show();
	}
}
