/*
 * Booking step that collects the appointment date and time slot and then saves the booking.
 * onCreate copies nine string extras (service point and type codes and names, ID card number,
 * name, phone, date, time) into fields and shows them. Every move from here passes the same nine
 * values on, so the booking state travels in the Intent rather than living in this instance. The
 * next button reads the date and time back from the labels and checks them. It then builds a
 * Reservation with a fresh random UUID and the current timestamp and hands it to
 * GetReservation.Add. Success opens the finish screen with that UUID; failure shows a dialog.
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
import com.Elsavan.nnmobilepolice.bll.GetReservation;
import com.Elsavan.nnmobilepolice.model.Reservation;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ReservationAppointTimeActivity extends TemplatePage {
	TextView text_yywd;
	TextView yywd_idcard;
	TextView yywd_name;
	TextView yywd_tel;

	// 预约日期
	TextView yydate_value;
	TextView yytime_value;

	// 预约网点单位编号
	private String deptCode;
	// 预约网点单位名称
	private String deptName;

	// 预约类型编号
	private String typeCode;
	// 预约类型名称
	private String typeName;

	// 身份证号
	private String idCard;
	// 姓名
	private String name;
	// 手机号
	private String phone;

	// 预约日期
	private String appDate;
	// 预约时间
	private String appTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_reservation_appointtime);
		text_yywd = (TextView) findViewById(R.id.yywd_value);
		yywd_idcard = (TextView) findViewById(R.id.yywd_idcard);
		yywd_name = (TextView) findViewById(R.id.yywd_name);
		yywd_tel = (TextView) findViewById(R.id.yywd_tel);
		yydate_value = (TextView) findViewById(R.id.yydate_value);
		yytime_value = (TextView) findViewById(R.id.yytime_value);

		// 取得Intent中的数据
		Intent intent = this.getIntent();
		deptCode = intent.getStringExtra("deptCode");
		deptName = intent.getStringExtra("deptName");
		typeCode = intent.getStringExtra("typeCode");
		typeName = intent.getStringExtra("typeName");

		// The ID card number, name and phone are carried from earlier steps and are only shown and
		// forwarded here, never edited.
		idCard = intent.getStringExtra("idCard");
		name = intent.getStringExtra("name");
		phone = intent.getStringExtra("phone");

		appDate = intent.getStringExtra("appDate");
		appTime = intent.getStringExtra("appTime");

		// Unlike the fields below, these three are set without an emptiness check; TextView shows
		// a null text as empty.
		yywd_idcard.setText(idCard);
		yywd_name.setText(name);
		yywd_tel.setText(phone);

		// 预约网点不为空，显示
		if (!StringUtils.isEmpty(deptName))
			text_yywd.setText(deptName);

		// 预约日期不为空，显示
		if (!StringUtils.isEmpty(appDate))
			yydate_value.setText(appDate);

		// 预约时间不为空，显示
		if (!StringUtils.isEmpty(appTime))
			yytime_value.setText(appTime);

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
		// The options menu becomes a dialog around menuView that is created once and then
		// re-shown, and returning false suppresses the system menu.
		if (menuDialog == null)
			menuDialog = new AlertDialog.Builder(ReservationAppointTimeActivity.this)
					.setView(menuView).show();
		else
			menuDialog.show();

		return false;
	}

	private void SetListener() {
		// 返回按钮
		ImageView ivBack = (ImageView) findViewById(R.id.infoyyfw_ivback);
		ivBack.setOnClickListener(TemplateListener);

		// 下一步按钮
		Button ivNext = (Button) findViewById(R.id.info_ibtn_next);
		ivNext.setOnClickListener(TemplateListener);

		// 上一步按钮
		Button ivPrev = (Button) findViewById(R.id.info_ibtn_previous);
		ivPrev.setOnClickListener(TemplateListener);

		// 预约日期
		TableRow lyyydate = (TableRow) findViewById(R.id.yydate_layout);
		lyyydate.setOnClickListener(TemplateListener);

		// 预约时间段
		TableRow lyyytime = (TableRow) findViewById(R.id.yytime_layout);
		lyyytime.setOnClickListener(TemplateListener);
	}

	public View.OnClickListener TemplateListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// 返回
			case R.id.infoyyfw_ivback:
				ReservationAppointTimeActivity.this.finish();
				break;

			// 网点单位
			case R.id.yywd_layout:
				// The service point list is opened with no extras.
				Intent intent = new Intent();
				intent.setClass(ReservationAppointTimeActivity.this,
						com.Elsavan.nnmobilepolice.InfoZxyyDeptListActivity.class);

				startActivity(intent);
				break;

			// 预约日期
			case R.id.yydate_layout:
				// The date picker gets all nine values, including the current appDate and appTime,
				// because this screen holds no other copy of the booking to return to.
				Intent dateIntent = new Intent();
				dateIntent
						.setClass(ReservationAppointTimeActivity.this,
								com.Elsavan.nnmobilepolice.ReservationSelDateListActivity.class);
				dateIntent.putExtra("deptCode", deptCode);
				dateIntent.putExtra("deptName", deptName);
				dateIntent.putExtra("typeCode", typeCode);
				dateIntent.putExtra("typeName", typeName);
				dateIntent.putExtra("idCard", idCard);
				dateIntent.putExtra("name", name);
				dateIntent.putExtra("phone", phone);

				dateIntent.putExtra("appDate", appDate);
				dateIntent.putExtra("appTime", appTime);

				startActivity(dateIntent);
				break;

			// 预约时间段
			case R.id.yytime_layout:
				// A time slot can be picked only after a date; the break leaves the switch before
				// the time picker is started.
				if (StringUtils.isEmpty(appDate)) {
					Toast.makeText(ReservationAppointTimeActivity.this,
							"预约日期为空，请先选择预约日期", Toast.LENGTH_LONG).show();
					break;
				}

				// 取得当前日期(格式化后)
				SimpleDateFormat sDateFormatNow = new SimpleDateFormat(
						"yyyy-MM-dd");
				String dateNowStr = sDateFormatNow.format(new Date());

				// 比较选择的预约日期与当前日期（结果未使用）
				appDate.equals(dateNowStr);

				// 选择预约时间
				Intent timeIntent = new Intent();
				// The time picker gets the same nine values as the date picker, so the chosen date
				// reaches it through appDate.
				timeIntent
						.setClass(ReservationAppointTimeActivity.this,
								com.Elsavan.nnmobilepolice.ReservationSelTimeListActivity.class);
				timeIntent.putExtra("deptCode", deptCode);
				timeIntent.putExtra("deptName", deptName);
				timeIntent.putExtra("typeCode", typeCode);
				timeIntent.putExtra("typeName", typeName);
				timeIntent.putExtra("idCard", idCard);
				timeIntent.putExtra("name", name);
				timeIntent.putExtra("phone", phone);

				timeIntent.putExtra("appDate", appDate);
				timeIntent.putExtra("appTime", appTime);

				startActivity(timeIntent);
				break;

			// 上一步
			case R.id.info_ibtn_previous:
				// Going back starts ReservationInformationActivity again with all nine values
				// instead of calling finish().
				Intent previousIntent = new Intent();
				previousIntent.setClass(
						ReservationAppointTimeActivity.this,
						com.Elsavan.nnmobilepolice.ReservationInformationActivity.class);
				previousIntent.putExtra("deptCode", deptCode);
				previousIntent.putExtra("deptName", deptName);
				previousIntent.putExtra("typeCode", typeCode);
				previousIntent.putExtra("typeName", typeName);

				previousIntent.putExtra("idCard", idCard);
				previousIntent.putExtra("name", name);
				previousIntent.putExtra("phone", phone);

				previousIntent.putExtra("appDate", appDate);
				previousIntent.putExtra("appTime", appTime);

				startActivity(previousIntent);
				break;

			// 下一步
			case R.id.info_ibtn_next:
				// Date and time are read back from the labels rather than from the fields, so the
				// values checked and saved are what the screen currently shows.
				appDate = yydate_value.getText().toString();
				appTime = yytime_value.getText().toString();

				// The date is checked before the time, so with both empty only the date message
				// shows; each failed check breaks out before anything is created or saved.
				if (StringUtils.isEmpty(appDate)) {
					Toast.makeText(ReservationAppointTimeActivity.this,
							"预约日期不能为空", Toast.LENGTH_LONG).show();
					break;
				} else if (StringUtils.isEmpty(appTime)) {
					Toast.makeText(ReservationAppointTimeActivity.this,
							"预约时间段不能为空", Toast.LENGTH_LONG).show();
					break;
				}

				GetReservation resDb = new GetReservation(
						ReservationAppointTimeActivity.this);

				// HH is the 24-hour clock, so a booking made at 2:05:09 pm gets 14:05:09 as the
				// time part of createTime; format uses the device's default time zone.
				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String date = sDateFormat.format(new java.util.Date());

				Reservation mRes = new Reservation();
				mRes.setAppDate(appDate);
				mRes.setAppTime(appTime);
				// Every booking saved here gets the fixed code "11".
				mRes.setCode("11");
				mRes.setDepartmentCode(deptCode);
				mRes.setDepartmentName(deptName);
				mRes.setIdCard(idCard);
				mRes.setMobile(phone);
				mRes.setName(name);
				mRes.setTypeCode(typeCode);
				mRes.setTypeName(typeName);

				// A random UUID string becomes the booking's iguid and is the only value passed to
				// the finish screen, as keyValue.
				UUID uuid = UUID.randomUUID();
				mRes.setIguid(uuid.toString());
				mRes.setCreateTime(date);

				// Add runs on the click thread and its boolean result picks the path; on false the
				// user stays on this screen, and the alert's button has no listener, so pressing
				// it only dismisses the dialog.
				if (resDb.Add(mRes)) {
					Intent nextIntent = new Intent();
					nextIntent
							.setClass(ReservationAppointTimeActivity.this,
									com.Elsavan.nnmobilepolice.ReservationFinishActivity.class);
					nextIntent.putExtra("keyValue", mRes.getIguid());
					startActivity(nextIntent);
				} else {
					new AlertDialog.Builder(ReservationAppointTimeActivity.this)
							.setTitle("提交失败").setMessage("预约失败！请联系管理员")
							.setPositiveButton("确定", null).show();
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
