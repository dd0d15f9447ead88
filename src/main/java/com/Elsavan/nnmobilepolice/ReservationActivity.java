/*
 * First step of a booking flow: it shows the service point and booking type passed in by the
 * launching Intent and sends clicks on to the next screens. onCreate copies the four extras into
 * fields and fills the two labels. SetListener then attaches the one shared TemplateListener to
 * every clickable view, and that listener switches on the view id. The fields are only read in
 * onCreate, so they change only when a new instance is started with new extras. Choosing a type
 * needs a service point first, and moving on needs both.
 */
package com.Elsavan.nnmobilepolice;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.appcode.TemplatePage;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

public class ReservationActivity extends TemplatePage {
	TextView text_yywd;
	TextView text_yylx;

	// 预约网点单位编号
	private String deptCode;
	// 预约网点单位名称
	private String deptName;

	// 预约类型编号
	private String typeCode;
	// 预约类型名称
	private String typeName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_reservation);
		text_yywd = (TextView) findViewById(R.id.yywd_value);
		text_yylx = (TextView) findViewById(R.id.yylx_value);

		// 取得Intent中的数据
		Intent intent = this.getIntent();
		// getStringExtra returns null for any key the caller did not put, so any of these four can
		// be null; every later use either goes through StringUtils.isEmpty or forwards the value
		// as it is.
		deptCode = intent.getStringExtra("deptCode");
		deptName = intent.getStringExtra("deptName");
		typeCode = intent.getStringExtra("typeCode");
		typeName = intent.getStringExtra("typeName");

		// 预约网点不为空，显示
		if (!StringUtils.isEmpty(deptName))
			text_yywd.setText(deptName);
		// 预约类型不为空，显示
		if (!StringUtils.isEmpty(typeName))
			text_yylx.setText(typeName);

		// Listeners are attached only after setContentView, so the findViewById lookups in
		// SetListener resolve against this layout.
		SetListener();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The options menu is replaced by a dialog holding menuView from TemplatePage; the dialog
		// is built on the first press and reused afterwards.
		if (menuDialog == null)
			menuDialog = new AlertDialog.Builder(ReservationActivity.this)
					.setView(menuView).show();
		else
			menuDialog.show();

		// Returning false keeps the system options menu from showing, so only the dialog appears.
		return false;
	}

	private void SetListener() {
		// 返回按钮
		ImageView ivBack = (ImageView) findViewById(R.id.infoyyfw_ivback);
		ivBack.setOnClickListener(TemplateListener);

		// 预约网点
		TableRow lyyywd = (TableRow) findViewById(R.id.yywd_layout);
		lyyywd.setOnClickListener(TemplateListener);

		// 预约类型
		TableRow lyyylx = (TableRow) findViewById(R.id.yylx_layout);
		lyyylx.setOnClickListener(TemplateListener);

		// 需要知道按钮
		Button ivNext = (Button) findViewById(R.id.info_ibtn_next);
		ivNext.setOnClickListener(TemplateListener);
	}

	/**
	 * One listener serves all the clickable views and routes by view id; a view added in
	 * SetListener also needs a case here, or it falls into default and does nothing.
	 */
	public View.OnClickListener TemplateListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// 返回
			case R.id.infoyyfw_ivback:
				ReservationActivity.this.finish();
				break;

			// 网点单位
			case R.id.yywd_layout:
				// The service point list is started with no extras, unlike the other targets.
				Intent intent = new Intent();
				intent.setClass(ReservationActivity.this,
						InfoZxyyDeptListActivity.class);
				startActivity(intent);
				break;

			// 预约类型
			case R.id.yylx_layout:
				// Type choice depends on the service point, so without deptCode only a toast
				// appears and nothing is started; otherwise the service point code and name are
				// forwarded.
				if (StringUtils.isEmpty(deptCode))
					Toast.makeText(ReservationActivity.this,
							"请先选择预约网点，再选择类型", Toast.LENGTH_LONG).show();
				else {
					Intent yylxIntent = new Intent();
					yylxIntent.setClass(ReservationActivity.this,
							InfoZxyyTypeListActivity.class);
					yylxIntent.putExtra("deptCode", deptCode);
					yylxIntent.putExtra("deptName", deptName);
					startActivity(yylxIntent);
				}
				break;

			// 下一步
			case R.id.info_ibtn_next:
				// The checks run in order, so when both codes are missing only the service point
				// message is shown.
				if (StringUtils.isEmpty(deptCode))
					Toast.makeText(ReservationActivity.this, "预约网点不能为空",
							Toast.LENGTH_LONG).show();
				else if (StringUtils.isEmpty(typeCode))
					Toast.makeText(ReservationActivity.this, "预约类型不能为空",
							Toast.LENGTH_LONG).show();
				else {
					Intent nextIntent = new Intent();
					nextIntent.setClass(ReservationActivity.this,
							ReservationNeedKnowActivity.class);
					nextIntent.putExtra("deptCode", deptCode);
					nextIntent.putExtra("deptName", deptName);
					nextIntent.putExtra("typeCode", typeCode);
					nextIntent.putExtra("typeName", typeName);

					startActivity(nextIntent);
				}
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onStart() {
		super.onStart();
	}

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
