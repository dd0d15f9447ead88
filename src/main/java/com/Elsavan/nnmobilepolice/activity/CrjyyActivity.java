/*
 * First step of a booking form. The user picks entries from the ages and hjdz string arrays,
 * answers a radio question, and continues to Reservation_service_step2_Activity. Each picker opens
 * from both its text view and its arrow icon. Every picker handler shows the chosen label and
 * stores the chosen position as a string in ageSelect or iswhere. The next button runs checkData
 * and then sends iswhere, iswork and age in a Bundle.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.Reservation_service_step2_Activity;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.view.CustomDialog;

/**
 * 出入境预约
 * 
 */
public class CrjyyActivity extends BaseActivity {
	/**
	 * Filled from resources in initView. The positions in these arrays are passed on, not the
	 * label text.
	 */
	private String[] ageArrays;
	private String[] hjdzArrays;
	private TextView tv_age;
	private TextView tv_address;
	private TextView tv_sm;
	private Button next;

	private ImageView iv_age_xl;
	private ImageView iv_add_xl;
	private RadioButton rb_isgj;
	private RadioButton rb_nogj;
	/**
	 * Holds position strings such as "0" or "1". It stays null until the user picks from the
	 * matching list.
	 */
	private String ageSelect;
	private String iswhere;
	private String isWork;
	@Override
	protected int getLayoutId() {
		return R.layout.act_crjyy;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setTitle(R.string.title_crjyy);
	}

	@Override
	public void initView() {
		super.initView();
		
		// Loaded in initView so the arrays exist before any picker opened from initEvent reads
		// them.
		ageArrays=getResources().getStringArray(R.array.ages);
		hjdzArrays=getResources().getStringArray(R.array.hjdz);
		
		
		tv_age = (TextView) findViewById(R.id.tv_age);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_sm = (TextView) findViewById(R.id.tv_sm);
		
		next = (Button) findViewById(R.id.btn_next);
		iv_age_xl = (ImageView) findViewById(R.id.iv_age_xl);
		iv_add_xl = (ImageView) findViewById(R.id.iv_add_xl);
		rb_isgj = (RadioButton) findViewById(R.id.rb_isgj);
		rb_nogj = (RadioButton) findViewById(R.id.rb_nogj);
	}

	@Override
	public void initData() {
		super.initData();

	}

	@Override
	public void initEvent() {
		super.initEvent();
		tv_sm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the text_crj_detail string inside a cancelable custom dialog inflated from
				// crj_gjbary_dialog.
				CustomDialog dialog = new CustomDialog(mContext);
				View view = LayoutInflater.from(mContext).inflate(
						R.layout.crj_gjbary_dialog, null);
				TextView tv = (TextView) view.findViewById(R.id.tvdetail);
				tv.setText(R.string.text_crj_detail);
				dialog.setContent(view);
				dialog.setCancelable(true);
				dialog.show();
			}
		});
		
		iv_age_xl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
				builder.setItems(ageArrays, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						tv_age.setText(ageArrays[which]);
						// For example, picking the third entry shows ageArrays[2] and stores
						// ageSelect as "2".
						ageSelect=String.valueOf(which);
					}
				});
				builder.show();
			}
		});
		// Opens the same picker as the age icon, so tapping either view has the same effect.
		tv_age.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
				builder.setItems(ageArrays, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						tv_age.setText(ageArrays[which]);
						ageSelect=String.valueOf(which);
					}
				});
				builder.show();
			}
		});
		
		tv_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
				builder.setItems(hjdzArrays, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						tv_address.setText(hjdzArrays[which]);
						iswhere=String.valueOf(which);
					}
				});
				builder.show();
			}
		});
		
		// Opens the same picker as tv_address, so the icon and the text give the same result.
		iv_add_xl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
				builder.setItems(hjdzArrays, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						tv_address.setText(hjdzArrays[which]);
						iswhere=String.valueOf(which);
					}
				});
				builder.show();
			}
		});
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is sent unless both picker views show text.
				if (checkData()) {
					Bundle bundle=new Bundle();
					bundle.putString("iswhere", iswhere);
					/**1,是；0,否*/
					if(rb_isgj.isChecked()){
						bundle.putString("iswork", "1");
					}else{
						bundle.putString("iswork", "0");
					}
					
					bundle.putString("age", ageSelect);
					IntentUtils.startActivity(mContext, Reservation_service_step2_Activity.class, bundle);
				}
			}
		});
	}

	/**
	 * 检测数据
	 */
	private boolean checkData() {
		// Checks the shown labels, not ageSelect and iswhere. The handlers above set each label
		// together with its position, so non-empty labels mean both positions were stored.
		boolean valid = false;

			String age = tv_age.getText()
					.toString();

			// Age is checked first, so when both are empty only the age toast appears.
			if (StringUtils.isEmpty(age)) {
				ToastUtils.showShort(mContext, "请选择年龄段");
			} else if (StringUtils.isEmpty(tv_address.getText()
					.toString())) {
				ToastUtils.showShort(mContext, "请选择户籍地址");
			} else {
				valid = true;
			}
		
		return valid;
	}
}
