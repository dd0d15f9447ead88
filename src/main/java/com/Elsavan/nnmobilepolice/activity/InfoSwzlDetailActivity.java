/*
 * Shows the detail of one item, identified by the IGUID intent extra, fetched from the
 * GetInfoSwzlDetail web operation and mirrored into mDiskLruCache under that same id. When online,
 * initData shows a wait dialog and runs TestBackground, whose parsed result is cached and passed
 * to setData. When offline, the cached JSON is shown instead, or the error layout with its retry
 * image if nothing is cached. setData fills the text views from named JSON fields and takes the
 * picture only from the image loader's disk cache. Tapping the picture opens ShowImageActivity
 * when Url passes an image-address check.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.ImageLoaderHelper;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 失物招领详细
 * 
 */
public class InfoSwzlDetailActivity extends BaseActivity {

	private TextView swzl_txt_title, swzl_txt_type, swzl_txt_inputtime,
			swzl_txt_unit, swzl_txt_more, swzl_txt_phone, swzl_txt_source;

	private WaitDialog dialog = null;
	private String IGUID;
	private static String title = "";
	private ImageView swzl_computer_zp;
	private RelativeLayout rl_network;
	private ScrollView srollView;
	private ImageView iv_noCLine;

	/**
	 * Image address from the url extra; setData uses it as the disk-cache key, and the picture
	 * click passes it on to ShowImageActivity.
	 */
	private String Url;
	private ImageLoaderHelper loaderHelper;

	@Override
	protected int getLayoutId() {
		return R.layout.act_info_swzl_detail;
	}

	@Override
	protected boolean hasToolbar() {
		return true;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		loaderHelper = new ImageLoaderHelper(mContext);
		setLogoVisiable(false); // 设置图片不可见

		Intent intent = getIntent();
		IGUID = intent.getStringExtra("IGUID");
		title = intent.getStringExtra("Title");
		Url = intent.getStringExtra("url");

		LogUtils.i("xx", "Url--->>>" + Url);
		setTitle(title);
	}

	@Override
	public void initView() {
		super.initView();
		swzl_txt_title = (TextView) findViewById(R.id.swzl_txt_title); // 标题
		swzl_txt_type = (TextView) findViewById(R.id.swzl_txt_type); // 类型
		swzl_txt_inputtime = (TextView) findViewById(R.id.swzl_txt_inputtime); // 发布时间
		swzl_txt_unit = (TextView) findViewById(R.id.swzl_txt_unit); // 认领单位
		swzl_txt_more = (TextView) findViewById(R.id.swzl_txt_more); // 详细描述
		swzl_txt_phone = (TextView) findViewById(R.id.swzl_txt_phone); // 联系电话
		swzl_txt_source = (TextView) findViewById(R.id.swzl_txt_source); // 来源

		swzl_computer_zp = (ImageView) findViewById(R.id.swzl_computer_zp); // 图片

		rl_network = (RelativeLayout) findViewById(R.id.rl_network);
		srollView = (ScrollView) findViewById(R.id.scroll_info);
		iv_noCLine = (ImageView) findViewById(R.id.iv_noCLine);
	}

	@Override
	public void initData() {
		super.initData();

		if (NetUtils.isConnected(mContext)) {
			dialog = new WaitDialog(mContext);
			dialog.setCancelable(false);
			dialog.setMessage(R.string.data_loading);
			dialog.show();

			TestBackground testBackground = new TestBackground();
			testBackground.execute();
		} else {
			// Offline display depends on an earlier online visit having cached the JSON under
			// IGUID in doInBackground.
			JSONObject object = mDiskLruCache.getAsJson(IGUID);
			if (object == null) {
				rl_network.setVisibility(View.VISIBLE);
				srollView.setVisibility(View.GONE);
			} else {
				setData(object);
			}
		}

	}

	@Override
	public void initEvent() {
		super.initEvent();
		// 失败
		iv_noCLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetUtils.isConnected(mContext)) {
					// Retry runs without showing a wait dialog; if the screen opened offline,
					// dialog is still null at this point.
					TestBackground testBackground = new TestBackground();
					testBackground.execute();
				} else {
					ToastUtils.showToast(mContext, R.string.no_network,
							Toast.LENGTH_SHORT);
				}
			}
		});

		// 点击图标
		swzl_computer_zp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps do nothing unless Url passes the isImgUrl check.
				if (StringUtils.isImgUrl(Url)) {
					Bundle bundle = new Bundle();
					bundle.putString("URL", Url);
					//跳转到页面显示
					IntentUtils.startActivity(mContext,
							ShowImageActivity.class, bundle);
				}
			}
		});

	}

	/**
	 * 网络连接访问
	 */
	private class TestBackground extends AsyncTask<Object, Object, JSONObject> {

		@Override
		protected void onPostExecute(JSONObject object) {
			// 离线进入时未创建等待框
			if (dialog != null) {
				dialog.dismiss();
			}
			// A null result shows the error layout with its retry image.
			if (object != null) {
				srollView.setVisibility(View.VISIBLE);
				rl_network.setVisibility(View.GONE);
				setData(object);
			} else {
				rl_network.setVisibility(View.VISIBLE);
				srollView.setVisibility(View.GONE);
			}
		}

		@Override
		protected JSONObject doInBackground(Object... params) {
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("infoID", IGUID);

			// Endpoint, namespace and credentials come from string resources, with info.asmx
			// appended to the base address.
			String url = mContext.getResources().getString(
					R.string.webserviceurl)
					+ "info.asmx";
			String nameSpace = mContext.getResources().getString(
					R.string.webservicenamespace);

			String name = mContext.getResources().getString(
					R.string.webserviceuser);
			String pwd = mContext.getResources().getString(
					R.string.webservicepwd);

			String Result = WebServiceUtils.callService("GetInfoSwzlDetail",
					tempMap, url, nameSpace, name, pwd);
			JSONObject jsonObject = null;
			if (!StringUtils.isEmpty(Result)) {
				try {
					jsonObject = new JSONObject(Result);
					// Caching happens only after the text parses as JSON, so a malformed response
					// returns null and leaves any earlier cache entry for IGUID in place.
					mDiskLruCache.put(IGUID, jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return jsonObject;
		}

	}

	private void setData(JSONObject object) {
		// A missing field throws and lands in the outer catch, so views after the failing field
		// keep their previous text and the picture is not loaded.
		try {
			if (object != null) {
				swzl_txt_title.setText(object.getString("Title")); // 标题
				// A Type of 1 selects the first label; any other value, including an empty one,
				// selects the second.
				String flag = object.getString("Type");
				String state = "失物";
				if (flag.equals("1")) {
					state = "失物";
				} else {
					state = "赃物";
				}
				swzl_txt_type.setText(state); // 类型
				SimpleDateFormat sGetFormat = new SimpleDateFormat(
						"yyyy/MM/dd hh:mm:ss");

				SimpleDateFormat sSetFormat = new SimpleDateFormat("yyyy-MM-dd");
				String strDate = "";
				try {
					// Dashes are turned into slashes so that values written either way fit the
					// parse pattern; only the date part is kept, and a parse failure leaves the
					// time text empty.
					strDate = sSetFormat.format(sGetFormat.parse(object
							.getString("InputTime").replace("-", "/")));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				swzl_txt_inputtime.setText(strDate); // 时间
				swzl_txt_unit.setText(object.getString("ClaimUnit")); // 认领单位
				swzl_txt_more.setText(object.getString("More")); // 描述详细
				swzl_txt_phone.setText(object.getString("ContactPhone")); // 联系方式
				swzl_txt_source.setText(object.getString("Source")); // 来源

				// The picture is read only from the image loader's disk cache for Url; when
				// neither lookup finds a bitmap, the image view is left unchanged.
				Bitmap bitmap = loaderHelper.getBitmapFromDiskCache(Url);
				LogUtils.i("xx", "diskcache--->>>" + bitmap);
				if (bitmap == null) {
					bitmap = loaderHelper.getBitmapFromDiskCache(Url);
					LogUtils.i("xx", "memory--->>>" + bitmap);
					if (bitmap != null) {
						swzl_computer_zp.setImageBitmap(bitmap);
					}
				} else {
					swzl_computer_zp.setImageBitmap(bitmap);
				}
			}
		} catch (Exception e) {
			LogUtils.i("xx", "异常=" + e.toString());
		}
	}

}
