/*
 * Reads a barcode or QR code from one camera photo instead of a live preview. On first start it
 * creates a temporary JPEG in a cache directory and asks the system camera to write to it. In
 * onActivityResult it decodes the file with ZXing, deletes it, and finishes with the text in extra
 * "result" or with RESULT_CANCELED. The photo path is saved across recreation, so a rebuilt
 * activity waits for the camera result instead of launching the camera a second time.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 类描述：条码/二维码扫描。用相机拍一张照片，用 ZXing 解出其中的码，
 * 以 extra "result" 返回（RESULT_OK）；照片中没有码时提示并返回 RESULT_CANCELED。
 */
public class CaptureActivity extends BaseActivity {

	/**
	 * Request code for the camera; onActivityResult ignores results with any other code.
	 */
	private static final int REQUEST_CAMERA = 1;
	/** 解码用图片的最长边上限 */
	private static final int MAX_SIDE = 1600;
	/**
	 * Bundle key holding the photo path, so a recreated activity knows a camera request is already
	 * pending.
	 */
	private static final String KEY_PHOTO = "photo";

	private TextView tvHint;
	/** 相机写入的照片 */
	private File mPhotoFile;

	@Override
	protected int getLayoutId() {
		return R.layout.act_capture;
	}

	@Override
	protected boolean hasToolbar() {
		return true;
	}

	@Override
	protected boolean hasBackIcon() {
		return true;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// 调用方传入的标题：条形码扫描 / 二维码扫描
		String name = getIntent().getStringExtra("name");
		if (!StringUtils.isEmpty(name)) {
			setTitle(name);
		}
		// Restoring the file before initData runs stops takePicture from being called again.
		if (savedInstanceState != null && savedInstanceState.getString(KEY_PHOTO) != null) {
			mPhotoFile = new File(savedInstanceState.getString(KEY_PHOTO));
		}
	}

	@Override
	public void initView() {
		super.initView();
		tvHint = (TextView) findViewById(R.id.tv_capture_hint);
	}

	@Override
	public void initData() {
		super.initData();
		// 照片文件在重建时保留，只在第一次进入时打开相机
		if (mPhotoFile == null) {
			takePicture();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mPhotoFile != null) {
			outState.putString(KEY_PHOTO, mPhotoFile.getAbsolutePath());
		}
	}

	/** 打开相机，照片写入缓存目录中的临时文件 */
	private void takePicture() {
		try {
			// External cache is preferred, with the internal cache used when getExternalCacheDir
			// returns null, for example when external storage is not mounted.
			File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
			mPhotoFile = File.createTempFile("scan", ".jpg", dir);
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtils.show(mContext, "无法创建照片文件", Toast.LENGTH_SHORT);
			// If no file can be created the caller gets RESULT_CANCELED and its input field stays
			// unchanged.
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CAMERA) {
			return;
		}
		String text = null;
		// When the user backs out of the camera, text stays null and the activity ends cancelled
		// without a toast.
		if (resultCode == RESULT_OK) {
			tvHint.setText("正在识别…");
			text = decode(mPhotoFile);
			if (text == null) {
				ToastUtils.show(mContext, "照片中未识别到条码或二维码", Toast.LENGTH_SHORT);
			}
		}
		// The photo is deleted on every path, whether decoding succeeded, failed or the camera was
		// cancelled.
		if (mPhotoFile != null) {
			mPhotoFile.delete();
		}
		if (text != null) {
			Intent intent = new Intent();
			intent.putExtra("result", text);
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/** 从照片中解出条码/二维码的文字，没有时返回 null */
	private String decode(File file) {
		// A missing or zero-length file means the camera wrote nothing, so decoding is skipped.
		if (file == null || !file.exists() || file.length() == 0) {
			return null;
		}
		// 先读尺寸，按 2 的幂缩小到最长边不超过 MAX_SIDE
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		// Example: a 4000x3000 photo gives 4000 > 1600, so 2; 2000 > 1600, so 4; 1000 ≤ 1600, so
		// the bitmap is decoded at about 1000x750. If the bounds cannot be read, outWidth and
		// outHeight are -1, sample stays 1, and the full decode below returns null.
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// One packed ARGB int per pixel, which is the layout RGBLuminanceSource expects.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// The bitmap is recycled as soon as its pixels are copied, since only the int array is
		// needed from here on.
		bitmap.recycle();

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// TRY_HARDER makes ZXing search more thoroughly at the cost of time; CHARACTER_SET tells
		// it how to read byte-mode content.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		try {
			Result result = new MultiFormatReader().decode(binaryBitmap, hints);
			return result.getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
