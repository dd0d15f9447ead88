/*
 * Displays a reservation that has already been made. onCreate reads the "keyValue" extra and loads
 * the matching Reservation through GetReservation.GetModel. It writes the reservation's fields
 * into eight labels and converts the appointment date from its stored yyyy-MM-dd text into a
 * year/month/day form with Chinese unit characters. ControlInit then wires the back button; both
 * that button and the hardware back key end in GetBack, which finishes the activity. The options
 * menu is replaced by a dialog built from the inherited menuView.
 */
package com.Elsavan.nnmobilepolice;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.appcode.TemplatePage;
import com.Elsavan.nnmobilepolice.bll.GetReservation;
import com.Elsavan.nnmobilepolice.model.Reservation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReservationFinishActivity extends TemplatePage {
    /**
     * Lookup key for the reservation shown; it is null when the launching intent has no "keyValue"
     * extra, and it is passed to GetModel unchanged.
     */
    private String keyValue;
    TextView tvTitle;
    TextView tvWd;
    TextView tvName;
    TextView tvCode;
    TextView tvPhone;
    TextView tvIdCard;
    TextView tvDate;
    TextView tvXz;

    public static String keystring="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reservation_finish);


        this.tvTitle = (TextView)findViewById(R.id.yytitle_value);
        this.tvWd = (TextView)findViewById(R.id.yywd_value);
        this.tvName = (TextView)findViewById(R.id.yyname_value);
        this.tvCode = (TextView)findViewById(R.id.yycode_value);
        this.tvPhone = (TextView)findViewById(R.id.yytel_value);
        this.tvIdCard = (TextView)findViewById(R.id.yyidcard_value);
        this.tvDate= (TextView)findViewById(R.id.yydate_value);
        this.tvXz= (TextView)findViewById(R.id.yyxz_value);


        keyValue = this.getIntent().getStringExtra("keyValue");
        GetReservation resDb = new GetReservation(this);

        Reservation mRes = resDb.GetModel(keyValue);
        // When no reservation is found, the labels keep whatever text the layout gives them. The
        // back button is still wired because ControlInit runs after this block.
        if(mRes != null) {
            // Built as HTML so that Html.fromHtml can render the success phrase in green; the
            // creation time is inserted exactly as received.
            String sText = "您好，你在" + mRes.getCreateTime() + "<font color='green' textsize='"+getString(R.dimen.textsize_16)+"'>预约成功</font>下面是你的预约信息，请牢记。 ";
            this.tvTitle.setText(Html.fromHtml(sText));

            tvWd.setText("预约受理网点：" + mRes.getDepartmentName());
            tvName.setText("预约人：" + mRes.getName());
            tvCode.setText("预约号：" + mRes.getCode());
            tvPhone.setText("预约人电话：" + mRes.getMobile());
            tvIdCard.setText("身份证号：" + mRes.getIdCard());

            SimpleDateFormat sTimeFormat = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date="";
            // If the stored date does not match yyyy-MM-dd, the ParseException is only printed and
            // date stays empty, so the label shows the time slot with no date in front of it.
            try {
                Date deDate = sDateFormat.parse(mRes.getAppDate());
                date = sTimeFormat.format(deDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            tvDate.setText("预约时间：" + date + " 时间段：" + mRes.getAppTime());
            tvXz.setText("注：请填写相关办证表格，根据预约号和预约时间去指定的办证大厅办理相关事项，如因个人原因无法准时到达指定的办证大厅，该预约单将被取消");
        }


        ControlInit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        // The dialog is built once and reused on later menu presses. Returning false keeps the
        // system options menu from appearing, so only this dialog shows.
        if(menuDialog == null){
            menuDialog = new AlertDialog.Builder(this)
                    .setView(menuView)
                    .show();
        }else{
            menuDialog.show();
        }
        return false;
    }

    Button mBtnBack=null;
    /**
     * 初始化返回按钮
     */
    void ControlInit()
    {
        mBtnBack=(Button)findViewById(R.id.infoyyfw_ivback);
        View.OnClickListener clickListener5=new View.OnClickListener(){

            public void onClick(View v) {
                GetBack();
            }
        };
        mBtnBack.setOnClickListener(clickListener5);

    }
    /**
     * 按返回键时关闭页面
     */

    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The event still goes to super after GetBack, so the default back handling also runs; any
        // other key goes only to super.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            GetBack();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 返回
     */
    public void GetBack()
    {
        this.finish();
    }

    /**
     * These lifecycle methods only delegate to the superclass.
     */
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
