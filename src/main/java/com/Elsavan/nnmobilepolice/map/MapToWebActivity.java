/*
 * Shows a web page for a map marker in a WebView. The "id" extra selects a coordinate record,
 * whose name becomes the title. Its PType then chooses which table supplies a DeptID: 0 reads the
 * station area and 1 the station basic record. That DeptID is appended, as a deptid query, to a
 * page path under the base URL from the webservicenamespace resource. When no record matches, the
 * bare base URL is loaded.
 */
package com.Elsavan.nnmobilepolice.map;

import android.webkit.WebView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetPoliceCoordinate;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationArea;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationBasic;
import com.Elsavan.nnmobilepolice.model.PoliceCoordinate;
import com.Elsavan.nnmobilepolice.model.PoliceStationArea;
import com.Elsavan.nnmobilepolice.model.PoliceStationBasic;

public class MapToWebActivity extends BaseActivity {
	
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
		// Base URL that initData extends with a page path and deptid.
		url = getString(R.string.webservicenamespace);
		mvWeb = (WebView) findViewById(R.id.mv_webView);
	}
	
	@Override
	public void initData() {
		super.initData();
		String id = getIntent().getStringExtra("id");
		GetPoliceCoordinate coodDb = new GetPoliceCoordinate(this);
		GetPoliceStationArea areaDb = new GetPoliceStationArea(this);
		GetPoliceStationBasic stationDb = new GetPoliceStationBasic(this);
		
		PoliceCoordinate mCood = coodDb.GetModel(id);
		if(mCood != null){	
			String PIGUID = String.valueOf(mCood.getPIGUID());
			String PType = String.valueOf(mCood.getPType());
			String PName = mCood.getPName();
			setTitle(PName);
			// PType is turned into a string and parsed back as an int, so any value that is not
			// numeric throws NumberFormatException.
			switch(Integer.parseInt(PType)){
			case 0:
				PoliceStationArea mArea = areaDb.GetModel(PIGUID);
				if(mArea  != null){
					// If no area row matches PIGUID, the URL stays the bare base.
					url += "/Area/index.aspx?deptid=" + mArea.getDeptID();
				}
				break;
			case 1:
				PoliceStationBasic mStation = stationDb.GetModel(PIGUID);
				if(mStation  != null){
					url += "/PCS/pcsdefault4.aspx?deptid=" + mStation.getDeptID();
				}
				break;
			default:
				// Other types reset the URL to the base resource, discarding nothing, since
				// nothing has been appended yet.
				url = getString(R.string.webservicenamespace);
				break;
			}
		}
		
		// When the coordinate lookup returns null, this loads the unmodified base URL.
		mvWeb.loadUrl(url);
	}
}
