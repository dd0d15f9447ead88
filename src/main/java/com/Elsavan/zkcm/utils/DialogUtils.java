/*
 * Static helpers that build and show the app's dialogs: platform AlertDialogs, CustomDialogs with
 * caller-supplied button listeners, and WaitDialogs. WaitDialogs are returned so callers can close
 * them later through dissmissWaitDialog. The resource-id overloads resolve their strings from the
 * context before delegating or showing.
 */
package com.Elsavan.zkcm.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.view.CustomDialog;
import com.Elsavan.zkcm.view.WaitDialog;

public class DialogUtils {
	private DialogUtils(){
		// Throwing here blocks instantiation, including through reflection.
		throw new AssertionError();
	}
	
	public static void showAlertDialog(Context context, int titleId, int msgId){
		showAlertDialog(context, context.getResources().getString(titleId), context.getResources().getString(msgId));
	}
	
	public static void showAlertDialog(Context context, String title, String msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		// This OK button only dismisses the dialog; no callback reaches the caller.
		builder.setPositiveButton(R.string.ok_zkcm, new OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		builder.create().show();
	}
	
	public static void showAlertDialog(Context context, int titleId, String msg, OnClickListener okListener){
		CustomDialog mDialog = new CustomDialog(context);
		mDialog.setTitle(titleId);
		mDialog.setMessage(msg);
		// There is only an OK button, and okListener decides what happens when it is pressed.
		mDialog.setPositiveButton(R.string.ok_zkcm, okListener);
		mDialog.show();
	}
	
	public static void showAlertDialog(Context context, int titleId, String msg, OnClickListener okListener, OnClickListener cancelListener){
		// Any exception while building or showing the dialog is printed and swallowed, so the
		// caller gets neither a dialog nor an error.
		try {
			CustomDialog mDialog = new CustomDialog(context);
			mDialog.setTitle(titleId);
			mDialog.setMessage(msg);
			mDialog.setNegativeButton(R.string.cancel_zkcm, cancelListener);
			mDialog.setPositiveButton(R.string.ok_zkcm, okListener);
			mDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static WaitDialog showWaitDialog(Context context, int msgId){
		WaitDialog mDialog = new WaitDialog(context);
		// Only this id overload sets cancelable to true; the string overload leaves WaitDialog's
		// own setting.
		mDialog.setCancelable(true);
		mDialog.setMessage(context.getResources().getString(msgId));
		mDialog.show();
		return mDialog;
	}
	
	public static WaitDialog showWaitDialog(Context context, String msg){
		WaitDialog mDialog = new WaitDialog(context);
		mDialog.setMessage(msg);
		mDialog.show();
		return mDialog;
	}
	
	public static void dissmissWaitDialog(WaitDialog dialog){
		// Accepts null, so callers may pass a dialog that was never created.
		if(null != dialog){
			dialog.dismiss();
		}
	}
}
