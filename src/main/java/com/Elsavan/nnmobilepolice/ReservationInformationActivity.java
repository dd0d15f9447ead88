/*
 * Collects the applicant's id card number, name and phone for a reservation. onCreate takes the
 * department and type codes and names, plus any identity values, from the intent. It fills empty
 * identity values from the logged-in CurrentUser and pre-fills the three edit fields. One
 * listener, attached in SetListener to the back, next and previous views, drives navigation. Next
 * validates the entered values and rejects an id card that GetReservation.GetList already shows as
 * booked for today; otherwise it opens ReservationAppointTimeActivity with all seven values, while
 * previous returns to ReservationNeedKnowActivity.
 */
package com.Elsavan.nnmobilepolice;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.appcode.ChkIdCardInfo;
import com.Elsavan.nnmobilepolice.appcode.TemplatePage;
import com.Elsavan.nnmobilepolice.bll.GetReservation;
import com.Elsavan.nnmobilepolice.model.Reservation;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReservationInformationActivity extends TemplatePage {

	/**
	 * Wizard state received through the intent and forwarded to the next screens; idCard, name and
	 * phone are overwritten from the edit fields when next is pressed.
	 */
	private String typeCode;
	private String typeName;
	private String deptCode;
	private String deptName;
	private String idCard;
	private String name;
	private String phone;
	EditText yywd_idcard;
	EditText yywd_name;
	EditText yywd_tel;
	TextView text_yywd;
	TextView yyxz_value;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_reservation_information);

		text_yywd = (TextView)findViewById(R.id.yywd_value);
		yyxz_value = (TextView)findViewById(R.id.yyxz_value);

		yywd_idcard = (EditText)findViewById(R.id.yywd_idcard);
		yywd_name = (EditText)findViewById(R.id.yywd_name);
		yywd_tel = (EditText)findViewById(R.id.yywd_tel);

		yyxz_value.setText("预约须知：\n" +
				"1、每个预约号只能一个人使用；\n" +
				"2、预约后到受理点办理时，必须出示预约填写的身份证原件才能在现场排队办理业务；\n" +
				"3、一个预约号可以办理本人的多项业务，无需重复预约；\n" +
				"4、预约成功后，该身份证号码将不得重复预约；\n" +
				"5、如需取消预约，请致电2891580办理。");


		Intent intent = getIntent();
		deptCode = intent.getStringExtra("deptCode");
		deptName = intent.getStringExtra("deptName");
		typeCode = intent.getStringExtra("typeCode");
		typeName = intent.getStringExtra("typeName");
		idCard = intent.getStringExtra("idCard");
		name = intent.getStringExtra("name");
		phone = intent.getStringExtra("phone");

		//获取当前登陆的信息
		if(this.CurrentUser != null){
			if(StringUtils.isEmpty(idCard)){
				idCard = this.CurrentUser.getM_NAME();
			}
			if(StringUtils.isEmpty(name)){
				name = this.CurrentUser.getUSERNAME();
			}
			if(StringUtils.isEmpty(phone)){
				phone = this.CurrentUser.getMOBILE();
			}

		}

		yywd_idcard.setText(idCard);
		yywd_name.setText(name);
		yywd_tel.setText(phone);

		// An empty department name leaves the layout's own text in place.
		if(!StringUtils.isEmpty(deptName)){
			text_yywd.setText(deptName);
		}
		SetListener();

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	 /**
	  * One dialog is built lazily and reused. Returning false keeps the system options menu from
	  * opening.
	  */
	 @Override
	public boolean onPrepareOptionsMenu(Menu menu){
		if(menuDialog == null){
			menuDialog = new AlertDialog.Builder(this)
			.setView(menuView)
			.show();
		}else{
			menuDialog.show();
		}
		return false;
	}


	 public View.OnClickListener TemplateListener = new View.OnClickListener(){
			
			public void onClick(View v) {
				Intent intent;
				// Dispatches on the clicked view's id; an id with no case does nothing.
				switch(v.getId()){
				case R.id.infoyyfw_ivback:
					ReservationInformationActivity.this.finish();
					break;
				case R.id.yywd_layout:
					intent=new Intent();
					intent.setClass(ReservationInformationActivity.this, InfoZxyyDeptListActivity.class);
					ReservationInformationActivity.this.startActivity(intent);
					break;
				// Opens the type list with the current department and type selections as extras.
				case R.id.yylx_layout:
					intent=new Intent();
					intent.setClass(ReservationInformationActivity.this, InfoZxyyTypeListActivity.class);
					intent.putExtra("deptCode",deptCode);
					intent.putExtra("deptName",deptName);
					intent.putExtra("typeCode",typeCode);
					intent.putExtra("typeName",typeName);
					ReservationInformationActivity.this.startActivity(intent);
					break;
				// Each check that fails shows a toast and breaks out of the switch, so only the
				// first failing rule is reported and no screen is opened. The checks run in order:
				// id card, then name, then phone.
				case R.id.info_ibtn_next:
					{
						idCard = yywd_idcard.getText().toString();
						name = yywd_name.getText().toString();
						phone = yywd_tel.getText().toString();
						if(StringUtils.isEmpty(idCard)){
							Toast.makeText(ReservationInformationActivity.this,"身份证号不能为空", Toast.LENGTH_LONG).show();
							break;
						}
						// Only 15 or 18 characters pass; for example, a 17-character entry stops
						// here and ChkIdCard is never called.
						if(!StringUtils.isEmpty(idCard) && (idCard.length() != 15 && idCard.length() != 18 )){
							Toast.makeText(ReservationInformationActivity.this,"身份证号位数不对，请仔细检查", Toast.LENGTH_LONG).show();
							break;
						}
						// The remaining format check is delegated to ChkIdCardInfo.ChkIdCard; a
						// false result stops the step.
						if(!StringUtils.isEmpty(idCard) && !ChkIdCardInfo.ChkIdCard(idCard)){
							Toast.makeText(ReservationInformationActivity.this,"身份证号格式不对，请仔细检查", Toast.LENGTH_LONG).show();
							break;
						}
						if(StringUtils.isEmpty(name)){
							Toast.makeText(ReservationInformationActivity.this,"姓名不能为空", Toast.LENGTH_LONG).show();
							break;
						}
						if(StringUtils.isEmpty(phone)){
							Toast.makeText(ReservationInformationActivity.this,"手机号码不能为空", Toast.LENGTH_LONG).show();
							break;
						}
						// Only the length is checked: exactly 11 characters, whatever those
						// characters are.
						if(!StringUtils.isEmpty(phone) && phone.length() != 11){
							Toast.makeText(ReservationInformationActivity.this,"手机号码位数不对", Toast.LENGTH_LONG).show();
							break;
						}

						// Today's date in yyyy-MM-dd form and the id card together form the query.
						// GetList must return a list, and any entry in it blocks the step.
						SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
						String strDate = sDateFormat.format(new Date());
						GetReservation resDb = new GetReservation(ReservationInformationActivity.this);
						//查询当天是否有预约记录
						List<Reservation> ltRes = resDb.GetList(strDate,idCard);
						if(ltRes.size() > 0){
							Toast.makeText(ReservationInformationActivity.this,"该身份证号码已有预约，不得重复预约", Toast.LENGTH_LONG).show();
							break;
						}
						// Forwards the edited identity values along with the department and type.
						intent = new Intent();
						intent.setClass(ReservationInformationActivity.this, ReservationAppointTimeActivity.class);
						intent.putExtra("deptCode", deptCode);
						intent.putExtra("deptName", deptName);
						intent.putExtra("typeCode", typeCode);
						intent.putExtra("typeName", typeName);
						intent.putExtra("idCard", idCard);
						intent.putExtra("name", name);
						intent.putExtra("phone", phone);
						ReservationInformationActivity.this.startActivity(intent);
						break;

					}
				// Starts a new instance of the notice screen instead of finishing this one, so
				// this screen stays on the back stack; the identity values are not forwarded.
				case R.id.info_ibtn_previous:
					intent = new Intent();
					intent.setClass(ReservationInformationActivity.this, ReservationNeedKnowActivity.class);
					intent.putExtra("deptCode",deptCode);
					intent.putExtra("deptName",deptName);
					intent.putExtra("typeCode",typeCode);
					intent.putExtra("typeName",typeName);
					ReservationInformationActivity.this.startActivity(intent);
					break;
				}

				
			}
	 };
		/**
		 * 设置监听事件
		 */
		private void SetListener(){
			// Each lookup is cast to the widget type the layout is expected to hold for that id; a
			// mismatch throws ClassCastException.
			ImageView ivBack = (ImageView)this.findViewById(R.id.infoyyfw_ivback);
			ivBack.setOnClickListener(TemplateListener);
			Button ivNext = (Button)this.findViewById(R.id.info_ibtn_next);
			ivNext.setOnClickListener(TemplateListener);
			Button ivPrev = (Button)this.findViewById(R.id.info_ibtn_previous);
			ivPrev.setOnClickListener(TemplateListener);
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
