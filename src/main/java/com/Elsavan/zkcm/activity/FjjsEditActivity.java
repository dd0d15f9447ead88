/*
 * Shows an edit form for an item record and its seller, filled from a record passed in the
 * launching Intent when one is given. The user adds, replaces, previews or deletes item photos in
 * a grid and one seller photo, taken from the gallery or the camera. The lists bitmaps and paths
 * and the grid adapter stay index-aligned, and the fields what and TAG carry the pending photo
 * action across onActivityResult. On save the form is validated, turned into two hand-built JSON
 * strings, encrypted, and uploaded with base64 images by the UploadInfo task; success opens the
 * list screen and closes this one.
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
import com.Elsavan.zkcm.model.FjjsModel;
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

public class FjjsEditActivity extends BaseActivity {
	private GridView gvPhoto;
	private ImageView ivCamera,ivSellCamera,ivNull,ivSellNull,ivSelectWplb;
	/**
	 * Request code for camera results; gallery results use REQUEST_IMG (0), and onActivityResult
	 * tells them apart by these values.
	 */
	private final int CAMERA = 321;
	/**
	 * mUuuid holds the file name of the last camera capture, so onActivityResult can rebuild the
	 * same output path; the result Intent is not read for camera shots.
	 */
	private String temPath,mUuuid;
	private static final int REQUEST_IMG = 0;
	private static final String PHOTO_TEMP_FILE="Image.jpg";
	protected static final int SELECT_PICTURE = 0;
	protected static final int SELECT_CAMER = 1;
	private BitmapAdapter mAdapter;
	private EditText edSellName,edSellSfz,edSellLxdh,edSellXzz,edWpmc,edWplb,edSl,edTzms;
	private TextView tvTssj,btnHistory;
	private Button btnSave;
	/**
	 * Order must match the which values in selShowDialogs: 0 preview, 1 replace, 2 delete. In
	 * items below, 0 is the gallery and 1 the camera.
	 */
	CharSequence[] item={"预览","修改","删除"};
	CharSequence[] items={"相册","相机"};
	/**
	 * When set, the screen edits an existing record: RECORDID is sent and the Update endpoint is
	 * used instead of Add.
	 */
	private FjjsModel model;
	/**
	 * Same index as bitmaps and the mAdapter entries; every add, replace and delete updates all
	 * three together.
	 */
	ArrayList<String> paths=new ArrayList<String>();
	/**
	 * Path of the seller photo, used for preview; empty when there is none.
	 */
	String sellPaths="";
	ArrayList<Bitmap> bitmaps=new ArrayList<Bitmap>();
	/**
	 * height is one grid row in pixels; bitmapSize is the number of photos loaded from the record,
	 * used at upload to pad for deleted ones.
	 */
	private int height,bitmapSize;
	/**
	 * "1" targets the item photo grid, "2" the seller photo; it is stored here because the picked
	 * image only comes back later in onActivityResult.
	 */
	private  String TAG="";
	/**
	 * -1 means the next picked photo is appended; otherwise it is the grid position to preview,
	 * replace or delete.
	 */
	int what=-1;
	/**
	 * Null means no seller photo, and save then refuses to upload.
	 */
	Bitmap sellBitmap;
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
		setLogoVisiable(false);
		try {
			ivCamera=(ImageView)findViewById(R.id.ic_camera);
			ivSellCamera=(ImageView)findViewById(R.id.iv_sell_camera);
			ivNull=(ImageView)findViewById(R.id.iv_null);
			ivSellNull=(ImageView)findViewById(R.id.iv_sell_null);
			edSellName=(EditText)findViewById(R.id.et_sell_name);
			edSellSfz=(EditText)findViewById(R.id.et_sell_sfz);
			edSellLxdh=(EditText)findViewById(R.id.et_sell_lxdh);
			edSellXzz=(EditText)findViewById(R.id.et_sell_xzz);
			btnSave=(Button)findViewById(R.id.btn_save);
			btnHistory=(TextView)findViewById(R.id.btn_query);
			edWpmc=(EditText)findViewById(R.id.et_wpmc);
			edWplb=(EditText)findViewById(R.id.et_wplb);
			edSl=(EditText)findViewById(R.id.et_sl);
			edTzms=(EditText)findViewById(R.id.et_tzms);
			tvTssj=(TextView)findViewById(R.id.et_tssj);
			ivSelectWplb=(ImageView)findViewById(R.id.iv_select_wplb);
			TimeUtils.setDateTime(mContext, tvTssj);
			gvPhoto=(GridView)findViewById(R.id.gv_view);
			mAdapter=new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
			gvPhoto.setAdapter(mAdapter);
			// Camera captures are written under this cache directory.
			temPath=getExternalCacheDir().getPath();
			setTitle(R.string.title_fjjs_zkcm);
			// 50dp converted to pixels, the height of one grid row in setHight.
			height=DensityUtils.dp2px(mContext, 50);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void initData() {
		super.initData();
		try {
			// The record to edit arrives as a Serializable under key "ch"; without it the form
			// stays empty and save adds a new record.
			Bundle bundle=getIntent().getExtras();
			if(bundle!=null){
				model=(FjjsModel)(bundle.getSerializable("ch"));
				if(model!=null){
					setDatas();
				}
			}
		} catch (Exception e) {			
		}	
	}
	
	/**
	 * Copies the model into the fields and loads up to three item photos and the seller photo from
	 * the disk cache, keyed by their stored paths.
	 */
	private void setDatas(){
		edWpmc.setText(model.getNAME());
		edWplb.setText(model.getType());
		edSl.setText(model.getSL());
		edTzms.setText(model.getRemark());
		tvTssj.setText(model.getTSTime());
		edSellName.setText(model.getSellerName());
		edSellSfz.setText(model.getIDCard());
		edSellLxdh.setText(model.getPhone());
		edSellXzz.setText(model.getAddress());
		Bitmap bitmap;
		// A photo is added only when its path is non-empty and its cached bitmap exists, so
		// bitmaps and paths always gain entries together.
		if(!"".equals(model.getPhotoPath()) &&model.getPhotoPath()!=null){
			 bitmap=mDiskLruCache.getAsBitmap(model.getPhotoPath());
			if(bitmap!=null){
				bitmaps.add(bitmap);
			    paths.add(model.getPhotoPath());
		    }
		}
		if(!"".equals(model.getPhotoPath1()) && model.getPhotoPath1()!=null){
			 bitmap=mDiskLruCache.getAsBitmap(model.getPhotoPath1());
			if(bitmap!=null){
				bitmaps.add(bitmap);
			    paths.add(model.getPhotoPath1());
		    }
		}
		if(!"".equals(model.getPhotoPath2()) &&model.getPhotoPath2()!=null){
			 bitmap=mDiskLruCache.getAsBitmap(model.getPhotoPath2());
			if(bitmap!=null){
				bitmaps.add(bitmap);
			    paths.add(model.getPhotoPath2());
		    }
		}
		// 售卖人图片显示
		if(!"".equals(model.getPhotoPath3()) && model.getPhotoPath3()!=null){
			// The seller path is kept even if the cached bitmap is missing, but sellBitmap then
			// stays null, so save still asks for a seller photo.
			sellBitmap=mDiskLruCache.getAsBitmap(model.getPhotoPath3());
			// 记录售卖图片路径，用于查看图片
			sellPaths=model.getPhotoPath3();
			if(sellBitmap!=null){
				ivSellNull.setImageBitmap(sellBitmap);
			}
		}
		if(bitmaps.size()>0){
			// Remembers how many photos came from the record, e.g. 3, so deletions can be reported
			// on upload.
			bitmapSize=bitmaps.size();
			gvPhoto.setVisibility(View.VISIBLE);
			ivNull.setVisibility(View.GONE);
			mAdapter.addAll(bitmaps);
		}
	}
	
	@Override
	public void initEvent() {
		super.initEvent();
		ivCamera.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resetting to -1 makes the chosen photo append instead of replacing the last
				// tapped grid entry.
				what=-1;
				selShowDialog("1");
			}
		});
		ivNull.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				what=-1;
				selShowDialog("1");
			}
		});
		ivSellNull.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a seller photo the source dialog opens directly; with one,
				// preview/replace/delete is offered.
				if(sellBitmap==null) selShowDialog("2");
				else selShowDialogs("2");
			}
		});
		ivSellCamera.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selShowDialog("2");
			}
		});
		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is reused by preview, by replace through onActivityResult
				// and updateBitmap, and by delete.
				what=position;
				selShowDialogs("1");
			}
		});
		btnSave.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and the first failure shows a toast and stops: item name,
				// category, sale time, at least one item photo, the ID number check in
				// StringUtils.IsIDCard, then the seller photo.
				if("".equals(edWpmc.getText().toString())){
					ToastUtils.show(mContext, "请填写物品名称！", Toast.LENGTH_SHORT);
					return;
				}
				if("".equals(edWplb.getText().toString())){
					ToastUtils.show(mContext, "请填写物品类别！", Toast.LENGTH_SHORT);
					return;
				}
				if("".equals(tvTssj.getText().toString())){
					ToastUtils.show(mContext, "请填写投售时间！", Toast.LENGTH_SHORT);
					return;
				}
				if(bitmaps.size()==0){
					ToastUtils.show(mContext, "请选择图片！", Toast.LENGTH_SHORT);
					return;
				}
				if(!StringUtils.IsIDCard(mContext,edSellSfz.getText().toString()))return;
				if(sellBitmap==null){
					ToastUtils.show(mContext, "请选择售卖人图片！", Toast.LENGTH_SHORT);
					return;
				}
				// Both JSON strings are built here from the current field values and passed
				// encrypted as params[0] (item) and params[1] (seller).
				String car=getModel();
				String sell=getSellModel();
				if(NetUtils.isConnected(mContext)){
					UploadInfo upload=new UploadInfo();
					upload.execute(DigestUtils.encrypt(car),DigestUtils.encrypt(sell));
				}else{
					ToastUtils.show(mContext, R.string.no_net_zkcm, Toast.LENGTH_SHORT);
				}
			}
		});
		btnHistory.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.startActivity(mContext, FjjsListActivity.class);
			}
		});
	}
	
	private void selShowDialog(String tag){
		try {
			// The tag is stored in a field because the listener below and onActivityResult run
			// later.
			TAG=tag;
			new AlertDialog.Builder(mContext)
			.setTitle("选择图片来源")
			.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(which==0){
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			            intent.addCategory(Intent.CATEGORY_OPENABLE);
			            intent.setType("image/*");
			            startActivityForResult(Intent.createChooser(intent, "选择图片"),
			                    REQUEST_IMG);
					} else {
					    // A fresh UUID per capture gives each photo its own file, so earlier
					    // captures whose paths are still in paths are not overwritten.
					    mUuuid = UUID.randomUUID().toString();
					    File tempFile = new File(temPath,mUuuid + PHOTO_TEMP_FILE);
						Intent openCameraIntent = new Intent(
					    MediaStore.ACTION_IMAGE_CAPTURE);
					    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					    Uri.fromFile(tempFile));
					    startActivityForResult(openCameraIntent, CAMERA);
					}
				}
			}).create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * tag is final because the dialog listener captures it; for grid photos every action works on
	 * the index in what.
	 */
	private void selShowDialogs(final String tag){
		try {
			new AlertDialog.Builder(mContext)
			.setTitle("请选择")
			.setItems(item, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(which==0){
						Intent intent=new Intent(mContext,ImagShowActivity.class);
						if("1".equals(tag))
						intent.putExtra("path", paths.get(what));
						else intent.putExtra("path", sellPaths);
						startActivity(intent);
					}else if(which==1){
						// Replace reuses the source dialog; what keeps its index, so the result
						// goes to updateBitmap.
						selShowDialog(tag);
					}else{
						if("1".equals(tag)){
						    // Removing the same index from the adapter, bitmaps and paths keeps
						    // the three aligned before the grid is resized.
						    mAdapter.remove(what);
						    bitmaps.remove(what);
						    paths.remove(what);
						    setHight();
						    // When the last photo is gone, the placeholder returns so the user can
						    // tap it to add again.
						    if(mAdapter.getCount()==0){
						    	gvPhoto.setVisibility(View.GONE);
						    	ivNull.setVisibility(View.VISIBLE);
						    }
						}else{
							ivSellNull.setImageResource(R.drawable.icon_null_zkcm);
							// With sellBitmap null, save refuses until a new seller photo is
							// chosen, and the upload leaves out the "$" segment.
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
		String path="";
		if (resultCode == RESULT_OK) {
			if(requestCode==REQUEST_IMG){
				// A gallery content URI is turned into a file path by querying the MediaStore DATA
				// column; if the resolver returns no cursor, the URI's own path is used.
				Uri uri = data.getData();
			    String[] proj = { MediaStore.Images.Media.DATA };
			    Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null,null);  
			    if (actualimagecursor == null) {  
			          path=uri.getPath();  
			    }else{  
			          int actual_image_column_index = actualimagecursor  
			           .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
			          actualimagecursor.moveToFirst();  
			          path = actualimagecursor.getString(actual_image_column_index);  
			          actualimagecursor.close();
			    }	
			}else if(requestCode==CAMERA) {
				// The camera wrote to the file named with mUuuid before launch, so the path is
				// rebuilt from it.
				File tempFile= new File(temPath,mUuuid + PHOTO_TEMP_FILE);
				path=tempFile.getPath();
			}
			if(path==null){
				ToastUtils.show(mContext, "请重新选择图片", Toast.LENGTH_SHORT);
				return;
			}
			Bitmap bitmap=BitmapUtils.getBitmapFromFile(new File(path), 4);
			// what decides append or replace at index what; TAG, passed on, decides grid or seller
			// photo.
			if(what==-1){
				setBitmap(bitmap, TAG,path);
			}else{
				updateBitmap(bitmap, TAG,path);
			}
		} else {
			// Any non-OK result, such as a cancel, leaves all photo state unchanged.
			ToastUtils.show(mContext, "请重新选择图片", Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Replaces the entry at what in bitmaps, the adapter and paths together; the seller branch has
	 * the same effect as in setBitmap.
	 */
	private void updateBitmap(Bitmap bitmap,String tag,String path) {
		try {
			if("1".equals(tag)){
			    bitmaps.set(what, bitmap);
			    mAdapter.set(bitmap,what);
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
	 * Appends to all three lists, grows the grid to fit, and swaps the placeholder for the grid.
	 */
	private void setBitmap(Bitmap bitmap,String tag,String path) {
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
			int temp=mAdapter.getCount()-1;
			int line=temp/3;
			ViewGroup.LayoutParams lp=gvPhoto.getLayoutParams();
		    lp.height=height*(line+1);
		    gvPhoto.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Builds the item JSON by hand; user text passes through DdwpEditActivity.escapeJson, user and
	 * shop fields come from CurrentUser, and RECORDID appears only when editing.
	 */
	private String getModel(){
		StringBuffer buffer=new StringBuffer();
		buffer.append("{");
		if(model!=null){
			buffer.append("\"RECORDID\":");
			buffer.append("\""+model.getRecordID()+"\",");
		}
		buffer.append("\"NAME\":");
		buffer.append("\""+DdwpEditActivity.escapeJson(edWpmc.getText().toString())+"\",");
		buffer.append("\"Type\":");
		buffer.append("\""+DdwpEditActivity.escapeJson(edWplb.getText().toString())+"\",");
		buffer.append("\"SL\":");
		buffer.append("\""+DdwpEditActivity.escapeJson(edSl.getText().toString())+"\",");
		buffer.append("\"TSTIME\":");
		buffer.append("\""+DdwpEditActivity.escapeJson(tvTssj.getText().toString())+"\",");
		buffer.append("\"REMARK\":");
		buffer.append("\""+DdwpEditActivity.escapeJson(edTzms.getText().toString())+"\",");
		buffer.append("\"INPUTERCODE\":");
		buffer.append("\""+CurrentUser.getUserCode()+"\",");
		buffer.append("\"INPUTERNAME\":");
		buffer.append("\""+CurrentUser.getUserName()+"\",");
		buffer.append("\"INPUTUNITCODE\":");
		buffer.append("\""+CurrentUser.getShopCode()+"\",");
		buffer.append("\"INPUTUNITNAME\":");
		// The last pair has no trailing comma, so the object closes correctly after it.
		buffer.append("\""+CurrentUser.getShopName()+"\"");
		buffer.append("}");
		return buffer.toString();
	}
	
	/**
	 * Builds the seller JSON the same way; when editing, RECORDID takes the seller's own record
	 * ID, not the item's.
	 */
	private String getSellModel(){
		StringBuffer buffer=new StringBuffer();
		buffer.append("{");
		if(model!=null){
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
		return buffer.toString();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The popup width uses measured view widths, which are only nonzero after layout; this
		// runs on every focus change, rebuilding the popup and rebinding the click listener.
		initPopuWindow();
	}
	private void initPopuWindow(){
		// Options for the category popup are read through BrankDao for the key given.
		List<String> pinpais=BrankDao.getListModel(mContext,"FJHS");
		final PopupWindow pwPinpai=getPopup(pinpais,edWplb);
		ivSelectWplb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindwShowing(pwPinpai,edWplb);
			}
		});
	}
	
	/**
	 * Builds a dropdown list of data under edView; picking a row writes that text into edView and
	 * dismisses the popup.
	 */
	private PopupWindow getPopup(final List<String> data,final EditText edView){
		View loginwindow = View.inflate(mContext, R.layout.options_zkcm, null);
		ListView list = (ListView) loginwindow.findViewById(R.id.list);
		OptionsAdapter optionsAdapter=new OptionsAdapter(mContext, R.layout.option_item_zkcm);
		optionsAdapter.setEnableCache(false);
		optionsAdapter.addAll(data);
		list.setAdapter(optionsAdapter);
		final PopupWindow selectPopupWindow = new PopupWindow(loginwindow,edWplb.getWidth()+ivSelectWplb.getWidth(),
		ViewGroup.LayoutParams.WRAP_CONTENT, true);
		selectPopupWindow.setOutsideTouchable(true);
		// A background drawable is set together with setOutsideTouchable so a touch outside the
		// popup dismisses it.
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

	public void popupWindwShowing(PopupWindow popupwindow,EditText et) {
		// Shows the popup under the field, shifted up 3 pixels.
		popupwindow.showAsDropDown(et, 0, -3);
	}
	
	// ////////////////////上传信息///////////////////////////////////////
	class UploadInfo extends AsyncTask<String, Void, String>{
		/**
		 * Shown in onPreExecute and dismissed in onPostExecute after either outcome.
		 */
		WaitDialog mDialog;
		@Override
		protected String doInBackground(String... params) {
			String imagString="";
			String uu="";
			// Editing calls Update with metal/seller parameters and adding calls Add with
			// phone/seller; the encrypted strings are appended to the query as they are.
			if(model!=null){
				uu=getString(R.string.webservice_zkcm)+getString(R.string.Metal_url_zkcm)+"Update?metal="+params[0]+"&seller="+params[1];
			}else{
				uu=getString(R.string.webservice_zkcm)+getString(R.string.Metal_url_zkcm)+"Add?phone="+params[0]+"&seller="+params[1];
			}
			// Item photos become base64 strings joined by "&", e.g. three photos give "A&B&C",
			// with no trailing separator.
			for (int i = 0; i < bitmaps.size(); i++) {
				if(i==bitmaps.size()-1){
					imagString+=BitmapUtils.getBase64StringByBitmap(bitmaps.get(i));
				}else{
					imagString+=BitmapUtils.getBase64StringByBitmap(bitmaps.get(i))+"&";
				}
			}
			// Each photo removed since loading adds "&-1": 3 loaded and 1 left gives "A&-1&-1".
			if(bitmapSize>bitmaps.size()){
				int temp=bitmapSize-bitmaps.size();
				for (int i = 0; i < temp; i++) {
					imagString+="&-1";
				}
			}
			if(sellBitmap!=null){
				// The seller photo follows a "$", separating it from the item photos.
				imagString+="$"+BitmapUtils.getBase64StringByBitmap(sellBitmap);
			}
		    // The reply is normalised by StringUtils.stringForJson; only "1" counts as success in
		    // onPostExecute.
		    String  result=WebServiceUtils.uploadPic(uu, imagString);
			result=StringUtils.stringForJson(result);
			System.out.println(imagString+"=result="+result);
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Success opens the list screen and closes this one; failure shows an edit- or
			// add-specific message and keeps the form for another try.
			if("1".equals(result)){
				IntentUtils.startActivity(mContext, FjjsListActivity.class);
				finish();
			}else{
				if(model!=null)
				ToastUtils.show(mContext, "修改失败", Toast.LENGTH_SHORT);
				else ToastUtils.show(mContext, R.string.add_fail_zkcm, Toast.LENGTH_SHORT);
			}
			DialogUtils.dissmissWaitDialog(mDialog);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog=DialogUtils.showWaitDialog(mContext, R.string.loading_tj_zkcm);
		}
	}
	
}
