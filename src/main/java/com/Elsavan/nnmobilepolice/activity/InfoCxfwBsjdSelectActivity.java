/*
 * Collects a name and an ID number, checks them, and opens InfoCxfwBsjdDetailActivity with those
 * values and the type this screen received. The type read in init sets the title and is passed on
 * unchanged. One click listener serves the select, reset and scan buttons and dispatches on view
 * id.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;

/**
 * 类描述：办事进度查询界面 * 
 * 
 */
public class InfoCxfwBsjdSelectActivity extends BaseActivity {
	private EditText TvSfz;
	private EditText Tvxm;
	private EditText TvTxm;

	private Button btn_select;
	private Button btn_reset;
	private Button btn_scan;

	/**
	 * Read from the intent in init. It chooses the title here and is forwarded as the "type" extra
	 * to the detail screen.
	 */
	private String type;

	// 绑定控件的onclick事件
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A single listener is shared by three buttons. Ids not listed here do nothing.
			switch (v.getId()) {
			// 启动二维码进行扫描
			case R.id.ajjdcx_ivscan:
				IntentUtils.startActivity(mContext, CaptureActivity.class);
				break;
			// 判断输入的结果是否正确，填出错误提示
			case R.id.btn_select:
				// Checks run in order: empty name, then empty ID, then the IDCardValidate result.
				// The first failure shows its toast and nothing is launched.
				if (StringUtils.isEmpty(Tvxm.getText().toString())) {
					ToastUtils.showToast(mContext, R.string.reg_name,
							Toast.LENGTH_SHORT);
				} else if (StringUtils.isEmpty(TvSfz.getText().toString())) {
					ToastUtils.showToast(mContext, R.string.reg_idcard,
							Toast.LENGTH_SHORT);
				} else if (StringUtils.IDCardValidate(TvSfz.getText()
						.toString()) != "") {
					ToastUtils.showToast(mContext, R.string.reg_idcard_error,
							Toast.LENGTH_SHORT);
				} else {
					// The name is sent under the key "slbh", which the detail screen sends to the
					// service as "Name". The barcode text goes under "txm".
					String str_sfz = TvSfz.getText().toString();
					String str_xm = Tvxm.getText().toString();
					String str_txm = TvTxm.getText().toString();
					Bundle bundle = new Bundle();
					bundle.putString("sfz", str_sfz);
					bundle.putString("slbh", str_xm);
					bundle.putString("txm", str_txm);
					bundle.putString("type", type);
					IntentUtils.startActivity(mContext,
							InfoCxfwBsjdDetailActivity.class, bundle);
				}
				break;
			case R.id.btn_reset:
				// Reset clears all three fields, including TvTxm, whose row initView hides.
				String str_sfz = "";
				TvSfz.setText(str_sfz);
				Tvxm.setText(str_sfz);
				TvTxm.setText(str_sfz);
				break;
			}

		}
	};

	@Override
	protected boolean hasToolbar() {
		return true;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_bsjdinfo_select;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setLogoVisiable(false);
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
        // Uses the same rule as the detail screen: "1" selects one title and any other value
        // selects the other.
        if(type.equals("1")){
            setTitle(getString(R.string.title_activity_idcard));
        } else {
            setTitle(getString(R.string.title_activity_hkqy));
        }
	}

	@Override
	public void initView() {
		super.initView();

		WindowManager manage = getWindowManager();

		int width = manage.getDefaultDisplay().getWidth() - 160;
		TvSfz = (EditText) findViewById(R.id.jdcx_sfz);
		TvSfz.setWidth(width);
		Tvxm = (EditText) findViewById(R.id.jdcx_xm);
		Tvxm.setWidth(width);
		TvTxm = (EditText) findViewById(R.id.jdcx_txm);

		btn_select = (Button) findViewById(R.id.btn_select);

		btn_reset = (Button) findViewById(R.id.btn_reset);

		btn_scan = (Button) findViewById(R.id.ajjdcx_ivscan);
		// The barcode row is hidden at start, and nothing in this class makes it visible again.
		TableRow tr_bar = (TableRow) findViewById(R.id.tr_barcode);
		tr_bar.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		super.initData();

	}

	@Override
	public void initEvent() {
		super.initEvent();
		// Listeners are attached in initEvent. This relies on initView having already found the
		// buttons, or these calls would fail on null fields.
		btn_select.setOnClickListener(clickListener);

		btn_reset.setOnClickListener(clickListener);
		btn_scan.setOnClickListener(clickListener);
	}
}
