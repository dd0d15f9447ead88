/*
 * Lets the user pick pictures from the device's media store and returns the chosen full paths to
 * the caller. initData first runs scanImages, which fills mDirs with JPEG and PNG file names
 * grouped by parent directory, newest first within each group, then shows the directory with the
 * most pictures. showDir binds a fresh ChoosePicAdapter for one directory and hands it the shared
 * mSelected list, so selections made in one folder survive switching folders through chooseDir.
 * The OK button returns mSelected under the key "ImageList" with RESULT_OK.
 */
package com.Elsavan.zkcm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.zkcm.R;
import com.Elsavan.zkcm.adapter.ChoosePicAdapter;
import com.Elsavan.zkcm.base.BaseActivity;
import com.Elsavan.zkcm.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从相册选图（最多 3 张，由 ChoosePicAdapter 限制）。图片按所在目录分组，
 * 先显示图片最多的目录，点底部目录名可切换；确定后以 "ImageList" 返回完整路径。
 */
public class ChoosePicActivity extends BaseActivity {

	private GridView mGridView;
	private TextView tvChooseDir;
	private TextView tvTotalCount;
	private Button btnOk;
	/** 目录 -> 该目录下的图片文件名 */
	private Map<String, List<String>> mDirs = new LinkedHashMap<String, List<String>>();
	/** 已选图片的完整路径，切换目录时保留 */
	private ArrayList<String> mSelected = new ArrayList<String>();

	@Override
	protected int getLayoutId() {
		return R.layout.act_grid_main_zkcm;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		setLogoVisiable(false);
		setTitle(R.string.xsjb_pic_zkcm);
		mGridView = (GridView) findViewById(R.id.id_gridView);
		tvChooseDir = (TextView) findViewById(R.id.id_choose_dir);
		tvTotalCount = (TextView) findViewById(R.id.id_total_count);
		btnOk = (Button) findViewById(R.id.btn_ok);
	}

	@Override
	public void initData() {
		super.initData();
		scanImages();
		// With no directories showDir is never called, so the grid gets no adapter and both labels
		// keep their layout text.
		if (mDirs.isEmpty()) {
			ToastUtils.show(mContext, "没有找到图片", Toast.LENGTH_SHORT);
			return;
		}
		// 先显示图片最多的目录
		String maxDir = null;
		// Strict greater-than keeps the first-inserted directory on a tie, e.g. folders A (5) and
		// B (5) in scan order show A; since the scan runs newest first, insertion order follows
		// each folder's most recent picture.
		for (String dir : mDirs.keySet()) {
			if (maxDir == null || mDirs.get(dir).size() > mDirs.get(maxDir).size()) {
				maxDir = dir;
			}
		}
		showDir(maxDir);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		tvChooseDir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseDir();
			}
		});
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// mSelected is the same list every adapter received, and it may be empty; the
				// caller still gets RESULT_OK in that case.
				intent.putStringArrayListExtra("ImageList", mSelected);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/** 查询媒体库中的图片，按目录分组（最新的在前） */
	private void scanImages() {
		// Only the DATA column is requested, so column 0 is the file path; rows are limited to
		// image/jpeg or image/png and sorted by modification time, newest first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA },
				MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Rows with no path, or whose path has no parent directory, are skipped instead of
				// being grouped under null.
				if (path == null) {
					continue;
				}
				File file = new File(path);
				String dir = file.getParent();
				if (dir == null) {
					continue;
				}
				List<String> names = mDirs.get(dir);
				if (names == null) {
					names = new ArrayList<String>();
					mDirs.put(dir, names);
				}
				// Only the bare file name is stored; showDir passes the directory to the adapter
				// alongside the names.
				names.add(file.getName());
			}
		} finally {
			// The finally block closes the cursor even if reading a row throws.
			cursor.close();
		}
	}

	/** 在网格中显示一个目录的图片 */
	private void showDir(String dir) {
		List<String> names = mDirs.get(dir);
		// A new adapter is built on every switch, but all of them share mSelected and btnOk.
		mGridView.setAdapter(new ChoosePicAdapter(mContext, R.layout.act_grid_item_zkcm, names, dir, btnOk, mSelected));
		tvChooseDir.setText(new File(dir).getName());
		tvTotalCount.setText(names.size() + "张");
	}

	/** 选择其他目录 */
	private void chooseDir() {
		if (mDirs.isEmpty()) {
			return;
		}
		final String[] dirs = mDirs.keySet().toArray(new String[0]);
		String[] labels = new String[dirs.length];
		for (int i = 0; i < dirs.length; i++) {
			// Labels are the folder name plus its picture count, e.g. "Camera（12）"; labels and
			// dirs share one order, so the clicked index picks the directory directly.
			labels[i] = new File(dirs[i]).getName() + "（" + mDirs.get(dirs[i]).size() + "）";
		}
		new AlertDialog.Builder(mContext).setItems(labels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showDir(dirs[which]);
			}
		}).show();
	}
}
