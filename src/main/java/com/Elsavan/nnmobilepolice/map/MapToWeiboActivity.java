/*
 * Opens a police unit's Weibo page in a WebView. When the "psign" extra is non-empty, the Weibo
 * record is looked up directly, using the "id" extra as the dept code. Otherwise "id" is resolved
 * through the coordinate record to an area, station or office row, chosen by PType, and that row's
 * DeptID is the code used. A record found appends its wb_code to the URL and supplies the title;
 * if none is found, the URL and title fall back to the weibo_sj resources. Each database helper is
 * closed after its lookup.
 */
package com.Elsavan.nnmobilepolice.map;

import android.content.Intent;
import android.webkit.WebView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetHZGA_PCS_weibo;
import com.Elsavan.nnmobilepolice.bll.GetPoliceCoordinate;
import com.Elsavan.nnmobilepolice.bll.GetPoliceOfficeBasic;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationArea;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationBasic;
import com.Elsavan.nnmobilepolice.model.HZGA_PCS_weibo;
import com.Elsavan.nnmobilepolice.model.PoliceCoordinate;
import com.Elsavan.nnmobilepolice.model.PoliceOfficeBasic;
import com.Elsavan.nnmobilepolice.model.PoliceStationArea;
import com.Elsavan.nnmobilepolice.model.PoliceStationBasic;

public class MapToWeiboActivity extends BaseActivity {
	
	private WebView mvWeb;
	private String url;
	
	@Override
	protected int getLayoutId() {
		return R.layout.act_maptoweb;
	}
	
	@Override
	protected boolean hasBackIcon() {
		return true;
	}
	
	@Override
	public void initView() {
		setLogoVisiable(false);
		// Profile prefix that a found record's wb_code is appended to.
		url = "http://m.weibo.com/u/";
		mvWeb = (WebView) findViewById(R.id.mv_webView);
	}
	
	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		String id = intent.getStringExtra("id");
		String ptype = intent.getStringExtra("ptype");
		String psign = intent.getStringExtra("psign");
		//首先从微博数据库里找deptCode
		HZGA_PCS_weibo cur_weibo = null;
		GetHZGA_PCS_weibo wbDb = new GetHZGA_PCS_weibo(MapToWeiboActivity.this);
		// On this path "ptype" must parse as an int: null or non-numeric text throws
		// NumberFormatException.
		if(psign != null && psign.length() > 0){
			switch (Integer.parseInt(ptype)) {
			case 0:
				cur_weibo = wbDb.GetModelByDeptCode(id);
				break;
			case 1:
				cur_weibo = wbDb.GetModelByDeptCode(id);
				break;
			case 2:
				cur_weibo = wbDb.GetModelByDeptCode(id);
				break;
			// For an unlisted ptype such as "3", the base changes to weibo_sj_url before the
			// lookup, so a found wb_code is appended to that URL rather than the profile prefix.
			default:
				url = getString(R.string.weibo_sj_url);
				setTitle(R.string.weibo_sj_name);
				cur_weibo = wbDb.GetModelByDeptCode(id);
				break;
			}
		}
		else {
			GetPoliceCoordinate coodDb = new GetPoliceCoordinate(this);
			PoliceCoordinate mCood = coodDb.GetModel(id);
			// Each lookup helper is closed right after its single read.
			coodDb.Closed();
			if(mCood != null){	
				String PIGUID = String.valueOf(mCood.getPIGUID());
				String PType = String.valueOf(mCood.getPType());
				switch(Integer.parseInt(PType)){
				case 0:
					GetPoliceStationArea stationDb = new GetPoliceStationArea(this);
					PoliceStationArea mStation = stationDb.GetModel(PIGUID);
					stationDb.Closed();
					if(mStation  != null){
						cur_weibo = wbDb.GetModelByDeptCode(mStation.getDeptID());
					}
					break;
				case 1:
					GetPoliceStationBasic policeDb = new GetPoliceStationBasic(this);
					PoliceStationBasic mPolice = policeDb.GetModel(PIGUID);
					policeDb.Closed();
					if(mPolice  != null){
						cur_weibo = wbDb.GetModelByDeptCode(mPolice.getDeptID());
					}
					break;
				case 2:
					GetPoliceOfficeBasic officeDb = new GetPoliceOfficeBasic(this);
					PoliceOfficeBasic mOffice = officeDb.GetModel(PIGUID);
					officeDb.Closed();
					if(mOffice  != null){
						cur_weibo = wbDb.GetModelByDeptCode(mOffice.getDeptID());
					}
					break;
				default:
					url = getString(R.string.weibo_sj_url);
					setTitle(R.string.weibo_sj_name);
					// The fallback type looks up the Weibo record by PIGUID instead of a DeptID.
					cur_weibo = wbDb.GetModelByDeptCode(PIGUID);
					break;
				}
			}
		}
		// Closed after every branch, whether or not any lookup ran.
		wbDb.Closed();
		if(cur_weibo != null){
			url += cur_weibo.getwb_code();
			// Overrides any title set in a default branch.
			setTitle(cur_weibo.getwb_name());
		}
		else {
			// Replaces any URL built so far, including a weibo_sj_url set in a default branch.
			url = getString(R.string.weibo_sj_url);
			setTitle(R.string.weibo_sj_name);
		}
		mvWeb.loadUrl(url);
	}
}
