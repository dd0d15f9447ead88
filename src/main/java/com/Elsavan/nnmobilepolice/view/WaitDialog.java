/*
 * A title-less Dialog whose content is inflated from a layout. The content holds a message text
 * and an image that spins with a linear interpolator. The message can be set from a resource id or
 * a string, or removed with hideMessage.
 */
package com.Elsavan.nnmobilepolice.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;

public class WaitDialog extends Dialog {
	
	private TextView _message;
	
	public WaitDialog(Context context) {
		// Defaults to the dialog_waiting style.
		this(context, R.style.dialog_waiting);
	}
	
	public WaitDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}
	
	protected WaitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}
	
	private void init(Context context) {
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		View view = LayoutInflater.from(context).inflate(R.layout.dlg_wait, null);
		_message = (TextView)view.findViewById(R.id.tv_waiting);
		ImageView ivLoading = (ImageView)view.findViewById(R.id.iv_dlg_wait_loading);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
		LinearInterpolator lin = new LinearInterpolator();
		anim.setInterpolator(lin);
		// The spin starts when the dialog is built, before it is shown.
		ivLoading.startAnimation(anim);
		setContentView(view);
	}
	
	public void setMessage(int message) {
		_message.setText(message);
	}
	
	public void setMessage(String message) {
		_message.setText(message);
	}
	
	public void hideMessage() {
		_message.setVisibility(View.GONE);
	}
}
