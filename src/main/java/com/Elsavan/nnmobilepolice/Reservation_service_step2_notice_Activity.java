/*
 * Shows the text from the "content" extra, the newline-joined file names sent by step two, and
 * closes on the button or on any touch that reaches the activity.
 */
package com.Elsavan.nnmobilepolice;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.appcode.TemplatePage;

public class Reservation_service_step2_notice_Activity extends TemplatePage {

	private TextView tvdetail;
	private Button info_ibtn_next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_service_step2_notice_activity);
		findview();
		initdata();
	}
	public void findview(){
		tvdetail = (TextView)findViewById(R.id.tvdetail);
		info_ibtn_next = (Button)findViewById(R.id.info_ibtn_next);
	}
	public void initdata(){
		info_ibtn_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Reservation_service_step2_notice_Activity.this.finish();
			}
		});
		String strDetail = getIntent().getStringExtra("content").toString();
		tvdetail.setText(strDetail);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch the views do not consume closes the screen; returning true marks the event as
		// handled.
		this.finish();
		return true;
	}
}
