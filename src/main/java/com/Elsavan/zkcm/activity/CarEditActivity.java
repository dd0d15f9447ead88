/*
 * Lets the user add a vehicle record, or edit an existing one, with up to several grid photos and
 * one seller photo, then send it all to a web service. initView binds the widgets. initData
 * switches to edit mode when a CarModel arrives under the extra "ch", and setUpdate then fills the
 * form and starts SetNetBitmap to load the saved photos. A photo pick goes through selShowDialog
 * or selShowDialogs, then an activity result, then setBitmap or updateBitmap; the fields what and
 * TAG carry the target slot across that round trip. The save button validates the form and hands
 * two encrypted JSON strings to UploadInfo, which also builds a Base64 image string from the
 * shared bitmap lists.
 */
package com.Elsavan.zkcm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.adapter.BitmapAdapter;
import com.Elsavan.zkcm.adapter.OptionsAdapter;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.db.BrankDao;
import com.Elsavan.zkcm.model.CarModel;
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

/**
 * @Description : 车辆信息编辑
 */
public class CarEditActivity extends BaseActivity {

    /**
     * Suffix of each camera output file; a fresh UUID is put in front of it per capture, so every
     * shot gets its own file in temPath.
     */
    private static final String PHOTO_TEMP_FILE = "Image.jpg";
    /**
     * Request code for the gallery chooser; onActivityResult tells it apart from CAMERA by this
     * value.
     */
    private static final int REQUEST_IMG = 0;
    protected static final int SELECT_CAMER = 1;
    /**
     * Compared with the index picked in the source dialog: index 0 opens the gallery, and any
     * other index opens the camera.
     */
    protected static final int SELECT_PICTURE = 0;

    private ImageView ivCamera;
    private ImageView ivSellCamera;
    private ImageView ivNull;
    private ImageView ivSellNull;
    private GridView gvPhoto;

    /**
     * Request code for camera capture, kept different from REQUEST_IMG so the two results take
     * different branches in onActivityResult.
     */
    private final int CAMERA = 321;
    private BitmapAdapter mAdapter;
    private EditText edSellName;
    private EditText edSellSfz;
    private EditText edSellLxdh;
    private EditText edSellXzz;
    private TextView btnHistory;
    private Button btnSave;
    private TextView edWh;
    private TextView edCllx;
    private EditText edWxcx;
    private EditText edWxjl;
    private EditText edCph;
    private EditText edFdjh;
    private EditText edCjh;
    private EditText edTzms;
    private TextView tvWxsj;
    /**
     * item holds the labels for the view/replace/delete menu in selShowDialogs, and items holds
     * the source labels for selShowDialog; both menus act on the index that is picked.
     */
    CharSequence[] item;
    CharSequence[] items;
    /**
     * Null means there is no seller photo, and save refuses to go on. SetNetBitmap also fills it
     * in edit mode.
     */
    Bitmap sellBitmap;
    /**
     * Index i here matches index i in bitmaps and in mAdapter; every add, set and remove in this
     * class touches all three, so they stay aligned.
     */
    ArrayList<String> paths = new ArrayList<String>();//文件路径列表
    String sellPaths = "";//售卖人图片路径
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();//bitmap列表
    /**
     * Directory for camera output, taken from the external cache dir in initView.
     */
    private String temPath;
    /**
     * UUID of the latest camera request; onActivityResult rebuilds the same file path from it, so
     * it must not change between the camera launch and the result.
     */
    private String mUuuid;
    /**
     * Row height in pixels (50dp converted in initView); setHight multiplies it by the number of
     * grid rows.
     */
    private int height;
    /**
     * Holds "1" when a pick targets the photo grid and "2" when it targets the seller image;
     * selShowDialog sets it and onActivityResult reads it.
     */
    private String TAG = "";
    /**
     * -1 means the next picked image is appended; a grid position means that slot is viewed,
     * replaced or deleted.
     */
    int what = -1;
    private CarModel mModle;
    /**
     * The stored code for this choice is the picked index written as a decimal string, and
     * setUpdate parses the code back into an index into this array; an empty code means nothing
     * was picked.
     */
    private String[] wxhcItem;
    String selectWxhc = "";
    /**
     * Same index-as-code scheme as wxhcItem, with selectCllx holding the code.
     */
    private String[] cllxItem;
    String selectCllx = "";
    /**
     * Number of photos loaded from the server by SetNetBitmap; UploadInfo pads the image string
     * with "&-1" when fewer than this remain.
     */
    int bitSize = 0;
    private ImageView ivSelectWxjl;

    @Override
    protected int getLayoutId() {
        return R.layout.act_car_edit_zkcm;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Everything sits in one try, so if a resource lookup throws, the views after that point
        // stay null.
        try {
            setLogoVisiable(false);
            items = getResources().getStringArray(R.array.pic_select);
            item = getResources().getStringArray(R.array.pic_item);
            wxhcItem = getResources().getStringArray(R.array.wx_hc);
            cllxItem = getResources().getStringArray(R.array.cllx);
            ivCamera = (ImageView) findViewById(R.id.ic_camera);
            ivSellCamera = (ImageView) findViewById(R.id.iv_sell_camera);
            ivNull = (ImageView) findViewById(R.id.iv_null);
            ivSellNull = (ImageView) findViewById(R.id.iv_sell_null);
            gvPhoto = (GridView) findViewById(R.id.gv_view);
            edSellName = (EditText) findViewById(R.id.et_sell_name);
            edSellSfz = (EditText) findViewById(R.id.et_sell_sfz);
            edSellLxdh = (EditText) findViewById(R.id.et_sell_lxdh);
            edSellXzz = (EditText) findViewById(R.id.et_sell_xzz);
            btnSave = (Button) findViewById(R.id.btn_save);
            btnHistory = (TextView) findViewById(R.id.btn_query);
            edWh = (TextView) findViewById(R.id.et_wh);
            edCllx = (TextView) findViewById(R.id.et_cllx);
            edWxcx = (EditText) findViewById(R.id.et_wxcx);
            edWxjl = (EditText) findViewById(R.id.et_wxjl);
            edCph = (EditText) findViewById(R.id.et_cph);
            edFdjh = (EditText) findViewById(R.id.et_fdjh);
            edCjh = (EditText) findViewById(R.id.et_cjh);
            edTzms = (EditText) findViewById(R.id.et_tzms);
            tvWxsj = (TextView) findViewById(R.id.et_wxsj);
            ivSelectWxjl = (ImageView) findViewById(R.id.iv_select_wxjl);
            setTitle(R.string.title_car_zkcm);
            TimeUtils.setDateTime(mContext, tvWxsj);
            mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
            gvPhoto.setAdapter(mAdapter);
            // Camera output goes under this directory; selShowDialog and onActivityResult both
            // build file paths from it.
            temPath = getExternalCacheDir().getPath();
            height = DensityUtils.dp2px(mContext, 50);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // With no extras, or no "ch" entry, mModle stays null and the screen adds a new record;
        // getModel, getSellModel and UploadInfo all switch on whether mModle is set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mModle = (CarModel) bundle.getSerializable("ch");
            if (mModle != null) {
                setUpdate();
            }
        }
    }

    private void setUpdate() {
        try {
            edWxcx.setText(mModle.getWXCX());
            edWxjl.setText(mModle.getWXJL());
            edCph.setText(mModle.getCarNumber());
            edFdjh.setText(mModle.getFDJH());
            edCjh.setText(mModle.getCJH());
            tvWxsj.setText(mModle.getWXSJ());
            edTzms.setText(mModle.getTZRemark());
            edSellName.setText(mModle.getSellerName());
            edSellSfz.setText(mModle.getIDCard());
            edSellLxdh.setText(mModle.getPhone());
            edSellXzz.setText(mModle.getAddress());
            // The history button is hidden while editing an existing record.
            btnHistory.setVisibility(View.GONE);
            // The stored code is used directly as an array index, so a code of "1" shows
            // wxhcItem[1]. If the code is not a number, the catch skips every later step,
            // including the photo load.
            edWh.setText(wxhcItem[Integer.parseInt(mModle.getIsRepair())]);
            selectWxhc = mModle.getIsRepair();
            edCllx.setText(cllxItem[Integer.parseInt(mModle.getIsManeuver())]);
            selectCllx = mModle.getIsManeuver();
            // Loads the stored photos off the UI thread; the grid and seller image are updated in
            // its onPostExecute.
            new SetNetBitmap().execute();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        edWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("请选择");
                builder.setItems(wxhcItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        edWh.setText(wxhcItem[which]);
                        // The code is the index as a string; picking the third entry stores "2".
                        selectWxhc = which + "";
                    }
                });
                builder.show();
            }
        });
        edCllx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("请选择");
                builder.setItems(cllxItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        edCllx.setText(cllxItem[which]);
                        selectCllx = which + "";
                    }
                });
                builder.show();
            }
        });
        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting what to -1 makes onActivityResult call setBitmap, which appends,
                // instead of updateBitmap.
                what = -1;
                selShowDialog("1");
            }
        });
        ivNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty placeholder behaves like the camera icon and appends a new grid photo.
                what = -1;
                selShowDialog("1");
            }
        });
        ivSellNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a seller photo this goes straight to the source picker; otherwise it
                // offers view, replace or delete. what is left unchanged here, and for tag "2"
                // setBitmap and updateBitmap do the same thing.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped position, so view, replace and delete in selShowDialogs act on
                // that slot.
                what = position;
                selShowDialogs("1");
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure shows its toast and stops, so the user
                // sees one message at a time.
                if ("".equals(edWxcx.getText().toString())) {
                    ToastUtils.show(mContext, "请填写维修车型！", Toast.LENGTH_SHORT);
                } else if ("".equals(edWxjl.getText().toString())) {
                    ToastUtils.show(mContext, "请填写维修记录!", Toast.LENGTH_SHORT);
                } else if (!"".equals(edFdjh.getText().toString()) && edFdjh.getText().toString().length() != 16) {
                    ToastUtils.show(mContext, R.string.hint_fdjh_zkcm, Toast.LENGTH_SHORT);
                } else if (!"".equals(edCjh.getText().toString()) && edCjh.getText().toString().length() != 17) {
                    ToastUtils.show(mContext, R.string.hint_cjh_zkcm, Toast.LENGTH_SHORT);
                } else if ("".equals(tvWxsj.getText().toString())) {
                    ToastUtils.show(mContext, "请填写维修时间!", Toast.LENGTH_SHORT);
                } else if (bitmaps.size() == 0) {
                    ToastUtils.show(mContext, "请选择图片!", Toast.LENGTH_SHORT);
                } else if (!StringUtils.IsIDCard(mContext, edSellSfz.getText().toString())) {

                } else if (sellBitmap == null) {
                    ToastUtils.show(mContext, "请选择售卖人图片!", Toast.LENGTH_SHORT);
                } else {
                    // Both JSON strings are built now on the UI thread, encrypted, and passed to
                    // UploadInfo as params[0] and params[1]. When offline, only a toast is shown
                    // and nothing is sent.
                    String car = getModel();
                    String sell = getSellModel();
                    if (NetUtils.isConnected(mContext)) {
                        new UploadInfo().execute(
                                DigestUtils.encrypt(car),
                                DigestUtils.encrypt(sell));
                    } else {
                        ToastUtils.show(mContext, R.string.no_net_zkcm, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mContext, CarListActivity.class);
            }
        });
    }

    private void selShowDialog(String tag) {
        try {
            // The tag is kept in a field because the picked image comes back later in
            // onActivityResult, not in this call.
            TAG = tag;
            new AlertDialog.Builder(mContext)
                    .setTitle("选择图片来源")
                    .setItems(items,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == SELECT_PICTURE) {
                                        // Index 0 asks any app for an openable image through a
                                        // chooser.
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("image/*");
                                        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_IMG);
                                    } else {
                                        // The camera writes the full image into this file through
                                        // EXTRA_OUTPUT, so onActivityResult rebuilds the path from
                                        // mUuuid instead of reading the result intent.
                                        mUuuid = UUID.randomUUID().toString();
                                        File tempFile = new File(temPath, mUuuid + PHOTO_TEMP_FILE);
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                        startActivityForResult(intent, CAMERA);
                                    }
                                }
                            })
                    .create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selShowDialogs(final String tag) {
        try {
            new AlertDialog.Builder(mContext)
                    .setTitle("请选择")
                    .setItems(item,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Index 0 opens ImagShowActivity with the stored path, index 1
                                    // replaces the image, and any other index deletes it.
                                    if (which == 0) {
                                        Intent intent = new Intent(mContext, ImagShowActivity.class);
                                        if ("1".equals(tag)) {
                                            intent.putExtra("path", paths.get(what));
                                        } else {
                                            intent.putExtra("path", sellPaths);
                                        }
                                        startActivity(intent);
                                    } else if (which == 1) {
                                        // Because what still holds the grid position, the image
                                        // picked here replaces that slot instead of being
                                        // appended.
                                        selShowDialog(tag);
                                    } else {
                                        if ("1".equals(tag)) {
                                            // Removing the same index from the adapter and both
                                            // lists keeps them aligned; setHight then shrinks the
                                            // grid, and an empty grid is swapped back to the
                                            // placeholder.
                                            mAdapter.remove(what);
                                            bitmaps.remove(what);
                                            paths.remove(what);
                                            setHight();
                                            if (mAdapter.getCount() == 0) {
                                                gvPhoto.setVisibility(View.GONE);
                                                ivNull.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            // Clearing both the bitmap and the path resets the
                                            // seller slot, so save will ask for a new seller
                                            // photo.
                                            ivSellNull.setImageResource(R.drawable.icon_null_zkcm);
                                            sellBitmap = null;
                                            sellPaths = "";
                                        }
                                    }
                                }
                            })
                    .create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String path = "";
            if (resultCode == this.RESULT_OK) {
                if (requestCode == REQUEST_IMG) {
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);

                    // When the provider returns no cursor, the raw path of the URI is used.
                    if (actualimagecursor == null) {
                        path = uri.getPath();
                    } else {
                        try {
                            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            actualimagecursor.moveToFirst();
                            path = actualimagecursor.getString(actual_image_column_index);
                        } finally {
                            actualimagecursor.close();
                        }
                    }
                } else if (requestCode == CAMERA) {
                    File tempFile = new File(temPath, mUuuid + PHOTO_TEMP_FILE);
                    path = tempFile.getPath();
                }
                // The DATA column can hold null; the user is asked to pick again and nothing is
                // changed.
                if (path == null) {
                    ToastUtils.show(mContext, "请重新选择图片", Toast.LENGTH_SHORT);
                    return;
                }
                File file = new File(path);
                Bitmap bitmap = BitmapUtils.getBitmapFromFile(file, 4);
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
     * For tag "1", replaces slot what in all three aligned collections; for the seller tag it does
     * exactly what setBitmap does.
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
     * For tag "1", appends to all three aligned collections, regrows the grid, and shows it in
     * place of the placeholder.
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

    /**
     * Sizes the grid to fit all rows for three columns. (count - 1) / 3 + 1 rounds up: 7 photos
     * give 6 / 3 + 1 = 3 rows, so the height is 3 * height. With 0 photos, -1 / 3 truncates to 0
     * in Java, giving 1 row; callers hide the grid in that case.
     */
    private void setHight() {
        try {
            int col = 3;
            int count = mAdapter.getCount();
            int xv = (count - 1) / col + 1;
            ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
            lp.height = height * xv;
            gvPhoto.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getModel() {
        // Builds the JSON by hand, for example {"ISREPAIR":"0","ISMANEUVER":"1",...}. Typed text
        // goes through DdwpEditActivity.escapeJson, while the selection codes and CurrentUser
        // values are inserted as they are. An exception leaves the buffer half built, and the
        // partial text is still returned.
        StringBuffer buffer = new StringBuffer();
        try {
            buffer.append("{");
            buffer.append("\"ISREPAIR\":");
            buffer.append("\"" + selectWxhc + "\",");

            buffer.append("\"ISMANEUVER\":");
            buffer.append("\"" + selectCllx + "\",");

            // The record id key is written only in edit mode, so new records are sent without it.
            if (mModle != null) {
                buffer.append("\"RECORID\":");
                buffer.append("\"" + mModle.getRECORID() + "\",");
            }
            buffer.append("\"WXCX\":");
            buffer.append("\"" + DdwpEditActivity.escapeJson(edWxcx.getText().toString()) + "\",");
            buffer.append("\"WXJL\":");
            buffer.append("\"" + DdwpEditActivity.escapeJson(edWxjl.getText().toString()) + "\",");
            buffer.append("\"CARNUMBER\":");
            buffer.append("\"" + DdwpEditActivity.escapeJson(edCph.getText().toString()) + "\",");
            buffer.append("\"FDJH\":");
            buffer.append("\"" + DdwpEditActivity.escapeJson(edFdjh.getText().toString()) + "\",");
            buffer.append("\"CJH\":");
            buffer.append("\"" + DdwpEditActivity.escapeJson(edCjh.getText().toString()) + "\",");
            buffer.append("\"TZREMARK\":");
            buffer.append("\"" + DdwpEditActivity.escapeJson(edTzms.getText().toString()) + "\",");
            buffer.append("\"WXSJ\":");
            buffer.append("\"" + DdwpEditActivity.escapeJson(tvWxsj.getText().toString()) + "\",");
            buffer.append("\"INPUTERCODE\":");
            buffer.append("\"" + CurrentUser.getUserCode() + "\",");
            buffer.append("\"INPUTERNAME\":");
            buffer.append("\"" + CurrentUser.getUserName() + "\",");
            buffer.append("\"INPUTUNITCODE\":");
            buffer.append("\"" + CurrentUser.getShopCode() + "\",");
            buffer.append("\"INPUTUNITNAME\":");
            // The last pair has no trailing comma; a field added after it must move the comma.
            buffer.append("\"" + CurrentUser.getShopName() + "\"");
            buffer.append("}");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    private String getSellModel() {
        // Same hand-built pattern as getModel; the RECORDID pair is added only in edit mode,
        // filled from getSellerRID.
        StringBuffer buffer = new StringBuffer();
        try {
            buffer.append("{");
            buffer.append("\"SELLERNAME\":");
            buffer.append("\"" + DdwpEditActivity.escapeJson(edSellName.getText().toString()) + "\",");

            buffer.append("\"IDCARD\":");
            buffer.append("\"" + DdwpEditActivity.escapeJson(edSellSfz.getText().toString()) + "\",");

            if (mModle != null) {
                buffer.append("\"RECORDID\":");
                buffer.append("\"" + mModle.getSellerRID() + "\",");
            }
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

    class SetNetBitmap extends AsyncTask<Void, Void, Void> {

        // Filled on the worker thread and merged into the shared lists on the UI thread.
        private final ArrayList<Bitmap> netBitmaps = new ArrayList<Bitmap>();
        private final ArrayList<String> netPaths = new ArrayList<String>();

        @Override
        protected Void doInBackground(Void... params) {
            // Each photo is taken from the disk cache first and downloaded only on a miss. Each
            // photo and its path are appended together so their indexes stay aligned.
            if (!"".equals(mModle.getPhotoPath()) && mModle.getPhotoPath() != null) {
                // The cache key is the photo path as stored on the record; the download URL is the
                // image_url_zkcm string followed by that same path.
                Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath());
                if (bitmap == null) {
                    bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + mModle.getPhotoPath());
                }
                if (bitmap != null) {
                    netBitmaps.add(bitmap);
                    // The bitmap is written back to the cache on a hit as well as after a
                    // download.
                    mDiskLruCache.put(mModle.getPhotoPath(), bitmap);
                    netPaths.add(mModle.getPhotoPath());
                }
            }
            if (!"".equals(mModle.getPhotoPath1()) && mModle.getPhotoPath1() != null) {
                Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath1());
                if (bitmap == null) {
                    bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + mModle.getPhotoPath1());
                }
                if (bitmap != null) {
                    netBitmaps.add(bitmap);
                    mDiskLruCache.put(mModle.getPhotoPath1(), bitmap);
                    netPaths.add(mModle.getPhotoPath1());
                }
            }
            if (!"".equals(mModle.getPhotoPath2()) && mModle.getPhotoPath2() != null) {
                Bitmap bitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath2());
                if (bitmap == null) {
                    bitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + mModle.getPhotoPath2());
                }
                if (bitmap != null) {
                    netBitmaps.add(bitmap);
                    mDiskLruCache.put(mModle.getPhotoPath2(), bitmap);
                    netPaths.add(mModle.getPhotoPath2());
                }
            }
            if (!"".equals(mModle.getPhotoPath3()) && mModle.getPhotoPath3() != null) {
                // The fourth stored path fills the seller image, not the grid.
                sellBitmap = mDiskLruCache.getAsBitmap(mModle.getPhotoPath3());
                if (sellBitmap == null) {
                    sellBitmap = BitmapUtils.getBitmapFromUrl(getString(R.string.image_url_zkcm) + mModle.getPhotoPath3());
                }
                mDiskLruCache.put(mModle.getPhotoPath3(), sellBitmap);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread, so the shared lists and the adapter change only here; loaded
            // photos are appended after whatever the lists already hold.
            if (netBitmaps.size() != 0) {
                bitmaps.addAll(netBitmaps);
                paths.addAll(netPaths);
                gvPhoto.setVisibility(View.VISIBLE);
                ivNull.setVisibility(View.GONE);
                mAdapter.addAll(netBitmaps);
                // Records how many server photos were loaded, so UploadInfo can mark removed ones.
                bitSize = netBitmaps.size();
                setHight();
            }
            if (sellBitmap != null) {
                ivSellNull.setImageBitmap(sellBitmap);
            }
        }
    }

    class UploadInfo extends AsyncTask<String, Void, String> {

        WaitDialog mDialog;
        @Override
        protected String doInBackground(String... params) {
            String url = "";
            // A new record goes to the Add endpoint and an existing one to Update; the encrypted
            // JSON strings are concatenated straight into the query.
            if (mModle == null) {
                url = getString(R.string.webservice_zkcm) + getString(R.string.car_url_zkcm) +
                        "Add?phone=" + params[0] + "&seller=" + params[1];
            } else {
                url = getString(R.string.webservice_zkcm) + getString(R.string.car_url_zkcm) +
                        "Update?car=" + params[0] + "&seller=" + params[1];
            }

            String imagString = "";
            // Joins the grid photos as Base64 separated by "&", with no trailing separator: three
            // photos give "A&B&C".
            for (int i = 0; i < bitmaps.size(); i++) {
                if (i == bitmaps.size() - 1) {
                    imagString = imagString +
                            BitmapUtils.getBase64StringByBitmap(bitmaps.get(i));
                } else {
                    imagString = imagString +
                            BitmapUtils.getBase64StringByBitmap(bitmaps.get(i)) + "&";
                }
            }
            // Adds one "&-1" per photo missing against bitSize: 3 loaded and 1 deleted gives
            // "A&B&-1". If the user adds photos back up to bitSize, no padding is added.
            if (bitmaps.size() < bitSize) {
                for (int i = 0; i < bitSize - bitmaps.size(); i++) {
                    imagString = imagString + "&-1";
                }
            }
            if (sellBitmap != null) {
                // The seller photo follows a "$", for example "A&B&-1$S".
                imagString = imagString + "$" +
                        BitmapUtils.getBase64StringByBitmap(sellBitmap);
            }
            String result = WebServiceUtils.uploadPic(url, imagString);
            // The reply is normalized by StringUtils.stringForJson before being compared with "1".
            result = StringUtils.stringForJson(result);
            System.out.println("=result=" + result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // "1" means success, which opens the list screen and closes this one; any other reply
            // shows the add or update failure message, chosen by mode.
            if ("1".equals(result)) {
                IntentUtils.startActivity(mContext, CarListActivity.class);
                finish();
            } else {
                if (mModle == null) {
                    ToastUtils.show(mContext, R.string.add_fail_zkcm, Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(mContext, R.string.update_fail_zkcm, Toast.LENGTH_SHORT);
                }
            }
            // The wait dialog is dismissed on both paths.
            DialogUtils.dissmissWaitDialog(mDialog);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before doInBackground starts.
            mDialog = DialogUtils.showWaitDialog(mContext, R.string.loading_tj_zkcm);
        }
    }

    private void initPopuWindow() {
        // Loads the "CLWX" entries and binds the picker icon to a popup that fills edWxjl. It is
        // called from onWindowFocusChanged, so the list is reloaded and the listener rebound on
        // every focus change.
        List<String> pinpais = BrankDao.getListModel(mContext, "CLWX");
        final PopupWindow pwPinpai = getPopup(pinpais, edWxjl);
        ivSelectWxjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindwShowing(pwPinpai, edWxjl);
            }
        });
    }

    private PopupWindow getPopup(final List<String> data, final EditText edView) {
        View loginwindow = View.inflate(mContext, R.layout.options_zkcm, null);
        ListView list = (ListView) loginwindow.findViewById(R.id.list);
        OptionsAdapter optionsAdapter = new OptionsAdapter(mContext, R.layout.option_item_zkcm);
        optionsAdapter.setEnableCache(false);
        optionsAdapter.addAll(data);
        list.setAdapter(optionsAdapter);
        // The width is always edWxjl plus the picker icon, whatever edView is. Views report a
        // width of 0 before layout, so this popup is built only once the window has focus.
        final PopupWindow selectPopupWindow = new PopupWindow(loginwindow, edWxjl.getWidth() + ivSelectWxjl.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        // A background drawable is what lets the outside-touch setting dismiss the popup.
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen entry into the given field and closes the popup.
                edView.setText(data.get(position));
                selectPopupWindow.dismiss();
            }
        });
        return selectPopupWindow;

    }

    public void popupWindwShowing(PopupWindow popupwindow, EditText et) {
        // Drops the list below the field, shifted up by 3 px.
        popupwindow.showAsDropDown(et, 0, -3);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Rebuilds the popup each time focus changes, so it picks up the current widths and list
        // data.
        initPopuWindow();
    }

}
