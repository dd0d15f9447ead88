/*
 * Shows the reservation notice step and makes the user confirm it. onCreate reads the department
 * and type codes and names from the intent and shows the department name. The shared listener,
 * attached in SetListener to the back, next and previous views, does one of three things. It
 * finishes the activity, moves forward to ReservationDownloadActivity once the acknowledgement
 * checkbox is ticked, or goes back to ReservationActivity. The four intent values are carried
 * unchanged in both directions, so a value missing here reaches the following screen as null.
 */
package com.Elsavan.nnmobilepolice;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.appcode.TemplatePage;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

public class ReservationNeedKnowActivity extends TemplatePage {

	private String typeCode;
	private String typeName;
	private String deptCode;
	private String deptName;
	TextView text_yywd;
	/**
	 * Acknowledgement checkbox; in this layout it has the id yyxz_value.
	 */
	CheckBox check_yylx;
	TextView text_yynr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_reservation_needknow);

		text_yywd = (TextView)findViewById(R.id.yywd_value);
		text_yynr = (TextView)findViewById(R.id.yynr_value);
		check_yylx = (CheckBox)findViewById(R.id.yyxz_value);
		// Values absent from the intent stay null; they are only displayed and forwarded.
		Intent intent = getIntent();
		deptCode = intent.getStringExtra("deptCode");
		deptName = intent.getStringExtra("deptName");
		typeCode = intent.getStringExtra("typeCode");
		typeName = intent.getStringExtra("typeName");

		// An empty department name leaves the layout's own text in place.
		if(!StringUtils.isEmpty(deptName)){
			text_yywd.setText(deptName);
		}
		SetListener();
	}

	 public View.OnClickListener TemplateListener = new View.OnClickListener(){
			
			public void onClick(View v) {
				Intent intent;
				switch(v.getId()){
				case R.id.infoyyfw_ivback:
					ReservationNeedKnowActivity.this.finish();
					break;
				// Opens the department list without passing any extras.
				case R.id.yywd_layout:
					intent=new Intent();
					intent.setClass(ReservationNeedKnowActivity.this, InfoZxyyDeptListActivity.class);
					ReservationNeedKnowActivity.this.startActivity(intent);
					break;
				case R.id.info_ibtn_next:
					// The checkbox is read at click time; while it is unticked, next only shows a
					// toast and the user stays on this screen.
					if(!check_yylx.isChecked()){
						Toast.makeText(ReservationNeedKnowActivity.this,"请先仔细阅读须知", Toast.LENGTH_LONG).show();
					}else {
						intent = new Intent();
						intent.setClass(ReservationNeedKnowActivity.this, ReservationDownloadActivity.class);
						intent.putExtra("deptCode", deptCode);
						intent.putExtra("deptName", deptName);
						intent.putExtra("typeCode", typeCode);
						intent.putExtra("typeName", typeName);
						ReservationNeedKnowActivity.this.startActivity(intent);
					}
					break;
				// Starts ReservationActivity as a new screen rather than finishing this one, so
				// this screen remains on the back stack.
				case R.id.info_ibtn_previous:
					intent = new Intent();
					intent.setClass(ReservationNeedKnowActivity.this, ReservationActivity.class);
					intent.putExtra("deptCode",deptCode);
					intent.putExtra("deptName",deptName);
					intent.putExtra("typeCode",typeCode);
					intent.putExtra("typeName",typeName);
					ReservationNeedKnowActivity.this.startActivity(intent);
					break;
				}

				
			}
	 };
		/**
		 * 设置监听事件
		 */
		private void SetListener(){
			// Each lookup is cast to the widget type the layout must hold for that id.
			ImageView ivBack = (ImageView)this.findViewById(R.id.infoyyfw_ivback);
			ivBack.setOnClickListener(TemplateListener);
			Button ivNext = (Button)this.findViewById(R.id.info_ibtn_next);
			ivNext.setOnClickListener(TemplateListener);
			Button ivPrev = (Button)this.findViewById(R.id.info_ibtn_previous);
			ivPrev.setOnClickListener(TemplateListener);
		}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	 @Override
	public boolean onPrepareOptionsMenu(Menu menu){
		// The dialog is built once and reused. Returning false stops the system options menu from
		// opening.
		if(menuDialog == null){
			menuDialog = new AlertDialog.Builder(this)
			.setView(menuView)
			.show();
		}else{
			menuDialog.show();
		}
		return false;
	}
		/**
		 * These lifecycle methods only delegate to the superclass.
		 */
		@Override
	    protected void onStart() {
	        super.onStart();
	    }
	    /**
	     * 重新进入
	     */
	    protected void onReStart() {
	        super.onRestart();
	    }

	    @Override
	    protected void onResume() {
	        super.onResume();
	    }

	    @Override
	    protected void onPause() {
	        super.onPause();
	    }

	    @Override
	    protected void onStop() {
	        super.onStop();
	    }

	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	    }
}
