/*
 * A form screen for creating or editing a record of a found item. It collects item fields, finder
 * time and place, and seller details, plus a grid of item photos and one seller photo, then sends
 * everything in a single web-service upload. The launching intent decides the mode: when it
 * carries a TsjgModel under "ch", the fields are prefilled and SetNetBitmap loads the existing
 * photos. Photos come from the gallery or the camera through selShowDialog. onActivityResult then
 * routes each result by the shared fields TAG ("1" for the grid, "2" for the seller) and what (-1
 * appends, otherwise the index to replace). The lists bitmaps and paths and the adapter stay
 * index-aligned so that one index addresses the same picture in all three.
 */
package com.Elsavan.zkcm.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.adapter.BitmapAdapter;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.model.TsjgModel;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.DialogUtils;
import com.Elsavan.zkcm.utils.DigestUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.NetUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.utils.TimeUtils;
import com.Elsavan.zkcm.utils.ToastUtils;
import com.Elsavan.zkcm.utils.WebServiceUtils;
import com.Elsavan.zkcm.view.WaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class TsjgEditActivity extends BaseActivity {
	private ImageView ivCamera, ivSellCamera, ivNull, ivSellNull;
	private EditText edSellName, edSellSfz, edSellLxdh, edSellXzz, edWpmc,
			edZl, edJz, edSl, edTzms, edFxdd;
	private Button btnSave;
	private GridView gvPhoto;
	private TextView tvFxsj, btnHistory;
	private BitmapAdapter mAdapter;
	/**
	 * Seller photo. A null value means none is chosen. Save refuses to proceed while it is null,
	 * and UploadInfo appends it after a "$" separator.
	 */
	Bitmap sellBitmap;
	private final int CAMERA = 321;
	private TsjgModel mModle;
	/**
	 * Pixel height of one grid row (50dp), which setHight multiplies by the number of rows.
	 */
	private int height;
	/**
	 * Menu for an existing picture; the order matters because selShowDialogs treats which 0, 1 and
	 * 2 as preview, modify and delete.
	 */
	CharSequence[] item = { "预览", "修改", "删除" };
	/**
	 * Source menu; index 0 opens the gallery picker and any other index opens the camera.
	 */
	CharSequence[] items = { "相册", "相机" };
	/**
	 * Per-picture source path at the same index as bitmaps. It holds a local file path or, for
	 * pictures loaded in edit mode, the server-side path string from the model.
	 */
	ArrayList<String> paths = new ArrayList<String>();
	String sellPaths = "";
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	protected static final int SELECT_PICTURE = 0;
	protected static final int SELECT_CAMER = 1;
	/**
	 * Set by selShowDialog and read back in onActivityResult. It must survive until the picker
	 * returns, because the result intent does not carry it.
	 */
	private String TAG = "";
	/**
	 * Random prefix for the camera output file. onActivityResult rebuilds the same file name from
	 * it, so it must not change between launching the camera and receiving the result.
	 */
	private String mUuuid;
	private String temPath;
	private static final String PHOTO_TEMP_FILE = "Image.jpg";
	/**
	 * Grid index being modified, or -1 when a new picture should be appended. Item clicks set it,
	 * and the add buttons reset it to -1.
	 */
	int what = -1;
	private static final int REQUEST_IMG = 0;
	int bitSize = 0;// 原有图片的个数

	@Override
	protected int getLayoutId() {

		return R.layout.act_tsjg_edit_zkcm;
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
			edWpmc = (EditText) findViewById(R.id.et_wpmc);
			edZl = (EditText) findViewById(R.id.et_zl);
			edJz = (EditText) findViewById(R.id.et_jz);
			edSl = (EditText) findViewById(R.id.et_sl);
			edTzms = (EditText) findViewById(R.id.et_tzms);
			edFxdd = (EditText) findViewById(R.id.et_fxdd);
			tvFxsj = (TextView) findViewById(R.id.et_fxsj);
			gvPhoto = (GridView) findViewById(R.id.gv_view);
			mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
			gvPhoto.setAdapter(mAdapter);
			// 存储
			temPath = getExternalCacheDir().getPath();
			setTitle(R.string.title_tsjg_zkcm);
			height = DensityUtils.dp2px(mContext, 50);
			// 初始化显示时间
			TimeUtils.setDateTime(mContext, tvFxsj);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
		super.initData();
		// An absent bundle or an absent "ch" extra leaves mModle null, which later selects the Add
		// URL and omits RECORDID from both JSON strings.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mModle = (TsjgModel) bundle.getSerializable("ch");
			if (mModle != null) {
				setUpdate();
				// 点击修改
			}
		}
	}

	// 修改
	private void setUpdate() {
		try {
			edWpmc.setText(mModle.getNAME());
			edZl.setText(mModle.getWeight());
			edJz.setText(mModle.getJiaZhi());
			edSl.setText(mModle.getSL());
			edTzms.setText(mModle.getRemark());
			tvFxsj.setText(mModle.getFXTime());
			edFxdd.setText(mModle.getFXAddress());
			edSellName.setText(mModle.getSellerName());
			edSellSfz.setText(mModle.getIDCard());
			edSellLxdh.setText(mModle.getPhone());
			edSellXzz.setText(mModle.getAddress());
			// In edit mode the history button is hidden, and setUpdate starts the background photo
			// load.
			btnHistory.setVisibility(View.GONE);
			// 贴条的图片
			new SetNetBitmap().execute();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initEvent() {
		super.initEvent();
		ivCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				what = -1;
				selShowDialog("1");

			}
		});

		ivNull.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				what = -1;
				selShowDialog("1");
			}
		});

		ivSellNull.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the seller placeholder opens the source menu when there is no photo yet.
				// Otherwise it opens the preview/modify/delete menu. For tag "2", setBitmap and
				// updateBitmap do the same thing, so the current value of what does not matter
				// here.
				if (sellBitmap == null) {
					selShowDialog("2");
				} else {
					selShowDialogs("2");
				}
			}
		});

		ivSellCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selShowDialog("2");
			}
		});

		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Remembering the index lets the later preview, modify or delete action reach the
				// matching entry in paths, bitmaps and the adapter.
				what = position;
				selShowDialogs("1");
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure, so only one toast is shown.
				// The checks cover item name, time, place, at least one item photo, the ID card
				// check, and then the seller photo.
				if ("".equals(edWpmc.getText().toString())) {
					ToastUtils.show(mContext, "请填写物品名称！", 0);
				} else if ("".equals(tvFxsj.getText().toString())) {
					ToastUtils.show(mContext, "请填写发现时间！", 0);
				} else if ("".equals(edFxdd.getText().toString())) {
					ToastUtils.show(mContext, "请填写发现地点！", 0);
				} else if (bitmaps.size() == 0) {
					ToastUtils.show(mContext, "请选择图片！", 0);
				} else {
					boolean isIdcard = StringUtils.IsIDCard(mContext,
							edSellSfz.getText().toString());
					if (isIdcard) {
						if (sellBitmap == null) {
							ToastUtils.show(mContext, "请选择售卖人图片！",
									0);
						} else {
							String car = getModel();
							String sell = getSellModel();
							if (NetUtils.isConnected(mContext)) {
								// Both hand-built JSON strings pass through DigestUtils.encrypt
								// before UploadInfo places them in the request URL as query
								// values.
								new UploadInfo().execute(DigestUtils
										.encrypt(car), DigestUtils
										.encrypt(sell));
							} else {
								ToastUtils.show(mContext, R.string.no_net_zkcm,
										0);
							}
						}
					}
				}
			}
		});

		btnHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtils.startActivity(mContext, TsjgListActivity.class);

			}
		});
	}

	private void selShowDialog(final String tag) {
		try {
			TAG = tag;
			Dialog alertDialog = new AlertDialog.Builder(mContext)
					.setTitle("选择图片来源")
					.setItems(items, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								Intent intent = new Intent(
										Intent.ACTION_GET_CONTENT);
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/*");
								startActivityForResult(Intent.createChooser(
										intent, "选择图片"), REQUEST_IMG);
							} else {
								// A fresh UUID per capture gives each photo its own file, so
								// earlier captures still referenced by paths are not overwritten.
								mUuuid = UUID.randomUUID().toString();
								File tempFile = new File(temPath, mUuuid
										+ PHOTO_TEMP_FILE);

								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);

								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(tempFile));
								startActivityForResult(intent, CAMERA);
							}
						}
					}).create();
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 预览 修改 删除
	private void selShowDialogs(final String tag) {
		try {
			Dialog alertDialog = new AlertDialog.Builder(mContext)
					.setTitle("请选择")
					.setItems(item, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								Intent intent = new Intent(mContext,
										ImagShowActivity.class);
								// Tag "1" previews the grid entry at index what; any other tag
								// previews the seller photo path.
								if ("1".equals(tag)) {
									intent.putExtra("path",
											paths.get(what));
								} else {
									intent.putExtra("path", sellPaths);
								}
								startActivity(intent);
							} else if (which == 1) {
								selShowDialog(tag);
							} else {
								if ("1".equals(tag)) {
									// Removing the same index from the adapter, bitmaps and paths
									// keeps the three aligned. When the grid becomes empty it is
									// hidden again behind the placeholder.
									mAdapter.remove(what);
									bitmaps.remove(what);
									paths.remove(what);
									setHight();
									if (mAdapter.getCount() == 0) {
										gvPhoto.setVisibility(View.GONE);
										ivNull.setVisibility(View.VISIBLE);
									}
								} else {
									// Clearing the seller photo restores the placeholder image and
									// resets both the bitmap and its path, so the save check fails
									// until a new one is chosen.
									ivSellNull
											.setImageResource(R.drawable.icon_null_zkcm);
									sellBitmap = null;
									sellPaths = "";
								}
							}
						}
					}).create();
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			String path = "";
			// Any non-OK result, such as the user cancelling, only shows the retry toast and
			// leaves every list unchanged.
			if (resultCode == RESULT_OK) {
				if (requestCode == REQUEST_IMG) {
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = getContentResolver().query(uri,
							proj, null, null, null);
					// Without a cursor from the content resolver, the URI's own path is used as
					// the file path. Otherwise the first row's MediaStore DATA column supplies it.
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
							actualimagecursor.close();
						}
					}
				} else if (requestCode == CAMERA) {
					// 设置文件保存路径
					File tempFile = new File(temPath, mUuuid
							+ PHOTO_TEMP_FILE);
					// The camera writes to the file named in EXTRA_OUTPUT and returns no path, so
					// the path is rebuilt from temPath and mUuuid.
					path = tempFile.getPath();
				}
				if (path == null) {
					ToastUtils.show(mContext, "请重新选择图片",
							0);
					return;
				}
				// 生成位图
				Bitmap bitmap = BitmapUtils.getBitmapFromFile(new File(path), 4);
				// For example, after tapping grid item 2, what is 2, so the new picture replaces
				// index 2. After tapping the camera icon, what is -1, so the picture is appended.
				if (what == -1) {
					setBitmap(bitmap, TAG, path);
				} else {
					updateBitmap(bitmap, TAG, path);
				}

			} else {
				ToastUtils.show(mContext, "请重新选择图片",
						0);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

	}

	// 更新
	private void updateBitmap(Bitmap bitmap, String tag, String path) {
		try {
			// Replaces the entry at index what in all three grid stores. For any other tag it sets
			// the seller photo exactly as setBitmap does.
			if ("1".equals(tag)) {
				bitmaps.set(what, bitmap);
				mAdapter.set(bitmap, what);
				paths.set(what, path);
			} else {
				ivSellNull.setImageBitmap(bitmap);
				sellPaths = path;
				sellBitmap = bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setBitmap(Bitmap bitmap, String tag, String path) {
		try {
			// Appends to the three grid stores together, resizes the grid for the new count, and
			// swaps the empty placeholder for the grid.
			if ("1".equals(tag)) {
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
			// 一行放三个图
			int shu;
			// The row count is the ceiling of count divided by 3. For example, 4 pictures give
			// (4-1)/3+1 = 2 rows, and 0 pictures give 0+1 = 1 row because Java integer division
			// truncates -1/3 to 0.
			shu = (mAdapter.getCount() - 1) / 3 + 1;
			android.view.ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			lp.height = height * shu;
			gvPhoto.setLayoutParams(lp);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 物品信息
	private String getModel() {
		// Builds the item JSON by string concatenation in a fixed key order. The final field has
		// no trailing comma, which keeps the object well formed whether or not RECORDID is
		// inserted.
		StringBuffer buffer = new StringBuffer();
		buffer.append("{");
		try {
			buffer.append("\"NAME\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edWpmc.getText().toString()) + "\",");
			buffer.append("\"JIAZHI\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edJz.getText().toString()) + "\",");
			// RECORDID is sent only when editing an existing record. Typed field values have quotes
			// and backslashes escaped.
			if (mModle != null) {
				buffer.append("\"RECORDID\":");
				buffer.append("\"" + mModle.getRecordID() + "\",");
			}
			buffer.append("\"SL\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edSl.getText().toString()) + "\",");
			buffer.append("\"WEIGHT\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edZl.getText().toString()) + "\",");
			buffer.append("\"REMARK\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edTzms.getText().toString()) + "\",");
			buffer.append("\"FXTIME\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(tvFxsj.getText().toString()) + "\",");
			buffer.append("\"FXADDRESS\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edFxdd.getText().toString()) + "\",");
			buffer.append("\"INPUTERCODE\":");
			buffer.append("\"" + CurrentUser.getUserCode() + "\",");
			buffer.append("\"INPUTERNAME\":");
			buffer.append("\"" + CurrentUser.getUserName() + "\",");
			buffer.append("\"INPUTUNITCODE\":");
			buffer.append("\"" + CurrentUser.getShopCode() + "\",");
			buffer.append("\"INPUTUNITNAME\":");
			buffer.append("\"" + CurrentUser.getShopName() + "\"");
			buffer.append("}");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	/**
	 * Builds the seller JSON the same way; RECORDID here comes from the model's seller record id,
	 * not the item record id.
	 */
	private String getSellModel() {
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append("{");
			buffer.append("\"SELLERNAME\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edSellName.getText().toString()) + "\",");
			if (mModle != null) {
				buffer.append("\"RECORDID\":");
				buffer.append("\"" + mModle.getSellerRID() + "\",");
			}
			buffer.append("\"IDCARD\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edSellSfz.getText().toString()) + "\",");
			buffer.append("\"PHONE\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edSellLxdh.getText().toString()) + "\",");
			buffer.append("\"ADDRESS\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edSellXzz.getText().toString()) + "\"");
			buffer.append("}");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	/**
	 * Loads the model's three item photos and its seller photo in order, trying the disk cache
	 * before the network. Loaded photos are stored back in the cache so a later edit of the same
	 * record can skip the download.
	 */
	class SetNetBitmap extends AsyncTask<Void, Void, Void> {
		// Filled on the worker thread and merged into bitmaps and paths on the UI thread.
		ArrayList<Bitmap> netBitmaps = new ArrayList<Bitmap>();
		ArrayList<String> netPaths = new ArrayList<String>();

		@Override
		protected Void doInBackground(Void... params) {
			if (!"".equals(mModle.getPhotoPath())
					&& mModle.getPhotoPath() != null) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath());
				if (bitmap == null) {
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
							+ mModle.getPhotoPath());
				}

				// A path is added only when its bitmap loaded, which keeps netBitmaps and netPaths
				// the same length and index-aligned.
				if (bitmap != null) {
					netBitmaps.add(bitmap);
					mDiskLruCache.put(mModle.getPhotoPath(), bitmap);
					netPaths.add(mModle.getPhotoPath());
				}
			}
			if (!"".equals(mModle.getPhotoPath1())
					&& mModle.getPhotoPath1() != null) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath1());
				if (bitmap == null) {
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
							+ mModle.getPhotoPath1());
				}

				if (bitmap != null) {
					netBitmaps.add(bitmap);
					mDiskLruCache.put(mModle.getPhotoPath1(), bitmap);
					netPaths.add(mModle.getPhotoPath1());
				}
			}
			if (!"".equals(mModle.getPhotoPath2())
					&& mModle.getPhotoPath2() != null) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath2());
				if (bitmap == null) {
					bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
							+ mModle.getPhotoPath2());
				}

				if (bitmap != null) {
					netBitmaps.add(bitmap);
					mDiskLruCache.put(mModle.getPhotoPath2(), bitmap);
					netPaths.add(mModle.getPhotoPath2());
				}
			}
			if (!"".equals(mModle.getPhotoPath3())
					&& mModle.getPhotoPath3() != null) {
				// The seller photo is written straight into the activity field sellBitmap rather
				// than into a task list; onPostExecute then shows it if it is non-null.
				sellBitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath3());
				if (sellBitmap == null) {
					sellBitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm)
							+ mModle.getPhotoPath3());
				}
				mDiskLruCache.put(mModle.getPhotoPath3(), sellBitmap);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The task's own lists are filled off the UI thread. They are merged into bitmaps,
			// paths and the adapter only here, on the UI thread. bitSize is fixed here and used
			// later to pad the upload.
			if (netBitmaps.size() != 0) {
				bitmaps.addAll(netBitmaps);
				paths.addAll(netPaths);
				gvPhoto.setVisibility(View.VISIBLE);
				ivNull.setVisibility(View.GONE);
				mAdapter.addAll(netBitmaps);
				bitSize = netBitmaps.size();
				setHight();
			}
			if (sellBitmap != null) {
				ivSellNull.setImageBitmap(sellBitmap);
			}

		}

	}

	// 添加修改图片
	class UploadInfo extends AsyncTask<String, Void, String> {

		/**
		 * Progress dialog shown in onPreExecute and dismissed in onPostExecute on both success and
		 * failure.
		 */
		WaitDialog mDialog;

		@Override
		protected String doInBackground(String... params) {
			String url = "";
			// A null mModle means a new record and targets the "Add" method with params as phone
			// and seller. Otherwise the "Update" method is used with params as gold and seller.
			if (mModle == null) {
				url = getString(R.string.webservice_zkcm)
						+ getString(R.string.Gold_url_zkcm)
						+ "Add"
						+ "?phone=" + params[0] + "&seller=" + params[1];
			} else {
				url = getString(R.string.webservice_zkcm)
						+ getString(R.string.Gold_url_zkcm)
						+ "Update"
						+ "?gold=" + params[0] + "&seller=" + params[1];
			}
			String imagString = "";
			// Grid pictures are Base64-encoded and joined with "&", with no separator after the
			// last one.
			for (int i = 0; i < bitmaps.size(); i++) {
				if (i == bitmaps.size() - 1) {
					imagString += BitmapUtils
							.getBase64StringByBitmap(bitmaps.get(i));
				} else {
					imagString += BitmapUtils.getBase64StringByBitmap(bitmaps
							.get(i)) + "&";
				}
			}
			// If fewer pictures remain than were loaded in edit mode, one "&-1" is appended per
			// missing picture. For example, with bitSize 3 and two pictures left, the image part
			// reads A&B&-1.
			if (bitmaps.size() < bitSize) {
				for (int i = 0; i < bitSize - bitmaps.size(); i++) {
					imagString += "&-1";
				}
			}
			// The seller photo follows after a "$" separator, so a full payload looks like
			// A&B&-1$S.
			if (sellBitmap != null) {
				imagString += "$"
						+ BitmapUtils.getBase64StringByBitmap(sellBitmap);
			}
			String result = WebServiceUtils.uploadPic(url, imagString);
			result = StringUtils.stringForJson(result);
			System.out.println(imagString + "=result=" + result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only the string "1" counts as success; that opens the record list and closes this
			// screen. Any other result shows the add or update failure toast depending on the
			// mode.
			if ("1".equals(result)) {
				IntentUtils.startActivity(mContext, TsjgListActivity.class);
				finish();
			} else {
				if (mModle == null) {
					ToastUtils.show(mContext, R.string.add_fail_zkcm,
							0);
				} else {
					ToastUtils.show(mContext, R.string.update_fail_zkcm,
							0);
				}
			}
			DialogUtils.dissmissWaitDialog(mDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = DialogUtils.showWaitDialog(mContext,
					R.string.loading_tj_zkcm);
		}

	}
}
