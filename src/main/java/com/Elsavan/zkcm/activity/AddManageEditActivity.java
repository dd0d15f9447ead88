/*
 * Lets the user add a staff member to a shop by entering an ID card number and optionally
 * attaching one photo from the gallery or the camera. init reads the shop code from the launching
 * intent, and initEvent wires the photo and submit clicks. Picked images come back through
 * onActivityResult, which stores the file path and decoded bitmap in sellPaths and sellBitmap.
 * Submit validates the ID, builds JSON in getModel, encrypts it, and hands it to AddPersonTask,
 * which uploads it with the Base64 image and maps the server's reply to a toast. mUuuid must
 * survive recreation, because the camera's output file is named from it.
 */
package com.Elsavan.zkcm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DialogUtils;
import com.Elsavan.zkcm.utils.DigestUtils;
import com.Elsavan.zkcm.utils.LogUtils;
import com.Elsavan.zkcm.utils.NetUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.utils.ToastUtils;
import com.Elsavan.zkcm.utils.WebServiceUtils;
import com.Elsavan.zkcm.view.WaitDialog;

import java.io.File;
import java.util.UUID;

public class AddManageEditActivity extends BaseActivity {

    private EditText et_name, et_idcard;
    private ImageView ivSellNull, ivSellCamera;
    private Button btn_submit;
    /**
     * Empty string means no photo is attached; the delete option sets it back to empty.
     */
    String sellPaths = "";
    /**
     * A null value means no photo. It decides which dialog the image click opens and whether any
     * image data is uploaded.
     */
    Bitmap sellBitmap;
    private WaitDialog mDialog;
    private String shopcode;
    /**
     * Random prefix for the camera output file. It is saved in onSaveInstanceState so the CAMERA
     * result can rebuild the same path if the activity was recreated while the camera app ran.
     */
    private String mUuuid;
    /**
     * Request code for the gallery result; onActivityResult tells it apart from CAMERA.
     */
    private static final int REQUEST_IMG = 0;

    private String temPath;

    private static final String PHOTO_TEMP_FILE = "Image.jpg";

    protected static final int SELECT_PICTURE = 0;
    protected static final int SELECT_CAMER = 1;
    /**
     * Request code for the camera result; its distinct value keeps it from colliding with
     * REQUEST_IMG.
     */
    private final int CAMERA = 321;

    /**
     * Result code reported to the caller after a successful add.
     */
    public static final int CODE = 100;

    /**
     * Order matters: selShowDialogs treats index 0 as preview, 1 as change and anything else as
     * delete.
     */
    CharSequence[] item = {"预览", "修改", "删除"};
    /**
     * Order matters: selShowDialog treats index 0 as gallery and any other index as camera.
     */
    CharSequence[] items = {"相册", "相机"};

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_manage_edit;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(R.string.add_person_zkcm);
        // If the intent has no extras, the exception is ignored and shopcode stays null; string
        // concatenation in getModel then writes the text null as SHOPCODE.
        try {
            shopcode = getIntent().getExtras().getString("shopcode");
        } catch (Exception e) {

        }
        // Restores the camera file prefix so a pending camera result still finds its file.
        if (savedInstanceState != null) {
            mUuuid = savedInstanceState.getString("mUuuid");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mUuuid", mUuuid);
    }

    @Override
    public void initView() {
        super.initView();
        et_name = (EditText) findViewById(R.id.et_name);
        et_idcard = (EditText) findViewById(R.id.et_idcard);
        ivSellNull = (ImageView) findViewById(R.id.iv_sell_null);
        ivSellCamera = (ImageView) findViewById(R.id.iv_sell_camera);
        btn_submit = (Button) findViewById(R.id.btn_save);
        // Camera temp files are written under the app's external cache directory.
        temPath = getExternalCacheDir().getPath();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        ivSellCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selShowDialog();
            }
        });
        // With no photo yet, the click picks a source; with a photo, it offers preview, change or
        // delete.
        ivSellNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sellBitmap == null) {
                    selShowDialog();
                } else {
                    selShowDialogs();
                }
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the ID check and the network check must pass before the wait dialog is
                // shown and the task starts; otherwise nothing is sent. Any exception here is
                // swallowed.
                try {
                    if (StringUtils.IsIDCard(mContext, et_idcard.getText().toString().trim())) {
                        if (NetUtils.isConnected(mContext)) {
                            String json = getModel();
                            mDialog = DialogUtils.showWaitDialog(mContext, R.string.loading_tj_zkcm);
                            // The encrypted JSON becomes params[0] of the task and ends up in the
                            // request URL.
                            new AddPersonTask().execute(DigestUtils.encrypt(json));
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    private void selShowDialog() {
        try {
            new AlertDialog.Builder(mContext).setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_IMG);
                    } else {
                        // A fresh UUID for each capture gives every shot its own file, so an older
                        // photo file is never overwritten.
                        mUuuid = UUID.randomUUID().toString();
                        File tempFile = new File(temPath, mUuuid + PHOTO_TEMP_FILE);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(intent, CAMERA);
                    }
                }
            }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selShowDialogs() {
        try {
            new AlertDialog.Builder(mContext).setTitle("请选择").setItems(item, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {

                        Intent intent = new Intent(mContext, ImagShowActivity.class);
                        intent.putExtra("path", sellPaths);
                        startActivity(intent);
                    } else if (which == 1) {
                        selShowDialog();
                    } else {
                        // Delete restores the placeholder and clears both fields, so a later
                        // submit uploads no image.
                        ivSellNull.setImageResource(R.drawable.icon_null_zkcm);
                        sellBitmap = null;
                        sellPaths = "";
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
            Bitmap bitmap;
            String path = "";
            // A cancelled or failed pick only shows a retry toast; the previously attached photo
            // is kept.
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_IMG) {
                    // Resolves a file path for the gallery URI by reading the MediaStore DATA
                    // column. It falls back to the URI's own path when there is no cursor or the
                    // column is null.
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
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
                        if (path == null) {
                            path = uri.getPath();
                        }
                    }

                } else if (requestCode == CAMERA) {
                    // Rebuilds the same file the camera was told to write to, using the current
                    // mUuuid.
                    File tempFile = new File(temPath, mUuuid + PHOTO_TEMP_FILE);
                    path = tempFile.getPath();
                }

                // The image view, path and bitmap are updated together so that preview, delete and
                // upload all see the same photo.
                bitmap = BitmapUtils.getBitmapFromFile(new File(path), 4);
                ivSellNull.setImageBitmap(bitmap);
                sellPaths = path;
                sellBitmap = bitmap;
            } else {
                ToastUtils.show(mContext, "请重新选择图片", 0);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request JSON by hand. USERCODE, USERNAME and GENDER are always sent empty. For ID
     * "X1" and shop "S01" it yields
     * {"USERCODE":"","USERNAME":"","GENDER":"","IDCARDID":"X1","SHOPCODE":"S01"}.
     */
    private String getModel() {
        StringBuffer buffer = new StringBuffer();
        try {
            buffer.append("{");
            buffer.append("\"USERCODE\":");
            buffer.append("\"" + "" + "\",");

            buffer.append("\"USERNAME\":");
            buffer.append("\"" + "" + "\",");

            buffer.append("\"GENDER\":");
            buffer.append("\"" + "" + "\",");

            buffer.append("\"IDCARDID\":");
            buffer.append("\"" + et_idcard.getText().toString().trim() + "\",");

            buffer.append("\"SHOPCODE\":");
            buffer.append("\"" + shopcode + "\"");

            buffer.append("}");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * Uploads the new staff member off the UI thread, then shows the outcome and closes the screen
     * on success.
     */
    class AddPersonTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String s ;
            try {
                // The URL is the web service base, then the login path, then "Add?phone=" with the
                // encrypted JSON as its value.
                String url = getString(R.string.webservice_zkcm) + getString(R.string.login_url_zkcm) + "Add?phone=" + params[0].toString();
                LogUtils.i("xx", "新增店员url--->" + url);
                String imagString = "";
                // The photo is optional; without one, an empty string is uploaded as the image.
                if (sellBitmap != null) {
                    imagString = BitmapUtils.getBase64StringByBitmap(sellBitmap);
                }
                s = WebServiceUtils.uploadPic(url, imagString);
                // An empty reply skips JSON parsing; any exception turns the result into "", which
                // onPostExecute ignores.
                if (!"".equals(s)) {
                    s = StringUtils.stringForJson(s);
                    LogUtils.i("xx", "新增店员返回--->" + s);
                }
            }catch (Exception e){
                s="";
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The wait dialog is dismissed first, whatever the outcome.
            DialogUtils.dissmissWaitDialog(mDialog);
            // "1" means added and pending review: it sets result CODE and finishes. "-2" means the
            // person already exists, "-3" means not a registered member, "-4" means not
            // identity-verified. Any other value, including "", shows nothing and leaves the
            // screen open.
            if ("1".equals(result)) {
                ToastUtils.showShort(mContext, "新增店员成功,请等待审核");
                setResult(CODE);
                finish();
            } else if ("-2".equals(result)) {
                ToastUtils.showShort(mContext, "该店员已存在，不能重复添加");
            } else if ("-3".equals(result)) {
                ToastUtils.showShort(mContext, "此人不是本站会员，请先注册");
            } else if ("-4".equals(result)) {
                ToastUtils.showShort(mContext, "此人尚未通过实名认证，请验证通过后再进行添加");
            }
        }
    }
}
