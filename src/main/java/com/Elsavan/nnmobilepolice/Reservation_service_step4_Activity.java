/*
 * Shows the last screen of a reservation flow. It reads nine string extras from the launching
 * Intent and writes them into labelled text views, under a title built as HTML. onCreate sets the
 * layout and runs findview before initdata, because initdata writes into the views that findview
 * binds. The age extra decides whether the txt_dlrsfzh row is shown, and both the back icon and
 * the next button just close the activity.
 */
package com.Elsavan.nnmobilepolice;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.appcode.TemplatePage;

public class Reservation_service_step4_Activity extends TemplatePage {
	private ImageView img_infoyyfw_ivback;
	private Button btn_next;
	private TextView txt_title;
	private TextView txt_wd;
	private TextView txt_yyh;
	private TextView txt_yyr;
	private TextView txt_yydh;
	private TextView txt_sfzh;
	private TextView txt_yysj;
	private String age;
	private String dlrsfzhm;// 代理人身份证号码
	private String tjsj;
	private String sjlw;
	private String yyh;
	private String yyr;
	private String yyrdh;
	private String sfzhm;// 本人身份证号码
	private String yysj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.reservation_service_step4_activity);
		findview();
		initdata();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// menuDialog and menuView come from TemplatePage. The dialog is built on the first menu
		// press and re-shown on later presses, so one dialog instance serves them all.
		if (menuDialog == null)
			menuDialog = new AlertDialog.Builder(this).setView(menuView).show();
		else
			menuDialog.show();
		// Returning false tells Android not to display its own options menu, so only the dialog
		// above appears.
		return false;
	}

	/**
	 * 绑定控件
	 */
	public void findview() {
		this.img_infoyyfw_ivback = (ImageView) this
				.findViewById(R.id.infoyyfw_ivback);
		this.btn_next = (Button) findViewById(R.id.btn_next);
		this.txt_title = (TextView) this.findViewById(R.id.txt_title);
		this.txt_wd = (TextView) this.findViewById(R.id.txt_wd);
		this.txt_yyh = (TextView) this.findViewById(R.id.txt_yyh);
		this.txt_yyr = (TextView) this.findViewById(R.id.txt_yyr);
		this.txt_yydh = (TextView) this.findViewById(R.id.txt_yydh);
		this.txt_sfzh = (TextView) this.findViewById(R.id.txt_sfzh);
		this.txt_yysj = (TextView) this.findViewById(R.id.txt_yysj);
		// txt_dlrsfzh is declared at the end of the class but must still be bound here, since
		// initdata calls setVisibility and setText on it.
		this.txt_dlrsfzh = (TextView) this.findViewById(R.id.txt_dbsfzh);
	}

	/**
	 * 初始化数据
	 */
	public void initdata() {
		// initdata needs all nine extras to be present: getStringExtra gives null for a missing
		// key, and the chained toString() then throws before any view is filled.
		age = this.getIntent().getStringExtra("age").toString();
		dlrsfzhm = this.getIntent().getStringExtra("dlrsfzhm").toString();
		tjsj = this.getIntent().getStringExtra("tjsj").toString();
		sjlw = this.getIntent().getStringExtra("sjlw").toString();
		yyh = this.getIntent().getStringExtra("yyh").toString();
		yyr = this.getIntent().getStringExtra("yyr").toString();
		yyrdh = this.getIntent().getStringExtra("yyrdh").toString();
		sfzhm = this.getIntent().getStringExtra("sfzhm").toString();
		yysj = this.getIntent().getStringExtra("yysj").toString();
		// 初始化界面
		if (age.equals("0"))// 显示代理人身份证号码
		{
			txt_dlrsfzh.setVisibility(View.VISIBLE);
		} else if (age.equals("1")) // 不显示代理人身份证号码
		{
			txt_dlrsfzh.setVisibility(View.GONE);
		} else// 显示代理人身份证号码
		{
			txt_dlrsfzh.setVisibility(View.VISIBLE);
		}
		// 设置显示文字
		String title = "您好,你在"
				+ tjsj
				+

				"<font color='green' textsize='"
				+ getString(R.dimen.textsize_16)
				+ "'>预约成功!</font><font color='black' textsize='"
				+ getString(R.dimen.textsize_16)
				+ "'>下面是您的预约信息,请牢记。</font>";
		txt_title.setText(Html.fromHtml(title));
		txt_wd.setText("预约受理网点：" + sjlw);
		txt_yyh.setText("预约号：" + yyh);
		txt_yyr.setText("预约人：" + yyr);
		txt_yydh.setText("预约电话：" + yyrdh);
		txt_sfzh.setText("身份证号：" + sfzhm);
		txt_yysj.setText("预约时间：" + yysj);
		// The text is set even when the row is GONE, so the view holds the value either way.
		txt_dlrsfzh.setText("代理人身份证号：" + dlrsfzhm);

		img_infoyyfw_ivback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private TextView txt_dlrsfzh;
}
