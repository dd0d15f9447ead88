/*
 * Screen for entering a new item record, or editing one passed in, with its photos and the
 * seller's details and photo, then sending everything to a web service. initView binds the views;
 * initData switches to edit mode when an EsjModel arrives, and SetNetBitmap then loads the stored
 * photos. Picked or captured images return through onActivityResult. That method routes each image
 * by TAG ("1" for the item grid, "2" for the seller photo) and by what (-1 to append, otherwise
 * the index to replace). The lists bitmaps and paths and the adapter mAdapter stay index-aligned.
 * Save validates the fields, builds two JSON strings and runs UploadInfo; a reply of "1" opens the
 * list screen and closes this one.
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
import android.view.ViewGroup;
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
import com.Elsavan.zkcm.model.EsjModel;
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

public class EsjEditActivity extends BaseActivity {

	private ImageView ivCamera;
	private ImageView ivSellCamera, ivNull, ivSellNull;
	private GridView gvPhoto;
	private BitmapAdapter mAdapter;

	private EditText edPinpai;// 品牌
	private EditText edXinh;// 型号
	private EditText edChuanh;// 串号
	private EditText edYans;// 颜色
	private EditText edJiage;// 价值
	TextView edCssj; // 购买时间

	private EditText edSellName;// 销售人姓名
	private EditText edSellSfz;// 销售人身份证
	private EditText edSellLxdh;// 销售人联系电话
	private EditText edSellXzz;// 销售人现住址

	private Button btnSave;
	private TextView btnHistory;
	private ImageView ivSelectPp;
	private ImageView ivSelectColor;

	/**
	 * Null in add mode. When set, saving calls Update instead of Add, both JSON strings carry
	 * RECORDID, the history button is hidden and the failure toast differs.
	 */
	private EsjModel mModle;
	/**
	 * Pixel height of one grid row (50dp); setHight multiplies it by the number of rows.
	 */
	private int height;// gridview 每行的高度
	/**
	 * External cache directory. The camera request and its result both rebuild the same photo file
	 * from this path plus mUuuid and PHOTO_TEMP_FILE.
	 */
	private String temPath; // 临时的sdcard路径

	/**
	 * Request code that lets onActivityResult tell a camera result from a gallery result
	 * (REQUEST_IMG, 0).
	 */
	private final int CAMERA = 321; // 拍照

	private static final String PHOTO_TEMP_FILE = "Image.jpg";// 临时图片名
	private static final int REQUEST_IMG = 0; // 选择图片

	/**
	 * Indices match "which" in selShowDialogs: 0 previews, 1 replaces, 2 deletes.
	 */
	CharSequence[] item = new CharSequence[] { "预览", "修改", "删除" };
	/**
	 * Indices match "which" in selShowDialog: 0 opens a content chooser, 1 the camera.
	 */
	CharSequence[] items = new CharSequence[] { "相册", "相机" };

	// 图片的路径，用于预览
	ArrayList<String> paths = new ArrayList<String>();
	/**
	 * Path of the seller photo for preview; reset to "" when that photo is deleted.
	 */
	String sellPaths = "";

	/**
	 * Source of the uploaded item images; saving refuses to run while it is empty.
	 */
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>(); // 图片集合
	Bitmap sellBitmap; // 销售人的图片

	@Override
	protected int getLayoutId() {
		return R.layout.act_esj_edit_zkcm;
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
			setTitle(R.string.title_esj_zkcm);
			ivCamera = (ImageView) findViewById(R.id.ic_camera);
			ivSellCamera = (ImageView) findViewById(R.id.iv_sell_camera);
			ivNull = (ImageView) findViewById(R.id.iv_null);
			ivSellNull = (ImageView) findViewById(R.id.iv_sell_null);
			gvPhoto = (GridView) findViewById(R.id.gv_view);

			mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
			gvPhoto.setAdapter(mAdapter);

			edPinpai = (EditText) findViewById(R.id.et_pinpai);
			edXinh = (EditText) findViewById(R.id.et_xinh);
			edChuanh = (EditText) findViewById(R.id.et_chuanh);
			edYans = (EditText) findViewById(R.id.et_yans);
			edJiage = (EditText) findViewById(R.id.et_jiage);
			edCssj = (TextView) findViewById(R.id.et_cssj);

			edSellName = (EditText) findViewById(R.id.et_sell_name);
			edSellSfz = (EditText) findViewById(R.id.et_sell_sfz);
			edSellLxdh = (EditText) findViewById(R.id.et_sell_lxdh);
			edSellXzz = (EditText) findViewById(R.id.et_sell_xzz);

			btnSave = (Button) findViewById(R.id.btn_save);
			btnHistory = (TextView) findViewById(R.id.btn_query);
			ivSelectPp = (ImageView) findViewById(R.id.iv_select_pp);
			ivSelectColor = (ImageView) findViewById(R.id.iv_select_color);

			TimeUtils.setDateTime(mContext, edCssj);

			temPath = getExternalCacheDir().getPath();

			// Row height is fixed at 50dp and converted to pixels once here.
			height = DensityUtils.dp2px(mContext, 50);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void initData() {
		super.initData();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The record to edit travels as a Serializable extra under the key "ch"; without it
			// the screen stays in add mode.
			mModle = (EsjModel) bundle.getSerializable("ch");
			if (mModle != null)
				setUpdate();
		}
	}

	private void setUpdate() {
		try {
			edPinpai.setText(mModle.getPinPai());
			edXinh.setText(mModle.getXinHao());
			edChuanh.setText(mModle.getChuanHao());
			edYans.setText(mModle.getColor());
			edJiage.setText(mModle.getJiaZhi());
			edCssj.setText(mModle.getBuyTime());
			edSellName.setText(mModle.getSellerName());
			edSellSfz.setText(mModle.getIDCard());
			edSellLxdh.setText(mModle.getPhone());
			edSellXzz.setText(mModle.getAddress());
			// The history button is only offered when adding.
			btnHistory.setVisibility(View.GONE);

			// The text fields are filled at once, while the stored photos load in the background
			// and are merged in later.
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
			public void onClick(View v) {
				// Resetting to -1 marks the next result as an added image; otherwise an index left
				// by an earlier grid tap would make the result replace that image.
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
				// An empty seller slot goes straight to choosing a source; a filled one offers
				// preview, replace or delete.
				if (sellBitmap == null)
					selShowDialog("2");
				else
					selShowDialogs("2");
			}
		});

		ivSellCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For tag "2", setBitmap and updateBitmap do the same thing, so the value of what
				// does not matter here.
				selShowDialog("2");
			}
		});

		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is kept so that preview, replace and delete all act on this
				// grid index.
				what = position;
				selShowDialogs("1");
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: brand, serial present, serial exactly 15 characters, at
				// least one item photo, then the ID number through StringUtils.IsIDCard, and
				// finally the seller photo. Only the first failure is reported.
				if ("".equals(edPinpai.getText().toString())) {
					ToastUtils.show(mContext, "请填写品牌！", Toast.LENGTH_SHORT);
				} else if ("".equals(edChuanh.getText().toString())) {
					ToastUtils.show(mContext, "请填写串号！", Toast.LENGTH_SHORT);
				} else if (edChuanh.getText().toString().length() != 15) {
					ToastUtils.show(mContext, "串号必须为15位！", Toast.LENGTH_SHORT);
				} else if (bitmaps.size() == 0) {
					ToastUtils.show(mContext, "请选择图片！", Toast.LENGTH_SHORT);
				} else if (StringUtils.IsIDCard(mContext, edSellSfz.getText()
						.toString())) {
					if (sellBitmap == null) {
						ToastUtils.show(mContext, "请选择售卖人图片！", Toast.LENGTH_SHORT);
					} else {
						String esj = getModel();
						String sell = getSellModel();
						System.out.println(esj + "-----" + sell);
						if (NetUtils.isConnected(mContext)) {
							// params[0] is the item JSON and params[1] the seller JSON, each
							// passed through DigestUtils.encrypt before being sent.
							new UploadInfo().execute(DigestUtils.encrypt(esj),
									DigestUtils.encrypt(sell));
						} else {
							ToastUtils.show(mContext, R.string.no_net_zkcm, Toast.LENGTH_SHORT);
						}
					}
				}
			}
		});

		btnHistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtils.startActivity(mContext, EsjListActivity.class);
			}
		});
	}

	/**
	 * Kept in a field because the activity result does not carry it. selShowDialog sets it before
	 * launching, and onActivityResult reads it.
	 */
	private String TAG = ""; // 1 物品图片 2 售卖人图片
	/**
	 * Also read by selShowDialogs, which previews, replaces or deletes paths/bitmaps at this
	 * index.
	 */
	int what = -1; // -1 表示添加的图片，不是-1 表示修改某张图片

	/**
	 * 弹出选择图片来源选项框
	 * 
	 * @param tag
	 *            1 表示是物品图片 2 表示的是售卖人的图片
	 */
	private void selShowDialog(String tag) {
		try {
			// Stored before the picker starts so that onActivityResult can route the image it
			// returns.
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
								startActivityForResult(Intent.createChooser(
										intent, "选择图片"), REQUEST_IMG);
							} else {
								// Each capture gets a fresh UUID file name, for example
								// "<uuid>Image.jpg" in the cache directory. The name is kept in
								// mUuuid so that onActivityResult can find the photo.
								mUuuid = UUID.randomUUID().toString();
								File tempFile = new File(temPath,
										mUuuid + PHOTO_TEMP_FILE);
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

	/**
	 * 图片的预览、修改、删除
	 * 
	 * @param tag
	 *            1 表示物品图片 2 表示售卖人图片
	 */
	private void selShowDialogs(final String tag) {
		try {
			new AlertDialog.Builder(mContext)
					.setTitle("请选择")
					.setItems(item, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								Intent intent = new Intent(mContext,
										ImagShowActivity.class);
								if ("1".equals(tag)) {
									// For item photos, the index comes from the last grid tap
									// stored in what.
									intent.putExtra("path", paths.get(what));
								} else {
									intent.putExtra("path", sellPaths);
								}
								startActivity(intent);
							} else if (which == 1) {
								// Replacing reopens the source dialog with what still holding the
								// index, so onActivityResult takes the updateBitmap branch.
								selShowDialog(tag);
							} else {
								if ("1".equals(tag)) {
									// The same index is removed from the adapter, bitmaps and
									// paths to keep them aligned. The grid height is then
									// recomputed, and the empty placeholder returns once nothing
									// is left.
									mAdapter.remove(what);
									bitmaps.remove(what);
									paths.remove(what);
									setHight();
									if (mAdapter.getCount() == 0) {
										gvPhoto.setVisibility(View.GONE);
										ivNull.setVisibility(View.VISIBLE);
									}
								} else {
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

	private String mUuuid;

	// 选择图片或者照相返回的结果处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Any non-OK result, such as a cancel, only shows a toast asking the user to choose
			// again.
			if (resultCode == Activity.RESULT_OK) {
				String path = "";
				if (requestCode == REQUEST_IMG) {
					Uri uri = data.getData();
					// The content URI is turned into a file path through the MediaStore DATA
					// column; when the query gives no cursor, the URI's own path is used.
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
							actualimagecursor.close();
						}
					}
				} else if (requestCode == CAMERA) {
					// The file path is rebuilt from the mUuuid that was set when the camera was
					// launched.
					File tempFile = new File(temPath, mUuuid + PHOTO_TEMP_FILE);
					path = tempFile.getPath();
				}
				Bitmap bitmap = BitmapUtils.getBitmapFromFile(new File(path),
						4);
				// what decides between appending an image and replacing the one at that index.
				if (what == -1) {
					setBitmap(bitmap, TAG, path);
				} else {
					updateBitmap(bitmap, TAG, path);
				}
			} else {
				ToastUtils.show(mContext, "请重新选择图片", Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改图片
	 * 
	 * @param bitmap
	 * @param tag
	 *            1 物品图片 2 售卖人图片
	 */
	private void updateBitmap(Bitmap bitmap, String tag, String path) {
		try {
			if ("1".equals(tag)) {
				// The image is replaced in place at index what in all three aligned collections.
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
	 * 将选取的图片、拍摄的照片添加到gridview中
	 * 
	 * @param bitmap
	 *            图片
	 * @param tag
	 *            用于区分给哪个控件添加图片
	 */
	private void setBitmap(Bitmap bitmap, String tag, String path) {
		try {
			if ("1".equals(tag)) {
				// The image is appended to all three aligned collections, and the grid is shown in
				// place of the placeholder.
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

	/**
	 * 根据图片数量动态改变实际的高度
	 */
	private void setHight() {
		try {
			// Rows are computed for three columns with integer division: 1 to 3 images give 1 row,
			// 4 give 2, 7 give 3. With 0 images, (-1)/3 is 0 in Java, so the result is still 1
			// row.
			int count = (mAdapter.getCount() - 1) / 3 + 1;
			ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			lp.height = height * count;
			gvPhoto.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将页面上的数据制作成json数据
	 */
	private String getModel() {
		// The JSON is built by hand. User text goes through DdwpEditActivity.escapeJson, while the
		// record id and the CurrentUser values are added as they are. Only the last pair has no
		// trailing comma.
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append("{");
			buffer.append("\"PINPAI\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edPinpai.getText().toString()) + "\",");
			buffer.append("\"XINHAO\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edXinh.getText().toString()) + "\",");
			// The record id is only sent when editing, so the server can tell which record to
			// update.
			if (mModle != null) {
				buffer.append("\"RECORDID\":");
				buffer.append("\"" + mModle.getRecordID() + "\",");
			}
			buffer.append("\"JIAZHI\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edJiage.getText().toString()) + "\",");
			buffer.append("\"BUYTIME\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edCssj.getText().toString()) + "\",");// 购买时间
			buffer.append("\"CHUANHAO\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edChuanh.getText().toString()) + "\",");// 串号
			buffer.append("\"COLOR\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edYans.getText().toString()) + "\",");// 颜色
			buffer.append("\"INPUTERCODE\":");
			buffer.append("\"" + CurrentUser.getUserCode() + "\",");// 录入人代码
			buffer.append("\"INPUTERNAME\":");
			buffer.append("\"" + CurrentUser.getUserName() + "\",");// 录入人姓名
			buffer.append("\"INPUTUNITCODE\":");
			buffer.append("\"" + CurrentUser.getShopCode() + "\",");// 录入单位代码
			buffer.append("\"INPUTUNITNAME\":");
			buffer.append("\"" + CurrentUser.getShopName() + "\"");// 录入单位名称
			buffer.append("}");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	/**
	 * 将页面上关于销售人的信息制作成json字符串
	 */
	private String getSellModel() {
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append("{");
			buffer.append("\"SELLERNAME\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edSellName.getText().toString()) + "\",");// 销售人姓名
			buffer.append("\"IDCARD\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edSellSfz.getText().toString()) + "\",");// 销售人身份证
			// In edit mode, the seller object carries the seller's own record id (getSellerRID),
			// not the item's id.
			if (mModle != null) {
				buffer.append("\"RECORDID\":");
				buffer.append("\"" + mModle.getSellerRID() + "\",");
			}
			buffer.append("\"PHONE\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edSellLxdh.getText().toString()) + "\",");// 销售人电话
			buffer.append("\"ADDRESS\":");
			buffer.append("\"" + DdwpEditActivity.escapeJson(edSellXzz.getText().toString()) + "\"");// 销售人住址
			buffer.append("}");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

	/**
	 * Runs in the background: params[0] is the encrypted item JSON and params[1] the encrypted
	 * seller JSON. It returns the server reply after StringUtils.stringForJson.
	 */
	class UploadInfo extends AsyncTask<String, Void, String> {
		WaitDialog mDialog;

		@Override
		protected String doInBackground(String... params) {
			String url;
			// Adding calls "Add" with the parameter "phone", and editing calls "Update" with
			// "uPhone". Both send the seller JSON as "seller".
			if (mModle == null) {
				url = getString(R.string.webservice_zkcm)
						+ getString(R.string.Phone_url_zkcm) + "Add?"
						+ "phone=" + params[0] + "&" + "seller=" + params[1];
			} else {
				url = getString(R.string.webservice_zkcm)
						+ getString(R.string.Phone_url_zkcm) + "Update?"
						+ "uPhone=" + params[0] + "&" + "seller=" + params[1];
			}
			// The item images are joined as Base64 strings separated by "&", with no separator
			// after the last one; for example, two images give "A&B".
			String imagString = "";
			int i;
			for (i = 0; i < bitmaps.size(); i++) {
				if (i == (bitmaps.size() - 1)) {
					imagString += BitmapUtils.getBase64StringByBitmap(bitmaps
							.get(i));
				} else {
					imagString += BitmapUtils.getBase64StringByBitmap(bitmaps
							.get(i))
							+ "&";
				}
			}
			// 向服务器发送 的图片数量小于原来图片数量
			if (bitmaps.size() < bitSize) {
				for (i = 0; i < bitSize - bitmaps.size(); i++) {
					imagString += "&-1";// 每删除一张图片补一个 -1
				}
			}

			// The seller image follows after "$". A finished string with two item images looks
			// like "A&B$S".
			if (sellBitmap != null)
				imagString += "$"
						+ BitmapUtils.getBase64StringByBitmap(sellBitmap);

			String result = "";

			result = WebServiceUtils.uploadPic(url, imagString);
			result = StringUtils.stringForJson(result);

			System.out.println("=result=" + result);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only the exact reply "1" counts as success; anything else shows the add or update
			// failure toast.
			if ("1".equals(result)) {
				IntentUtils.startActivity(mContext, EsjListActivity.class);
				finish();
			} else {
				if (mModle == null) {
					ToastUtils.show(mContext, R.string.add_fail_zkcm,
							Toast.LENGTH_SHORT);
				} else {
					ToastUtils.show(mContext, R.string.update_fail_zkcm,
							Toast.LENGTH_SHORT);
				}
			}
			// The wait dialog is dismissed on both outcomes.
			DialogUtils.dissmissWaitDialog(mDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = DialogUtils
					.showWaitDialog(mContext, R.string.loading_tj_zkcm);
		}
	}

	/**
	 * Loads up to three item photos and one seller photo of the record being edited. Each photo is
	 * tried first in mDiskLruCache, then downloaded from the image_url_zkcm prefix plus the stored
	 * path, then written back to the cache. Results are held in this task's own lists until
	 * onPostExecute.
	 */
	class SetNetBitmap extends AsyncTask<Void, Void, Void> {
		ArrayList<Bitmap> netBitmaps = new ArrayList<Bitmap>();
		ArrayList<String> netPaths = new ArrayList<String>();

		@Override
		protected Void doInBackground(Void... params) {

			// The path is skipped when it is empty or null; "".equals(null) is false, so a null
			// path reaches the null check and is rejected there.
			if (!"".equals(mModle.getPhotoPath())
					&& mModle.getPhotoPath() != null) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath());
				if (bitmap == null) {
					bitmap = BitmapUtils
							.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ mModle.getPhotoPath());
				}
				if (bitmap != null) {
					// The task's own lists are filled off the UI thread and merged into bitmaps,
					// paths and the adapter only in onPostExecute. The photo paths are added in
					// the order 0, 1, 2, and netPaths grows only when a bitmap exists, so it
					// stays aligned with netBitmaps.
					netBitmaps.add(bitmap);
					mDiskLruCache.put(mModle.getPhotoPath(), bitmap);
					netPaths.add(mModle.getPhotoPath());
				}
			}
			if (!"".equals(mModle.getPhotoPath1())
					&& mModle.getPhotoPath1() != null) {
				Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle
						.getPhotoPath1());
				if (bitmap == null) {
					bitmap = BitmapUtils
							.getBitmapFromUrl(getString(R.string.image_url_zkcm)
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
				Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle
						.getPhotoPath2());
				if (bitmap == null) {
					bitmap = BitmapUtils
							.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ mModle.getPhotoPath2());
				}
				if (bitmap != null) {
					netBitmaps.add(bitmap);
					mDiskLruCache.put(mModle.getPhotoPath2(), bitmap);
					netPaths.add(mModle.getPhotoPath2());
				}
			}
			// The fourth path holds the seller photo. It is written directly into sellBitmap and
			// shown in onPostExecute.
			if (!"".equals(mModle.getPhotoPath3())
					&& mModle.getPhotoPath3() != null) {
				sellBitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath3());
				if (sellBitmap == null) {
					sellBitmap = BitmapUtils
							.getBitmapFromUrl(getString(R.string.image_url_zkcm)
									+ mModle.getPhotoPath3());
				}
				mDiskLruCache.put(mModle.getPhotoPath3(), sellBitmap);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The merge happens only when at least one item photo was loaded; otherwise the
			// placeholder stays.
			if (netBitmaps.size() != 0) {
				gvPhoto.setVisibility(View.VISIBLE);
				ivNull.setVisibility(View.GONE);
				bitmaps.addAll(netBitmaps);
				paths.addAll(netPaths);
				mAdapter.addAll(netBitmaps);
				// Records how many photos the server already has, so UploadInfo can pad deletions
				// with "&-1".
				bitSize = netBitmaps.size();
				setHight();
			}
			if (sellBitmap != null) {
				ivSellNull.setImageBitmap(sellBitmap);
			}
		}

	}

	/**
	 * Number of item photos loaded from the server; it stays 0 in add mode.
	 */
	int bitSize = 0;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Runs on every window focus change, so both popups and their click listeners are rebuilt
		// each time. By then the views have been laid out, so getWidth in getPopup returns real
		// sizes rather than 0.
		initPopuWindow();
	}

	private void initPopuWindow() {
		// The brand and colour choices are read through BrankDao under the keys "ESJ" and "COLOR".
		List<String> pinpais = BrankDao.getListModel(mContext, "ESJ");
		List<String> colors = BrankDao.getListModel(mContext, "COLOR");

		final PopupWindow pwPinpai = getPopup(pinpais, edPinpai);
		final PopupWindow pwColor = getPopup(colors, edYans);

		ivSelectPp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindwShowing(pwPinpai, edPinpai);
			}
		});

		ivSelectColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindwShowing(pwColor, edYans);
			}
		});

	}

	/**
	 * Builds a focusable dropdown list of data. Choosing an entry writes it into edView and closes
	 * the popup. Both popups take their width from the brand field plus its selector icon. The
	 * background drawable, together with setOutsideTouchable, lets a touch outside close the
	 * popup.
	 */
	private PopupWindow getPopup(final List<String> data, final EditText edView) {
		View loginwindow = View.inflate(mContext, R.layout.options_zkcm, null);

		ListView list = (ListView) loginwindow.findViewById(R.id.list);
		OptionsAdapter optionsAdapter = new OptionsAdapter(mContext,
				R.layout.option_item_zkcm);
		optionsAdapter.setEnableCache(false);
		optionsAdapter.addAll(data);
		list.setAdapter(optionsAdapter);
		final PopupWindow selectPopupWindow = new PopupWindow(loginwindow,
				edPinpai.getWidth() + ivSelectPp.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				edView.setText(data.get(position));
				selectPopupWindow.dismiss();
			}
		});
		return selectPopupWindow;
	}

	public void popupWindwShowing(PopupWindow popupwindow, EditText et) {
		// The popup opens under the field, shifted 3 pixels up so it overlaps the field's lower
		// edge.
		popupwindow.showAsDropDown(et, 0, -3);
	}
}
