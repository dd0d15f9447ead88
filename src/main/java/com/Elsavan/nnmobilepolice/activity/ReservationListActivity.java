/*
 * Shows the reservations stored for the logged-in user, whose card number is M_NAME, as a list of
 * name plus date and window. The row maps go to the adapter, and a parallel list keeps each row's
 * record ID. Tapping a row loads the full record by that ID and opens the step-4 detail screen
 * with its fields as intent extras. The list is built once, from initView.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.Reservation_service_step4_Activity;
import com.Elsavan.nnmobilepolice.adapter.NoPicListAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetExitOrderInfo;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.model.ExitOrderInfos;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReservationListActivity extends BaseActivity {
	 public static String[] mStrSuggestions = new String[] {}; 
	ListView mListView = null;
	ImageButton mBtnBack = null;

	private NoPicListAdapter listItemAdapter = new NoPicListAdapter();
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private List<String> data = new ArrayList<String>();
	 /**
	  * sGetFormat parses the stored order-date string, and sDateFormat reformats it to
	  * year-month-day only for display.
	  */
	 private SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	 private SimpleDateFormat sGetFormat = new SimpleDateFormat(
	                 "yyyy/MM/dd hh:mm:ss");
	@Override
	protected int getLayoutId()
	{
		return R.layout.act_getinfolitforbutton;
	}

	@Override
	protected boolean hasToolbar()
	{
		return true;
	}

	@Override
	protected boolean hasBackIcon()
	{
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		super.init(savedInstanceState);
		setTitle(R.string.title_activity_infozxfw_yyfw);
		setLogoVisiable(false);
	}

	@Override
	public void initView()
	{
		super.initView();
		mListView = (ListView) findViewById(R.id.infolistView);
		SearchButtonProcess();
	}

	@Override
	public void initData()
	{
		super.initData();
	}

	@Override
	public void initEvent()
	{
		super.initEvent();
	}
	

	/**
	 * 获取数据并加载列表
	 */
	public void SearchButtonProcess() {
		GetExitOrderInfo ResDb = new GetExitOrderInfo(this);
		ExitOrderInfos queryModel = new ExitOrderInfos();
		queryModel.setCardID(MyContant.CurrentUser.getM_NAME());
		List<ExitOrderInfos> ltRes = ResDb.GetList(queryModel);
		for (int i = 0; i < ltRes.size(); i++) {
			ExitOrderInfos mRes = ltRes.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", mRes.getUserName());
			String orderDate="";
			try {
				orderDate = sDateFormat.format(sGetFormat.parse(mRes.getOrderDate()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Uses the same date-plus-window text as the yysj extra passed to the detail screen.
			String yysj=orderDate+" "+mRes.getWindowsID();
			map.put("info", "[预约日期：" + yysj+ "]");
			map.put("distance", "");
			map.put("imgv_type", false);
			list.add(map);
			// Added in the same order as list, so a ListView position indexes both lists.
			data.add(mRes.getID());
		}
		// With no reservations, only a toast is shown and no adapter or click listener is set.
		if (data.size() == 0) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_LONG)
					.show();
		} 
		else {
			listItemAdapter.setContext(this);
			listItemAdapter.setList(list);
			mListView.setAdapter(listItemAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View v,
						int index, long arg3) {
					SearchBackToMap_int(index);
				}
			});
		}
	}
	/**
	 * 跳转到预约详情
	 * @param index
	 */
	public void SearchBackToMap_int(int index) {
		if (index >= 0) {
			GetExitOrderInfo ResDb = new GetExitOrderInfo(this);
			// index is the tapped row position, used to look up the record ID saved for that row.
			ExitOrderInfos mo=ResDb.GetModel(data.get(index));
			Intent intent = new Intent();
			String tjsj=mo.getSubmitTime();
			String sjlw=mo.getDeptCode();
			String yyh=mo.getOrderID();
			String yyr=mo.getUserName();
			String yyrdh=mo.getTelePhone();
			String sfzhm=mo.getCardID();
		    String orderDate="";
			try {
				orderDate = sDateFormat.format(sGetFormat.parse(mo.getOrderDate()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String yysj=orderDate+" "+mo.getWindowsID();
			intent.putExtra("tjsj", tjsj);
			intent.putExtra("sjlw", sjlw);
			intent.putExtra("yyh", yyh);
			intent.putExtra("yyr", yyr);
			intent.putExtra("yyrdh", yyrdh);
			intent.putExtra("sfzhm", sfzhm);
			intent.putExtra("yysj", yysj);
			// Age and the agent's ID card number (dlrsfzhm) are passed straight from the record.
			intent.putExtra("age", mo.getAge());
			intent.putExtra("dlrsfzhm", mo.getYycard());
			intent.setClass(ReservationListActivity.this,
					Reservation_service_step4_Activity.class);
			startActivity(intent);
		}
	}
}
