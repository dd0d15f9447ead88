/*
 * Drives the help-and-advice request flow against the local test server: filling and submitting a
 * request, listing the user's requests, reading one with its police reply, and the offline
 * fallbacks. Static helpers walk the app from launch through the guide and the login gate, pick
 * wheel options, and read back the dialog a submission leaves. The second test runs the form's
 * checks one at a time and then submits as an account the server does not know.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.activity.QzzxEditActivity;
import com.Elsavan.nnmobilepolice.activity.QzzxInfoActivity;
import com.Elsavan.nnmobilepolice.activity.QzzxListActivity;
import com.Elsavan.nnmobilepolice.bll.GetAdvice;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.model.Advice;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Ask the police for help or advice, list my requests, open one with the reply. */
@RunWith(RobolectricTestRunner.class)
public class QzzxTest {

	/** App start (the guide on this first run) → home, nobody logged in. */
	static MainActivity home() {
		// The server must be up before launch. Clearing CurrentUser makes home open with nobody
		// logged in.
		Host.server();
		MyContant.CurrentUser = null;
		Host.launch();
		// The clock is advanced past the splash screen before following to the guide it starts.
		Host.idle(3500);
		Host.follow().findViewById(R.id.btn_guide_start).performClick();
		return Host.follow();
	}

	/** Home → the tile → its login gate, passed with the seed's main account → the tile again → its screen. */
	static <T extends Activity> T throughLogin(int tileId) {
		MainActivity home = home();
		// The first tap on the tile, with nobody logged in, lands on the login gate instead of the
		// tile's screen.
		home.findViewById(tileId).performClick();
		LoginActivity login = Host.follow();
		((EditText) login.findViewById(R.id.et_login_name)).setText("45010319850101123X");
		((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		// Login runs asynchronously. Waiting for the screen to finish ensures CurrentUser is set
		// before the tile is tapped a second time.
		Host.waitUntil(login::isFinishing, 10000);
		home.findViewById(tileId).performClick();
		return Host.follow();
	}

	/** Taps the picker and then the wheel row with this index. */
	static void pick(Activity activity, int pickerId, int index) {
		activity.findViewById(pickerId).performClick();
		Dialog wheel = ShadowDialog.getLatestDialog();
		// The wheel's rows live in the first child of the wheel view.
		ViewGroup rows = (ViewGroup) ((ViewGroup) wheel.findViewById(R.id.wheel_view_wv)).getChildAt(0);
		// Option index maps to child index + 1. For example, index 0 taps child 1 and index 1 taps
		// child 2, so one leading child comes before the first option.
		rows.getChildAt(index + 1).performClick();
	}

	/** Taps the button, waits for the wait dialog to close and gives the texts of the dialog left. */
	static String submit(Activity form, int buttonId) {
		form.findViewById(buttonId).performClick();
		// The wait dialog is captured right after the tap. Once it closes, the latest dialog is
		// the result dialog.
		Dialog wait = ShadowDialog.getLatestDialog();
		Host.waitUntil(() -> !wait.isShowing(), 10000);
		List<String> out = new ArrayList<String>();
		texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
		return out.toString();
	}

	/**
	 * Collects the text of every shown TextView, depth first. Buttons are TextViews too, which is
	 * why the expected lists end with the button label.
	 */
	private static void texts(View view, List<String> out) {
		if (view instanceof TextView && view.isShown()) {
			out.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), out);
		}
	}

	@Test
	public void askThenListAndReadTheReply() {
		QzzxEditActivity form = throughLogin(R.id.main_qzzx);
		// Both pickers use index 1, which maps to the codes asserted from the stored row below.
		pick(form, R.id.spn_rg_lxgroup, 1); // 投诉建议 = 20
		pick(form, R.id.spn_rg_fkjggroup, 1); // 不公开 = 0
		((EditText) form.findViewById(R.id.et_txt_mailtitle)).setText("小区路灯坏了");
		((EditText) form.findViewById(R.id.et_txt_mailinfo)).setText("路灯坏了一周\n晚上很黑");
		String shown = submit(form, R.id.btn_qdtj);

		Map<String, String> sent;
		// The server's store is read under its own lock, since the server writes to it from its
		// own threads.
		synchronized (Host.server().store()) {
			List<Map<String, String>> rows = Host.server().store().filter("advice", r -> "小区路灯坏了".equals(r.get("Title")));
			assertEquals(1, rows.size());
			sent = rows.get(0);
		}
		// The line break typed into the content reaches the server as <br/>.
		assertEquals("20|0|男|45010319850101123X|路灯坏了一周<br/>晚上很黑", sent.get("TypeID") + "|" + sent.get("OpenSubject")
				+ "|" + sent.get("Sex") + "|" + sent.get("MemberID") + "|" + sent.get("Content"));
		// The success dialog shows the server's query code and password, joined by CRLF, followed
		// by the button label.
		assertEquals("[提交成功, 查询编号：" + sent.get("Code") + "\r\n查询密码：" + sent.get("Pwd") + ", 确定]", shown);
		// A successful submit clears the title. The failure test below asserts the opposite.
		assertEquals("", ((EditText) form.findViewById(R.id.et_txt_mailtitle)).getText().toString());
		// The request is also kept locally, keyed by the server's code and carrying the type's
		// name rather than its number.
		Advice kept = new GetAdvice(form).GetModelByCode(sent.get("Code"));
		assertEquals(sent.get("IGUID") + " 投诉建议 小区路灯坏了", kept.getIGUID() + " " + kept.getTypeName() + " " + kept.getTitle());

		// my requests, newest first; the oldest one has the police reply
		form.findViewById(R.id.btn_ivrquery).performClick();
		QzzxListActivity list = Host.follow();
		ListView rows = list.findViewById(R.id.infolistView);
		// The list loads asynchronously. More than three rows means the new request has arrived
		// together with the seeded ones.
		Host.waitUntil(() -> rows.getAdapter().getCount() > 3, 10000);
		List<String> texts = Host.texts(list);
		assertEquals("小区路灯坏了", texts.get(0));
		assertEquals("[上报时间：2026/11/21 09:30:00]", texts.get(5));
		// Position 3 is the oldest request, the one with a police reply, because the list is
		// newest first.
		rows.performItemClick(null, 3, 0);
		QzzxInfoActivity info = Host.follow();
		TextView reply = info.findViewById(R.id.tv_qzzx_recovecontent);
		// The detail fetches its reply asynchronously, so the test waits until the reply text is
		// non-empty.
		Host.waitUntil(() -> reply.length() > 0, 10000);
		assertEquals("请携带户口簿到户籍所在地派出所申请补领，工本费20元。", reply.getText().toString());
		assertTrue(Host.texts(info).containsAll(List.of("求助咨询", "公开", "身份证丢失如何补办", "新竹派出所 林警官")));

		// offline the list comes from the cache of the last one shown; a detail shows the offline panel
		ConnectivityManager net = (ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removing the active network makes the app see itself as offline.
		shadowOf(net).setActiveNetworkInfo(null);
		// Offline, a freshly started list shows the cached rows. Its first six texts match what
		// the online list showed.
		assertEquals(texts.subList(0, 6), Host.texts(Host.start(QzzxListActivity.class)).subList(0, 6));
		rows.performItemClick(null, 1, 0);
		// A detail opened offline shows its network panel instead of loading.
		assertEquals(View.VISIBLE, Host.<Activity>follow().findViewById(R.id.rel_network).getVisibility());
	}

	@Test
	public void eachCheckSaysItsMessageAndAFailedReplySaysSo() {
		Host.server();
		// The account exists only in CurrentUser and not in the server's member table, so the
		// server rejects the submission.
		MEMBER_BASIC stranger = new MEMBER_BASIC(); // known on this phone only, not to the server
		stranger.setM_NAME("450101199001011234");
		stranger.setUSERNAME("周文");
		stranger.setMOBILE("13800000000");
		MyContant.CurrentUser = stranger;
		// The form is opened directly with a TypeID extra, skipping home and the login gate.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzzxEditActivity.class).putExtra("TypeID", "19");
		QzzxEditActivity form = Host.start(intent);
		EditText title = form.findViewById(R.id.et_txt_mailtitle);
		EditText content = form.findViewById(R.id.et_txt_mailinfo);
		// Each check is met in turn so the next one surfaces. The toasts arrive in the form's
		// checking order: type, openness, title, content.
		form.findViewById(R.id.btn_qdtj).performClick();
		assertEquals("请选择咨询类型", ShadowToast.getTextOfLatestToast());
		pick(form, R.id.spn_rg_lxgroup, 0);
		form.findViewById(R.id.btn_qdtj).performClick();
		assertEquals("请选择是否公开", ShadowToast.getTextOfLatestToast());
		pick(form, R.id.spn_rg_fkjggroup, 0);
		// A title of only spaces counts as empty.
		title.setText("  ");
		form.findViewById(R.id.btn_qdtj).performClick();
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		title.setText("咨询");
		form.findViewById(R.id.btn_qdtj).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		content.setText("请问如何办理居住证？");
		// The server-side refusal comes back as a failure dialog, not a toast.
		assertEquals("[提交失败, 提交未成功，请联系管理员, 确定]", submit(form, R.id.btn_qdtj));
		// Unlike a success, a failed submit leaves the typed title in place.
		assertEquals("咨询", title.getText().toString());
	}
}
