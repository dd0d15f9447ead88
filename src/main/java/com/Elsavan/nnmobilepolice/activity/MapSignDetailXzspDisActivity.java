/*
 * Shows the details of a map point in one of two ways, chosen by the "type" extra. Type "9" fills
 * every field from a single EAGLESCOORDINATE record. Any other type reads a coordinate record and
 * then an AdminiServiceBasic record found by its PIGUID, and builds one Img entry from it. In both
 * cases the right toolbar icon sends the point's IGUID back to the map and closes the screen.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetAdminiServiceBasic;
import com.Elsavan.nnmobilepolice.bll.GetEAGLESCOORDINATE;
import com.Elsavan.nnmobilepolice.bll.GetPoliceCoordinate;
import com.Elsavan.nnmobilepolice.map.MapActivity;
import com.Elsavan.nnmobilepolice.model.AdminiServiceBasic;
import com.Elsavan.nnmobilepolice.model.EAGLESCOORDINATE;
import com.Elsavan.nnmobilepolice.model.Img;
import com.Elsavan.nnmobilepolice.model.PoliceCoordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位详细信息
 */
public class MapSignDetailXzspDisActivity extends BaseActivity{
	
	TextView tvPepName, tvPepTel, tvAddress, tvRoute, tvStation;
	/**
	 * Static, and replaced with an empty list at the start of each initData; only the non-"9" path
	 * adds to it.
	 */
	static List<Img> listImg = new ArrayList<Img>();
	private PoliceCoordinate mCood;
	static String pType;
	@Override
	protected int getLayoutId() {
		return R.layout.act_mapsigndetailxzspdis;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}
	
	@Override
	public void initView() {
		setLogoVisiable(false);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		tvPepTel = (TextView) findViewById(R.id.tv_peptel);
		tvRoute = (TextView) findViewById(R.id.tv_route);
		tvStation = (TextView) findViewById(R.id.tv_station);
		setRightIcon(R.drawable.map_bdsign);
		setRightVisiable(true);
	}
	
	@Override
	public void initData() {
		super.initData();
		Intent it = this.getIntent();
		String id = it.getStringExtra("id");
		listImg = new ArrayList<Img>();
		// The "type" extra must be present, because the comparison is called on it.
		if (!it.getStringExtra("type").equals("9")) {
			GetPoliceCoordinate coodDb = new GetPoliceCoordinate(
					MapSignDetailXzspDisActivity.this);
			GetAdminiServiceBasic stationDb = new GetAdminiServiceBasic(
					MapSignDetailXzspDisActivity.this);
			mCood = coodDb.GetModel(id);
			if (mCood != null) {
				String Name = mCood.getPName();
				setTitle(Name);
				tvRoute.setText(mCood.getBusRoute());
				tvStation.setText(mCood.getBusStation());
				// The station lookup keys on PIGUID converted to a string, not on the incoming id.
				String PIGUID = String.valueOf(mCood.getPIGUID());
				pType = String.valueOf(mCood.getPType());
				AdminiServiceBasic mStation = stationDb.GetModel(PIGUID);
				if (mStation != null) {
					tvAddress.setText(mStation.getAddress());
					tvPepTel.setText(mStation.getAPhone());
					Img img = new Img();
					img.setCode(String.valueOf(mStation.getIGUID()));
					img.setPolicename(mStation.getMemo());
					// The entry always uses the bundled pcsxqjj drawable, with the station's memo
					// as its text and its IGUID as its code.
					img.setImgurl(getResources().getDrawable(R.drawable.pcsxqjj));
					listImg.add(img);
				}
				coodDb.Closed();
				stationDb.Closed();
			}
		} else {
			GetEAGLESCOORDINATE coodDb = new GetEAGLESCOORDINATE(
					MapSignDetailXzspDisActivity.this);
			// This local shadows the field of the same name; only IGUID is copied into the field
			// below.
			EAGLESCOORDINATE mCood = coodDb.GetModel(id);
			if (mCood != null) {
				// SearchBackToMap hands on the field's IGUID, as for the other types
				this.mCood = new PoliceCoordinate();
				this.mCood.setIGUID(mCood.getIGUID());
				String Name = mCood.getName();
				setTitle(Name);
				tvAddress.setText(mCood.getADDRESS());
				tvPepTel.setText(mCood.getPHONE());
				tvRoute.setText(mCood.getBUSROUTE());
				tvStation.setText(mCood.getBUSSTATION());
				// Here pType comes from the EAGLESCOORDINATE record rather than a
				// PoliceCoordinate.
				pType = String.valueOf(mCood.getPTYPE());
				coodDb.Closed();
			}
		}
	};
	
	@Override
	public void initEvent() {
		super.initEvent();
		setRightListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SearchBackToMap();
			}
		});
	}

	/**
	 * Uses the field mCood, which both branches of initData set when a record is found.
	 */
	public void SearchBackToMap() {
			Intent intent = new Intent(mContext, MapActivity.class);
			intent.putExtra("KeyBack", ""
					+ mCood.getIGUID());
			setResult(1, intent);
			this.finish();
	}
}
