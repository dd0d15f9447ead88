/*
 * Builds a list of the next eleven weekdays and lets the user pick one as an appointment date. The
 * list starts today when today is a weekday. onCreate reads the department, type and applicant
 * extras, then ControlInit fills the list through SearchButtonProcess and wires the back button. A
 * tap sends the chosen date with the same extras on to ReservationAppointTimeActivity. The row
 * list, the date lists and the static mStrSuggestions array share one order, so a row position
 * indexes all of them.
 */
package com.Elsavan.nnmobilepolice;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.adapter.RemindZxyyNoPicListAdapter;
import com.Elsavan.nnmobilepolice.appcode.TemplatePage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReservationSelDateListActivity extends TemplatePage {
    public static String keystring = "";
    /**
     * Static, so it is shared by every instance of this class; SearchButtonProcess overwrites it,
     * and SearchDetail_int reads it to turn a tapped position into its date.
     */
    public static String[] mStrSuggestions = new String[] {};
    public static String[] mStrSuggestionsName = new String[] {};

    ListView listView = null;
    ImageButton mBtnBack = null;
    ImageButton mBtnToMap = null;
    Button mBtnAllToMap = null;
    private RemindZxyyNoPicListAdapter listItemAdapter = new RemindZxyyNoPicListAdapter();
    public Integer mRadius = 0;

    private boolean isUpdating = false;
    /**
     * One map per row for the adapter, with keys "title" for the date, "info" left empty here and
     * "color", always "1" here.
     */
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * data and dataname receive the same date string for each row; both are appended to and never
	 * cleared, so SearchButtonProcess runs once per onCreate.
	 */
	private List<String> data = new ArrayList<String>();
	private List<String> dataname = new ArrayList<String>();
    private String deptCode;
    private String deptName;
    private String typeCode;
    private String typeName;
    private String idCard;
    private String name;
    private String phone;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_getinfolit);
		
		TextView tv = (TextView) findViewById(R.id.getinfolit_title);
		tv.setText(getString(R.string.value_yyfw_yywd)); 
        Intent iData = this.getIntent();
        // getStringExtra gives null for a missing extra, and these values are forwarded unchanged
        // to the next screen.
        deptCode = iData.getStringExtra("deptCode");
        deptName = iData.getStringExtra("deptName");
        typeCode = iData.getStringExtra("typeCode");
        typeName = iData.getStringExtra("typeName");
        idCard = iData.getStringExtra("idCard");
        name = iData.getStringExtra("name");
        phone = iData.getStringExtra("phone");
        ControlInit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // The dialog is built from the inherited menuView on first use and reused after that;
        // returning false stops the regular options menu from showing, so the dialog takes its
        // place.
        if (menuDialog == null) {
            menuDialog = new AlertDialog.Builder(this).setView(menuView).show();
        } else {
            menuDialog.show();
        }
        return false;
    }

    void ControlInit() {
        listView = (ListView) findViewById(R.id.infolistView);

		// listView must already be looked up here, because SearchButtonProcess sets its adapter.
		SearchButtonProcess();
        mBtnBack = (ImageButton) findViewById(R.id.getinfolit_btnBack);
        View.OnClickListener BackListener = new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        };
        mBtnBack.setOnClickListener(BackListener);

    }
	
	public void SearchButtonProcess() {
		// 检索按钮处理

		Date cDate = new Date();
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		List<String> datelist = new ArrayList<String>();
		long nowtime = cDate.getTime();
		// Runs while the list holds 0 to 10 dates, so it stops at exactly 11; starting on a
		// Saturday, Saturday and Sunday are skipped and Monday becomes the first entry.
		while (datelist.size() <= 10) {
			Calendar cal = new GregorianCalendar();
			cal.setTime(cDate);
			// Calendar numbers Sunday 1 through Saturday 7, so only values 2 to 6 (Monday to
			// Friday) are listed.
			if (cal.get(Calendar.DAY_OF_WEEK) > 1&&cal.get(Calendar.DAY_OF_WEEK) < 7) { // 排除星期天和星期六
				String AppDate = sDateFormat.format(cDate);
				datelist.add(AppDate);
				// Both branches step forward by 86,400,000 ms (one day), so the loop always
				// advances whether or not the day was kept.
				nowtime = nowtime + 3600L * 24 * 1000;
				cDate = new Date(nowtime);
			}else{
				nowtime = nowtime + 3600L * 24 * 1000;
				cDate = new Date(nowtime);
				continue;
			}
		}

		
		for (int i = 0; i < datelist.size(); i++) {
			String str = datelist.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", str);
			map.put("info", "");
			map.put("color", "1");

			list.add(map);

			data.add(str);
			dataname.add(str);
		}
		mStrSuggestions = (String[]) data.toArray(new String[data.size()]);
		mStrSuggestionsName = (String[]) dataname.toArray(new String[dataname
				.size()]);

		// The empty case only shows a not-found toast; the adapter and click listener are set up
		// only when there are dates.
		if (data.size() == 0) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
		} else {

			listItemAdapter.setContext(this);
			listItemAdapter.setList(list);
			listView.setAdapter(listItemAdapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// The list view position is the index into list, data and mStrSuggestions,
					// since all were filled in the same loop.
					SearchDetail_int(position);
				}
			});

		}
	}

	public void SearchDetail_int(int position) {
		// A negative position is ignored; otherwise the date at that index in mStrSuggestions
		// becomes appDate.
		if (position >= 0 && position < mStrSuggestions.length + 1) {
        Intent iActivity = new Intent(
                ReservationSelDateListActivity.this,
                ReservationAppointTimeActivity.class);
            iActivity.putExtra("appDate", mStrSuggestions[position]);
        iActivity.putExtra("deptCode", deptCode);
        iActivity.putExtra("deptName", deptName);
        iActivity.putExtra("typeCode", typeCode);
        iActivity.putExtra("typeName", typeName);
        iActivity.putExtra("idCard", idCard);
        iActivity.putExtra("name", name);
        iActivity.putExtra("phone", phone);
        startActivity(iActivity);
	    }
	}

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
