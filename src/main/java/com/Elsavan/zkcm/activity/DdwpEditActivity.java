/*
 * Runs a form for entering or editing an item and the person selling it, with a grid of item
 * photos and one seller photo. When the launching intent carries a DdwpModel under "ch", the
 * fields and cached photos are filled from it, and saving then goes to the Update endpoint instead
 * of Add. Photos come from the gallery or the camera through onActivityResult, which reads the
 * fields what and TAG that the dialogs set before launch. It uses them to add a new grid photo,
 * replace an existing one, or set the seller photo. On save, two hand-built JSON strings are
 * encrypted and sent by an AsyncTask together with all photos as Base64 text.
 */
package com.Elsavan.zkcm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.adapter.BitmapAdapter;
import com.Elsavan.zkcm.adapter.OptionsAdapter;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.db.BrankDao;
import com.Elsavan.zkcm.model.DdwpModel;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.DialogUtils;
import com.Elsavan.zkcm.utils.DigestUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.LogUtils;
import com.Elsavan.zkcm.utils.NetUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.utils.TimeUtils;
import com.Elsavan.zkcm.utils.ToastUtils;
import com.Elsavan.zkcm.utils.WebServiceUtils;
import com.Elsavan.zkcm.view.WaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 
 * @ClassName: DdwpEditActivity
 * @Description: 对当物品 信息编辑
 */
public class DdwpEditActivity extends BaseActivity {
	protected static final int SELECT_PICTURE = 0, SELECT_CAMER = 1;
	// 声明EditText
	private EditText edWpmc, edWplb, edSl, edTzms, edSellLxdh, edSellSfz,
			edSellName, edSellXzz;
	// 声明Button
	private Button btnSave;
	private TextView btnHistory, tvTssj;
	private static final String PHOTO_TEMP_FILE = "Image.jpg";// 图片名称
	/**
	 * temPath is the external cache directory, where camera shots are written. mUuuid prefixes the
	 * current shot's file name, and onActivityResult rebuilds the same path from it.
	 */
	private String temPath, mUuuid;
	/**
	 * Height in pixels of one row of the photo grid, equal to 50dp, set in initView.
	 */
	private int height;
	// 声明ImageView
	private ImageView ivCamera, ivNull, ivSellCamera, ivSellNull,ivSelectWplb;
	private GridView gvPhoto;
	private BitmapAdapter mAdapter;
	/**
	 * REQUEST_IMG (0) marks a gallery pick and CAMERA (321) marks a camera shot, so
	 * onActivityResult can tell the two results apart.
	 */
	private static final int REQUEST_IMG = 0;
	private final int CAMERA = 321;
	/**
	 * Actions for an existing photo, in order: preview, modify, delete. The click index selects
	 * the action.
	 */
	CharSequence[] item = { "预览", "修改", "删除" };
	/**
	 * Photo sources: index 0 opens the gallery, and any other index opens the camera.
	 */
	CharSequence[] items = { "相册", "相机" };
	/**
	 * paths, bitmaps and mAdapter's items run parallel by index. Every add, set and remove touches
	 * all three at the same position.
	 */
	ArrayList<String> paths = new ArrayList<String>();
	Bitmap sellBitmap;
	/**
	 * File path of the seller photo, or "" when there is none. Preview sends this path.
	 */
	String sellPaths = "";

	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private DdwpModel model;
	/**
	 * Photo target for the next result: "1" means the item grid and "2" means the seller photo. It
	 * is set by selShowDialog.
	 */
	private String TAG = "";
	/**
	 * -1 means the next picked photo is appended. Any other value is the grid position to preview,
	 * replace or delete.
	 */
	int what = -1;

	/**
	 * Number of item photos that setDatas loaded from the cache. UploadInfo pads with "-1" entries
	 * for each one that was deleted since.
	 */
	private int bitmapSize;

	@Override
	protected int getLayoutId() {
		return R.layout.act_fjjs_edit_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		try {
			setLogoVisiable(false);
			// 找到对应的控件
			ivCamera = (ImageView) findViewById(R.id.ic_camera);
			ivSellCamera = (ImageView) findViewById(R.id.iv_sell_camera);
			ivNull = (ImageView) findViewById(R.id.iv_null);
			ivSellNull = (ImageView) findViewById(R.id.iv_sell_null);
			edSellName = (EditText) findViewById(R.id.et_sell_name);
			edSellSfz = (EditText) findViewById(R.id.et_sell_sfz);
			edSellLxdh = (EditText) findViewById(R.id.et_sell_lxdh);
			edSellXzz = (EditText) findViewById(R.id.et_sell_xzz);
			btnSave = (Button) findViewById(R.id.btn_save);
			btnHistory = (TextView) findViewById(R.id.btn_query);
			gvPhoto = (GridView) findViewById(R.id.gv_view);
			edWpmc = (EditText) findViewById(R.id.et_wpmc);
			edWplb = (EditText) findViewById(R.id.et_wplb);
			edSl = (EditText) findViewById(R.id.et_sl);
			edTzms = (EditText) findViewById(R.id.et_tzms);
			tvTssj = (TextView) findViewById(R.id.et_tssj);
			ivSelectWplb = (ImageView) findViewById(R.id.iv_select_wplb);
			//设置当期日期
			TimeUtils.setDateTime(mContext,tvTssj);
			// 创建数据适配器
			mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
			gvPhoto.setAdapter(mAdapter);
			// Camera output goes into this directory, and onActivityResult looks for the shot
			// there again.
			temPath = getExternalCacheDir().getPath();
			setTitle(R.string.title_ddwp_zkcm);
			// One grid row is 50dp, and setHight multiplies this by the row count.
			height = DensityUtils.dp2px(mContext, 50);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
		super.initData();
		try {
			// When the intent has no extras, model stays null and the screen works in add mode.
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				model = (DdwpModel) bundle.getSerializable("ch");
				if (model != null) {
					setDatas();
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * @Title: setDatas
	 * @Description: 将数据设置到界面
	 */
	private void setDatas() {
		edWpmc.setText(model.getWPMC());
		edWplb.setText(model.getWPLB());
		edSl.setText(model.getSL());
		edTzms.setText(model.getTZMS());
		tvTssj.setText(model.getDDSJ());
		edSellName.setText(model.getSellerName());
		edSellSfz.setText(model.getIDCard());
		edSellLxdh.setText(model.getPhone());
		edSellXzz.setText(model.getAddress());

		Bitmap asBitmap;
		// The first three photo paths are item photos. Each one goes into bitmaps and paths only
		// if the disk cache returns a bitmap, so a cache miss just drops that photo.
		if (!"".equals(model.getPhotoPath()) && model.getPhotoPath() != null) {
			asBitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath());
			if (asBitmap!=null) {
				bitmaps.add(asBitmap);
				paths.add(model.getPhotoPath());
			}
		}
		if (!"".equals(model.getPhotoPath1()) && model.getPhotoPath1() != null) {
			asBitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath1());
			if (asBitmap!=null) {
				bitmaps.add(asBitmap);
				paths.add(model.getPhotoPath1());
			}
		}
		if (!"".equals(model.getPhotoPath2()) && model.getPhotoPath2() != null) {
			asBitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath2());
			if (asBitmap!=null) {
				bitmaps.add(asBitmap);
				paths.add(model.getPhotoPath2());
			}
		}
		// The fourth path is the seller photo. sellPaths is kept even if the cache misses, but
		// then sellBitmap stays null and the placeholder image remains.
		if (!"".equals(model.getPhotoPath3()) && model.getPhotoPath3() != null) {
			sellBitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath3());
			sellPaths = model.getPhotoPath3();
			if (sellBitmap!=null) {
				ivSellNull.setImageBitmap(sellBitmap);
			}
		}

		// Records the loaded count for padding during upload, and shows the grid instead of the
		// empty placeholder.
		if (bitmaps.size() > 0) {
			bitmapSize = bitmaps.size();
			gvPhoto.setVisibility(View.VISIBLE);
			ivNull.setVisibility(View.GONE);
			mAdapter.addAll(bitmaps);
		}
	}

	@Override
	public void initEvent() {
		super.initEvent();
		ivCamera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resetting what to -1 makes the chosen image get appended, not replace a grid
				// position.
				what = -1;
				selShowDialog("1");
			}
		});
		ivNull.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				what = -1;
				selShowDialog("1");
			}
		});
		ivSellNull.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no seller photo yet, the click goes straight to picking a source. Otherwise
				// it offers preview, modify or delete.
				if (sellBitmap == null) {
					selShowDialog("2");
				} else {
					selShowDialogs("2");
				}

			}
		});
		ivSellCamera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selShowDialog("2");
			}
		});

		gvPhoto.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the tapped position so that preview, replace or delete act on this photo.
				what = position;
				selShowDialogs("1");
			}
		});

		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in this order and stop at the first failure: name, category, time, at
				// least one item photo, then the ID card check, then the seller photo. The request
				// is sent only when all pass and the network is connected.
				if ("".equals(edWpmc.getText().toString())) {
					ToastUtils.show(mContext, "请填写物品名称！",
							Toast.LENGTH_SHORT);
				} else if ("".equals(edWplb.getText().toString())) {
					ToastUtils.show(mContext, "请填写物品类别！",
							Toast.LENGTH_SHORT);
				} else if ("".equals(tvTssj.getText().toString())) {
					ToastUtils.show(mContext, "请填写投售时间！",
							Toast.LENGTH_SHORT);
				} else if (bitmaps.size()==0) {
					ToastUtils.show(mContext, "请选择图片！",
							Toast.LENGTH_SHORT);
				}else if(StringUtils.IsIDCard(mContext, edSellSfz.getText().toString())){
					if (sellBitmap==null) {
						ToastUtils.show(mContext, "请选择售卖人图片！",
								Toast.LENGTH_SHORT);
					}else{
						String car = getModel();// 物品信息
						String sell = getSellModel();// 售卖人信息
						// 判断网络连接
						if (NetUtils.isConnected(mContext)) {
							UploadInfo uploadInfo = new UploadInfo();
							// Both JSON strings are encrypted before they reach doInBackground as
							// params[0] and params[1].
							uploadInfo.execute(DigestUtils.encrypt(car),
									DigestUtils.encrypt(sell));
						} else {
							ToastUtils.show(mContext, R.string.no_net_zkcm,
									Toast.LENGTH_SHORT);// 没有网络
						}
					}
				}

			}
		});

		btnHistory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 历史记录
				IntentUtils.startActivity(mContext, DdwpListActivity.class);
			}
		});
	}

	/**
	 * @Title: selShowDialog
	 * @Description: 弹出 提示对话框,选择添加图片路径
	 */
	private void selShowDialog(String tag) {
		try {
			TAG = tag;
			new AlertDialog.Builder(mContext)
					.setTitle("选择图片来源")
					.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								Intent intent = new Intent(
										Intent.ACTION_GET_CONTENT);
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/*");
								startActivityForResult(
										Intent.createChooser(intent, "选择图片"),
										REQUEST_IMG);
							} else {
								// A fresh UUID makes each camera file name unique.
								// onActivityResult depends on mUuuid still holding this value when
								// the camera returns.
								mUuuid = UUID.randomUUID().toString();
								File tempFile = new File(temPath, mUuuid
										+ PHOTO_TEMP_FILE); // 获取File对象
								// 根据file对象生成Uri
								Uri uri = null;
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								uri = Uri.fromFile(tempFile);
								// EXTRA_OUTPUT tells the camera to write the full image to
								// tempFile. The result intent is therefore not read for the camera
								// case.
								intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
								startActivityForResult(intent, CAMERA);

							}
						}
					}).create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void selShowDialogs(final String tag) {
		try {
			new AlertDialog.Builder(mContext).setTitle("请选择")
					.setItems(item, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								// 预览
								Intent intent = new Intent(mContext,
										ImagShowActivity.class);
								// Preview shows the grid photo at what for "1", and the seller
								// photo otherwise.
								if ("1".equals(tag)) {
									intent.putExtra("path", paths.get(what));
								}else{
									intent.putExtra("path", sellPaths);
								}
								startActivity(intent);
							} else if (which == 1) {
								// 修改
								selShowDialog(tag);
							} else {
								if ("1".equals(tag)) {
									// Removes the same index from the adapter, bitmaps and paths
									// so the three stay aligned, then shrinks the grid.
									mAdapter.remove(what);
									bitmaps.remove(what);
									paths.remove(what);
									setHight();
									if (mAdapter.getCount() == 0) {
										gvPhoto.setVisibility(View.GONE);
										ivNull.setVisibility(View.VISIBLE);
									}
								}else{
									ivSellNull
									.setImageResource(R.drawable.icon_null_zkcm);
									// Clearing sellBitmap makes the next tap on the seller image
									// open the source dialog directly, and it also makes save ask
									// for a seller photo.
									sellBitmap = null;
									sellPaths = "";
								}
								
							}
						}
					}).create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			String path = "";
			if (resultCode == Activity.RESULT_OK) {
				if (requestCode == REQUEST_IMG) {

					// Gallery result: the real file path is looked up through the MediaStore DATA
					// column. If the resolver returns no cursor, the URI's own path is used.
					Uri uri = data.getData();

					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = getContentResolver().query(uri,
							proj, null, null, null);

					if (actualimagecursor == null) {
						path = uri.getPath();

					} else {

						try {
							int actual_image_column_index = actualimagecursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							actualimagecursor.moveToFirst();
							path = actualimagecursor
									.getString(actual_image_column_index);
						} finally {
							// The cursor is closed in finally, so it is released even if the
							// column lookup throws.
							actualimagecursor.close();
						}
					}
				} else if (requestCode == CAMERA) {
					// Rebuilds the camera file path from temPath and mUuuid, matching the file
					// given as EXTRA_OUTPUT.
					File tempFile = new File(temPath, mUuuid + PHOTO_TEMP_FILE); // 获取File对象
					path = tempFile.getPath();
				}
				// A DATA column can be null, which leaves path null. The user is then asked to
				// pick again, and no bitmap is loaded.
				if (path == null) {
					ToastUtils.show(mContext, "请重新选择图片", Toast.LENGTH_SHORT);
					return;
				}
				Bitmap bitmap = BitmapUtils.getBitmapFromFile(
						new File(path), 4);
				// what == -1 appends the photo, and a grid position replaces that entry. TAG
				// decides between grid and seller photo in both cases.
				if (what == -1) {
					setBitmap(bitmap, TAG, path);
				}else{
					updateBitmap(bitmap, TAG, path);
				}
			} else {
				ToastUtils.show(mContext, "请重新选择图片", Toast.LENGTH_SHORT);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	private void updateBitmap(Bitmap bitmap,String tag,String path) {
		try {
			if ("1".equals(tag)) {
				// Replaces index what in bitmaps, the adapter and paths together. The grid's size
				// does not change, so no height update is needed.
				bitmaps.set(what, bitmap);
				mAdapter.set(bitmap, what);
				paths.set(what, path);
			}else{
				ivSellNull.setImageBitmap(bitmap);
				sellPaths = path;
				sellBitmap = bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: setBitmap
	 * @Description: 设置图片
	 */
	private void setBitmap(Bitmap bitmap, String tag, String path) {
		try {
			if ("1".equals(tag)) {
				// Appends to all three parallel lists, resizes the grid for the new count, and
				// swaps the placeholder for the grid.
				bitmaps.add(bitmap);
				mAdapter.add(bitmap);
				paths.add(path);
				setHight();
				gvPhoto.setVisibility(View.VISIBLE);
				ivNull.setVisibility(View.GONE);
			} else {
				ivSellNull.setImageBitmap(bitmap);
				sellPaths = path;
				sellBitmap = bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setHight() {
		try {
			// Row count for a 3-column grid is (count - 1) / 3 + 1. For example, 4 photos gives 3
			// / 3 + 1 = 2 rows, so the height is 2 × height. 0 photos gives -1 / 3 + 1 = 1,
			// because Java integer division truncates toward zero.
			int count = (mAdapter.getCount() - 1) / 3 + 1;
			ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			lp.height = height * count;
			gvPhoto.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 转义 JSON 字符串中的反斜杠和双引号
	 */
	static String escapeJson(String value) {
		// Backslashes must be doubled before quotes are escaped. Otherwise the backslash added
		// before each quote would be doubled too. For example, a"b\c becomes a\"b\\c.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 物品信息
	 * 
	 * @return
	 */
	private String getModel() {
		// Builds the item JSON by hand, with text fields passed through escapeJson. RECORDID is
		// added only when editing. The last field, INPUTUNITNAME, has no trailing comma, so the
		// object stays well formed.
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append("{");
			buffer.append("\"WPMC\":");
			buffer.append("\"" + escapeJson(edWpmc.getText().toString()) + "\",");

			buffer.append("\"WPLB\":");
			buffer.append("\"" + escapeJson(edWplb.getText().toString()) + "\",");

			buffer.append("\"SL\":");
			buffer.append("\"" + escapeJson(edSl.getText().toString()) + "\",");

			buffer.append("\"DDSJ\":");
			buffer.append("\"" + escapeJson(tvTssj.getText().toString()) + "\",");

			buffer.append("\"TZMS\":");
			buffer.append("\"" + escapeJson(edTzms.getText().toString()) + "\",");

			if (model != null) {
				buffer.append("\"RECORDID\":");
				buffer.append("\"" + model.getRecordID() + "\",");
			}

			buffer.append("\"INPUTERCODE\":");
			buffer.append("\"" + CurrentUser.getUserCode() + "\",");

			buffer.append("\"INPUTERNAME\":");
			buffer.append("\"" + CurrentUser.getUserName() + "\",");

			buffer.append("\"INPUTUNITCODE\":");
			buffer.append("\"" + CurrentUser.getShopCode() + "\",");

			buffer.append("\"INPUTUNITNAME\":");
			buffer.append("\"" + CurrentUser.getShopName() + "\"");

			buffer.append("}");
			LogUtils.i("xx", "物品json--->" + buffer.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If an exception stops the building partway, the partial text built so far is still
		// returned.
		return buffer.toString();
	}

	/**
	 * 售卖人信息
	 * 
	 * @return
	 */
	private String getSellModel() {
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append("{");

			// The seller's RECORDID comes from getSellerRID and is written first, only when
			// editing. Every later field ends with a comma except ADDRESS, which closes the
			// object.
			if (model != null) {
				buffer.append("\"RECORDID\":");
				buffer.append("\"" + model.getSellerRID() + "\",");
			}

			buffer.append("\"SELLERNAME\":");
			buffer.append("\"" + escapeJson(edSellName.getText().toString()) + "\",");

			buffer.append("\"IDCARD\":");
			buffer.append("\"" + escapeJson(edSellSfz.getText().toString()) + "\",");

			buffer.append("\"PHONE\":");
			buffer.append("\"" + escapeJson(edSellLxdh.getText().toString()) + "\",");

			buffer.append("\"ADDRESS\":");
			buffer.append("\"" + escapeJson(edSellXzz.getText().toString()) + "\"");

			buffer.append("}");
			LogUtils.i("xx", "售卖人json--->" + buffer.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every window focus change, so the category popup is rebuilt each time. By then
		// the views are laid out, so getWidth returns real sizes for the popup width.
		initPopuWindow();
	}
	
	/**
	 * 下拉选择框动作
	 */
	private void initPopuWindow() {
		// Category choices come from BrankDao under the key "DDWP".
		List<String> pinpais = BrankDao.getListModel(mContext, "DDWP");
		final PopupWindow pwPinpai =getPopup(pinpais,edWplb);

		ivSelectWplb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindwShowing(pwPinpai, edWplb);
			}
		});
	}

	/**
	 * 返回物品类别选框
	 * @param data
	 * @param edView
	 * @return
	 */
	private PopupWindow getPopup(final List<String> data, final EditText edView) {
		final PopupWindow pwPinpai;
		View loginwindow = View.inflate(mContext, R.layout.options_zkcm, null);
		ListView list = (ListView) loginwindow.findViewById(R.id.list);
		final OptionsAdapter optionsAdapter = new OptionsAdapter(mContext,
				R.layout.option_item_zkcm);
		// Adds every entry of data to the list, whose positions match data. The item click handler
		// below relies on this to read data.get(position).
		optionsAdapter.setEnableCache(false);
		optionsAdapter.addAll(data);
		list.setAdapter(optionsAdapter);
		// 创建下拉选择框
		final PopupWindow selectPopupWindow = new PopupWindow(loginwindow,
				edWplb.getWidth()+ivSelectWplb.getWidth(), LayoutParams.WRAP_CONTENT, true);
		selectPopupWindow.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup dismiss it, together with
		// setOutsideTouchable.
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		pwPinpai = selectPopupWindow;

		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Copies the chosen category into the target field and closes the popup.
				edView.setText(data.get(position));
				selectPopupWindow.dismiss();

			}
		});

		return pwPinpai;
	}

	/**
	 * 下拉菜单
	 * @param popupwindow
	 * @param et 
	 */
	public void popupWindwShowing(PopupWindow popupwindow, EditText et) {
		// Shows the popup just below the field, shifted 3 pixels up.
		popupwindow.showAsDropDown(et, 0, -3);
	}

	/**
	 * @ClassName: UploadInfo
	 * @Description: 上传服务器
	 */
	class UploadInfo extends AsyncTask<String, Void, String> {

		WaitDialog mDialog;

		@Override
		protected String doInBackground(String... params) {
			String url;
			String imagString = "";
			// When editing, the two payloads go to Update as pawn and seller. A new record goes to
			// Add, where the item payload is passed as "phone". The images are sent separately.
			if (model != null) {
				url = getString(R.string.webservice_zkcm)
						+ getString(R.string.Pawn_url_zkcm) + "Update?pawn="
						+ params[0] + "&seller=" + params[1];
			} else {
				url = getString(R.string.webservice_zkcm)
						+ getString(R.string.Pawn_url_zkcm) + "Add?phone="
						+ params[0] + "&seller=" + params[1];
			}
			// Item photos are Base64 encoded and joined with "&", with no separator after the last
			// one. For example, three photos give A&B&C.
			for (int i = 0; i < bitmaps.size(); i++) {
				if (i == bitmaps.size() - 1) {
					// 最后一张
					imagString += BitmapUtils.getBase64StringByBitmap(bitmaps
							.get(i));
				} else {
					imagString += BitmapUtils.getBase64StringByBitmap(bitmaps
							.get(i))
							+ "&";
				}
			}
			// Adds one "&-1" per photo removed since loading. For example, if 3 were loaded and 1
			// remains, the result is A&-1&-1.
			int size=bitmapSize - bitmaps.size();
			if (bitmapSize>bitmaps.size()) {
				for (int i = 0; i < size; i++) {
					imagString += "&" + "-1";
				}
			}
			// The seller photo, if there is one, follows a "$" separator after all item entries.
			if (sellBitmap!=null) {
				imagString += "$"+BitmapUtils.getBase64StringByBitmap(sellBitmap);
			}
			System.out.println(imagString);
			String result = WebServiceUtils.uploadPic(url, imagString);
			// The service reply is reduced by stringForJson. Only the exact value "1" counts as
			// success in onPostExecute.
			result = StringUtils.stringForJson(result);
			System.out.println(imagString+"=result="+result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// On success the history list opens and this screen finishes. On failure the toast
			// depends on edit or add mode. Either way, the wait dialog from onPreExecute is
			// dismissed.
			if ("1".equals(result)) {
				// 上传成功，进入历史记录列表
				IntentUtils.startActivity(mContext, DdwpListActivity.class);
				DdwpEditActivity.this.finish();
			} else {
				if (model != null) {
					ToastUtils.show(mContext,"修改失败",Toast.LENGTH_SHORT);
				} else {
					ToastUtils.show(mContext, R.string.add_fail_zkcm,Toast.LENGTH_SHORT);
				}
			}
			DialogUtils.dissmissWaitDialog(mDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The wait dialog shows on the UI thread before the upload starts, and onPostExecute
			// closes it.
			mDialog = DialogUtils.showWaitDialog(mContext,
					R.string.loading_tj_zkcm);
		}

	}
}
