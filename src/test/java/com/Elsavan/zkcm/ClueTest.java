/*
 * Tests the clue form of the trade-record module. Saving is tried after each field is filled, to
 * see the checks fire in order. Photos are added from the gallery screen and the camera, one is
 * deleted, and one more is added. The test then saves, confirms the clue list opens, and reads the
 * new row and its photo files from the service's store. That row is removed afterwards so the
 * store keeps its seeded rows.
 */
package com.Elsavan.zkcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.Host;
import com.Elsavan.zkcm.activity.ChoosePicActivity;
import com.Elsavan.zkcm.activity.EsjListActivity;
import com.Elsavan.zkcm.activity.TradingArticleActivity;
import com.Elsavan.zkcm.activity.XsjbEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/** A clue report with title, time, content and photos from the gallery and the camera. */
@RunWith(RobolectricTestRunner.class)
public class ClueTest {

	/**
	 * Writes a 64x48 JPEG at quality 90, small but decodable, to the given file.
	 */
	private static File picture(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** The add button's "选择图片" list: 0 gallery, 1 camera. */
	private static void choose(XsjbEditActivity form, int item) {
		// The add button opens the photo source dialog; the list found inside it is tapped at the
		// given item.
		form.findViewById(R.id.xsjb_camera).performClick();
		Shop.find(ShadowDialog.getLatestDialog(), ListView.class, null).performItemClick(null, item, item);
	}

	/**
	 * A save that fails a check shows the message and leaves the form open, which is what the
	 * isFinishing check confirms.
	 */
	private static void saveSays(XsjbEditActivity form, int message) {
		form.findViewById(R.id.btn_save).performClick();
		Shop.toast(message);
		assertFalse(form.isFinishing());
	}

	@Test
	public void reportIsCheckedThenSentWithItsPhotos() throws Exception {
		TradingArticleActivity home = Shop.home(Shop.OWNER, Shop.OWNER_PWD);
		home.findViewById(R.id.tr_xsjb).performClick();
		XsjbEditActivity form = Host.follow();
		// The checks run in order: title, time, content, then pictures. Each field is set only
		// after its message was seen.
		saveSays(form, R.string.xsjb_title_zkcm);
		((TextView) form.findViewById(R.id.tv_xsjb_title)).setText("有人收购\"来历不明\"的手机");
		saveSays(form, R.string.xsjb_time_zkcm);
		((TextView) form.findViewById(R.id.tv_xsjb_fxsj)).setText("2026-12-15 20:30");
		saveSays(form, R.string.xsjb_content_zkcm);
		((TextView) form.findViewById(R.id.tv_xsjb_nr)).setText("一男子在店门口低价兜售多部新手机，无包装无发票。");
		saveSays(form, R.string.xsjb_pic_zkcm);

		// two pictures from the gallery screen, one from the camera; the first one deleted again, one more added
		choose(form, 0);
		// Choosing the gallery opens ChoosePicActivity, and the chosen paths come back in the
		// "ImageList" extra.
		Intent gallery = Host.nextStarted();
		assertEquals(ChoosePicActivity.class.getName(), gallery.getComponent().getClassName());
		ArrayList<String> chosen = new ArrayList<>();
		// Two distinct temp files, so the form receives two separate pictures.
		for (int i = 0; i < 2; i++) {
			chosen.add(picture(File.createTempFile("pick", ".jpg", RuntimeEnvironment.getApplication().getCacheDir())).getPath());
		}
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("ImageList", chosen));
		// the camera needs the SD card
		choose(form, 1);
		// Until external storage is reported as mounted, the camera choice stops with this toast
		// and starts nothing.
		Shop.toast("无法获取到sd卡");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		choose(form, 1);
		Intent camera = Host.nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes to the path given in EXTRA_OUTPUT, so the test creates that file
		// itself and answers with null data.
		picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		GridView photos = form.findViewById(R.id.gv_view);
		// Two gallery pictures plus one from the camera gives 3.
		assertEquals(3, photos.getAdapter().getCount());
		photos.performItemClick(null, 0, 0);
		// Item 2 of the tapped photo's menu deletes it, leaving 2.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(2, photos.getAdapter().getCount());
		// after a tapped picture, the add button still adds one
		choose(form, 1);
		camera = Host.nextStarted();
		picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(3, photos.getAdapter().getCount());

		int before;
		synchronized (Host.server().store()) {
			// The row count before saving locates the new row, since it is appended at index
			// before.
			before = Host.server().store().rows("clue").size();
		}
		form.findViewById(R.id.btn_save).performClick();
		assertEquals(EsjListActivity.class.getName(), Shop.started().getComponent().getClassName());
		synchronized (Host.server().store()) {
			assertEquals(before + 1, Host.server().store().rows("clue").size());
			Map<String, String> clue = Host.server().store().rows("clue").get(before);
			// The new clue is removed at once so other tests find only the seeded rows.
			Host.server().store().rows("clue").remove(clue);
			assertEquals("有人收购\"来历不明\"的手机|2026-12-15 20:30|一男子在店门口低价兜售多部新手机，无包装无发票。|李明|SH001", clue.get("Title") + "|"
					+ clue.get("FXSJ") + "|" + clue.get("Content") + "|" + clue.get("InputerName") + "|" + clue.get("Shop"));
			// Photos is a comma-separated list; each name has to match a file the service stored
			// under the /zkcm/ prefix.
			String[] kept = clue.get("Photos").split(",");
			assertEquals(3, kept.length);
			for (String p : kept) {
				assertEquals(true, Host.server().store().files.containsKey("/zkcm/" + p));
			}
		}
	}
}
