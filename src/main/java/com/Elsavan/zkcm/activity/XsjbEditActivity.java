/*
 * Collects an incident report (title, time, content) plus one or more pictures, then uploads it.
 * Pictures come from ChoosePicActivity or the camera. onActivityResult either appends them, or
 * replaces the one at index `what`, which is set by tapping a grid cell. bitmaps, paths and
 * mAdapter are parallel lists, and the same index points to the same picture in all three. Save
 * validates the form, builds a JSON string from the fields and the current user, and encrypts it.
 * UploadInfo puts that string in the URL, posts the pictures as base64, and opens EsjListActivity
 * when the server answers "1".
 */
package com.Elsavan.zkcm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.adapter.BitmapAdapter;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.utils.BitmapUtils;
import com.Elsavan.zkcm.utils.DensityUtils;
import com.Elsavan.zkcm.utils.DialogUtils;
import com.Elsavan.zkcm.utils.DigestUtils;
import com.Elsavan.zkcm.utils.IntentUtils;
import com.Elsavan.zkcm.utils.StringUtils;
import com.Elsavan.zkcm.utils.ToastUtils;
import com.Elsavan.zkcm.utils.WebServiceUtils;
import com.Elsavan.zkcm.view.CustomDialog;
import com.Elsavan.zkcm.view.WaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class XsjbEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * UI组件
     */
    private EditText et_title, et_time, et_content;
    private Button btn_save;
    private TextView btn_query;
    private GridView gvPhoto;
    private ImageView iv_zp, iv_camera;
    /**
     * Pixel height of one grid row; initView sets it to 50dp, and setHight multiplies it by the
     * row count.
     */
    private int height;

    /**
     * Dialog
     */
    private CustomDialog mCustomDialog;

    /**
     * bitmap容器
     */
    private BitmapAdapter mAdapter;
    /**
     * paths and bitmaps stay index-aligned with mAdapter; add, set and remove always touch all
     * three at the same index.
     */
    ArrayList<String> paths = new ArrayList<>();
    ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

    /**
     * 请求值
     */
    protected static final int SELECT_CAMER = 1;
    /**
     * The request codes share values with PHOTO and CAMERA (0 and 1), and onActivityResult checks
     * SELECT_PICTURE and CAMERA.
     */
    protected static final int SELECT_PICTURE = 0;
    private static final String PHOTO_TEMP_FILE = "Image.jpg";
    private static final int PHOTO = 0;
    private static final int CAMERA = 1;

    CharSequence[] items;
    /**
     * selShowDialogs picks from `item` by index: 0 views the picture, 1 replaces it, and any other
     * index deletes it.
     */
    CharSequence[] item;
    // index of the picture being replaced, -1 when adding new ones
    int what = -1;

    /**
     * 照相后路径
     */
    private File tempFile = null;
    private String temPath;

    @Override
    protected int getLayoutId() {
        return R.layout.act_xsjb_zkcm;
    }

    @Override
    protected boolean hasBackIcon() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(R.string.title_xsjb_add_zkcm);
    }

    @Override
    public void initView() {
        super.initView();
        items = getResources().getStringArray(R.array.pic_select);
        item = getResources().getStringArray(R.array.pic_item);

        et_title = (EditText) findViewById(R.id.tv_xsjb_title);
        et_time = (EditText) findViewById(R.id.tv_xsjb_fxsj);
        et_content = (EditText) findViewById(R.id.tv_xsjb_nr);

        iv_zp = (ImageView) findViewById(R.id.xsjb_computer_zp);
        iv_camera = (ImageView) findViewById(R.id.xsjb_camera);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_query = (TextView) findViewById(R.id.btn_query);

        gvPhoto = (GridView) findViewById(R.id.gv_view);

        temPath = getExternalCacheDir().getPath();
        mAdapter = new BitmapAdapter(mContext, R.layout.gv_item_zkcm);
        gvPhoto.setAdapter(mAdapter);

        // One grid row is 50dp tall; with three pictures per row, setHight computes the grid
        // height from this.
        height = DensityUtils.dp2px(mContext, 50);
    }

    @Override
    public void initData() {
        super.initData();
        iv_camera.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_query.setOnClickListener(this);

        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the tapped position, so a later replace or delete from the dialog acts
                // on that picture.
                what = position;
                selShowDialogs();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xsjb_camera) {
            // the add button adds a picture, whatever picture was tapped before
            what = -1;
            showChoosePic();
        } else if (v.getId() == R.id.btn_save) {
            // Uploads only after checkFilled passes; the encrypted JSON becomes params[0] of
            // UploadInfo, which appends it to the URL as the phone parameter.
            if (checkFilled()) {
                // 举报内容与举报人拼成 JSON（同各登记页），加密后放进地址
                new UploadInfo().execute(DigestUtils.encrypt("{\"TITLE\":\"" + DdwpEditActivity.escapeJson(et_title.getText().toString().trim()) + "\",\"FXSJ\":\""
                        + DdwpEditActivity.escapeJson(et_time.getText().toString().trim()) + "\",\"CONTENT\":\"" + DdwpEditActivity.escapeJson(et_content.getText().toString().trim())
                        + "\",\"INPUTERCODE\":\"" + CurrentUser.getUserCode() + "\",\"INPUTERNAME\":\"" + CurrentUser.getUserName()
                        + "\",\"INPUTUNITCODE\":\"" + CurrentUser.getShopCode() + "\",\"INPUTUNITNAME\":\"" + CurrentUser.getShopName() + "\"}"));
            }
        } else if (v.getId() == R.id.btn_query) {

        }
    }

    /**
     * The dialog is kept in mCustomDialog because onActivityResult dismisses it once the picker or
     * camera returns. The album entry starts ChoosePicActivity with SELECT_PICTURE, and the other
     * entry goes to the camera.
     */
    private void showChoosePic() {
        mCustomDialog = new CustomDialog(mContext);
        final String[] items = {"相册", "相机"};
        mCustomDialog.setTitle("选择图片");
        mCustomDialog.setItems(items, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("相册".equals(items[position])) {
                    Intent intent = new Intent(mContext, ChoosePicActivity.class);
                    intent.putExtras(intent);
                    startActivityForResult(intent, SELECT_PICTURE);
                } else {
                    choosePicToCamera();
                }
            }

            // Needs mounted external storage, otherwise it shows a toast and stops. It creates a
            // temp file in the external cache dir and asks the camera app to write into it;
            // onActivityResult later reads the picture back through tempFile.
            private void choosePicToCamera() {
                try {
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        ToastUtils.show(mContext, "无法获取到sd卡", Toast.LENGTH_SHORT);
                        return;
                    }
                    tempFile = File.createTempFile("image", ".jpg", mContext.getExternalCacheDir());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                startActivityForResult(intent, CAMERA);
            }
        });
        mCustomDialog.show();
    }

    /**
     * Checks title, time, content and at least one picture, in that order. The first failing check
     * shows its own toast and the method returns false; it returns true only when all four pass.
     */
    private boolean checkFilled() {
        boolean isCheck = false;
        String title = et_title.getText().toString().trim();
        String time = et_time.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            ToastUtils.show(mContext, R.string.xsjb_title_zkcm, Toast.LENGTH_SHORT);
        } else if (StringUtils.isEmpty(time)) {
            ToastUtils.show(mContext, R.string.xsjb_time_zkcm, Toast.LENGTH_SHORT);
        } else if (StringUtils.isEmpty(content)) {
            ToastUtils.show(mContext, R.string.xsjb_content_zkcm, Toast.LENGTH_SHORT);
        } else if (bitmaps.size() == 0) {
            ToastUtils.show(mContext, R.string.xsjb_pic_zkcm, Toast.LENGTH_SHORT);
        } else {
            isCheck = true;
        }
        return isCheck;
    }

    /**
     * Option 1 reopens the picker with `what` still holding the tapped position, so the result
     * replaces that picture. Deleting removes the picture from all three lists, shrinks the grid,
     * and brings back the iv_zp placeholder when no pictures remain.
     */
    private void selShowDialogs() {
        new AlertDialog.Builder(mContext)
                .setTitle("请选择")
                .setItems(item, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(mContext, ImagShowActivity.class);
                            intent.putExtra("path", paths.get(what));
                            startActivity(intent);
                        } else if(which==1) {
                            showChoosePic();
                        } else {
                            mAdapter.remove(what);
                            bitmaps.remove(what);
                            paths.remove(what);
                            setHight();
                            if (mAdapter.getCount() == 0) {
                                gvPhoto.setVisibility(View.GONE);
                                iv_zp.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result here comes from a launch inside showChoosePic, so mCustomDialog is already
        // set when this runs.
        mCustomDialog.dismiss();
        List<String> path = new ArrayList<>();
        // The album returns its choices under "ImageList"; the camera result uses the temp file
        // path. A cancelled or empty result returns below and changes nothing.
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
            path = data.getStringArrayListExtra("ImageList");
        } else if (resultCode == RESULT_OK && requestCode == CAMERA) {
            // the camera wrote its picture into the temp file created before launching it
            File tempFile = this.tempFile;
            if (tempFile != null) {
                path.add(tempFile.getPath());
            }
        }
        if (path == null || path.isEmpty()) {
            return;
        }
        // When replacing, only the first returned path is used: picking three album images for
        // position 2 puts the first one at index 2 and drops the other two.
        if (what == -1) {
            setBitmap(path);
        } else {
            updateBitmap(path.get(0));
        }
    }

    private void updateBitmap(String path) {
        // Uses the same decode call as setBitmap, so replaced and added pictures are loaded alike.
        Bitmap bitmap = BitmapUtils.getBitmapFromFile(new File(path), 2);
        bitmaps.set(what, bitmap);
        mAdapter.set(bitmap, what);
        paths.set(what, path);
    }

    /**
     * Appends each decoded picture to all three lists, then shows the grid in place of the
     * placeholder and resizes it. If an exception occurs, it is only logged, and the remaining
     * paths are skipped.
     */
    private void setBitmap(List<String> pathss) {
        try {
            for (String path : pathss) {
                Bitmap bitmap = BitmapUtils.getBitmapFromFile(new File(path), 2);
                bitmaps.add(bitmap);
                mAdapter.add(bitmap);

                paths.add(path);
            }
           gvPhoto.setVisibility(View.VISIBLE);
            iv_zp.setVisibility(View.GONE);
            setHight();
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
    }
    private void setHight(){
        try {
            // Rounds up to rows of three: counts 1 to 3 give 1 row, 4 gives 2, and 7 gives 3. A
            // count of 0 gives (-1)/3 + 1 = 1 in integer division, but the grid is hidden in that
            // case.
            int num = (mAdapter.getCount() - 1) / 3 + 1;
            ViewGroup.LayoutParams lp = gvPhoto.getLayoutParams();
            lp.height = height * num;
            gvPhoto.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the upload off the UI thread. onPreExecute shows the wait dialog, and onPostExecute
     * dismisses it after handling the reply.
     */
    class UploadInfo extends AsyncTask<String, Void, String> {
        WaitDialog mDialog;

        @Override
        protected String doInBackground(String... params) {
            // The endpoint is two string resources joined with "Add?phone=" and the encrypted
            // report string.
            String url = getString(R.string.webservice_zkcm) + getString(R.string.car_url_zkcm) + "Add?phone=" + params[0];
            String imagString = "";
            // Joins the base64 form of each picture with "&" between them and none at the end; two
            // pictures A and B give "A&B".
            for (int i = 0; i < bitmaps.size(); i++) {
                if(i==bitmaps.size()-1){
                    imagString = imagString + BitmapUtils.getBase64StringByBitmap(bitmaps.get(i))  ;
                }else{
                    imagString = imagString + BitmapUtils.getBase64StringByBitmap(bitmaps.get(i)) + "&" ;
                }
            }
            String result = WebServiceUtils.uploadPic(url, imagString);
            // The raw reply passes through StringUtils.stringForJson before it is compared with
            // "1".
            result = StringUtils.stringForJson(result);
            System.out.println(imagString+"=result="+result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // "1" means the report was saved, and the list screen opens. Any other reply shows a
            // failure toast and leaves the form as it was.
            if ("1".equals(result)) {
                IntentUtils.startActivity(mContext, EsjListActivity.class);
            } else {
                // 0 is the value of Toast.LENGTH_SHORT.
                ToastUtils.show(mContext, R.string.add_fail_zkcm, 0);
            }
            DialogUtils.dissmissWaitDialog(mDialog);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog = DialogUtils.showWaitDialog(mContext, R.string.loading_tj_zkcm);
        }

    }
}
