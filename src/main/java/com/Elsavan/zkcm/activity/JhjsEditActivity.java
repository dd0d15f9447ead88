/*
 * Lets the user enter a record of goods bought in, plus the person who sold them, or edit one
 * passed as a JhjsModel under the "ch" extra. The user picks goods photos into a grid and one
 * seller photo, from the gallery or the camera. Picking spans two calls: a dialog stores the
 * target in TAG and the slot in what, and onActivityResult reads both to add or replace an image.
 * The lists bitmaps and paths and the adapter stay index-aligned. On save, a background task
 * uploads two hand-built JSON strings and all images, and on success opens the list screen.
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
import android.view.WindowManager;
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
import com.Elsavan.zkcm.model.JhjsModel;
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

public class JhjsEditActivity extends BaseActivity {

	/**
	 * Suffix of the camera output file; each capture prefixes it with a new UUID, so separate
	 * shots get separate files in the cache directory.
	 */
	private final static String PHOTO_TEMP_FILE = "Image.jpg";
	/**
	 * Request code for the gallery picker, which onActivityResult tells apart from CAMERA.
	 */
	private static final int REQUEST_IMG = 0;
	protected static final int SELECT_CAMER = 1;
	private final int CAMERA = 321;
	protected static final int SELECT_PICTURE = 0;
	/**
	 * UUID of the pending camera shot. selShowDialog sets it and onActivityResult reuses it to
	 * rebuild the same file path, so they must run in that order.
	 */
	private String mUuuid;
	private String temPath;

	private ImageView ivCamera, ivSellCamera, ivNull, ivSellNull,
			ivSelectWplb;
	private GridView gvPhoto;
	private EditText edSellName, edSellSfz, edSellLxdh, edSellXzz, edWpmc,
			edWplb, edSl, edTzms;
	private TextView tvTssj, btnHistory;
	private Button btnSave;
	private BitmapAdapter mAdapter;
	/**
	 * Labels for the action dialog on an existing photo (preview, edit, delete) and for the source
	 * dialog (gallery, camera); each dialog's which index depends on this order.
	 */
	CharSequence[] item = { "预览", "修改", "删除" }, items = { "相册", "相机" };
	/**
	 * File paths of the goods photos, kept at the same index as bitmaps and the adapter items.
	 */
	ArrayList<String> paths = new ArrayList<String>();
	/**
	 * Path of the single seller photo; it is empty when none is chosen.
	 */
	String sellPaths = "";
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	Bitmap sellBitmap;
	/**
	 * Target of the pending pick: "1" for the goods grid, "2" for the seller photo. selShowDialog
	 * sets it and onActivityResult reads it.
	 */
	private String TAG = "";
	/**
	 * Grid position to preview, replace or delete, or -1 when the next picked image should be
	 * appended.
	 */
	int what = -1;
	private int height;
	private JhjsModel model;
	/**
	 * Number of goods photos restored from the edited record; the upload compares it with the
	 * current count to pad deleted slots.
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
			ivCamera = (ImageView) findViewById(R.id.ic_camera);
			ivSellCamera = (ImageView) findViewById(R.id.iv_sell_camera);
			ivNull = (ImageView) findViewById(R.id.iv_null);
			ivSellNull = (ImageView) findViewById(R.id.iv_sell_null);
			gvPhoto = (GridView) findViewById(R.id.gv_view);
			edSellName = (EditText) findViewById(R.id.et_sell_name);
			edSellSfz = (EditText) findViewById(R.id.et_sell_sfz);
			edSellLxdh =(EditText)findViewById(R.id.et_sell_lxdh);
			edSellXzz = (EditText) findViewById(R.id.et_sell_xzz);
			btnSave = (Button) findViewById(R.id.btn_save);
			btnHistory = (TextView) findViewById(R.id.btn_query);
			edWpmc = (EditText) findViewById(R.id.et_wpmc);
			edWplb = (EditText) findViewById(R.id.et_wplb);
			edSl = (EditText) findViewById(R.id.et_sl);
			edTzms = (EditText) findViewById(R.id.et_tzms);
			tvTssj = (TextView) findViewById(R.id.et_tssj);
			ivSelectWplb = (ImageView) findViewById(R.id.iv_select_wplb);
			mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
			gvPhoto.setAdapter(mAdapter);
			// Camera shots are written under the app's external cache directory.
			temPath = getExternalCacheDir().getPath();
			setTitle(R.string.title_jhjs_zkcm);
			TimeUtils.setDateTime(mContext, tvTssj);
			// Height of one grid row in pixels, converted from 50dp.
			height = DensityUtils.dp2px(mContext, 50f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
		super.initData();
		try {
			Bundle bundle = getIntent().getExtras();
			// Only an edit launch carries a model. Without one the form stays empty, and the
			// upload later uses the Add endpoint.
			if (bundle != null) {
				model = (JhjsModel) bundle.getSerializable("ch");
				if (model != null) {
					setDatas();
				}
			}
		} catch (Exception e) {

		}
	}

	private void setDatas() {
		edWpmc.setText(model.getWPMC());
		edWplb.setText(model.getWPLB());
		edSl.setText(model.getSL());
		edTzms.setText(model.getTZMS());
		tvTssj.setText(model.getTSSJ());
		edSellName.setText(model.getSellerName());
		edSellSfz.setText(model.getIDCard());
		edSellLxdh.setText(model.getPhone());
		edSellXzz.setText(model.getAddress());
		Bitmap bitmap;
		// Up to three goods photos are read from the disk cache by their stored path. A path with
		// no cached bitmap is skipped in both lists, so paths and bitmaps stay the same length.
		if (!"".equals(model.getPhotoPath()) && model.getPhotoPath() != null) {
			bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath());
			if (bitmap != null) {
				bitmaps.add(bitmap);
				paths.add(model.getPhotoPath());
			}
		}

		if (!"".equals(model.getPhotoPath1()) && model.getPhotoPath1() != null) {
			bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath1());
			if (bitmap != null) {
				bitmaps.add(bitmap);
				paths.add(model.getPhotoPath1());
			}
		}

		if (!"".equals(model.getPhotoPath2()) && model.getPhotoPath2() != null) {
			bitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath2());
			if (bitmap != null) {
				bitmaps.add(bitmap);
				paths.add(model.getPhotoPath2());
			}
		}
		
		// The fourth path is the seller photo. sellPaths is kept even on a cache miss, but
		// sellBitmap then stays null and save asks for a new seller photo.
		if (!"".equals(model.getPhotoPath3()) && model.getPhotoPath3() != null) {
			sellBitmap = mDiskLruCache.getAsBitmap(model.getPhotoPath3());
			sellPaths = model.getPhotoPath3();
			if(sellBitmap != null){
				ivSellNull.setImageBitmap(sellBitmap);
			}
		}
		// bitmapSize counts only the photos actually restored; for example, three paths with one
		// cache miss give 2.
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
				// Resetting what to -1 makes the returned image append instead of replacing one.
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
				// An empty seller slot goes straight to choosing a source; a filled one first
				// offers preview, edit or delete.
				if (sellBitmap == null)
					selShowDialog("2");
				else
					selShowDialogs("2");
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
				// The tapped position is kept so that preview, replace and delete all act on it.
				what = position;
				selShowDialogs("1");
			}
		});
		btnSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure: goods name, category, sale
				// time, at least one goods photo, ID card number, then seller photo.
				if ("".equals(edWpmc.getText().toString())) {
					ToastUtils.show(mContext, "请填写物品名称！", Toast.LENGTH_SHORT);
					return;
				}
				if ("".equals(edWplb.getText().toString())) {
					ToastUtils.show(mContext, "请填写物品类别！", Toast.LENGTH_SHORT);
					return;
				}
				if ("".equals(tvTssj.getText().toString())) {
					ToastUtils.show(mContext, "请填写投售时间！", Toast.LENGTH_SHORT);
					return;
				}
				if (bitmaps.size() == 0) {
					ToastUtils
							.show(mContext, "请选择图片！", Toast.LENGTH_SHORT);
					return;
				}

				if (!StringUtils.IsIDCard(mContext, edSellSfz.getText()
						.toString())) {
					return;
				}
				if(sellBitmap == null){
					ToastUtils.show(mContext, "请选择售卖人图片！", Toast.LENGTH_SHORT);
					return;
				}
				// Both JSON strings go through DigestUtils.encrypt before the upload; without a
				// network connection nothing is sent.
				String car = getModel();
				String sell = getSellModel();
				if (NetUtils.isConnected(mContext))
					new UploadInfo().execute(DigestUtils.encrypt(car),
							DigestUtils.encrypt(sell));
				else
					ToastUtils.show(mContext, R.string.no_net_zkcm,
							Toast.LENGTH_SHORT);

			}
		});

		btnHistory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtils.startActivity(mContext, JhjsListActivity.class);

			}
		});
	}

	private void selShowDialog(final String tag) {
		try {
			// TAG must be stored before the picker starts, because the result arrives later in
			// onActivityResult without the tag.
			TAG = tag;
			new AlertDialog.Builder(mContext).setTitle("选择图片来源")
					.setItems(items, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								Intent intent = new Intent(
										Intent.ACTION_GET_CONTENT);
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/*"); // 设置类型
								startActivityForResult(Intent.createChooser(
										intent, "选择图片"), REQUEST_IMG);
							} else {
								// A new UUID per shot names the output file passed through
								// EXTRA_OUTPUT, and onActivityResult reads the image back from
								// that same path.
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
							// Option 0 previews, 1 reruns the source picker for the same tag, and
							// 2 deletes. For the grid, all three use what, set by the item click.
							if (which == 0) {
								Intent intent = new Intent(mContext,
										ImagShowActivity.class);
								if ("1".equals(tag)) {
									intent.putExtra("path",
											paths.get(what));
								} else {
									intent.putExtra("path",
											sellPaths);
								}
								startActivity(intent);
							} else if (which == 1) {
								// Edit leaves what at the tapped position, so the new image
								// replaces that slot through updateBitmap.
								selShowDialog(tag);
							} else {
								if ("1".equals(tag)) {
									// Removal hits the adapter, bitmaps and paths at the same
									// index to keep them aligned. The grid is then resized, and
									// hidden when it is empty.
									mAdapter.remove(what);
									bitmaps.remove(what);
									paths.remove(what);
									setHight();
									if (mAdapter.getCount() == 0) {
										gvPhoto.setVisibility(View.GONE);
										ivNull.setVisibility(View.VISIBLE);
									}
								} else {
									// Clearing sellBitmap makes save refuse until a new seller
									// photo is chosen.
									ivSellNull
											.setImageResource(R.drawable.icon_null_zkcm);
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

	/**
	 * 处理返回的信息，得到对应的图片
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			String path = "";
			if (resultCode == Activity.RESULT_OK) {
				// For a gallery pick, the file path is looked up through the MediaStore DATA
				// column; if the resolver returns no cursor, the URI's own path is used.
				if (requestCode == REQUEST_IMG) {
					Uri uri = data.getData();

					String[] proj = { MediaStore.Images.Media.DATA };
					// 查询所选图片的文件路径
					Cursor actualimagecursor = getContentResolver().query(uri,
							proj, null, null, null);
					if (actualimagecursor == null) {
						path = uri.getPath();
					} else {
						try {
							int actual_image_column_index = actualimagecursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							// 将光标移至开头 ，这个很重要，不小心很容易引起越界
							actualimagecursor.moveToFirst();
							path = actualimagecursor
									.getString(actual_image_column_index);
						} finally {
							actualimagecursor.close();
						}
					}

				} else if (requestCode == CAMERA) {
					// Rebuilds the path the camera was told to write to, using mUuuid from
					// selShowDialog.
					File tempFile = new File(temPath, mUuuid + PHOTO_TEMP_FILE);
					path = tempFile.getPath();

				}
				if (path == null) {
					ToastUtils.show(mContext, "请重新选择图片", Toast.LENGTH_SHORT);
					return;
				}
				Bitmap bitmap = BitmapUtils.getBitmapFromFile(
						new File(path), 4);
				// what decides append versus replace, and TAG decides grid versus seller slot.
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
	 * Replaces the grid image at what in the list, the adapter and paths together; for the seller
	 * slot it does the same as setBitmap.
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
	 * Appends a grid image to all three aligned collections and grows the grid, or fills the
	 * single seller slot.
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
			// Row count is the ceiling of count/3. For example, 4 images give 3/3+1 = 2 rows, so
			// the height is twice the row height. With 0 images, Java integer division gives -1/3
			// = 0, so one row is still reserved.
			int count = (mAdapter.getCount() - 1) / 3 + 1;
			ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			lp.height = height * count;
			gvPhoto.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the goods JSON by concatenation. RECORDID is added only when editing, and the last
	 * field has no trailing comma.
	 */
	private String getModel() {
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append("{");
			if (model != null) 
			{
				buffer.append("\"RECORDID\":");
				buffer.append("\""+model.getRecordID() + "\",");
			}
			buffer.append("\"WPMC\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edWpmc.getText().toString()) + "\",");
			
			buffer.append("\"WPLB\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edWplb.getText().toString()) + "\",");

			buffer.append("\"SL\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edSl.getText().toString()) + "\",");

			buffer.append("\"TSSJ\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(tvTssj.getText().toString()) + "\",");

			buffer.append("\"TZMS\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edTzms.getText().toString()) + "\",");

			buffer.append("\"INPUTERCODE\":");
			// The inputter and unit fields come from CurrentUser rather than from the form.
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
	 * Same pattern for the seller; its RECORDID is the seller's own record id from the model.
	 */
	private String getSellModel() {
		StringBuffer buffer = new StringBuffer();
		try {
			
			buffer.append("{");
			
			if (model != null) 
			{
				buffer.append("\"RECORDID\":");
				buffer.append("\""+model.getSellerRID() + "\",");
			}
			
			buffer.append("\"SELLERNAME\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edSellName.getText().toString()) + "\",");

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
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// The popup is rebuilt on every focus change. Its width comes from edWplb and
		// ivSelectWplb, whose sizes are set only after layout.
		initPopuWindow();
	}

	private void initPopuWindow() {

		// Category options are read from BrankDao under the "JHJS" key.
		List<String> pinpais = BrankDao.getListModel(mContext,
				"JHJS");
		final PopupWindow pwPinpai = getPopup(pinpais, edWplb);
		ivSelectWplb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindwShowing(pwPinpai, edWplb);
			}
		});
	}

	private PopupWindow getPopup(final List<String> data, final EditText edView) {
		View loginwindow = View.inflate(mContext, R.layout.options_zkcm, null);
		ListView list = (ListView) loginwindow.findViewById(R.id.list);
		OptionsAdapter optionsAdapter = new OptionsAdapter(mContext,
				R.layout.option_item_zkcm);
		optionsAdapter.setEnableCache(false);
		optionsAdapter.addAll(data);
		list.setAdapter(optionsAdapter);
		// The popup is as wide as the category field plus its selector icon. The background
		// drawable, together with outside touch, lets a tap outside close it.
		final PopupWindow selectPopupWindow = new PopupWindow(loginwindow,
				edWplb.getWidth() + ivSelectWplb.getWidth(),
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking an option writes it into the target field and closes the popup.
				edView.setText(data.get(position));
				selectPopupWindow.dismiss();
			}
		});
		return selectPopupWindow;
	}

	public void popupWindwShowing(PopupWindow popupwindow, EditText et) {

		// Shows the list just below the field, raised by 3 pixels.
		popupwindow.showAsDropDown(et, 0, -3);

	}

	/**
	 * Sends the record in the background: params[0] is the encrypted goods JSON and params[1] the
	 * encrypted seller JSON.
	 */
	class UploadInfo extends AsyncTask<String, Void, String> {

		WaitDialog mDialog;

		@Override
		protected String doInBackground(String... params) {
			String imagString = "";
			String url;
			// An edit goes to Update with a "junk" parameter; a new record goes to Add with a
			// "phone" parameter.
			if(model != null){
				url = getString(R.string.webservice_zkcm)
						+ getString(R.string.Junk_url_zkcm)
						+ "Update?junk=" + params[0]
						+ "&seller=" + params[1];
			}
			else{
				url = getString(R.string.webservice_zkcm)
						+ getString(R.string.Junk_url_zkcm)
						+ "Add?phone=" + params[0]
						+ "&seller=" + params[1];
			}
				
			// Goods images are encoded as Base64 strings and joined by "&", with no separator
			// after the last one.
			for(int i=0;i<bitmaps.size();i++){
				if(i==bitmaps.size()-1){
					imagString += BitmapUtils
							.getBase64StringByBitmap(bitmaps.get(i));
				}
				else{
					imagString += BitmapUtils
							.getBase64StringByBitmap(bitmaps.get(i))+"&";
				}
			}
			// 删除的原有图片以 -1 占位
			if(bitmapSize>bitmaps.size()){
				// For example, three restored photos with one deleted give "a&b&-1", one
				// placeholder per missing slot. Save refuses an empty list, so the string never
				// starts with "&".
				int size=bitmapSize-bitmaps.size();
				for(int j=0;j<size;j++){
					imagString+="&-1";
				}
			}
			// The seller image follows after a "$" separator.
			if(sellBitmap!=null){
				imagString+="$"+BitmapUtils
						.getBase64StringByBitmap(sellBitmap);
			}
			String result = WebServiceUtils.uploadPic(url, imagString);
			// The cleaned reply is compared with "1" in onPostExecute to decide success.
			result = StringUtils.stringForJson(result);
			System.out.println(imagString+"=result="+result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Success opens the list and closes this screen; failure shows an edit-specific or
			// add-specific message. The wait dialog is dismissed in both cases.
			if ("1".equals(result)) {
				IntentUtils.startActivity(mContext, JhjsListActivity.class);
				finish();
			} else {
				if(model!=null)
					ToastUtils.show(mContext, "修改失败", Toast.LENGTH_SHORT);
				else
					ToastUtils.show(mContext, R.string.add_fail_zkcm,
							Toast.LENGTH_SHORT);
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
