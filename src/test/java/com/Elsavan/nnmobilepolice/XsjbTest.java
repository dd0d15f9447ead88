/*
 * Exercises the crime-clue report flow end to end. It fills the form's pick-lists and date,
 * attaches a photo by answering the picker intents directly, and submits. It then reads what the
 * service stored, under the store's lock, and compares it with the phone's local copy. After that
 * it walks the report list to a detail screen with a reply and a full-screen photo. A second test
 * runs the field checks in order, the cancelled and camera picks, and a failed submission for a
 * user the service does not know. A third parses a reply JSON that lacks some fields.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.activity.ShowImageActivity;
import com.Elsavan.nnmobilepolice.activity.XsjbEditActivity;
import com.Elsavan.nnmobilepolice.activity.XsjbInfoActivity;
import com.Elsavan.nnmobilepolice.activity.XsjbInstructActivity;
import com.Elsavan.nnmobilepolice.activity.XsjbListActivity;
import com.Elsavan.nnmobilepolice.bll.GetNetXSJB;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.model.NetXSJB;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Report a crime clue with a photo, list my reports, open one with the reply and its photo. */
@RunWith(RobolectricTestRunner.class)
public class XsjbTest {

	/** A real JPEG photo on the phone's storage. */
	static File photo(Activity activity) throws Exception {
		// Builds a 640x480 RGB image in memory with AWT, so the JPEG written below is genuine and
		// decodes on both sides.
		BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(Color.ORANGE);
		g.fillRect(0, 0, 640, 480);
		g.setColor(Color.BLUE);
		g.fillOval(200, 120, 240, 240);
		g.dispose();
		// The file name is fixed, so each call overwrites the previous photo in the activity's
		// cache directory.
		File file = new File(activity.getCacheDir(), "scene.jpg");
		ImageIO.write(img, "jpg", file);
		return file;
	}

	/** Taps the picture button, chooses the source (0 gallery, 1 camera), answers with the result. */
	static Intent choosePhoto(XsjbEditActivity form, int source, int resultCode, Intent result) {
		// The picture button opens a list dialog, and the item at position source chooses the
		// picker.
		form.findViewById(R.id.iv_selectimg).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, source, 0);
		// Instead of a real picker, the request the form started for a result is answered at once
		// with resultCode and result. The request is returned so callers can inspect it.
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(asked, resultCode, result);
		return asked;
	}

	@Test
	public void reportWithAPhotoThenListAndOpenTheReply() throws Exception {
		// QzzxTest.throughLogin gives the notice screen opened from the home row.
		XsjbInstructActivity notice = QzzxTest.throughLogin(R.id.main_wfjb);
		assertTrue(Host.texts(notice).get(0).startsWith("举报须知"));
		notice.findViewById(R.id.btn_save).performClick();
		XsjbEditActivity form = Host.follow();

		// the user's district and station are preselected; another station and a category are picked
		assertEquals("青秀区", ((TextView) form.findViewById(R.id.spn_sscq)).getText().toString());
		assertEquals("新竹派出所", ((TextView) form.findViewById(R.id.spn_sspcs)).getText().toString());
		QzzxTest.pick(form, R.id.spn_sscq, 1);
		QzzxTest.pick(form, R.id.spn_sspcs, 1);
		QzzxTest.pick(form, R.id.spn_xslb, 2);
		assertEquals("民生派出所 涉毒", ((TextView) form.findViewById(R.id.spn_sspcs)).getText() + " "
				+ ((TextView) form.findViewById(R.id.spn_xslb)).getText());
		form.findViewById(R.id.tv_date).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 11 here is shown as month 12 in the field.
		date.updateDate(2026, 11, 3);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The date callback is posted, so the looper has to run before the field is read.
		Host.idle(0);
		assertEquals("2026-12-03", ((TextView) form.findViewById(R.id.tv_date)).getText().toString());
		((EditText) form.findViewById(R.id.et_address)).setText("兴宁区民生路\"星空\"网吧");
		((EditText) form.findViewById(R.id.et_jbnr)).setText("网吧内有人吸毒");
		// Position 0 is the gallery, answered with RESULT_OK and a file Uri of the generated
		// photo.
		Intent asked = choosePhoto(form, 0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(form))));
		assertEquals("image/*", ((Intent) asked.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		assertNotNull(((ImageView) form.findViewById(R.id.iv_showimg)).getDrawable());
		// QzzxTest.submit returns the result dialog's title, message and button texts.
		assertEquals("[举报成功, 您的举报已提交，感谢您的支持！, 确定]", QzzxTest.submit(form, R.id.btn_save));
		// A successful submit clears the content field; the failing test checks that a failed
		// submit keeps it.
		assertEquals("", ((EditText) form.findViewById(R.id.et_jbnr)).getText().toString());

		Map<String, String> sent;
		byte[] image;
		// The store is shared with the service, so every read of it takes its lock.
		synchronized (Host.server().store()) {
			// The unique content text selects exactly one stored row, whatever other reports
			// exist.
			List<Map<String, String>> rows = Host.server().store().filter("xsjb", r -> "网吧内有人吸毒".equals(r.get("Memo")));
			assertEquals(1, rows.size());
			sent = rows.get(0);
			image = Host.server().store().files.get(sent.get("FilePath"));
		}
		// SentTime arrives with slashes and a midnight time, even though the form showed the
		// picked date with dashes.
		assertEquals("1|22|3|兴宁区民生路\"星空\"网吧|2026/12/03 00:00:00|男", sent.get("MemberID") + "|" + sent.get("Gxunit") + "|"
				+ sent.get("Bjtype") + "|" + sent.get("SentAddress") + "|" + sent.get("SentTime") + "|" + sent.get("Sex"));
		// GetModel reads the report the phone kept under the service-assigned IGUID.
		NetXSJB kept = new GetNetXSJB(form).GetModel(sent.get("IGUID"));
		assertEquals("网吧内有人吸毒 22 3", kept.getMemo() + " " + kept.getGxunit() + " " + kept.getBjtype());
		// the phone keeps the picture as picked, the server gets it at a fifth of its size
		BufferedImage local = ImageIO.read(new ByteArrayInputStream(kept.getFilePath()));
		BufferedImage got = ImageIO.read(new ByteArrayInputStream(image));
		// Integer division by 5 on each side, so for the 640x480 pick the service holds 128x96
		// while the phone keeps the original.
		assertEquals(local.getWidth() / 5 + "x" + local.getHeight() / 5, got.getWidth() + "x" + got.getHeight());

		// my reports, newest first; the oldest has the police reply and a photo that opens full screen
		form.findViewById(R.id.btn_query).performClick();
		XsjbListActivity list = Host.follow();
		ListView rows = list.findViewById(R.id.infolistView);
		// The list loads asynchronously; more than three rows means the seeded reports and the new
		// one are all present.
		Host.waitUntil(() -> rows.getAdapter().getCount() > 3, 10000);
		List<String> texts = Host.texts(list);
		// The new report comes first, which shows newest-first ordering.
		assertEquals("[兴宁区民生路\"星空\"网吧, [发生时间：2026-12-03]]", texts.subList(0, 2).toString());
		assertEquals("[青秀区某小区地下车库, [发生时间：2026-11-28]]", texts.subList(4, 6).toString());
		// Position 3 is the report with the reply and photo that are checked below.
		rows.performItemClick(null, 3, 0);
		XsjbInfoActivity info = Host.follow();
		ImageView picture = info.findViewById(R.id.iv_xsjb_computer_zp);
		// The detail photo is fetched over the network, so its drawable appears only after the
		// load.
		Host.waitUntil(() -> picture.getDrawable() != null, 10000);
		assertTrue(Host.texts(info).containsAll(List.of("青秀区", "新竹派出所", "涉赌", "有人深夜聚众赌博。",
				"经查属实，已依法查处。感谢您的举报！", "2026/11/30 10:00:00")));
		picture.performClick();
		// The tap starts ShowImageActivity with the photo address in the URL extra; starting that
		// intent then shows the full image.
		Intent full = Host.nextStarted();
		assertEquals(ShowImageActivity.class.getName(), full.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18080/upload/xsjb/1.jpg", full.getStringExtra("URL"));
		ShowImageActivity shown = Host.start(full);
		Host.waitUntil(() -> ((ImageView) shown.findViewById(R.id.zoom_image_view)).getDrawable() != null, 10000);
	}

	@Test
	public void eachCheckSaysItsMessageAndAFailedReplySaysSo() throws Exception {
		MainActivity home = QzzxTest.home();
		// IGUID 99 exists only on the phone, so the service refuses the submission at the end of
		// this test.
		MEMBER_BASIC stranger = new MEMBER_BASIC(); // known on this phone only, not to the server
		stranger.setIGUID(99);
		stranger.setM_NAME("450101199001011224");
		stranger.setUSERNAME("周文");
		stranger.setMOBILE("13800000000");
		stranger.setADDRESS("南宁市江南区星光大道9号");
		// MyContant.CurrentUser is a static field, so it also affects later screens in the same
		// run.
		MyContant.CurrentUser = stranger;
		home.findViewById(R.id.main_wfjb).performClick();
		Host.<XsjbInstructActivity>follow().findViewById(R.id.btn_save).performClick();
		XsjbEditActivity form = Host.follow();

		// The checks fire one at a time in this order: address, then category, then content. Each
		// one is met before the next is triggered.
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_address)).setText("江南区某菜市场");
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("请选择线索类别", ShadowToast.getTextOfLatestToast());
		QzzxTest.pick(form, R.id.spn_xslb, 0);
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.et_jbnr)).setText("有人兜售淫秽光盘");

		// a cancelled pick asks again; a camera shot is shown
		choosePhoto(form, 1, Activity.RESULT_CANCELED, null);
		assertEquals("请重新选择图片", ShadowToast.getTextOfLatestToast());
		// The camera result carries a decoded Bitmap in the "data" extra, not a file Uri.
		Intent shot = new Intent().putExtra("data", BitmapFactory.decodeStream(new FileInputStream(photo(form))));
		Intent asked = choosePhoto(form, 1, Activity.RESULT_OK, shot);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
		assertNotNull(((ImageView) form.findViewById(R.id.iv_showimg)).getDrawable());

		// The failure dialog keeps the content, and the phone's local list stays empty, so nothing
		// is saved when the service refuses.
		assertEquals("[提交失败, 提交未成功，请联系管理员, 确定]", QzzxTest.submit(form, R.id.btn_save));
		assertEquals("有人兜售淫秽光盘", ((EditText) form.findViewById(R.id.et_jbnr)).getText().toString());
		assertTrue(new GetNetXSJB(form).GetList().isEmpty());
	}

	@Test
	public void aReplyWithAMissingOrNullTextFieldIsStillReadWhole() throws Exception {
		// CName is missing and Auditor is JSON null; the assertion below shows both are read as
		// empty strings, while the other fields still parse.
		NetXSJB reply = GetNetXSJB.InitJsonModel(new org.json.JSONObject("{\"IGUID\":5,\"MemberID\":1,\"LIP\":0,"
				+ "\"IsReply\":1,\"ReplyStatus\":0,\"Status\":1,\"Auditor\":null,\"Gjadreess\":\"兴宁区民生路\",\"EndTime\":\"2026/12/03\"}"));
		assertEquals("||兴宁区民生路|2026/12/03", reply.getCName() + "|" + reply.getAuditor() + "|" + reply.getGjadreess() + "|"
				+ reply.getEndTime());
	}
}
