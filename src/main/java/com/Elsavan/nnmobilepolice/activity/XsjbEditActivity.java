/*
 * Lets the signed-in user file a tip report. Area, station and report-type lists are read from
 * local stores into label arrays, each with a parallel list of IGUID maps. Wheel dialogs set the
 * chosen IDs, and a date picker and a gallery or camera image fill in the rest. On save, three
 * fields are checked first. An AsyncTask then builds a NetXSJB from the form and
 * MyContant.CurrentUser and sends it as JSON, with an optional Base64 image, to the NetXsjbAdd web
 * service. It stores the record parsed from the reply locally.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.appcode.ChkIdCardInfo;
import com.Elsavan.nnmobilepolice.appcode.GetMobileIpAddress;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.bll.GetNetXSJB;
import com.Elsavan.nnmobilepolice.bll.GetNetXSJBType;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationArea;
import com.Elsavan.nnmobilepolice.bll.GetPoliceStationBasic;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.config.WebServiceConfig;
import com.Elsavan.nnmobilepolice.model.NetXSJB;
import com.Elsavan.nnmobilepolice.model.NetXSJBType;
import com.Elsavan.nnmobilepolice.model.PoliceStationArea;
import com.Elsavan.nnmobilepolice.model.PoliceStationBasic;
import com.Elsavan.nnmobilepolice.utils.BitmapUtils;
import com.Elsavan.nnmobilepolice.utils.DialogUtils;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;
import com.Elsavan.nnmobilepolice.utils.LogUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.TimeUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.Elsavan.nnmobilepolice.view.WaitDialog;
import com.Elsavan.nnmobilepolice.view.WheelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XsjbEditActivity extends BaseActivity {
	private ImageLoader loader;
	private ImageView ivSelectImg;
	private TextView spnSscq; // 请选择所属辖区
	private TextView spnSspcs;// 请选择所属派出所
	private TextView spnXslb;
	private ImageView ivShowImg;
	private TextView btnQuery;
	private Button btnSave;
	private EditText etJbnr;
	private EditText etFwfzdz;
	private WaitDialog mDialog;
	public TextView tvDate;
	static final int TIME_DIALOG_ID = 0;
	/**
	 * DATE_DIALOG_ID is the id that the date label passes to showDialog and that onCreateDialog
	 * matches.
	 */
	static final int DATE_DIALOG_ID = 1;

	/**
	 * Display labels for the three wheels. Each index lines up with the map at the same index in
	 * dataFj, dataPcs or dataType, which holds that entry's IGUID.
	 */
	private String[] suggestions, suggestionsPcs, suggestionsTypes;
	private List<Map<String, Object>> dataFj, dataPcs;
	private ArrayList<Map<String, Object>> dataType;

	/**
	 * Zero-based position of the current choice in each list, passed as the wheel's starting
	 * position when it is reopened.
	 */
	private int mfjIndex = 0;
	private int mpcsIndex = 0;
	private int mxslbIndex = 0;
	/**
	 * IDs of the chosen area and station; mPStatID is what getSaveData sends as Gxunit.
	 */
	private int mAreaID;
	private int mPStatID;
	/**
	 * Report type IGUID as a string. After getXSJBTypeList it holds the last listed type's IGUID
	 * until the user picks one.
	 */
	private String mXsjbCode;
	/**
	 * Request code for the gallery pick. SELECT_PICTURE shares the value 0 but is compared with
	 * the picker's item index, not with a request code.
	 */
	private static final int REQUEST_IMG = 0;
	protected static final int SELECT_PICTURE = 0;
	protected static final int SELECT_CAMER = 1;
	/**
	 * Request code for the camera capture, matched in onActivityResult.
	 */
	private final int CAMERA = 321;
	/**
	 * bmTp is the image as decoded and is stored as bytes in FilePath. smlmTp is its reduced copy,
	 * which is Base64-encoded for upload. An attachment counts as present only while bmTp is
	 * non-null.
	 */
	private Bitmap bmTp = null;
	private Bitmap smlmTp = null;

	@Override
	protected int getLayoutId() {
		return R.layout.act_xsjb;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(mContext);
		loader = ImageLoader.getInstance();
		loader.init(config);
		setLogoVisiable(false);
		setTitle(R.string.title_xsjb);
		ivSelectImg = (ImageView) findViewById(R.id.iv_selectimg);
		spnSscq = (TextView) findViewById(R.id.spn_sscq);
		spnSspcs = (TextView) findViewById(R.id.spn_sspcs);
		spnXslb = (TextView) findViewById(R.id.spn_xslb);
		ivShowImg = (ImageView) findViewById(R.id.iv_showimg);
		// The loaders run after spnSscq and spnSspcs are found, because they may write the
		// preselected area and station labels into them.
		getPoliceStationAreaList();
		getXSJBTypeList();
		btnQuery = (TextView) findViewById(R.id.btn_query);
		btnSave = (Button) findViewById(R.id.btn_save);
		etJbnr = (EditText) findViewById(R.id.et_jbnr);
		etFwfzdz = (EditText) findViewById(R.id.et_address);
		tvDate = (TextView) findViewById(R.id.tv_date);
		// The starting value comes from TimeUtils; once a date is picked it is replaced by a
		// year-month-day string.
		tvDate.setText(TimeUtils.getCurrentTimeInString());
	}

	@Override
	public void initEvent() {
		super.initEvent();

		spnSscq.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSpinnerDialog(suggestions, spnSscq, "fj", mfjIndex);
			}
		});

		spnSspcs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSpinnerDialog(suggestionsPcs, spnSspcs, "pcs", mpcsIndex);
			}
		});

		spnXslb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSpinnerDialog(suggestionsTypes, spnXslb, "xslb", mxslbIndex);
			}

		});

		tvDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		btnQuery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				IntentUtils.startActivity(mContext, XsjbListActivity.class);
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Checks run in the order address, report type label, content, and only the first
				// failure is shown. The upload starts only when all three are non-empty; the date
				// and image are not checked.
				if (StringUtils.isEmpty(etFwfzdz.getText().toString())) {
					ToastUtils.showToast(mContext,R.string.address_not_null, Toast.LENGTH_SHORT);
				} else if (StringUtils.isEmpty(spnXslb.getText().toString())) {
					ToastUtils.showShort(mContext, R.string.xxjb_type_not_null);
				} else if (StringUtils.isEmpty(etJbnr.getText().toString())) {
					ToastUtils.showToast(mContext,R.string.content_not_null, Toast.LENGTH_SHORT);
				} else {
					// Building the task runs its constructor on the UI thread, which shows the
					// wait dialog before execute starts the background work.
					TestBackground testBackground = new TestBackground();
					testBackground.execute();
				}
			}
		});

		ivSelectImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CharSequence[] items = getResources().getStringArray(
						R.array.select_piture);
				new AlertDialog.Builder(mContext)
						.setTitle(getString(R.string.select_piture_where))
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Item 0 of the picker list opens a gallery chooser; any other
								// item launches the camera.
								if (which == SELECT_PICTURE) {
									Intent intent = new Intent(
											Intent.ACTION_GET_CONTENT);
									intent.addCategory(Intent.CATEGORY_OPENABLE);
									intent.setType("image/*");
									startActivityForResult(
											Intent.createChooser(
													intent,
													mContext.getString(R.string.select_piture_what)),
											REQUEST_IMG);
								} else {
									// No output file is given to the camera, so the result carries
									// only a small bitmap in the "data" extra, which
									// onActivityResult reads.
									Intent intent = new Intent();
									intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
									intent.addCategory(Intent.CATEGORY_DEFAULT);
									startActivityForResult(intent, CAMERA);
								}
							}

						}).create().show();
			}
		});
	}

	// 发生日期选择框
	@Override
	protected Dialog onCreateDialog(int id) {
		// Activity.showDialog builds this picker once and then reuses it, so its preset date is
		// taken only on first display. Month is zero-based, so month 2 and day 5 give the suffix
		// -03-05.
		if (id == DATE_DIALOG_ID) {
			Calendar c = Calendar.getInstance();
			return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					tvDate.setText(String.format("%d-%02d-%02d", year, month + 1, day));
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result, such as a cancelled pick, shows the pick-again toast for both request
		// codes and leaves the current image untouched.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_IMG) {
				try {
					Uri uri = data.getData();
					Bitmap bm = null;
					LogUtils.i("xx", "Uri=" + uri);
					ContentResolver cr = getContentResolver();
					try {
						bm = MediaStore.Images.Media.getBitmap(cr, uri);
						smlmTp = bm;
						// The upload copy is compressed, then cut to a fifth of its width and
						// height; for example, 1000x800 becomes 200x160, and integer division
						// rounds down. bmTp and the preview keep the full decode.
						smlmTp = BitmapUtils.compressImage(bm);
						smlmTp = BitmapUtils.scaleImageTo(smlmTp,(smlmTp.getWidth()/5), (smlmTp.getHeight()/5));
						bmTp = bm;
						ivShowImg.setImageBitmap(bm);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The preview is made visible only when decoding succeeded.
					if (bm != null) {
						ivShowImg.setVisibility(View.VISIBLE);
					} else {
						// A failed decode also drops any earlier attachment, so the old image is
						// not sent.
						bmTp = null;
						smlmTp = null;
						ivShowImg.setImageBitmap(null);
						Toast.makeText(mContext,mContext.getString(R.string.select_piture_again),
								Toast.LENGTH_SHORT).show();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			} else if (requestCode == CAMERA) {
				LogUtils.i("xx", "DATA=" + data);
				if (data != null) { // 如果data返回来的数据是空，就不需要依旧显示了
					try {
						// The camera upload copy is only compressed, not scaled like the gallery
						// one; any failure here is logged and skipped.
						Bitmap bitmap = (Bitmap) data.getExtras().get("data");
						smlmTp = bitmap;
						smlmTp = BitmapUtils.compressImage(bitmap);
						bmTp = bitmap;
						ivShowImg.setVisibility(View.VISIBLE);
						ivShowImg.setImageBitmap(bitmap);
					} catch (Exception e) {
						e.printStackTrace();
						LogUtils.i("xx", "异常=" + e.toString());
					}
				}
			}
		} else {
			Toast.makeText(mContext,mContext.getString(R.string.select_piture_again),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds area labels and IGUIDs. On a null or empty list it shows a toast and leaves
	 * suggestions and dataFj unset.
	 */
	private void getPoliceStationAreaList() {
		GetPoliceStationArea areaDb = new GetPoliceStationArea(this);
		List<PoliceStationArea> ltArea = areaDb.GetList();
		if (ltArea == null || ltArea.size() == 0) {
			Toast.makeText(mContext, getString(R.string.prompt_cq_fail),
					Toast.LENGTH_LONG).show();
			return;
		}
		int nSize = ltArea.size();
		int nIndex = 0;
		dataFj = new ArrayList<Map<String, Object>>();
		suggestions = new String[nSize];
		for (int i = 0; i < ltArea.size(); i++) {
			PoliceStationArea _mArea = ltArea.get(i);
			Map<String, Object> temp = new HashMap<String, Object>();
			suggestions[nIndex] = _mArea.getAreaName();
			temp.put("IGUID", _mArea.getIGUID());
			int AreaID = _mArea.getIGUID();
			dataFj.add(temp);
			// Preselects the area whose IGUID, as a decimal string, equals the user's
			// POLICESTATION value, and loads that area's stations. For example, IGUID 12 matches
			// "12" but not "012". With several matches the last one wins.
			if (!StringUtils.isEmpty(MyContant.CurrentUser.getPOLICESTATION())) {
				if ((Integer.toString(AreaID))
						.equals(MyContant.CurrentUser.getPOLICESTATION())) {
					spnSscq.setText(_mArea.getAreaName());
					mAreaID = AreaID;
					mfjIndex = i;
					getPoliceStationBasicList(mAreaID);
				}
			}
			nIndex++;
		}
		areaDb.Closed();
	}

	/**
	 * Replaces dataPcs and suggestionsPcs with the stations of AreaID. On an empty result it
	 * returns early and keeps whatever the arrays held, which is why the area handler clears them
	 * first.
	 */
	private void getPoliceStationBasicList(int AreaID) {
		GetPoliceStationBasic stationDb = new GetPoliceStationBasic(this);
		List<PoliceStationBasic> ltStation = stationDb.GetList(AreaID);
		if (ltStation == null || ltStation.size() == 0) {
			stationDb.Closed();
			Toast.makeText(mContext, getString(R.string.prompt_pcs_fail),
					Toast.LENGTH_LONG).show();
			return;
		}
		int nSize = ltStation.size();
		int nIndex = 0;
		dataPcs = new ArrayList<Map<String, Object>>();
		suggestionsPcs = new String[nSize];
		for (int i = 0; i < ltStation.size(); i++) {
			PoliceStationBasic _mStation = ltStation.get(i);
			Map<String, Object> temp = new HashMap<String, Object>();
			suggestionsPcs[nIndex] = _mStation.getTitle();
			temp.put("IGUID", _mStation.getIGUID());
			temp.put("Title", _mStation.getTitle());
			dataPcs.add(temp);
			int PStatID = _mStation.getIGUID();
			// Preselection compares the station IGUID with the user's POLICESTATIONNAME value. No
			// match leaves the label, mPStatID and mpcsIndex as they were.
			if ((Integer.toString(PStatID)).equals(MyContant.CurrentUser
					.getPOLICESTATIONNAME())) {
				spnSspcs.setText(_mStation.getTitle());
				mPStatID = PStatID;
				mpcsIndex = i;
			}
			nIndex++;
		}
		stationDb.Closed();
	}

	private void getXSJBTypeList() {
		GetNetXSJBType typeDb = new GetNetXSJBType(this);
		List<NetXSJBType> ltType = typeDb.GetList();
		if (ltType == null || ltType.size() == 0) {
			typeDb.Closed();
			Toast.makeText(mContext, getString(R.string.prompt_xs_fail),
					Toast.LENGTH_LONG).show();
			return;
		}
		int nSize = ltType.size();
		int nIndex = 0;
		dataType = new ArrayList<Map<String, Object>>();
		suggestionsTypes = new String[nSize];
		for (int i = 0; i < ltType.size(); i++) {
			NetXSJBType _mType = ltType.get(i);
			Map<String, Object> temp = new HashMap<String, Object>();
			suggestionsTypes[nIndex] = _mType.getBjName();
			// Unlike the area and station maps, IGUID is stored here as a String, which the type
			// handler reads back with toString.
			temp.put("IGUID", _mType.getIGUID() + "");
			// Overwritten on every pass, so only the last type remains as the default.
			mXsjbCode = _mType.getIGUID() + "";
			dataType.add(temp);
			nIndex++;
		}
		typeDb.Closed();

	}

	// 设置保存数据
	public NetXSJB getSaveData() {
		// Most fields come from MyContant.CurrentUser. Only the address, date, content, type,
		// station and image come from the form.
		NetXSJB mXsjb = new NetXSJB();
		String recordID = GetNetXSJBType.FoundJjRecordID();
		mXsjb.setJjCodeReport(recordID);
		mXsjb.setCName(MyContant.CurrentUser.getUSERNAME());
		// The getM_NAME value supplies both the card ID and the input from which GetIdCardSex
		// derives the sex.
		mXsjb.setSex(ChkIdCardInfo.GetIdCardSex(MyContant.CurrentUser.getM_NAME()));
		mXsjb.setGjadreess(MyContant.CurrentUser.getADDRESS());
		mXsjb.setJjunit(getString(R.string.weibo_sj_title));
		mXsjb.setBjtype(mXsjbCode);
		mXsjb.setMemberID(MyContant.CurrentUser.getIGUID());
		mXsjb.setCardID(MyContant.CurrentUser.getM_NAME());
		mXsjb.setAddress(MyContant.CurrentUser.getADDRESS());
		mXsjb.setSentAddress(etFwfzdz.getText().toString());
		mXsjb.setSentTime(tvDate.getText().toString());
		mXsjb.setMemo(etJbnr.getText().toString());
		// The full-size image bytes go into FilePath; the reduced copy is sent separately as
		// Base64 in doInBackground.
		if (bmTp != null) {
			byte[] btTp = BitmapUtils.bitmapToByte(bmTp);
			mXsjb.setFilePath(btTp);
		}
		// IsReply, ReplyStatus and Status are fixed at 1, 0 and 1, and the mobile number fills
		// both phone fields.
		mXsjb.setIsReply(1);
		mXsjb.setMobile(MyContant.CurrentUser.getMOBILE());
		mXsjb.setTelPhone(MyContant.CurrentUser.getMOBILE());
		mXsjb.setSIP(GetMobileIpAddress.getPsdnIp());
		mXsjb.setReplyStatus(0);
		mXsjb.setStatus(1);
		// mPStatID is 0 if no station was matched or picked, or a newly chosen area has none.
		mXsjb.setGxunit(mPStatID + "");
		return mXsjb;
	}

	/**
	 * The wheel reports a one-based selectedIndex, so each branch subtracts one to index the
	 * parallel map; picking the first entry gives 1 and reads map 0. name selects which state is
	 * updated, and the tapped label is copied into textView after every branch.
	 */
	private void showSpinnerDialog(final String[] suggestions,
			final TextView textView, final String name, final int position) {
		DialogUtils.showSpinnerDialog(mContext, suggestions, position,
				new WheelView.OnWheelViewListener() {
					@Override
					public void onSelected(int selectedIndex, String item) {
						super.onSelected(selectedIndex, item);
					}

					@Override
					public void onItemClick(int selectedIndex, String item) {
						if (name.equals("fj")) {
							mfjIndex = selectedIndex - 1;
							int id = (Integer.parseInt((dataFj
									.get(selectedIndex - 1).get("IGUID"))
									.toString()));
							mAreaID = id;
							// Changing the area reloads the station list and resets the wheel to
							// its first entry. The station label shows suggestionsPcs[0] until a
							// station is picked, or is cleared when the area has no stations.
							mpcsIndex = 0;
							mPStatID = 0;
							dataPcs = new ArrayList<Map<String, Object>>();
							suggestionsPcs = new String[] {};
							getPoliceStationBasicList(id);
							if (suggestionsPcs.length > 0) {
								spnSspcs.setText(suggestionsPcs[0]);
								mPStatID = Integer.parseInt(dataPcs.get(0)
										.get("IGUID").toString());
							} else {
								spnSspcs.setText("");
							}
						} else if (name.equals("pcs")) {
							// Picking a station updates only mPStatID and its index; the area
							// stays as it is.
							mpcsIndex = selectedIndex - 1;
							int id = (Integer.parseInt((dataPcs
									.get(selectedIndex - 1).get("IGUID"))
									.toString()));
							mPStatID = id;
						} else if (name.equals("xslb")) {
							mxslbIndex = selectedIndex - 1;
							String id = (dataType.get(selectedIndex - 1).get(
									"IGUID")).toString();
							mXsjbCode = id;
						}
						textView.setText(item);
					}
				});
	}

	private class TestBackground extends
			AsyncTask<Object, Object, HashMap<String, String>> {

		/**
		 * Runs on the UI thread from the save handler, so the wait dialog appears before execute.
		 * The dialog cannot be cancelled and is closed in onPostExecute.
		 */
		public TestBackground() {
			mDialog = new WaitDialog(mContext);
			mDialog.setCancelable(false);
			mDialog.setMessage(R.string.data_submiting);
			mDialog.show();
		}

		@Override
		protected HashMap<String, String> doInBackground(Object... params) {
			// 调用WebService提交线索举报，保存返回数据
			HashMap<String, String> result = new HashMap<String, String>();
			// Register ends as "1" only when the reply is non-empty, parses as JSON and
			// SetSaveData stores it; otherwise it is "". A JSONException returns the map without
			// the Register key.
			Map<String, Object> tempMap = new HashMap<String, Object>();
			NetXSJB mXsjb = getSaveData();
			String str = GetNetXSJB.ModleToJason(mXsjb);
			// 图片是非必填项
			String strImg = "";
			// The image is sent only when bmTp is set, but the bitmap encoded is smlmTp, the
			// reduced copy.
			if (bmTp != null) {
				LogUtils.i("xx", "bmTp不为空");
				strImg = BitmapUtils.getBase64StringByBitmap(smlmTp);
			}
			tempMap.put("XsjbModel", str.toString());
			tempMap.put("imageBase64String", strImg.toString());
			// Calls NetXsjbAdd with the model and image strings, using the address, namespace and
			// credentials from WebServiceConfig.
			String ss = WebServiceUtils.callService("NetXsjbAdd", tempMap,
					WebServiceConfig.WEB_SITE + WebServiceConfig.WEB_URL,
					WebServiceConfig.NAME_SPACE,
					WebServiceConfig.VALIDATE_USER,
					WebServiceConfig.VALIDATE_PWD);
			String returnValue = "";
			try {
				if (!StringUtils.isEmpty(ss)) {
					JSONObject jsonObject = new JSONObject(ss);
					boolean bolTran = SetSaveData(jsonObject);
					if (bolTran) {
						returnValue = "1";
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return result;
			}
			result.put("Register", returnValue);
			return result;
		}

		/**
		 * An empty or missing Register shows the failure dialog asking the user to contact the
		 * manager. The network-lost message is used only for a null result, and the wait dialog is
		 * dismissed on every path.
		 */
		protected void onPostExecute(HashMap<String, String> result) {
			if (result != null) {
				if (StringUtils.isEmpty(result.get("Register"))) {
					DialogUtils.showAlertDialog(mContext,
							R.string.data_submit_failed,
							R.string.cantact_manager);
				} else {
					SaveData();
				}
			} else {
				DialogUtils.showAlertDialog(mContext, R.string.data_submit_failed, R.string.app_network_lost);
			}
			mDialog.dismiss();
		}
	}

	/**
	 * Resets the form after a successful report by clearing the content, address, bmTp and
	 * preview. The date, the three selections and smlmTp stay. A next save without a new image
	 * sends none, because doInBackground checks bmTp.
	 */
	public void SaveData() {
		DialogUtils.showAlertDialog(mContext, R.string.report_succeed, R.string.report_succeed_message);
		etJbnr.setText("");
		etFwfzdz.setText("");
		bmTp = null;
		ivShowImg.setImageBitmap(null);
	}

	// 向本地数据库插入服务器返回数据
	private boolean SetSaveData(JSONObject jsonObject) {
		// Turns the server reply into a NetXSJB with InitJsonModel and attaches the full-size
		// image bytes when an image was picked. It returns whether the local Add succeeded,
		// closing the store after the insert.
		GetNetXSJB xsjbDb = new GetNetXSJB(mContext);
		NetXSJB xsjb = GetNetXSJB.InitJsonModel(jsonObject);

		if (bmTp != null) {
			byte[] btTp = BitmapUtils.bitmapToByte(bmTp);
			xsjb.setFilePath(btTp);
		}
		boolean bolTran = xsjbDb.Add(xsjb);
		xsjbDb.Closed();
		return bolTran;
	}
}
