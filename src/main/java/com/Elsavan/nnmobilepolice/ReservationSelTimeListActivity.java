/*
 * Lists the fixed appointment time slots for the date chosen on the previous screen, each with a
 * fixed remaining-count, and forwards the chosen slot. onCreate reads the same extras as the date
 * screen plus appDate, then ControlInit builds the list through SearchButtonProcess and wires the
 * back button. When appDate is today, SearchButtonProcess drops slots whose start has passed. On
 * Fridays it also drops slots starting after 11:30, and slots with a count of "0" are shown
 * grayed. Tapping a slot with count "0" shows a fully booked toast; any other slot sends appTime,
 * appDate and the extras to ReservationAppointTimeActivity.
 */
package com.Elsavan.nnmobilepolice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.adapter.RemindZxyyNoPicListAdapter;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.baidu.mapapi.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReservationSelTimeListActivity extends Activity {
    public static String keystring = "";
    public static String[] mStrSuggestions = new String[] {}; 
    public static String[] mStrSuggestionsName = new String[] {};
    /**
     * Parallel to mCount: mCount[i] is the remaining count for mTime[i], and both hold 13 entries;
     * each slot starts with a five-character HH:mm start time, which substring(0, 5) depends on.
     */
    public static String[] mTime = new String[] {"09:00-09:15", "09:15-09:30", "09:30-10:00", "10:00-10:30",
            "10:30-11:00", "11:00-11:30", "13:00-13:15", "13:15-13:30", "13:30-14:00", "14:00-14:30",
            "14:30-15:00", "15:00-15:30", "15:30-16:00"};
    public static String[] mCount = new String[] {"0", "2", "3", "4", "10", "7", "4", "2", "7", "8", "10", "7", "9"};

    ListView listView = null;
    ImageButton mBtnBack = null;
    ImageButton mBtnToMap = null;
    Button mBtnAllToMap = null;
    private RemindZxyyNoPicListAdapter listItemAdapter = new RemindZxyyNoPicListAdapter();
    public Integer mRadius = 0;
    public LatLng mgPoint = null;

    private boolean isUpdating = false;
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * data holds the kept slot strings and dataname their counts, both in the same order as the
	 * rows in list.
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
    /**
     * Expected as yyyy-MM-dd, the format the date list screen sends.
     */
    private String appDate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_getinfolit);
		
		TextView tv = (TextView) findViewById(R.id.getinfolit_title);
		tv.setText(getString(R.string.value_yyfw_yywd)); 
        Intent iData = this.getIntent();
        deptCode = iData.getStringExtra("deptCode");
        deptName = iData.getStringExtra("deptName");
        typeCode = iData.getStringExtra("typeCode");
        typeName = iData.getStringExtra("typeName");
        idCard = iData.getStringExtra("idCard");
        name = iData.getStringExtra("name");
        phone = iData.getStringExtra("phone");
        appDate = iData.getStringExtra("appDate");
        ControlInit();
    }

    void ControlInit() {
        listView = (ListView) findViewById(R.id.infolistView);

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
        SimpleDateFormat sTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // nowDate is used both to check whether appDate is today and as the day for every slot and
        // cutoff parsed below, so those comparisons depend only on time of day.
        String nowDate = sDateFormat.format(cDate);
        String nowTime = sTimeFormat.format(cDate);
		List<String> datelist = new ArrayList<String>();
        // Stays empty unless appDate is a Friday; empty means no cutoff is applied.
        String strMaxTime = "";
        try {
            // If appDate fails to parse, the exception is printed and strMaxTime stays empty, so
            // no Friday cutoff applies.
            Date deDate = sDateFormat.parse(appDate);
            Calendar cal = new GregorianCalendar();
            cal.setTime(deDate);
            // Calendar.FRIDAY is 6.
            if (cal.get(Calendar.DAY_OF_WEEK) == 6) { // 星期五只预约到11:30
                strMaxTime = "11:30";
        }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < mTime.length; i++) {
            String strTime = mTime[i];
            try {
                // For "13:15-13:30" this parses "<today> 13:15", so only the slot's start time is
                // compared.
                String strDateS = nowDate + " " + strTime.substring(0, 5);
                Date deDateS = sTimeFormat.parse(strDateS);
                long apptm = deDateS.getTime();
                long nowtm = cDate.getTime();

                if (appDate.equals(nowDate)) {
                    // A slot is dropped once its start has passed on the same day; at 10:05 the
                    // slots from 09:00 to 10:00-10:30 are all skipped and 10:30-11:00 is the first
                    // one listed.
                    if (nowtm - apptm > 0) {
                        continue;
                    }
                }
                if (!StringUtils.isEmpty(strMaxTime)) {
                    String strDateE = nowDate + " " + strMaxTime;
                    Date deDateE = sTimeFormat.parse(strDateE);
                    long tmpa = deDateE.getTime();
                    // With the 11:30 cutoff, "11:00-11:30" (start 11:00) is kept, and every slot
                    // from "13:00-13:15" on starts later and is skipped.
                    if (tmpa - apptm < 0) {
                        continue;
                    }
                }
            } catch (ParseException e1) {
                // After a parse error the slot still falls through to the code below and is
                // listed.
                e1.printStackTrace();
            }
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", strTime);
            map.put("info", "剩余" + mCount[i] + "个预约号");
            // Integer.valueOf needs a numeric count string; for example, the first slot has "0"
            // and gets "0" (gray), and the others get "1".
            map.put("color", Integer.valueOf(mCount[i]).intValue() > 0 ? "1" : "0");//0 灰色

			list.add(map);

			data.add(strTime);
            // The count is stored as a string so SearchDetail_int can refuse slots whose count is
            // "0".
            dataname.add(mCount[i]);
		}
		mStrSuggestions = (String[]) data.toArray(new String[data.size()]);
		mStrSuggestionsName = (String[]) dataname.toArray(new String[dataname
				.size()]);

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
					SearchDetail_int(position);
				}
			});

		}
	}

	public void SearchDetail_int(int position) {
		if (position >= 0 && position < mStrSuggestions.length + 1) {
        Intent iActivity = new Intent(
                ReservationSelTimeListActivity.this,
                ReservationAppointTimeActivity.class);
            // The position indexes dataname; a full slot shows a toast and stays on this screen
            // instead of navigating.
            if (dataname.get(position).equals("0")) {
                Toast.makeText(this, "该时间段已经被预约满，请选择其他时间", Toast.LENGTH_LONG).show();
            } else {
            iActivity.putExtra("appTime", mStrSuggestions[position]);
                iActivity.putExtra("appDate", appDate);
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
