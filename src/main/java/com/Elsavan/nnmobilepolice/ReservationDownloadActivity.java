/*
 * Booking step placed between ReservationNeedKnowActivity and ReservationInformationActivity; it
 * shows the chosen service point and moves the user back or forward. onCreate reads the service
 * point and type codes and names from the Intent but shows only the service point name. Whichever
 * button is pressed forwards the four values unchanged. Both previous and next start the
 * neighbouring activity with fresh extras rather than finishing this one.
 */
package com.Elsavan.nnmobilepolice;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.appcode.TemplatePage;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

public class ReservationDownloadActivity extends TemplatePage {
	TextView text_yywd;
	TextView text_yynr;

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

		setContentView(R.layout.act_reservation_download);
		text_yywd = (TextView) findViewById(R.id.yywd_value);
		text_yynr = (TextView) findViewById(R.id.yynr_value);

		// 取得Intent中的数据
		Intent intent = this.getIntent();
		// The type code and name are not displayed, but they are kept so each outgoing Intent can
		// pass them on.
		deptCode = intent.getStringExtra("deptCode");
		deptName = intent.getStringExtra("deptName");
		typeCode = intent.getStringExtra("typeCode");
		typeName = intent.getStringExtra("typeName");

		// 预约网点不为空，显示
		if (!StringUtils.isEmpty(deptName))
			text_yywd.setText(deptName);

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
		// The first menu press builds a dialog around menuView and later presses re-show the same
		// dialog; returning false keeps the system menu hidden.
		if (menuDialog == null)
			menuDialog = new AlertDialog.Builder(ReservationDownloadActivity.this)
					.setView(menuView).show();
		else
			menuDialog.show();

		return false;
	}

	private void SetListener() {
		// 返回按钮
		ImageView ivBack = (ImageView) findViewById(R.id.infoyyfw_ivback);
		// The back icon only finishes this activity, so the user returns to whatever screen is
		// below it.
		ivBack.setOnClickListener(TemplateListener);

		// 下一步按钮
		Button ivNext = (Button) findViewById(R.id.info_ibtn_next);
		ivNext.setOnClickListener(TemplateListener);

		// 上一步按钮
		Button ivPrev = (Button) findViewById(R.id.info_ibtn_previous);
		ivPrev.setOnClickListener(TemplateListener);
	}

	public View.OnClickListener TemplateListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// 返回
			case R.id.infoyyfw_ivback:
				ReservationDownloadActivity.this.finish();
				break;

			// 网点单位
			case R.id.yywd_layout:
				Intent intent = new Intent();
				intent.setClass(ReservationDownloadActivity.this,
						com.Elsavan.nnmobilepolice.InfoZxyyDeptListActivity.class);

				startActivity(intent);
				break;

			// 预约内容
			case R.id.yylx_layout:
				// The type list gets all four values, including the currently chosen type.
				Intent yynrIntent = new Intent();
				yynrIntent
						.setClass(
								ReservationDownloadActivity.this,
								com.Elsavan.nnmobilepolice.InfoZxyyTypeListActivity.class);
				yynrIntent.putExtra("deptCode", deptCode);
				yynrIntent.putExtra("deptName", deptName);
				yynrIntent.putExtra("typeCode", typeCode);
				yynrIntent.putExtra("typeName", typeName);

				startActivity(yynrIntent);
				break;

			// 下一步
			case R.id.info_ibtn_next:
				// Moving forward hands the same four values to ReservationInformationActivity,
				// which is where the later steps start collecting personal details.
				Intent nextIntent = new Intent();
				nextIntent
						.setClass(
								ReservationDownloadActivity.this,
								com.Elsavan.nnmobilepolice.ReservationInformationActivity.class);
				nextIntent.putExtra("deptCode", deptCode);
				nextIntent.putExtra("deptName", deptName);
				nextIntent.putExtra("typeCode", typeCode);
				nextIntent.putExtra("typeName", typeName);

				startActivity(nextIntent);
				break;

			// 上一步
			case R.id.info_ibtn_previous:
				// The previous step is reached by starting ReservationNeedKnowActivity anew with
				// the four values, so that screen again receives the service point and type it
				// needs.
				Intent previousIntent = new Intent();
				previousIntent
						.setClass(
								ReservationDownloadActivity.this,
								com.Elsavan.nnmobilepolice.ReservationNeedKnowActivity.class);
				previousIntent.putExtra("deptCode", deptCode);
				previousIntent.putExtra("deptName", deptName);
				previousIntent.putExtra("typeCode", typeCode);
				previousIntent.putExtra("typeName", typeName);

				startActivity(previousIntent);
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
