/*
 * Shows the details of a unit picked on the map. initData reads the "id" extra and follows a chain
 * of lookups: the coordinate record gives the title, bus text and position; the station record
 * found by the coordinate's PIGUID gives the address and phone; the base-info record found by the
 * station's dept id gives a memo and picture. When the memo is non-blank, a background task loads
 * one picture for the gallery. Six rows share one click listener that opens screens through
 * openScreen using mLat, mLon, Iguid and deptID from initData. The right icon and one row return
 * the coordinate's IGUID to the map as result code 1.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.PageImageAdapter;
import com.Elsavan.nnmobilepolice.appcode.GetString;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetPoliceBaseInfo;
import com.Elsavan.nnmobilepolice.bll.GetPoliceCoordinate;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationBasic;
import com.Elsavan.nnmobilepolice.map.MapActivity;
import com.Elsavan.nnmobilepolice.map.MapRouteActivity;
import com.Elsavan.nnmobilepolice.map.MapToWebActivity;
import com.Elsavan.nnmobilepolice.map.MapToWeiboActivity;
import com.Elsavan.nnmobilepolice.model.ImgFloatText;
import com.Elsavan.nnmobilepolice.model.PoliceBaseInfo;
import com.Elsavan.nnmobilepolice.model.PoliceCoordinate;
import com.Elsavan.nnmobilepolice.model.PoliceStationBasic;
import com.Elsavan.nnmobilepolice.utils.BitmapUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单位详细信息
 */
public class MapSignDetailPcsDisActivity extends BaseActivity {

	TextView tvPepName, tvPepTel, tvAddress, tvRoute, tvStation;
	/**
	 * Static, so it is shared by every instance and holds the value from the most recent initData
	 * that found a coordinate record.
	 */
	static String pType;
	TextView tvPolice;
	private Gallery gallery;
	/**
	 * Written by TestBackground on its worker thread and read in onPostExecute; null until a
	 * picture has been obtained.
	 */
	private Drawable imgurl;
	private PoliceCoordinate mCood;
	// 画廊中要显示的图片及说明
	static List<ImgFloatText> listImg = new ArrayList<ImgFloatText>();
	private PoliceBaseInfo mInfo;
	/**
	 * The coordinate's PIGUID as a string; position 3 of openScreen sends it as the id.
	 */
	private String Iguid = "";
	/**
	 * The station's dept id; position 4 of openScreen sends it as the id.
	 */
	private String deptID = "";
	/**
	 * Both stay 0 when no coordinate record is found, and the buttons then send 0, 0.
	 */
	private double mLat = 0;
	private double mLon = 0;
	@Override
	protected int getLayoutId() {
		return R.layout.act_mapsigndetailpcsdis;
	}
	
	@Override
	protected boolean hasBackIcon() {
		return true;
	}
	
	@Override
	public void initView() {
		setLogoVisiable(false);
		setContentView(R.layout.act_mapsigndetailpcsdis);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		tvPepTel = (TextView) findViewById(R.id.tv_peptel);
		tvRoute = (TextView) findViewById(R.id.tv_route);
		tvStation = (TextView) findViewById(R.id.tv_station);
		tvPolice = (TextView) findViewById(R.id.tv_police);
		setRightIcon(R.drawable.map_bdsign);
		setRightVisiable(true);
	}
	@Override
	public void initData() {
		super.initData();
		Intent it = this.getIntent();
		String id = it.getStringExtra("id");
		listImg = new ArrayList<ImgFloatText>();
		GetPoliceCoordinate coodDb = new GetPoliceCoordinate(
				MapSignDetailPcsDisActivity.this);
		GetPoliceStationBasic stationDb = new GetPoliceStationBasic(
				MapSignDetailPcsDisActivity.this);
		// If this is null the whole chain is skipped, so the title, texts and gallery stay unset,
		// and the two lookups are still closed below.
		mCood = coodDb.GetModel(id);
		if (mCood != null) {
			mLat = mCood.getLatItude();
			mLon = mCood.getLongItude();
			String Name = mCood.getPName();
			setTitle(Name);
			tvRoute.setText(mCood.getBusRoute());
			tvStation.setText(mCood.getBusStation());
			String PIGUID = String.valueOf(mCood.getPIGUID());
			Iguid = PIGUID;
			pType = String.valueOf(mCood.getPType());
			// The gallery is only looked up on this path, which is the only path that can start
			// TestBackground, so onPostExecute never sees it unset.
			gallery = (Gallery)this.findViewById(R.id.gallery);
			tvPolice.setText("管辖范围");
			PoliceStationBasic mStation = stationDb.GetModel(PIGUID);
			if (mStation != null) {
				tvAddress.setText(mStation.getAddress());
				tvPepTel.setText(mStation.getAPhone());
				// This local shadows the field, so the next line is needed for the click handler
				// to see the value.
				String deptID = mStation.getDeptID();
				this.deptID = deptID;
				if (!StringUtils.isEmpty(deptID)) {
					GetPoliceBaseInfo baseDb = new GetPoliceBaseInfo(
							MapSignDetailPcsDisActivity.this);
					mInfo = baseDb.GetModelByDeptID(deptID);
					// baseDb is closed straight after its single lookup; coodDb and stationDb stay
					// open until every lookup above has run.
					baseDb.Closed();
					// A memo that is empty after trimming means no task runs, so no gallery page
					// appears even if a picture path exists.
					if (mInfo != null && !mInfo.getMemo().trim().equals("")) {
						TestBackground test = new TestBackground();
						test.execute();
					}
				}
			}
		}
		coodDb.Closed();
		stationDb.Closed();
	}


	/**
	 * Each case reads mLat and mLon as initData left them. Three rows pass the incoming "id"
	 * extra, lin_llxsjw passes Iguid and lin_lljwdt passes deptID, each with its own index into
	 * mActivities.
	 */
	public View.OnClickListener TemplateListener = new View.OnClickListener() {
		public void onClick(android.view.View v) {
			switch (v.getId()) {
			case R.id.lin_llDzlq:// 到这里去
				Intent itt = getIntent();
				String type = itt.getStringExtra("type");
				String id = itt.getStringExtra("id");
				double lat1 = mLat;
				double lon1 = mLon;
				openScreen(type, id, lat1, lon1, 1);
				break;
			case R.id.lin_llfjcz:

				SearchBackToMap();

				break;
			case R.id.lin_llSc:
				Intent itt2 = getIntent();
				String type2 = itt2.getStringExtra("type");
				String id2 = itt2.getStringExtra("id");
				double lat2 = mLat;
				double lon2 = mLon;
				openScreen(type2, id2, lat2, lon2, 2);
				break;

			case R.id.lin_llxsjw:
				String type3 = getIntent().getStringExtra("type");
				String id3 = Iguid;
				double lat3 = mLat;
				double lon3 = mLon;
				openScreen(type3, id3, lat3, lon3, 3);
				break;
			case R.id.lin_lljwdt:
				String type4 = getIntent().getStringExtra("type");
				double lat4 = mLat;
				double lon4 = mLon;
				String id4 = deptID;
				openScreen(type4, id4, lat4, lon4, 4);
				break;
			case R.id.lin_llczcf:
				Intent itt5 = getIntent();
				String type5 = itt5.getStringExtra("type");
				String id5 = itt5.getStringExtra("id");
				double lat5 = mLat;
				double lon5 = mLon;
				openScreen(type5, id5, lat5, lon5, 5);
				break;

			}
		};
	};

	/**
	 * Indexed by the position passed to openScreen. The click handler passes 1 to 5 in this order,
	 * so reordering changes where each button goes. Index 0 is this activity.
	 */
	Class<?>[] mActivities = { MapSignDetailPcsDisActivity.class,
			MapRouteActivity.class, MapToWebActivity.class,
			MapJwsResultListActivity.class, MapDynamicListActivity.class,
			MapToWeiboActivity.class

	};

	/**
	 * Loads the unit picture off the main thread, then, if a picture was obtained, adds one gallery
	 * page with that picture and the memo.
	 */
	private class TestBackground extends
			AsyncTask<Object, Object, HashMap<String, String>> {

		/**
		 * Runs on the main thread after doInBackground; the key check is how it learns that imgurl
		 * was set.
		 */
		@Override
		protected void onPostExecute(HashMap<String, String> result) {// 异步任务执行结果
			if (result != null && result.containsKey("IGUID")) {
				ImgFloatText img = new ImgFloatText();
				img.setPolicedesc(mInfo.getMemo());
				WindowManager manage = getWindowManager();
				img.setDm(manage);
				img.setPolicepic(imgurl);
				listImg.add(img);
				PageImageAdapter pageAdapter = new PageImageAdapter(
						MapSignDetailPcsDisActivity.this, listImg);
				gallery.setAdapter(pageAdapter);
			}
		}

		@Override
		protected HashMap<String, String> doInBackground(Object... params) {

			HashMap<String, String> result = new HashMap<String, String>();

			// mInfo was set in initData before the task started, and initData has already checked
			// that its memo is non-blank.
			String Picture = mInfo.getPicture();
			if (!StringUtils.isEmpty(Picture)) {
				try {
					// The URL is the namespace string from GetString with the picture path
					// appended directly. Any exception is only logged, so imgurl keeps its earlier
					// value, which is null on a first load.
					Bitmap bitmap = BitmapUtils.getBitmapFromUrl(GetString
							.Getwebservicenamespace(MapSignDetailPcsDisActivity.this)
							+ Picture);
					BitmapDrawable bd = new BitmapDrawable(bitmap);
					imgurl = bd;
				} catch (Exception e) {
					Log.e("Info", "Exception", e);
				}

			} else {
				// With no picture path, the bundled pcsxqjj drawable is used, so a unit with a
				// memo but no picture still gets one page.
				imgurl = getResources().getDrawable(R.drawable.pcsxqjj);
			}
			if (imgurl != null) {
				// The value is only a marker; onPostExecute checks for the key. For example, a
				// blank path plus a memo gives the resource drawable, this key, and one gallery
				// page.
				result.put("IGUID", "1");
			}
			return result;
		}

	}

	/**
	 * position must be 0 to 5 to index mActivities. Callers pass mLat and mLon as lat and lon, so
	 * cenlat and cenlon carry the same numbers as strings.
	 */
	public void openScreen(String type, String id, double lat, double lon,
			int position) {
		Bundle bundle = new Bundle();
		// The name comes from the extra this activity was started with, not from the coordinate
		// record's name.
		String name = getIntent().getStringExtra("name");
		bundle.putString("type", type);
		bundle.putString("id", id);
		bundle.putDouble("lat", lat);
		bundle.putDouble("lon", lon);
		bundle.putString("name", name);
		bundle.putString("cenlat", String.valueOf(mLat));
		bundle.putString("cenlon",String.valueOf(mLon));
		IntentUtils.startActivity(mContext, mActivities[position], bundle);
	}
	
	@Override
	public void initEvent() {
		super.initEvent();
		setRightListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SearchBackToMap();
			}
		});
		// Every id registered here must match a case in TemplateListener, or the click does
		// nothing.
		LinearLayout lljfzx = (LinearLayout) findViewById(R.id.lin_llDzlq);
		lljfzx.setOnClickListener(TemplateListener);
		LinearLayout llfjcz = (LinearLayout) findViewById(R.id.lin_llfjcz);
		llfjcz.setOnClickListener(TemplateListener);
		LinearLayout llSc = (LinearLayout) findViewById(R.id.lin_llSc);
		llSc.setOnClickListener(TemplateListener);
		LinearLayout llxsjw = (LinearLayout) findViewById(R.id.lin_llxsjw);
		llxsjw.setOnClickListener(TemplateListener);
		LinearLayout lljwdt = (LinearLayout) findViewById(R.id.lin_lljwdt);
		lljwdt.setOnClickListener(TemplateListener);
		LinearLayout llczcf = (LinearLayout) findViewById(R.id.lin_llczcf);
		llczcf.setOnClickListener(TemplateListener);
	}
	/**
	 * The IGUID is turned into a string by concatenating it with "" and sent under KeyBack with
	 * result code 1, then this screen closes.
	 */
	public void SearchBackToMap() {
		Intent intent = new Intent(mContext, MapActivity.class);
		intent.putExtra("KeyBack", ""
				+ mCood.getIGUID());
		setResult(1, intent);
		this.finish();
	}
}
