/*
 * Shows the detail of one service guide item, identified by the IGUID extra. When the device is
 * online, an AsyncTask calls the GetGovQlmlInfoDetail web service, getData parses the reply into
 * string fields and caches it, an image is downloaded and scaled, and onPostExecute fills the
 * TextViews on the UI thread. When offline, initData reads the cached JSON for the same IGUID and
 * fills the views directly, or shows the retry panel if nothing is cached. A location listener
 * passes coordinates to initList, which loads nearby places into a list adapter.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.adapter.RemindBsznDeptListAdapter;
import com.Elsavan.nnmobilepolice.appcode.GetBsznQlType;
import com.Elsavan.nnmobilepolice.appcode.PngListActivity;
import com.Elsavan.nnmobilepolice.appcode.ZoomImageView;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.map.MapActivity;
import com.Elsavan.nnmobilepolice.utils.BitmapUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 办理流程详情<br>
 * 
 */
public class InfozxfwGuideDetailActivity extends BaseActivity {
	/**
	 * Views for the detail fields; onPostExecute fills them on the online path, and the offline
	 * branch of initData fills them directly.
	 */
	private TextView TvDTitle, TvLegal, TvMaterial, TvQllx, TvFwbm, TvCnsx,
			TvSfje, TvLxdh, TvSlfs, TvBldd;
	private RelativeLayout rl_network, rl_bllc;
	private SlidingDrawer sliding;
	private ImageView iv_noCLine, ImgPicture;
	private ZoomImageView zoomImageView;
	/**
	 * Parsed detail values, written by getData on the background thread and read by onPostExecute
	 * on the UI thread; they start as "" so a field that was never parsed shows empty text.
	 */
	private String Glid = "", Legal = "", Material = "", Qllx = "", Fwbm = "",
			Cnsx = "", Sfje = "", Lxdh = "", Slfs = "", Bldd = "", IGUID,
			title, dtitle, intro = "", SER_STREAM = "";
	/**
	 * bitmap is the 150x100 thumbnail shown in ImgPicture; bigbitmap is the full-size download
	 * that the zoom dialog shows.
	 */
	private Bitmap bitmap, bigbitmap;
	private LocationClient mLocClient;// 新建百度定位服务对象
	public MyLocationListenner myListener = new MyLocationListenner();
	private LatLng mgPoint;// 获取当前位置
	/**
	 * Paging arguments handed to GetMapList; isUpdating is set once a page comes back shorter than
	 * pageSize.
	 */
	private int currPage = 0, pageSize = 10;
	private List<Map<String, Object>> list;// 检索数据
	/**
	 * Passed to GetMapList and read back afterwards into mStrSuggestions; an empty list after the
	 * call is treated as no result.
	 */
	private List<String> data = new ArrayList<String>();
	private String[] mStrSuggestions;// 检索建议数据
	private ListView listView;// 检索练列表
	private RemindBsznDeptListAdapter listItemAdapter = new RemindBsznDeptListAdapter();// 检索列表适配器
	private double dLat, dLon;
	private boolean isUpdating;
	/**
	 * Set by getData when parsing throws; doInBackground checks it right after the parse to
	 * abandon the load.
	 */
	private boolean loadFailed;

	@Override
	protected int getLayoutId() {
		return R.layout.act_guide_detail;
	}

	@Override
	protected boolean hasToolbar() {
		return true;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	/**
	 * IGUID keys both the web service request and the disk cache entry, so initData depends on it
	 * being read here.
	 */
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setLogoVisiable(false);
		Intent intent = getIntent();
		IGUID = intent.getStringExtra("IGUID");
		title = intent.getStringExtra("Title");
		dtitle = intent.getStringExtra("DTitle");
	}

	public void initView() {
		super.initView();
		// 获取设备屏幕宽度计算设备信息 TextView 宽度
		WindowManager manage = getWindowManager();
		// Screen width in pixels less a fixed 160, applied only to the legal basis and materials
		// views, whose text spans several lines.
		int screenWidth = manage.getDefaultDisplay().getWidth() - 160;
		ImgPicture = (ImageView) findViewById(R.id.imgpicture);
		setTitle(title + "办事指南");
		TvDTitle = (TextView) findViewById(R.id.info_detail_title);
		TvDTitle.setText(dtitle);
		// 法律依据
		TvLegal = (TextView) findViewById(R.id.tvlegal);
		TvLegal.setWidth(screenWidth);
		// 申请材料
		TvMaterial = (TextView) findViewById(R.id.tvmaterial);
		TvMaterial.setWidth(screenWidth);
		// 事项类型
		TvQllx = (TextView) findViewById(R.id.tvqllx);
		// 服务部门
		TvFwbm = (TextView) findViewById(R.id.tvfwbm);
		// 承诺时限
		TvCnsx = (TextView) findViewById(R.id.tvcnsx);
		// 收费金额
		TvSfje = (TextView) findViewById(R.id.tvsfje);
		// 咨询电话
		TvLxdh = (TextView) findViewById(R.id.tvlxdh);
		// 受理方式
		TvSlfs = (TextView) findViewById(R.id.tvslfs);
		// 办理地址
		TvBldd = (TextView) findViewById(R.id.tvbldd);
		// 流程控件
		rl_network = (RelativeLayout) findViewById(R.id.rl_network);
		rl_bllc = (RelativeLayout) findViewById(R.id.rl_bllc);
		iv_noCLine = (ImageView) findViewById(R.id.iv_noCLine);
		sliding = (SlidingDrawer) findViewById(R.id.sliding);
	}

	public void initData() {
		super.initData();
		// 网络检测
		if (NetUtils.isConnected(mContext)) {
			// 异步加载数据
			TestBackground testBackground = new TestBackground();
			testBackground.execute();
		} else {
			// Same key that getData writes after a successful parse; null means this item was
			// never loaded online.
			JSONObject jsonObject = mDiskLruCache.getAsJson(mTag + IGUID);
			if (jsonObject != null) {
				LogUtils.i("xx", "jsonObject=" + jsonObject);
				try {
					// Mirrors getData but writes straight to the views; a missing key throws
					// JSONException, which stops filling at that field and is only printed.
					TvQllx.setText(GetBsznQlType
							.GetType(jsonObject.getString("QL_TYPE")));
					TvFwbm.setText(jsonObject.getString("QL_DEPART"));
					String sx = jsonObject.getString("DEL_TIME");
					// As on the online path, " 工作日" is appended only when DEL_TIME is present.
					TvCnsx.setText("".equals(sx.trim()) ? sx : sx + " 工作日");
					TvSfje.setText(jsonObject.getString("SER_PAY") + " 元 ");
					TvLxdh.setText(jsonObject.getString("SER_LINKTEL"));
					Slfs = GetBsznQlType
							.GetWay(jsonObject.getString("DEL_WAY"));
					Bldd=jsonObject.getString("SER_ADDRESS");
					Glid = jsonObject.getString("QL_ID");
					SER_STREAM = jsonObject.getString("SER_STREAM");
					String strL = "";
					String strM = "";
					// The array is parsed only when the value is neither empty nor "{}". For
					// example, entries {SEQ:1, ACCORDING_TITLE:A} and {SEQ:2, ACCORDING_TITLE:B}
					// give "1、A\n2、B".
					if (!StringUtils.isEmpty(jsonObject.getString("qlsx_according"))&&!jsonObject.getString("qlsx_according").equals("{}")) {
						JSONArray jsonArrayL = jsonObject.getJSONArray("qlsx_according");
						for (int i = 0; i < jsonArrayL.length(); i++) {
							JSONObject jsonInfObject=jsonArrayL.getJSONObject(i);
							if (i > 0) {
								strL = strL + "\n";
							}
							strL = strL + jsonInfObject.getString("SEQ")+ "、"+ jsonInfObject.getString("ACCORDING_TITLE");
						}
					}
					// Same numbering scheme for the materials list, using the TITLE key instead.
					if (!StringUtils.isEmpty(jsonObject.getString("qlml_data"))&&!jsonObject.getString("qlml_data").equals("{}")) {
						JSONArray jsonArray = jsonObject.getJSONArray("qlml_data");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonInfObject=jsonArray.getJSONObject(i);
							if (i > 0) {
								strM = strM + "\n";
							}
							strM = strM + jsonInfObject.getString("SEQ")+ "、"+ jsonInfObject.getString("TITLE");
						}
					}
					Legal = strL;
					Material = strM;
					TvSlfs.setText(Slfs);
					TvBldd.setText(Bldd);
					TvLegal.setText(Legal);
					TvMaterial.setText(Material);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// With no network and no cached copy, the drawer and process section are hidden
				// and the panel with the retry icon is shown.
				sliding.setVisibility(View.GONE);
				rl_network.setVisibility(View.VISIBLE);
				rl_bllc.setVisibility(View.GONE);
			}
		}
	}

	public void initEvent() {
		super.initEvent();
		ImgPicture.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				View imgEntryView = LayoutInflater.from(mContext).inflate(
						R.layout.act_zoomimage, null);
				zoomImageView = (ZoomImageView) imgEntryView
						.findViewById(R.id.zoom_image_view);
				final AlertDialog dialog = new AlertDialog.Builder(mContext)
						.create();
				// bigbitmap stays null until a download succeeds, in which case the dialog opens
				// with no image.
				zoomImageView.setImageBitmap(bigbitmap);
				// an AlertDialog lays out its own content when shown, so the view goes in after show()
				dialog.show();
				dialog.setContentView(imgEntryView);

				// 点击图片消失
				imgEntryView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View paramView) {
						dialog.cancel();
					}
				});
			}
		});
		iv_noCLine.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Connectivity is checked again on each tap, and each tap starts a new
				// TestBackground.
				if (NetUtils.isConnected(mContext)) {
					TestBackground testBackground = new TestBackground();
					testBackground.execute();
				} else {
					ToastUtils.showToast(mContext, R.string.no_network,
							Toast.LENGTH_SHORT);
				}
			}
		});
	}

	// 读取webservice返回数据
	public void getData(String result) {
		// Cleared at the start so that a retry after an earlier failure is judged only on its own
		// result.
		loadFailed = false;
		try {
			// Unwraps arrays that arrive as quoted strings. For example, "qlml_data":"[{...}]"
			// becomes "qlml_data":[{...}], so getJSONArray can read it.
			result = result.replace("\"[", "[").replace("]\"", "]");
			Log.i("xx", "业务详情result=" + result);
			JSONObject jsonObject = new JSONObject(result.toString());
			// Any missing key throws here, so loadFailed becomes true and nothing is cached;
			// fields assigned before the failing key keep their new values.
			Qllx = GetBsznQlType.GetType(jsonObject.getString("QL_TYPE"));
			Fwbm = jsonObject.getString("QL_DEPART");
			Cnsx = jsonObject.getString("DEL_TIME");
			Sfje = jsonObject.getString("SER_PAY");
			Lxdh = jsonObject.getString("SER_LINKTEL");
			Slfs = GetBsznQlType.GetWay(jsonObject.getString("DEL_WAY"));
			Bldd=jsonObject.getString("SER_ADDRESS");
			Glid = jsonObject.getString("QL_ID");
			SER_STREAM = jsonObject.getString("SER_STREAM");
			String strL = "";
			String strM = "";
			// Same numbered-list building as in the offline branch of initData, producing lines
			// like "1、A\n2、B".
			if (!StringUtils.isEmpty(jsonObject.getString("qlsx_according"))&&!jsonObject.getString("qlsx_according").equals("{}")) {
				JSONArray jsonArrayL = jsonObject.getJSONArray("qlsx_according");
				for (int i = 0; i < jsonArrayL.length(); i++) {
					JSONObject jsonInfObject=jsonArrayL.getJSONObject(i);
					if (i > 0) {
						strL = strL + "\n";
					}
					strL = strL + jsonInfObject.getString("SEQ")+ "、"+ jsonInfObject.getString("ACCORDING_TITLE");
				}
			}
			if (!StringUtils.isEmpty(jsonObject.getString("qlml_data"))&&!jsonObject.getString("qlml_data").equals("{}")) {
				JSONArray jsonArray = jsonObject.getJSONArray("qlml_data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonInfObject=jsonArray.getJSONObject(i);
					if (i > 0) {
						strM = strM + "\n";
					}
					strM = strM + jsonInfObject.getString("SEQ")+ "、"+ jsonInfObject.getString("TITLE");
				}
			}
			Legal = strL;
			Material = strM;
			// Stores the parsed object under mTag + IGUID, the same key the offline branch of
			// initData reads back, only once every field has been read.
			mDiskLruCache.put(mTag + IGUID, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
			loadFailed = true;
		}
	}

	public void SearchBackToMap(String keystring) {
		// An empty keystring starts nothing; otherwise MapActivity receives the keyword together
		// with the city and BackSign extras.
		if (!"".equals(keystring)) {
			Intent intent = new Intent(this, MapActivity.class);
			intent.putExtra("KeyBack", keystring); // 勾选的机构名称或设施
			intent.putExtra("CityBack", "杭州");
			intent.putExtra("BackSign", "2");
			startActivity(intent);

		}
	}

	/**
	 * Runs on each location fix. Before the first fix dLat and dLon are both 0, so the search
	 * centre is (0, 0).
	 */
	public void initList() {

		// 以当前位置为中心检索周边企业设施
		mgPoint = new LatLng(dLat, dLon);

		PngListActivity png = new PngListActivity();
		list = png.GetMapList(this, "", mgPoint, data, 0, currPage, pageSize);

		// Snapshot of the suggestions taken right after GetMapList fills data.
		mStrSuggestions = data.toArray(new String[data.size()]);
		if (data.size() == 0) {

			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();

		} else {
			// A page shorter than pageSize is taken as the last one. For example, 7 results with
			// pageSize 10 sets isUpdating.
			if (list.size() == 0 || list.size() < pageSize) {
				isUpdating = true;

			}
			listItemAdapter.setContext(this);
			listItemAdapter.setList(list);
			listView.setAdapter(listItemAdapter);
		}
	}

	// 实现GPS开启监听
	public static final boolean isOPen(final Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

	}

	// 实现定位监听
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Each non-null fix overwrites the stored coordinates and reruns the nearby search.
			if (location != null) {
				dLat = location.getLatitude();
				dLon = location.getLongitude();
				initList();
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
			if (poiLocation != null) {
				dLat = poiLocation.getLatitude();
				dLon = poiLocation.getLongitude();
				initList();
			}
		}
	}

	// 重设置定位参数
	private void setLocationOption() {
		// Requests a fix every 60000 ms, that is one per minute, with the cache disabled. The
		// priority is network-first when GPS is off and GPS-first otherwise.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开GPS
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setAddrType("all");
		int time = 60000;
		option.setScanSpan(time);
		if (!isOPen(this)) {
			option.setPriority(LocationClientOption.NetWorkFirst);
		} else {
			option.setPriority(LocationClientOption.GpsFirst);
		}
		option.disableCache(true);
		mLocClient.setLocOption(option);
	}

	// 后台耗时操作
	private class TestBackground extends
			AsyncTask<Object, Object, HashMap<String, String>> {
		/**
		 * Runs off the UI thread. The fields that getData and this method assign are read later in
		 * onPostExecute.
		 */
		protected HashMap<String, String> doInBackground(Object... params) {
			// 创建HashMap对象
			HashMap<String, String> result = new HashMap<String, String>();

			Map inparams = new HashMap();
			inparams.put("infoID", IGUID);
			String wsURL = mContext.getResources().getString(
					R.string.webserviceurl)
					+ "info.asmx";
			String wsNAMESPACE = mContext.getResources().getString(
					R.string.webservicenamespace);
			String wsUser = mContext.getResources().getString(
					R.string.webserviceuser);
			String wspwd = mContext.getResources().getString(
					R.string.webservicepwd);
			String GetResult = WebServiceUtils.GetWebService(
					"GetGovQlmlInfoDetail", (Map<String, String>) inparams,
					wsURL, wsNAMESPACE, wsUser, wspwd);
			// 解析webservice
			getData(GetResult);
			// Returning null skips the image download and makes onPostExecute show the retry
			// panel.
			if (loadFailed) {
				return null;
			}
			// 获取图库图片
			Bitmap bitResult = BitmapUtils.getBitmapFromUrl(getString(R.string.neturl)+"/userfiles/QLML"+ SER_STREAM);
			if (bitResult != null) {
				bigbitmap = bitResult;
				int width = bitResult.getWidth();
				int height = bitResult.getHeight();
				// 设置想要的大小
				int newWidth = 150;
				int newHeight = 100;
				// 计算缩放比例
				float scaleWidth = ((float) newWidth) / width;
				float scaleHeight = ((float) newHeight) / height;
				// 取得想要缩放的matrix参数
				Matrix matrix = new Matrix();
				matrix.postScale(scaleWidth, scaleHeight);
				bitmap = Bitmap.createBitmap(bitResult, 0, 0, width, height,
						matrix, true);
			}
			// The map carries at most the type entry; onPostExecute only checks whether it is
			// null.
			if (Qllx != "") {
				result.put("qllx", Qllx);
			}
			return result;

		}

		protected void onPostExecute(HashMap<String, String> result) {
			// doInBackground returns null when the detail could not be parsed; the retry
			// panel is then shown instead of the fields.
			if (result != null) {
				sliding.setVisibility(View.VISIBLE);
				rl_network.setVisibility(View.GONE);
				rl_bllc.setVisibility(View.VISIBLE);
				if (bitmap != null) {
					ImgPicture.setVisibility(View.VISIBLE);
					ImgPicture.setImageBitmap(bitmap);
				} else {
					ImgPicture.setImageBitmap(null);
				}
				TvQllx.setText(Qllx);
				TvFwbm.setText(Fwbm);
				// getData reassigns Cnsx before every run, so retries do not stack the suffix. For
				// example, "5" becomes "5 工作日", while a blank value is left as it is.
				if (!"".equals(Cnsx.toString().trim())) {
					Cnsx = Cnsx + " 工作日";
				}
				TvCnsx.setText(Cnsx);
				// The unit text is appended even when SER_PAY is empty.
				TvSfje.setText(Sfje + " 元 ");
				TvLxdh.setText(Lxdh);
				TvSlfs.setText(Slfs);
				TvBldd.setText(Bldd);
				TvLegal.setText(Legal);
				TvMaterial.setText(Material);
			} else {
				sliding.setVisibility(View.GONE);
				rl_network.setVisibility(View.VISIBLE);
				rl_bllc.setVisibility(View.GONE);
			}
		}
	}

}
