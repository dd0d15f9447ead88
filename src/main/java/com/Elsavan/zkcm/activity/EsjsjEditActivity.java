/*
 * Form screen that records a second-hand computer together with its seller, either as a new entry
 * or, when a model arrives in the intent extras, as an edit of an existing one. Device photos live
 * in three index-aligned lists (bitmaps, paths and the grid adapter), and the seller photo lives
 * in its own fields. Both are filled from the gallery or camera through onActivityResult, or from
 * the disk cache and image server by SetNetBitmap in edit mode. Saving validates the fields,
 * builds two JSON objects, encrypts them and hands them with the Base64 images to UploadInfo,
 * which calls the add or update service and opens the list on success. The brand and colour
 * drop-downs are rebuilt from BrankDao on every window focus change.
 */
package com.Elsavan.zkcm.activity;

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
import com.Elsavan.zkcm.model.EsjsjModel;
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
import java.util.List;
import java.util.UUID;

public class EsjsjEditActivity extends BaseActivity {
	private TextView btnHistory;
	/**
	 * Suffix of camera output files; each capture prefixes it with a fresh UUID so earlier shots
	 * in temPath are not overwritten.
	 */
	private static final String PHOTO_TEMP_FILE = "Image.jpg";
	protected static final int SELECT_PICTURE = 0;
	protected static final int SELECT_CAMER = 1;
	/**
	 * Request code for the gallery chooser; CAMERA below is the code for a capture, and
	 * onActivityResult branches on the two.
	 */
	private static final int REQUEST_IMG = 0;
	private final int CAMERA = 321;

	private ImageView ivCamera;
	private ImageView ivNull;
	private ImageView ivSellCamera;
	private ImageView ivSellNull;
	private ImageView ivSelectPp;
	private ImageView ivSelectColor;
	private GridView gvPhoto;
	private EditText edPinPai;
	private EditText edXinh;
	private EditText edSellName;
	private EditText edSellSfz;
	private EditText edSellLxdh;
	private EditText edSellXzz;
	private EditText edXlh;
	private EditText edMac;
	private EditText edYans;
	private EditText edBz;
	private TextView tvCssj;
	private Button btnSave;
	private BitmapAdapter mAdapter;
	/**
	 * Pixel height of one grid row (50dp), multiplied by the row count in setHight.
	 */
	private int height;
	/**
	 * Directory that camera captures are written into, the app's external cache directory.
	 */
	private String temPath;
	/**
	 * UUID of the latest camera launch; onActivityResult rebuilds the same file name from it, so
	 * it must not change between launch and result.
	 */
	private String mUuuid;
	/**
	 * Non-null only in edit mode; it selects the Update URL, adds RECORDID to both JSON objects
	 * and triggers photo loading.
	 */
	private EsjsjModel mModle;

	/**
	 * Labels for actions on an existing photo: preview, replace, delete, matching which 0, 1 and 2
	 * in selShowDialogs.
	 */
	CharSequence[] item = { "预览", "修改", "删除" };
	/**
	 * Labels for the photo source: gallery (which 0) or camera (which 1).
	 */
	CharSequence[] items = { "相册", "相机" };

	/**
	 * Kept index-aligned with bitmaps and with the adapter items; every add, set and remove
	 * touches all three at the same index.
	 */
	ArrayList<String> paths = new ArrayList<String>();
	/**
	 * File path of the seller photo, empty when none is chosen.
	 */
	String sellPaths = "";
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	Bitmap sellBitmap;
	/**
	 * Which picture the pending request is for: "1" a device photo, "2" the seller photo; set in
	 * selShowDialog and read later in onActivityResult.
	 */
	private String TAG = "";

	@Override
	protected int getLayoutId() {
		return R.layout.act_esjsj_edit_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		setLogoVisiable(false);
		try {
			ivCamera = (ImageView) findViewById(R.id.ic_camera);
			ivSellCamera = (ImageView) findViewById(R.id.iv_sell_camera);
			ivNull = (ImageView) findViewById(R.id.iv_null);
			ivSellNull = (ImageView) findViewById(R.id.iv_sell_null);
			edPinPai = (EditText) findViewById(R.id.et_pinpai);
			edXinh = (EditText) findViewById(R.id.et_xinh);
			edXlh = (EditText) findViewById(R.id.et_xlh);
			edMac = (EditText) findViewById(R.id.et_mac);
			edYans = (EditText) findViewById(R.id.et_yans);
			edBz = (EditText) findViewById(R.id.et_bz);
			tvCssj = (TextView) findViewById(R.id.et_cssj);
			edSellName = (EditText) findViewById(R.id.et_sell_name);
			edSellSfz = (EditText) findViewById(R.id.et_sell_sfz);
			edSellLxdh = (EditText) findViewById(R.id.et_sell_lxdh);
			edSellXzz = (EditText) findViewById(R.id.et_sell_xzz);
			btnSave = (Button) findViewById(R.id.btn_save);
			btnHistory = (TextView) findViewById(R.id.btn_query);
			gvPhoto = (GridView) findViewById(R.id.gv_view);
			ivSelectPp = (ImageView) findViewById(R.id.iv_select_pp);
			ivSelectColor = (ImageView) findViewById(R.id.iv_select_color);
			mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
			gvPhoto.setAdapter(mAdapter);
			// Camera captures are stored here under the name UUID plus PHOTO_TEMP_FILE.
			temPath = getExternalCacheDir().getPath();
			setTitle(R.string.title_esjsj_zkcm);
			// One grid row is 50dp; the conversion to pixels is done once here.
			height = DensityUtils.dp2px(mContext, 50);
			TimeUtils.setDateTime(mContext, tvCssj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
		super.initData();
		// Edit mode is entered only when the extras carry a serializable model under "ch";
		// otherwise the form starts empty for a new record.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mModle = (EsjsjModel) bundle.getSerializable("ch");
			if (mModle != null) {
				setUpdate();
			}
		}
	}

	private void setUpdate() {
		try {
			edPinPai.setText(mModle.getPinPai());
			edXinh.setText(mModle.getXinHao());
			edXlh.setText(mModle.getSerialNumber());
			edMac.setText(mModle.getMACAddr());
			edYans.setText(mModle.getColor());
			edBz.setText(mModle.getRemark());
			tvCssj.setText(mModle.getBuyTime());
			edSellName.setText(mModle.getSellerName());
			edSellSfz.setText(mModle.getIDCard());
			edSellLxdh.setText(mModle.getPhone());
			edSellXzz.setText(mModle.getAddress());
			// The history button is hidden while editing, and photo loading starts in the
			// background after the text fields are filled.
			btnHistory.setVisibility(View.GONE);
			new SetNetBitmap().execute();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initEvent() {
		super.initEvent();
		ivCamera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resetting what to -1 makes the coming result append a new photo instead of
				// replacing one.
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
				// With no seller photo yet, tapping the placeholder goes straight to the source
				// chooser; otherwise it offers preview, replace or delete.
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
				// what is left unchanged for the seller photo, but setBitmap and updateBitmap set
				// the same three seller fields for tag "2", so either branch gives the same
				// result.
				selShowDialog("2");
			}
		});
		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Records the tapped index so a later replace or delete acts on that photo in all
				// three parallel lists.
				what = position;
				selShowDialogs("1");
			}
		});
		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in this order and stop at the first failure: brand, serial number,
				// MAC length, at least one device photo, ID card, seller photo; an invalid ID card
				// stops the save with no toast from this method.
				if ("".equals(edPinPai.getText().toString())) {
					ToastUtils.show(mContext, "请填写品牌！", Toast.LENGTH_SHORT);
				} else if ("".equals(edXlh.getText().toString())) {
					ToastUtils.show(mContext, "请填写序列号！", Toast.LENGTH_SHORT);
				} else if (!"".equals(edMac.getText().toString()) && edMac.getText().toString().length() != 12) {
					// MAC is optional but, when typed, must be exactly 12 characters, e.g.
					// 001A2B3C4D5E; only its length is tested here.
					ToastUtils.show(mContext, "MAC地址为12位16进制数！", Toast.LENGTH_SHORT);
				} else if (bitmaps.size() == 0) {
					ToastUtils.show(mContext, "请选择图片！", Toast.LENGTH_SHORT);
				} else if (!StringUtils.IsIDCard(mContext, edSellSfz.getText().toString())) {

				} else if (sellBitmap == null) {
					ToastUtils.show(mContext, "请选择售卖人图片！", Toast.LENGTH_SHORT);
				} else {
					String esj = getModel();
					String sell = getSellModel();
					// Both JSON strings are encrypted before being placed in the URL query; with
					// no network nothing is sent and a toast is shown.
					if (NetUtils.isConnected(mContext)) {
						new UploadInfo().execute(DigestUtils.encrypt(esj), DigestUtils.encrypt(sell));
					} else {
						ToastUtils.show(mContext, R.string.no_net_zkcm, Toast.LENGTH_SHORT);
					}
				}
			}
		});
		btnHistory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtils.startActivity(mContext, EsjsjListActivity.class);
			}
		});
	}

	private void selShowDialog(final String tag) {
		try {
			// Kept in a field because the picture result arrives later in onActivityResult,
			// outside this dialog.
			TAG = tag;
			new AlertDialog.Builder(mContext).setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.setType("image/*");
						// ACTION_GET_CONTENT through a chooser lets any app that serves images
						// answer; the result carries a Uri resolved in onActivityResult.
						startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_IMG);
					} else {
						// A fresh UUID per capture gives each photo its own file in temPath; the
						// camera app writes the full image to that file via EXTRA_OUTPUT.
						mUuuid = UUID.randomUUID().toString();
						File tempFile = new File(temPath, mUuuid + PHOTO_TEMP_FILE);
						Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
						startActivityForResult(intentFromCapture, CAMERA);
					}
				}
			}).create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * -1 means the next picture result appends; a value of 0 or more is the grid index that the
	 * result replaces.
	 */
	int what = -1;

	private void selShowDialogs(final String tag) {
		try {
			new AlertDialog.Builder(mContext).setTitle("请选择").setItems(item, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						Intent intent = new Intent(mContext, ImagShowActivity.class);
						// Device photos are previewed from paths at index what, the seller photo
						// from sellPaths.
						if ("1".equals(tag)) {
							intent.putExtra("path", paths.get(what));
						} else {
							intent.putExtra("path", sellPaths);
						}

						startActivity(intent);
					} else if (which == 1) {
						// Replace reopens the source chooser with the same tag; what still holds
						// the index, so onActivityResult goes to updateBitmap.
						selShowDialog(tag);
					} else {
						if ("1".equals(tag)) {
							// Removing the same index from the adapter, bitmaps and paths keeps
							// the three lists aligned; the grid then shrinks and, when empty, is
							// swapped for the placeholder.
							mAdapter.remove(what);
							bitmaps.remove(what);
							paths.remove(what);
							setHight();
							if (mAdapter.getCount() == 0) {
								gvPhoto.setVisibility(View.GONE);
								ivNull.setVisibility(View.VISIBLE);
							}
						} else {
							// Deleting the seller photo restores the placeholder and clears both
							// seller fields, so saving will demand a new one.
							ivSellNull.setImageResource(R.drawable.icon_null_zkcm);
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
			// Any non-OK result, such as the user cancelling, only shows a toast and leaves the
			// photos as they are.
			if (resultCode == RESULT_OK) {
				if (requestCode == REQUEST_IMG) {
					Uri uri = data.getData();
					// The gallery Uri is mapped to a file path through the DATA column; if the
					// resolver returns no cursor, the Uri's own path is used instead.
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
					if (actualimagecursor == null) { // 如果找不到、将Uri转换成绝对路径
						path = uri.getPath();
					} else {
						int actual_image_column_index = actualimagecursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						actualimagecursor.moveToFirst();
						path = actualimagecursor.getString(actual_image_column_index); // 图片在的绝对路径
						actualimagecursor.close();
					}
					// path is null when the DATA column is empty for the chosen item; the result
					// is then dropped with a toast.
					if (path == null) {
						ToastUtils.show(mContext, "请重新选择图片", Toast.LENGTH_SHORT);
						return;
					}
				} else if (requestCode == CAMERA) {
					// The file is located again from mUuuid, giving the same name that was passed
					// as EXTRA_OUTPUT at launch.
					File tempFile = new File(temPath, mUuuid + PHOTO_TEMP_FILE);
					path = tempFile.getPath();
				}
				Bitmap bitmap = BitmapUtils.getBitmapFromFile(new File(path), 4);
				// A what of -1 appends; otherwise the photo at index what is replaced.
				if (what == -1) {
					setBitmap(bitmap, TAG, path);
				} else {
					updateBitmap(bitmap, TAG, path);
				}
			} else {
				ToastUtils.show(mContext, "请重新选择图片", Toast.LENGTH_SHORT);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the device photo at index what in all three lists, or the seller photo; the grid
	 * height stays as is since the count does not change.
	 */
	private void updateBitmap(Bitmap bitmap, String tag, String path) {
		try {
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

	/**
	 * Appends a device photo to all three lists, grows the grid and shows it in place of the
	 * placeholder, or sets the seller photo.
	 */
	private void setBitmap(Bitmap bitmap, String tag, String path) {
		try {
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
			// Rows of three, rounded up: 1 to 3 photos give 1 row, 4 give 3/3+1 = 2, 7 give 3;
			// with 0 photos Java truncates -1/3 to 0, so still 1 row.
			int count = (mAdapter.getCount() - 1) / 3 + 1;
			ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			lp.height = height * count;
			gvPhoto.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the device JSON by hand; RECORDID appears only in edit mode, so its absence marks a
	 * new record.
	 */
	private String getModel() {
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append("{");
			buffer.append("\"PINPAI\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edPinPai.getText().toString()) + "\",");

			buffer.append("\"XINHAO\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edXinh.getText().toString()) + "\",");

			if (mModle != null) {
				buffer.append("\"RECORDID\":");
				buffer.append("\"" + mModle.getRecordID() + "\",");
			}

			buffer.append("\"SERIALNUMBER\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edXlh.getText().toString()) + "\",");

			buffer.append("\"COLOR\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edYans.getText().toString()) + "\",");

			buffer.append("\"MACADDR\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edMac.getText().toString()) + "\",");

			buffer.append("\"BUYTIME\":");
			buffer.append("\"" + tvCssj.getText().toString() + "\",");

			buffer.append("\"REMARK\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edBz.getText().toString()) + "\",");

			buffer.append("\"INPUTERCODE\":");
			// The inputter and unit fields come from the logged-in user, not from the form.
			buffer.append("\"" + CurrentUser.getUserCode() + "\",");

			buffer.append("\"INPUTERNAME\":");
			buffer.append("\"" + CurrentUser.getUserName() + "\",");

			buffer.append("\"INPUTUNITCODE\":");
			buffer.append("\"" + CurrentUser.getShopCode() + "\",");

			buffer.append("\"INPUTUNITNAME\":");
			// The last field has no trailing comma, which keeps the object valid JSON. Field
			// values have quotes and backslashes escaped.
			buffer.append("\"" + CurrentUser.getShopName() + "\"");

			buffer.append("}");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	/**
	 * Builds the seller JSON the same way; in edit mode RECORDID carries the seller's own record
	 * id, separate from the device's.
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
	 * Posts the two encrypted JSON strings and the photos; a wait dialog is shown from
	 * onPreExecute until onPostExecute ends.
	 */
	class UploadInfo extends AsyncTask<String, Void, String> {

		WaitDialog mDialog;

		@Override
		protected String doInBackground(String... params) {
			String url;
			// A new record goes to Add with the device JSON as "phone"; an edit goes to Update
			// with it as "computer"; the seller JSON is "seller" in both.
			if (mModle == null) {
				url = new StringBuilder().append(getString(R.string.webservice_zkcm))
						.append(getString(R.string.Computer_url_zkcm)).append("Add?phone=").append(params[0])
						.append("&seller=").append(params[1]).toString();
			} else {
				url = new StringBuilder().append(getString(R.string.webservice_zkcm))
						.append(getString(R.string.Computer_url_zkcm)).append("Update?computer=").append(params[0])
						.append("&seller=").append(params[1]).toString();
			}
			String imagString = "";
			int i;
			// Device photos become Base64 strings joined by "&", e.g. two photos give "A&B".
			for (i = 0; i < bitmaps.size(); i++) {
				if (i == bitmaps.size() - 1) {
					imagString += BitmapUtils.getBase64StringByBitmap(bitmaps.get(i));
				} else {
					imagString += BitmapUtils.getBase64StringByBitmap(bitmaps.get(i)) + "&";
				}
			}
			// In edit mode bitSize is the number of photos the record had on load, and each
			// missing slot adds "&-1", e.g. bitSize 3 with one photo left gives "A&-1&-1"; for a
			// new record bitSize is 0 and nothing is padded.
			if (bitmaps.size() < bitSize) {
				for (i = 0; i < bitSize - bitmaps.size(); i++) {
					imagString += "&-1";
				}
			}
			// The seller photo follows after a "$", giving for example "A&-1&-1$S".
			if (sellBitmap != null) {
				imagString += "$" + BitmapUtils.getBase64StringByBitmap(sellBitmap);
			}
			String result = WebServiceUtils.uploadPic(url, imagString);
			result = StringUtils.stringForJson(result);
			System.out.println("=Computer_url=" + result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only the reply "1" counts as success, which opens the list and closes this form;
			// anything else shows the add or update failure toast.
			if ("1".equals(result)) {
				IntentUtils.startActivity(mContext, EsjsjListActivity.class);
				EsjsjEditActivity.this.finish();
			} else {
				if (mModle == null) {
					ToastUtils.show(mContext, R.string.add_fail_zkcm, Toast.LENGTH_SHORT);
				} else {
					ToastUtils.show(mContext, R.string.update_fail_zkcm, Toast.LENGTH_SHORT);
				}
			}
			DialogUtils.dissmissWaitDialog(mDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = DialogUtils.showWaitDialog(mContext, R.string.loading_tj_zkcm);
		}
	}

	/**
	 * Number of device photos loaded from the server in edit mode; stays 0 for a new record and
	 * drives the padding in UploadInfo.
	 */
	int bitSize = 0;

	/**
	 * Loads the record's pictures off the UI thread and applies them to the views only in
	 * onPostExecute, on the UI thread.
	 */
	class SetNetBitmap extends AsyncTask<Void, Void, Void> {
		ArrayList<Bitmap> loaded = new ArrayList<Bitmap>();
		ArrayList<String> loadedPaths = new ArrayList<String>();

		@Override
		protected Void doInBackground(Void... params) {
			// Each of the three device photos is read from the disk cache first and downloaded
			// only on a miss. It is added only if a bitmap was obtained, so loaded and loadedPaths
			// stay the same length; onPostExecute merges them into bitmaps and paths.
			if (!"".equals(mModle.getPhotoPath()) && mModle.getPhotoPath() != null) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath());
				if (bitmap == null) {
					bitmap = BitmapUtils
							.getBitmapFromUrl(new StringBuilder(getString(R.string.image_url_zkcm)).append(mModle.getPhotoPath()).toString());
				}
				if (bitmap != null) {
					loaded.add(bitmap);
					mDiskLruCache.put(mModle.getPhotoPath(), bitmap);
					loadedPaths.add(mModle.getPhotoPath());
				}
			}
			if (!"".equals(mModle.getPhotoPath1()) && mModle.getPhotoPath1() != null) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath1());
				if (bitmap == null) {
					bitmap = BitmapUtils
							.getBitmapFromUrl(new StringBuilder(getString(R.string.image_url_zkcm)).append(mModle.getPhotoPath1()).toString());
				}
				if (bitmap != null) {
					loaded.add(bitmap);
					mDiskLruCache.put(mModle.getPhotoPath1(), bitmap);
					loadedPaths.add(mModle.getPhotoPath1());
				}
			}
			if (!"".equals(mModle.getPhotoPath2()) && mModle.getPhotoPath2() != null) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath2());
				if (bitmap == null) {
					bitmap = BitmapUtils
							.getBitmapFromUrl(new StringBuilder(getString(R.string.image_url_zkcm)).append(mModle.getPhotoPath2()).toString());
				}
				if (bitmap != null) {
					loaded.add(bitmap);
					mDiskLruCache.put(mModle.getPhotoPath2(), bitmap);
					loadedPaths.add(mModle.getPhotoPath2());
				}
			}
			// The fourth path holds the seller photo, which goes straight into sellBitmap rather
			// than into the loaded lists.
			if (!"".equals(mModle.getPhotoPath3()) && mModle.getPhotoPath3() != null) {
				sellBitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath3());
				if (sellBitmap == null) {
					sellBitmap = BitmapUtils
							.getBitmapFromUrl(new StringBuilder(getString(R.string.image_url_zkcm)).append(mModle.getPhotoPath3()).toString());
				}
				mDiskLruCache.put(mModle.getPhotoPath3(), sellBitmap);

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Loaded photos are appended to all three lists together, and bitSize keeps their
			// count so an upload can mark removed slots.
			if (loaded.size() != 0) {
				gvPhoto.setVisibility(View.VISIBLE);
				ivNull.setVisibility(View.GONE);
				bitmaps.addAll(loaded);
				paths.addAll(loadedPaths);
				mAdapter.addAll(loaded);
				bitSize = loaded.size();
				setHight();
			}
			// The seller placeholder is replaced only when a picture was obtained from the cache
			// or server.
			if (sellBitmap != null) {
				ivSellNull.setImageBitmap(sellBitmap);
			}

		}
	}

	/**
	 * Runs on every focus gain and loss, so the popups and their click listeners are rebuilt each
	 * time; by then layout has run and the widths used in getPopup are known.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		initPopuWindow();
	}

	private void initPopuWindow() {
		// Option lists come from BrankDao under the keys "JSJ" for brands and "COLOR" for colours.
		List<String> pinpais = BrankDao.getListModel(mContext, "JSJ");
		List<String> colors = BrankDao.getListModel(mContext, "COLOR");
		final PopupWindow pwPinpai = getPopup(pinpais, edPinPai);
		final PopupWindow pwColor = getPopup(colors, edYans);
		ivSelectPp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindwShowing(pwPinpai, edPinPai);
			}
		});
		ivSelectColor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindwShowing(pwColor, edYans);
			}
		});
	}

	/**
	 * Builds a focusable drop-down listing data; picking a row copies its text into edView and
	 * closes the popup.
	 */
	private PopupWindow getPopup(final List<String> data, final EditText edView) {
		View loginwindow = View.inflate(mContext, R.layout.options_zkcm, null);
		ListView list = (ListView) loginwindow.findViewById(R.id.list);

		OptionsAdapter optionsAdapter = new OptionsAdapter(mContext, R.layout.option_item_zkcm);
		optionsAdapter.setEnableCache(false);
		optionsAdapter.addAll(data);
		list.setAdapter(optionsAdapter);

		// Width is the brand field plus its arrow button and is used for both popups; views report
		// these widths only after layout.
		final PopupWindow selectPopupWindow = new PopupWindow(loginwindow, edPinPai.getWidth()
				+ ivSelectPp.getWidth(), LayoutParams.WRAP_CONTENT, true);

		selectPopupWindow.setOutsideTouchable(true);
		// A background drawable is set so that, with setOutsideTouchable, a touch outside
		// dismisses the popup.
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				edView.setText(data.get(position));
				selectPopupWindow.dismiss();
			}
		});
		return selectPopupWindow;
	}

	public void popupWindwShowing(PopupWindow popupwindow, EditText et) {
		// Shown right under the field, 3 pixels higher so it overlaps the field's bottom edge.
		popupwindow.showAsDropDown(et, 0, -3);
	}

}
