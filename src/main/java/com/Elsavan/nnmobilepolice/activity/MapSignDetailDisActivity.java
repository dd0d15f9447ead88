/*
 * Shows the detail screen for one map point, chosen by the "id" extra. It loads that point's
 * coordinate record, then uses the point's type to fill in the address and phone and to build the
 * gallery of Img cards from station, office or officer records. Tapping a card for types other
 * than "2" opens that entry's own detail screen. The right icon and one row send the coordinate's
 * IGUID back to the map, and three other rows open follow-up screens through openScreen and
 * mActivities. initData writes into the text views that initView looks up, so it relies on those
 * lookups having been done first.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.PageAdapter;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetPoliceAreaBasic;
import com.Elsavan.nnmobilepolice.bll.GetPoliceCoordinate;
import com.Elsavan.nnmobilepolice.bll.GetPoliceInfo;
import com.Elsavan.nnmobilepolice.bll.GetPoliceOfficeBasic;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationBasic;
import com.Elsavan.nnmobilepolice.map.MapActivity;
import com.Elsavan.nnmobilepolice.map.MapRouteActivity;
import com.Elsavan.nnmobilepolice.map.MapToWebActivity;
import com.Elsavan.nnmobilepolice.map.MapToWeiboActivity;
import com.Elsavan.nnmobilepolice.model.Img;
import com.Elsavan.nnmobilepolice.model.PoliceAreaBasic;
import com.Elsavan.nnmobilepolice.model.PoliceCoordinate;
import com.Elsavan.nnmobilepolice.model.PoliceInfo;
import com.Elsavan.nnmobilepolice.model.PoliceOfficeBasic;
import com.Elsavan.nnmobilepolice.model.PoliceStationBasic;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class MapSignDetailDisActivity extends BaseActivity {

	/**
	 * Both stay 0 unless initData finds a coordinate. Every openScreen call passes them as the
	 * point and as the centre.
	 */
	private double mLat = 0d;
	private double mLon = 0d;
	/**
	 * Static and shared. initData rebuilds it, and the gallery click reads it by position. It is
	 * the same list object the PageAdapter shows, so a position maps to the card that was tapped.
	 */
	static List<Img> listImg = new ArrayList<Img>();
	/**
	 * Null when no coordinate matches the id. SearchBackToMap reads its IGUID.
	 */
	private PoliceCoordinate mCood;
	private Gallery gallery;
	TextView tvPepName;
	TextView tvPepTel;
	TextView tvAddress;
	TextView tvRoute;
	TextView tvStation;
	TextView tvPolice;
	TextView tvldp;
	/**
	 * Static. It is set only when a coordinate is found, and the gallery click listener reads it
	 * later to skip officer cards.
	 */
	static String pType;

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_mapsigndetaildis;
	}

	@Override
	public void initView() {
		super.setLogoVisiable(false);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		tvPepTel = (TextView) findViewById(R.id.tv_pepTel);
		tvRoute = (TextView) findViewById(R.id.tv_route);
		tvStation = (TextView) findViewById(R.id.tv_station);
		tvPolice = (TextView) findViewById(R.id.tv_police);
		super.setRightIcon(R.drawable.map_bdsign);
		super.setRightVisiable(true);
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		final String id = intent.getStringExtra("id");
		// A fresh list is needed because the field is static and would otherwise still hold cards
		// from an earlier screen.
		listImg = new ArrayList<Img>();

		GetPoliceCoordinate coodDb = new GetPoliceCoordinate(this);
		GetPoliceStationBasic stationDb = new GetPoliceStationBasic(this);
		GetPoliceOfficeBasic officeDb = new GetPoliceOfficeBasic(this);
		GetPoliceInfo infoDb = new GetPoliceInfo(this);
		// If no coordinate matches the id, the branch below is skipped: mLat and mLon stay 0, the
		// gallery is never looked up, and mCood stays null. The four helpers are closed after it.
		mCood = coodDb.GetModel(id);
		if (mCood != null) {
			mLat = mCood.getLatItude();
			mLon = mCood.getLongItude();
			String Name = mCood.getPName();
			super.setTitle(Name);
			tvRoute.setText(mCood.getBusRoute());
			tvStation.setText(mCood.getBusStation());
			// Single-record lookups take the parent id as this string. List lookups take
			// getPIGUID() directly.
			String PIGUID = String.valueOf(mCood.getPIGUID());
			// For example, a PType of 1 becomes "1" and takes the station branch below.
			pType = String.valueOf(mCood.getPType());
			gallery = (Gallery) findViewById(R.id.gallery);
			// 根据图标类型进行渲染
			if (pType.equals("0")) {
				// Type "0": the area record supplies the address and phone, and the gallery lists
				// the stations under this parent id with the station drawable.
				GetPoliceAreaBasic areaDb = new GetPoliceAreaBasic(this);
				PoliceAreaBasic mArea = areaDb.GetModelByAreaID(PIGUID);
				areaDb.Closed();
				if (mArea != null) {
					tvAddress.setText(mArea.getAddress());
					tvPepTel.setText(mArea.getAPhone());
				}
				
				tvPolice.setText("派出所");
				List<PoliceStationBasic> ltStation = stationDb.GetList(mCood
						.getPIGUID());
				for (int i = 0; i < ltStation.size(); i++) {
					PoliceStationBasic mStation = ltStation.get(i);
					Img img = new Img();
					img.setCode(String.valueOf(mStation.getIGUID()));
					img.setPolicename(mStation.getTitle());
					img.setPolicenum(mStation.getAPhone());
					img.setImgurl(getResources().getDrawable(R.drawable.pcsxqjj));
					listImg.add(img);
				}

			} else if (pType.equals("1")) {
				PoliceStationBasic mStation = stationDb.GetModel(PIGUID);
				if (mStation != null) {
					tvAddress.setText(mStation.getAddress());
					tvPepTel.setText(mStation.getAPhone());
				}
				
				tvPolice.setText("警务室");
				List<PoliceOfficeBasic> ltOffice = officeDb
						.GetList(mCood.getPIGUID());
				for (int i = 0; i < ltOffice.size(); i++) {
					PoliceOfficeBasic mOffice = ltOffice.get(i);
					Img img = new Img();
					img.setCode(String.valueOf(mOffice.getIGUID()));
					img.setPolicename("警  务  室："+mOffice.getTitle());
					img.setPolicenum("民       警："+mOffice.getPolice());
					img.setCommunity("联系方式："+mOffice.getPhone());
					img.setImgurl(getResources().getDrawable(R.drawable.tpwxs));
					listImg.add(img);
				}
			} else if (pType.equals("2")) {
				PoliceOfficeBasic mOffice = officeDb.GetModel(PIGUID);
				if (mOffice != null) {
					tvAddress.setText(mOffice.getAddress());
					tvPepTel.setText(mOffice.getPhone());
					
				}
				
				tvPolice.setText("社区民警");
				// Only ReserveField2 carries the parent id here; the area and station-name fields
				// are set to empty strings.
				PoliceInfo query = new PoliceInfo();
				query.setPoliceStationArea("");
				query.setPoliceStationName("");
				query.setReserveField2(String.valueOf(mCood.getPIGUID()));
				List<PoliceInfo> ltInfo = infoDb.GetList(query);
				for (int i = 0; i < ltInfo.size(); i++) {
					PoliceInfo mInfo = ltInfo.get(i);
					Img img = new Img();
					img.setCode(String.valueOf(mInfo.getIGUID()));
					img.setPolicename("民       警："+mInfo.getPoliceName());
					img.setPolicenum("警       号："+mInfo.getPoliceNum());
					img.setCommunity("分管辖区："+mInfo.getcommunity());
					img.setPolicemobile("联系方式："+mInfo.getPoliceMobile());
					img.setImgurl(getResources().getDrawable(R.drawable.tpwxs));
					listImg.add(img);
				}
			}
			PageAdapter pageAdapter = new PageAdapter(this, listImg);
			gallery.setAdapter(pageAdapter);
			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View view, int position,
						long rowId) {
					// Officer cards have no coordinate of their own, so a tap on them does
					// nothing.
					if (!pType.equals("2")) {
						// The code is the station's or office's IGUID. getCoordinateListByPId
						// finds the coordinates whose parent is that entry, and only the first one
						// is used.
						String code = listImg.get(position).getCode();
						GetPoliceCoordinate coodDb = new GetPoliceCoordinate(
								MapSignDetailDisActivity.this);
						List<PoliceCoordinate> ltCood = coodDb
								.getCoordinateListByPId(code);
						if (ltCood.size() > 0) {
							String iguid = String.valueOf(ltCood.get(0)
									.getIGUID());
							double lat = mLat;
							double lon = mLon;
							// Index 0 opens MapSignDetailPcsDisActivity under the station's own
							// name. The centre passed is still this screen's location, not the
							// clicked station's.
							openScreen(iguid, lat, lon, 0, ltCood.get(0).getPName());
						} else {
							// An empty result means the entry has no map point, so a toast is
							// shown and no screen opens.
							Toast.makeText(MapSignDetailDisActivity.this,
									"此派出所暂无在地图上标注，请先标注", Toast.LENGTH_SHORT)
									.show();
						}
						// Each tap opens its own helper and closes it here, on either branch.
						coodDb.Closed();
					}
				}
			});
		}
		// Closed whether or not a coordinate was found, because all four helpers were opened
		// before the lookup.
		coodDb.Closed();
		stationDb.Closed();
		officeDb.Closed();
		infoDb.Closed();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// The right icon returns to the map in the same way as the lin_llfjcz row.
		super.setRightListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SearchBackToMap();
			}
		});
		// All four rows share templateListener, which tells them apart by view id.
		LinearLayout lljfzx = (LinearLayout) findViewById(R.id.lin_llDzlq);
		lljfzx.setOnClickListener(templateListener);
		LinearLayout llfjcz = (LinearLayout) findViewById(R.id.lin_llfjcz);
		llfjcz.setOnClickListener(templateListener);
		LinearLayout llSc = (LinearLayout) findViewById(R.id.lin_llSc);
		llSc.setOnClickListener(templateListener);
		LinearLayout llczcf = (LinearLayout) findViewById(R.id.lin_llczcf);
		llczcf.setOnClickListener(templateListener);
	}

	public void SearchBackToMap() {
		Intent resultIntent = new Intent(this.mContext, MapActivity.class);
		// The caller gets result code 1 with "KeyBack" set to the coordinate's IGUID as a string,
		// and finish then returns to it.
		resultIntent.putExtra("KeyBack", mCood.getIGUID() + "");
		setResult(1, resultIntent);
		finish();
	}

	public View.OnClickListener templateListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			// The row ids map to indexes in mActivities: lin_llDzlq to 1 (route), lin_llczcf to 2
			// (weibo), lin_llSc to 3 (web). Each row passes the incoming "id", not the
			// coordinate's IGUID.
			case R.id.lin_llDzlq:
				String id0 = MapSignDetailDisActivity.this.getIntent()
						.getStringExtra("id");
				double lat0 = mLat;
				double lon0 = mLon;
				openScreen(id0, lat0, lon0, 1);
				break;
			case R.id.lin_llfjcz:
				SearchBackToMap();
				break;
			case R.id.lin_llSc:
				String id1 = MapSignDetailDisActivity.this.getIntent()
						.getStringExtra("id");
				double lat1 = mLat;
				double lon1 = mLon;
				openScreen(id1, lat1, lon1, 3);
				break;
			case R.id.lin_llczcf:
				String id2 = MapSignDetailDisActivity.this.getIntent()
						.getStringExtra("id");
				double Lat2 = mLat;
				double Lon2 = mLon;
				openScreen(id2, Lat2, Lon2, 2);
				break;
			}
		}
	};

	/**
	 * Position matters: openScreen picks the target screen by index 0 to 3.
	 */
	Class<?>[] mActivities = { MapSignDetailPcsDisActivity.class,
			MapRouteActivity.class, MapToWeiboActivity.class,
			MapToWebActivity.class, };

	/** Opens the screen at index with this screen's own "name" extra. */
	public void openScreen(String id, double lat, double lon, int index) {
		openScreen(id, lat, lon, index, getIntent().getStringExtra("name"));
	}

	/**
	 * "lat"/"lon" go into the bundle as doubles, and "cenlat"/"cenlon" as strings built from mLat
	 * and mLon. Every caller passes mLat and mLon, so both pairs carry the same point. "type" is
	 * copied from the incoming intent as it is.
	 */
	public void openScreen(String id, double lat, double lon, int index, String name) {
		Intent intentGet = this.getIntent();
		String type = intentGet.getStringExtra("type");
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putString("id", id);
		bundle.putString("name", name);
		bundle.putDouble("lat", lat);
		bundle.putDouble("lon", lon);
		bundle.putString("cenlat", mLat + "");
		bundle.putString("cenlon", mLon + "");
		// An index outside 0 to 3 throws ArrayIndexOutOfBoundsException. The cenlat and cenlon
		// strings come from string concatenation, so an mLat of 22.8 is sent as "22.8".
		IntentUtils.startActivity(mContext, mActivities[index], bundle);
	}

	/**
	 * A pager adapter that shows one ImageView per image-file path from the list given to change.
	 */
	public class TestAdapter extends PagerAdapter {

		private List<String> mPaths;

		private Context mContext;

		public TestAdapter(Context cx) {
			// Views are built with the application context, not the context that was passed in.
			mContext = cx.getApplicationContext();
		}

		/**
		 * Only the list reference is replaced. change must be called before the pager asks for
		 * getCount, because mPaths starts out null.
		 */
		public void change(List<String> paths) {
			mPaths = paths;
		}

		@Override
		public int getCount() {
			return mPaths.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page key is the ImageView itself, because instantiateItem returns the view it
			// adds.
			return view == (View) object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(mContext);
			// If decoding runs out of memory, the error is caught and the page keeps an empty
			// ImageView. An unreadable path makes decodeFile return null, which also leaves the
			// image empty.
			try {
				Bitmap bm = BitmapFactory.decodeFile(mPaths.get(position));
				iv.setImageBitmap(bm);
			} catch (java.lang.OutOfMemoryError e) {
				e.printStackTrace();
			}
			((ViewPager) container).addView(iv, 0);

			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// This removes the same view that instantiateItem returned for this page.
			container.removeView((View) object);
		}
	}
}
