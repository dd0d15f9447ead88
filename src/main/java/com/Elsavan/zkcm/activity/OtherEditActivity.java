/*
 * Records one second-hand goods item and its seller, then uploads them to a web service as a new
 * record or as an edit of an existing one. The form is filled by hand or, in edit mode, from an
 * OtherModel passed in the intent, with its photos read from the disk cache. Taps on the photo
 * views open either a source chooser (gallery or camera) or a preview/replace/delete menu. TAG
 * (grid or seller photo) and what (append or grid index) carry that choice across to
 * onActivityResult. Save checks the form, builds two JSON strings, encrypts them, and UploadInfo
 * sends them with the photos encoded as Base64.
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
import com.Elsavan.zkcm.model.OtherModel;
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

public class OtherEditActivity extends BaseActivity {

	/**
	 * ivNull and ivSellNull are the placeholder images; ivNull is hidden while the grid shows at
	 * least one photo, and ivSellNull itself displays the seller photo.
	 */
	private ImageView ivCamera,ivNull,ivSellCamera,ivSellNull;
	/**
	 * Request code for camera captures; gallery picks use SELECT_PICTURE (0), and onActivityResult
	 * tells them apart by these two values.
	 */
	private final int CAMERA = 321;
	protected static final int SELECT_PICTURE = 0;
	protected static final int SELECT_CAMER = 1;
	private TextView	edSgsj,btnHistory;
	private BitmapAdapter mAdapter;
	private GridView gvPhoto;
	private EditText edSellName,edSellSfz,edSellLxdh,edSellXzz,edWpmc,edLx,edJz,
	edYans,edXinhao,edTzh,edTzms,edBz;
	private Button btnSave;
	/**
	 * Pixel height of one grid row, set to 50dp in initView; setHight multiplies it by the row
	 * count.
	 */
	private int height;
	/**
	 * Menu for an existing photo; onClick in selShowDialogs maps index 0 to preview, 1 to replace
	 * and 2 to delete.
	 */
	CharSequence item[] = new CharSequence[] {"预览","修改","删除"};
	/**
	 * Source chooser; index 0 opens the gallery, and any other index opens the camera.
	 */
	CharSequence items[] = new CharSequence[] {"相册","相机"};
	private String temPath;
	/**
	 * Random prefix of the current camera output file; it must stay unchanged until
	 * onActivityResult rebuilds the same path from it.
	 */
	private String mUuuid;
	private final static String PHOTO_TEMP_FILE = "Image.jpg";
	private OtherModel model;
	/**
	 * Kept index-aligned with bitmaps and with the adapter's items, so one index addresses the
	 * same photo in all three.
	 */
	ArrayList<String> paths = new ArrayList<String>();
	
	/**
	 * Seller photo path and bitmap; an empty path and a null bitmap mean no seller photo has been
	 * chosen.
	 */
	String sellPaths = "";
	Bitmap sellBitmap;
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Target of the pending pick: "1" means the goods photo grid, "2" means the seller photo.
	 */
	private String TAG = "";
	private ImageView ivSelectColor;
	/**
	 * -1 means a picked photo is appended; any other value is the grid position being previewed,
	 * replaced or deleted.
	 */
	int what = -1;
	/**
	 * Number of photos loaded from the record when the screen opened; UploadInfo compares the
	 * current count against it.
	 */
	private int bitmapSize;//图片个数
	@Override
	protected int getLayoutId() {
		return R.layout.act_other_edit_zkcm;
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
			ivCamera=(ImageView) findViewById(R.id.ic_camera);
			ivSellCamera=(ImageView) findViewById(R.id.iv_sell_camera);
			ivNull=(ImageView) findViewById(R.id.iv_null);
			ivSellNull=(ImageView) findViewById(R.id.iv_sell_null);
			gvPhoto=(GridView) findViewById(R.id.gv_view);
			edSellName = (EditText) findViewById(R.id.et_sell_name);
			edSellSfz = (EditText) findViewById(R.id.et_sell_sfz);
			edSellLxdh = (EditText) findViewById(R.id.et_sell_lxdh);
			edSellXzz = (EditText) findViewById(R.id.et_sell_xzz);
			btnSave=(Button) findViewById(R.id.btn_save);
			btnHistory=(TextView) findViewById(R.id.btn_query);
			edWpmc=(EditText) findViewById(R.id.et_wpmc);
			edLx=(EditText) findViewById(R.id.et_lx);
			edJz=(EditText) findViewById(R.id.et_jz);
			edYans=(EditText) findViewById(R.id.et_yans);
			edXinhao=(EditText) findViewById(R.id.et_xinghao);
			edTzh=(EditText) findViewById(R.id.et_tzh);
			edTzms=(EditText) findViewById(R.id.et_tzms);
			edBz=(EditText) findViewById(R.id.et_bz);
			ivSelectColor=(ImageView) findViewById(R.id.iv_select_color);
			edSgsj=(TextView) findViewById(R.id.et_sgsj);
			
			
			TimeUtils.setDateTime(mContext, edSgsj);
			
			mAdapter=new BitmapAdapter(mContext,R.layout.gv_item_zkcm);
			
			gvPhoto.setAdapter(mAdapter);
			
			temPath=getExternalCacheDir().getPath();
			
			setTitle(R.string.other_title_zkcm);
			
			// For example, 50dp becomes 100px on a screen with twice the baseline density.
			height=DensityUtils.dp2px(mContext, 50);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void initData() {
		super.initData();
		Bundle bundle=getIntent().getExtras();
		if (bundle!=null) {
			model=(OtherModel) bundle.getSerializable("ch");
			if (model!=null) {
				setDatas();
			}
		}
	}
	
	/**
	 * Photo paths 0 to 2 go to the grid only when the disk cache returns a bitmap, so a missing
	 * cache entry drops that slot. Path 3 is the seller photo, and sellPaths is kept even when its
	 * bitmap is missing.
	 */
	private void setDatas(){
		try {
			edSellName.setText(model.getSellerName());
			edSellSfz.setText(model.getIDCard());
			edSellLxdh.setText(model.getPhone());
			edSellXzz.setText(model.getAddress());
			edWpmc.setText(model.getGoodsName());
			edLx.setText(model.getType());
			edJz.setText(model.getJiaZhi());
			edYans.setText(model.getColor());
			edXinhao.setText(model.getXinHao());
			edTzh.setText(model.getTZNumber());
			edTzms.setText(model.getTZRemark());
			edBz.setText(model.getRemark());
			edSgsj.setText(model.getRecoveryTime());
			
			Bitmap asBitmap;
			if (!"".equals(model.getPhotoPath())&&model.getPhotoPath()!=null) {
				 asBitmap=mDiskLruCache.getAsBitmap(model.getPhotoPath());
				if (asBitmap!=null) {
					bitmaps.add(asBitmap);
					paths.add(model.getPhotoPath());
				}
			}
			if (!"".equals(model.getPhotoPath1())&&model.getPhotoPath1()!=null) {
				 asBitmap=mDiskLruCache.getAsBitmap(model.getPhotoPath1());
				if (asBitmap!=null) {
					bitmaps.add(asBitmap);
					paths.add(model.getPhotoPath1());
				}
			}
			if (!"".equals(model.getPhotoPath2())&&model.getPhotoPath2()!=null) {
				 asBitmap=mDiskLruCache.getAsBitmap(model.getPhotoPath2());
				if (asBitmap!=null) {
					bitmaps.add(asBitmap);
					paths.add(model.getPhotoPath2());
				}
			}
			if (!"".equals(model.getPhotoPath3())&&model.getPhotoPath3()!=null) {
				sellBitmap=mDiskLruCache.getAsBitmap(model.getPhotoPath3());
				sellPaths=model.getPhotoPath3();
				if (sellBitmap!=null) {
					ivSellNull.setImageBitmap(sellBitmap);
				}
			}
			// bitmapSize counts only the cached photos that loaded, which is the baseline for the
			// "&-1" padding in UploadInfo.
			if (bitmaps.size()>0) {
				bitmapSize=bitmaps.size();
				gvPhoto.setVisibility(View.VISIBLE);
				ivNull.setVisibility(View.GONE);
				mAdapter.addAll(bitmaps);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void initEvent() {
		super.initEvent();
		ivCamera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets to append mode so the result is added rather than replacing a grid item.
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
				// An empty seller slot goes straight to the source chooser; a filled one shows the
				// preview/replace/delete menu.
				if (sellBitmap==null) {
					selShowDialog("2");
				}else{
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Remembers the tapped position so preview, replace and delete in selShowDialogs
				// act on this item.
				what = position;
				selShowDialogs("1");
			}
		});
		btnSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: goods name, acquisition time, at least one photo, the ID
				// card check, then the seller photo; only the first failure is reported.
				if ("".equals(edWpmc.getText().toString())) {
					ToastUtils.show(mContext, "请填写物品名称！", Toast.LENGTH_SHORT);
				}else if ("".equals(edSgsj.getText().toString())) {
					ToastUtils.show(mContext, "请填写收购时间！", Toast.LENGTH_SHORT);
				}else if (bitmaps.size()==0) {
					ToastUtils.show(mContext, "请选择图片！", Toast.LENGTH_SHORT);
				}else if(StringUtils.IsIDCard(mContext, edSellSfz.getText().toString())){
					if (sellBitmap==null) {
						ToastUtils.show(mContext, "请选择售卖人图片！", Toast.LENGTH_SHORT);
					}else{
						String car = getModel();
						String sell=getSellModel();
						if(NetUtils.isConnected(mContext)){
							// Both JSON strings are encrypted before UploadInfo places them into
							// the request URL.
							new UploadInfo().execute(DigestUtils.encrypt(car),DigestUtils.encrypt(sell));
						}else{
							ToastUtils.show(mContext, R.string.no_net_zkcm, Toast.LENGTH_SHORT);
						}
						
					}
				
				}
				
			}
		});
		btnHistory.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.startActivity(mContext, OtherListActivity.class);
			}
		});
	}
	
	/**
	 * TAG is stored before the dialog opens so that the later onActivityResult knows whether the
	 * photo belongs to the grid or the seller.
	 */
	private void selShowDialog(final String tag) {
		try {
			TAG=tag;
			new AlertDialog.Builder(mContext).setTitle("选择图片来源")
					.setItems(items, new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,int which) {
							if (which == 0) {
								Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/*");
								startActivityForResult(Intent.createChooser(intent,"选择图片"), SELECT_PICTURE);
							}else{
								// A fresh UUID per capture gives each camera photo its own file
								// under the cache directory.
								mUuuid = UUID.randomUUID().toString();
								File temp = new File(temPath, mUuuid+PHOTO_TEMP_FILE);
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								  intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
			                    startActivityForResult(intent, CAMERA);
							}
						}
					}).create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * For tag "1" this relies on what having been set by the grid click; for any other tag it acts
	 * on the seller photo.
	 */
	private void selShowDialogs(final String tag) {
		try {
			new AlertDialog.Builder(mContext).setTitle("请选择")
					.setItems(item, new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,int which) {
							if (which == 0) {
								Intent in=new Intent(mContext,ImagShowActivity.class);
								if("1".equals(tag)){
									in.putExtra("path", paths.get(what));
								}else{
									in.putExtra("path", sellPaths);
								}
								startActivity(in);
							}else if(which == 1){
								// Replace reuses the source chooser with what unchanged, so the
								// result goes through updateBitmap at the same index.
								selShowDialog(tag);
							}else{
								if("1".equals(tag)){
									// The same index is removed from the adapter, bitmaps and
									// paths so the three stay aligned; bitmaps.remove(what) is the
									// remove-by-index overload because what is an int.
									mAdapter.remove(what);
									bitmaps.remove(what);
									paths.remove(what);
									setHight();
									if(mAdapter.getCount()==0){
										gvPhoto.setVisibility(View.GONE);
										ivNull.setVisibility(View.VISIBLE);
									}
								}else{
									// Restores the placeholder and clears the seller photo, so the
									// next tap on it opens the source chooser directly.
									ivSellNull.setImageResource(R.drawable.icon_null_zkcm);
									sellBitmap=null;
									sellPaths="";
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
			if (resultCode == RESULT_OK) {
				if (requestCode == SELECT_PICTURE) {
					Uri uri = data.getData();
					String[] proj = {MediaStore.Images.Media.DATA};
					Cursor actualimagecursor = getContentResolver().query(uri, proj,null,null,null);
					if (null == actualimagecursor) {
						path = uri.getPath();
					} else {
						try {
							int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							if (actualimagecursor.moveToFirst()) {
								path = actualimagecursor.getString(actual_image_column_index);
							} else {
								path = uri.getPath();
							}
						} finally {
							actualimagecursor.close();
						}
					}
				} else if(requestCode == CAMERA){
					File temp = new File(temPath, mUuuid+PHOTO_TEMP_FILE);
					path=temp.getPath();
				}
				// The DATA column can hold null, which leaves path null here.
				if(path==null){
					ToastUtils.show(mContext, "请重新选择图片", Toast.LENGTH_SHORT);
					return;
				}
				Bitmap bitmap=BitmapUtils.getBitmapFromFile(new File(path), 4);
				// what still holds the value set by the last grid tap or camera button, which
				// decides between append and replace.
				if(what==-1){
					setBitmap(bitmap,TAG,path);
				}else{
					updateBitmap(bitmap,TAG,path);
				}
				
			}else{
				ToastUtils.show(mContext, "请重新选择图片", Toast.LENGTH_SHORT);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Overwrites position what in bitmaps, the adapter and paths. The seller branch ignores what.
	 */
	private void updateBitmap(Bitmap bitmap,String tag,String path){
		try {
			if("1".equals(tag)){
				bitmaps.set(what, bitmap);
				mAdapter.set(bitmap, what);
				paths.set(what, path);
			}else{
				ivSellNull.setImageBitmap(bitmap);
				sellPaths=path;
				sellBitmap=bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends to all three photo lists, then grows the grid and makes it visible.
	 */
	private void setBitmap(Bitmap bitmap,String tag,String path){
		try {
			if("1".equals(tag)){
				bitmaps.add(bitmap);
				mAdapter.add(bitmap);
				paths.add(path);
				setHight();
				gvPhoto.setVisibility(View.VISIBLE);
				ivNull.setVisibility(View.GONE);
			}else{
				ivSellNull.setImageBitmap(bitmap);
				sellPaths=path;
				sellBitmap=bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setHight(){
		try {
			// Rows are the photo count divided by three, rounded up: 4 photos give (4-1)/3+1 = 2
			// rows, and 3 photos give 1 row.
			int count=(mAdapter.getCount()-1)/3+1;
			ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
			lp.height=height*count;
			gvPhoto.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the goods JSON by hand. RECORDID appears only in edit mode, and the last field has no
	 * trailing comma so the object stays well formed.
	 */
	private String getModel(){
		StringBuffer buffer=new StringBuffer();
		try {
			buffer.append("{");
			if (model!=null) {
				buffer.append("\"RECORDID\":");
				buffer.append("\""+model.getRecordID()+"\",");
			}
			buffer.append("\"GOODSNAME\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edWpmc.getText().toString())+"\",");
			buffer.append("\"TYPE\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edLx.getText().toString())+"\",");
			buffer.append("\"COLOR\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edYans.getText().toString())+"\",");
			buffer.append("\"JIAZHI\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edJz.getText().toString())+"\",");
			buffer.append("\"XINHAO\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edXinhao.getText().toString())+"\",");
			buffer.append("\"TZNUMBER\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edTzh.getText().toString())+"\",");
			buffer.append("\"REMARK\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edBz.getText().toString())+"\",");
			buffer.append("\"TZREMARK\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edTzms.getText().toString())+"\",");
			buffer.append("\"RECOVERYTIME\":");
			buffer.append("\""+edSgsj.getText().toString()+"\",");
			// The INPUTER fields record the logged-in user and shop.
			buffer.append("\"INPUTERCODE\":");
			buffer.append("\""+CurrentUser.getUserCode()+"\",");
			buffer.append("\"INPUTERNAME\":");
			buffer.append("\""+CurrentUser.getUserName()+"\",");
			buffer.append("\"INPUTUNITCODE\":");
			buffer.append("\""+CurrentUser.getShopCode()+"\",");
			buffer.append("\"INPUTUNITNAME\":");
			buffer.append("\""+CurrentUser.getShopName()+"\"");
			buffer.append("}");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return buffer.toString();
	}
	/**
	 * Builds the seller JSON the same way; in edit mode RECORDID is the seller's own record id,
	 * not the goods record id.
	 */
	private String getSellModel(){
		StringBuffer buffer=new StringBuffer();
		try {
			buffer.append("{");
			if (model!=null) {
				buffer.append("\"RECORDID\":");
				buffer.append("\""+model.getSellerRID()+"\",");
			}
			buffer.append("\"SELLERNAME\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edSellName.getText().toString())+"\",");
			buffer.append("\"IDCARD\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edSellSfz.getText().toString())+"\",");
			buffer.append("\"PHONE\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edSellLxdh.getText().toString())+"\",");
			buffer.append("\"ADDRESS\":");
			buffer.append("\""+DdwpEditActivity.escapeJson(edSellXzz.getText().toString())+"\"");
			buffer.append("}");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return buffer.toString();
	}
	
	/**
	 * params[0] and params[1] are the encrypted goods and seller JSON strings. The photo payload
	 * travels separately through WebServiceUtils.uploadPic.
	 */
	class UploadInfo extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
			String url,imagString="";
			// A loaded model selects the Update endpoint; otherwise the Add endpoint is used.
			if (model!=null) {
				url=getString(R.string.webservice_zkcm)+getString(R.string.Other_url_zkcm)+"Update?other="+params[0]+"&seller="+params[1];
			}else{
				url=getString(R.string.webservice_zkcm)+getString(R.string.Other_url_zkcm)+"Add?phone="+params[0]+"&seller="+params[1];
			}
			// Grid photos are joined by "&" with no trailing separator.
			for (int i = 0; i < bitmaps.size(); i++) {
				if (i==bitmaps.size()-1) {
					imagString +=BitmapUtils.getBase64StringByBitmap(bitmaps.get(i));
				}else{
					imagString +=BitmapUtils.getBase64StringByBitmap(bitmaps.get(i))+"&";
				}
			}
			// Adds one "&-1" per photo fewer than were loaded. For example, 3 loaded and 1 deleted
			// gives "a&b&-1"; adding photos beyond the loaded count adds no padding.
			if (bitmapSize>bitmaps.size()) {
				int size=bitmapSize-bitmaps.size();
				for (int i = 0; i < size; i++) {
					imagString +="&-1";
				}
			}
			// The seller photo follows a "$", giving for example "a&b&-1$s".
			if (sellBitmap!=null) {
				imagString +="$"+BitmapUtils.getBase64StringByBitmap(sellBitmap);
			}
			String result=WebServiceUtils.uploadPic(url,imagString);
			result=StringUtils.stringForJson(result);
			System.out.println( imagString+"=result="+result);
			return result;
		}
		WaitDialog mDialog;
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The string "1" means success: the list screen opens and this one closes. Any other
			// result keeps the form open for another attempt.
			if ("1".equals(result)) {
				IntentUtils.startActivity(mContext, OtherListActivity.class);
				finish();
			}else{
				if (model!=null) {
					ToastUtils.show(mContext, "修改失败", Toast.LENGTH_SHORT);
				}else{
					ToastUtils.show(mContext, R.string.add_fail_zkcm, Toast.LENGTH_SHORT);
				}
			}
			// The wait dialog is dismissed on both success and failure.
			DialogUtils.dissmissWaitDialog(mDialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the wait dialog covers the whole
			// upload.
			mDialog = DialogUtils.showWaitDialog(
					mContext, R.string.loading_tj_zkcm);
		}
		
	}
	
	 @Override
	    public void onWindowFocusChanged(boolean hasFocus) {
	        super.onWindowFocusChanged(hasFocus);
	        initPopuWindow();
	    }
	 
	 private void initPopuWindow() {
			// Color choices come from BrankDao under the "COLOR" key.
			List<String> colors=BrankDao.getListModel(mContext,"COLOR");
			final PopupWindow pwPinpai = getPopup(colors,edYans);
			ivSelectColor.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindwShowing(pwPinpai,edYans);
				}
			});
		}
		
		
	    /**
	     * The width is always the color field plus its button, whatever edView is passed. Picking
	     * an entry writes it into edView and closes the popup.
	     */
	    private	PopupWindow getPopup(final List<String> data,final EditText edView) {

	        View loginwindow = View.inflate(mContext, R.layout.options_zkcm,
	                null);
	    	
	    	ListView list = (ListView) loginwindow.findViewById(R.id.list);
	    	
	        OptionsAdapter optionsAdapter=new OptionsAdapter(mContext,
				 R.layout.option_item_zkcm);
	        optionsAdapter.setEnableCache(false);
		        
	        optionsAdapter.addAll(data);
	        
	        list.setAdapter(optionsAdapter);
	        
			final PopupWindow selectPopupWindow = new PopupWindow(loginwindow,
	                edYans.getWidth()+ivSelectColor.getWidth(),
	                 ViewGroup.LayoutParams.WRAP_CONTENT, true);
			selectPopupWindow.setOutsideTouchable(true);
			// An empty background drawable together with outside-touchable lets a tap outside the
			// popup dismiss it.
			selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	        list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					edView.setText(data.get(position));
	            	selectPopupWindow.dismiss();
				}
			});
	        return selectPopupWindow;
	    }

		public void popupWindwShowing(PopupWindow popupwindow,EditText et) {
			// Drops the list below the field, moved up by 3 pixels.
			popupwindow.showAsDropDown(et,0 , -3);
		}
	


}
