/*
 * Checks the message centre: the list of duty notices, the list of replies to the logged-in user's
 * submissions, paging through both, and a reply opened from the local table. centreLoggedInAs
 * clears MyContant.CurrentUser and opens the centre. It lets the reply row send it to the login
 * screen, logs in there, and returns the centre, from which the tests open their lists. row
 * renders one adapter position to read a single field, and shown joins a message screen's title,
 * content and time so one assertion checks all three.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.MessageActivity;
import com.Elsavan.nnmobilepolice.activity.MessageHdtxInfoActivity;
import com.Elsavan.nnmobilepolice.activity.MessageHdtxListActivity;
import com.Elsavan.nnmobilepolice.activity.MessageZbtxInfoActivity;
import com.Elsavan.nnmobilepolice.activity.MessageZbtxListActivity;
import com.Elsavan.nnmobilepolice.activity.QzzxInfoActivity;
import com.Elsavan.nnmobilepolice.activity.XsjbInfoActivity;
import com.Elsavan.nnmobilepolice.bll.GetAdvice;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.model.Advice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The message centre: duty notices and the replies to the logged-in user's submissions. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

	/** Starts the app and opens the message centre logged out; its reply row asks for a login, done through the login screen. */
	private static Activity centreLoggedInAs(String id, String pwd) {
		Host.server();
		// With no current user, the reply row opens the login screen instead of the list.
		MyContant.CurrentUser = null;
		Host.launch(); // the splash prepares the local databases
		Activity centre = Host.start(MessageActivity.class);
		centre.findViewById(R.id.rl_message_rlxctb).performClick();
		Activity login = Host.follow();
		assertEquals(LoginActivity.class, login.getClass());
		((TextView) login.findViewById(R.id.et_login_name)).setText(id);
		((TextView) login.findViewById(R.id.et_login_pwd)).setText(pwd);
		login.findViewById(R.id.btn_login).performClick();
		// The login screen finishes once the login succeeds, while the centre stays open and is
		// returned.
		Host.waitUntil(login::isFinishing, 10000);
		return centre;
	}

	private static String row(ListView lv, int position, int id) {
		// getView with a null convertView builds the row afresh, so any position can be read
		// without scrolling the list.
		return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
	}

	/** title|content|time of a message screen */
	private static String shown(Activity a) {
		return ((TextView) a.findViewById(R.id.message_de_title)).getText() + "|"
				+ ((TextView) a.findViewById(R.id.message_de_content)).getText() + "|"
				+ ((TextView) a.findViewById(R.id.message_de_time)).getText();
	}

	@Test
	public void dutyNoticesAndRepliesToMySubmissionsOpen() {
		Activity centre = centreLoggedInAs("45010319850101123X", "123456");

		centre.findViewById(R.id.rl_message_rlaqff).performClick();
		Activity notices = Host.follow();
		assertEquals(MessageZbtxListActivity.class, notices.getClass());
		ListView zb = notices.findViewById(R.id.infolistView);
		// Data rows start at position 1 of the wrapping adapter, so with twelve rows the last one
		// is position 12, as the paging test reads.
		Host.waitUntil(() -> LostAndFoundTest.rows(zb) == 3, 10000);
		assertEquals("元旦假期出行提示", row(zb, 1, R.id.name_textView));
		// The time line puts the department and the time together in brackets.
		assertEquals("[部门：交警支队,时间：2026/12/15 09:00:00]", row(zb, 1, R.id.time_textView));
		Host.tapRow(zb, 1);
		Activity notice = Host.follow();
		assertEquals(MessageZbtxInfoActivity.class, notice.getClass());
		assertEquals("元旦假期出行提示|元旦期间部分路段交通管制，请绕行。|2026/12/15 09:00:00", shown(notice));

		centre.findViewById(R.id.rl_message_rlxctb).performClick();
		Activity replies = Host.follow();
		assertEquals(MessageHdtxListActivity.class, replies.getClass());
		ListView hd = replies.findViewById(R.id.infolistView);
		Host.waitUntil(() -> LostAndFoundTest.rows(hd) == 2, 10000);
		assertEquals("您申报的线索举报的已有反馈", row(hd, 1, R.id.name_textView));
		// A reply's title joins the submission's title and its kind, here a help request.
		assertEquals("您申报的身份证丢失如何补办的求助咨询已有反馈", row(hd, 2, R.id.name_textView));
		Host.tapRow(hd, 1);
		Intent tip = Host.nextStarted();
		// A tip reply opens XsjbInfoActivity, while a help reply opens QzzxInfoActivity and also
		// passes the request code.
		assertEquals(XsjbInfoActivity.class.getName(), tip.getComponent().getClassName());
		assertEquals("1", tip.getStringExtra("IGUID"));
		Host.tapRow(hd, 2);
		Intent help = Host.nextStarted();
		assertEquals(QzzxInfoActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("1", help.getStringExtra("IGUID"));
		assertEquals("ZX202611200001", help.getStringExtra("code"));
	}

	@Test
	public void olderNoticesAndRepliesPageInAndEachRowOpensItsOwn() {
		stubserver.Store st = Host.server().store();
		List<Map<String, String>> advice = new ArrayList<Map<String, String>>(), notices = new ArrayList<Map<String, String>>();
		// twelve answered requests of 陈刚, and nine older duty notices after the three of the seed
		synchronized (st) {
			for (int i = 1; i <= 12; i++) {
				// IGUIDs 101 to 112 with codes ZX2026110011 to ZX2026110022; the later i is, the
				// later the times.
				advice.add(st.add("advice", new HashMap<String, String>(Map.of("IGUID", "" + (100 + i), "Code", "ZX20261100" + (10 + i),
						"TypeID", "19", "MemberID", "450107198804045678", "Title", "求助" + i, "RevertContent", "答复" + i,
						"InputTime", String.format("2026/11/%02d 09:00:00", i), "UpdateTime", String.format("2026/11/%02d 10:00:00", i)))));
			}
			for (int i = 1; i <= 9; i++) {
				// Notices 101 to 109 are older than the three seeded ones, so they sort after
				// them.
				notices.add(st.add("message", new HashMap<String, String>(Map.of("IGUID", "" + (100 + i), "TYPE", "1", "TITLE", "通知" + i,
						"DEPARTMENT", "值班室", "DATETIME", String.format("2026/11/%02d 08:00:00", i), "CONTENT", "内容" + i))));
			}
		}
		try {
			Activity centre = centreLoggedInAs("450107198804045678", "222222");
			centre.findViewById(R.id.rl_message_rlaqff).performClick();
			Activity list = Host.follow();
			ListView zb = list.findViewById(R.id.infolistView);
			// A page holds ten rows, and pulling up loads the remaining two.
			Host.waitUntil(() -> LostAndFoundTest.rows(zb) == 10, 10000);
			Host.pullUp(zb);
			Host.waitUntil(() -> LostAndFoundTest.rows(zb) == 12, 10000);
			// Newest first: the three seeded notices take positions 1 to 3 and 通知9 down to 通知1
			// take positions 4 to 12, so position 11 is 通知2.
			assertEquals("通知2", row(zb, 11, R.id.name_textView));
			Host.tapRow(zb, 11);
			assertEquals("通知2|内容2|2026/11/02 08:00:00", shown(Host.follow()));
			Host.tapRow(zb, 1);
			assertEquals("元旦假期出行提示|元旦期间部分路段交通管制，请绕行。|2026/12/15 09:00:00", shown(Host.follow()));

			centre.findViewById(R.id.rl_message_rlxctb).performClick();
			ListView hd = Host.follow().findViewById(R.id.infolistView);
			Host.waitUntil(() -> LostAndFoundTest.rows(hd) == 10, 10000);
			Host.pullUp(hd);
			Host.waitUntil(() -> LostAndFoundTest.rows(hd) == 12, 10000);
			// Replies are newest first too. Position 12 is i = 1, and position 11 is i = 2, which
			// gives IGUID 102 and code ZX2026110012; position 1 is IGUID 112.
			assertEquals("您申报的求助1的求助咨询已有反馈", row(hd, 12, R.id.name_textView));
			Host.tapRow(hd, 11);
			Intent help = Host.nextStarted();
			assertEquals(QzzxInfoActivity.class.getName(), help.getComponent().getClassName());
			assertEquals("102", help.getStringExtra("IGUID"));
			assertEquals("ZX2026110012", help.getStringExtra("code"));
			Host.tapRow(hd, 1);
			assertEquals("112", Host.nextStarted().getStringExtra("IGUID"));
		} finally {
			// The store is changed while holding its monitor, as when the rows were added.
			// Removing the maps st.add returned takes the added rows out again even after a failed
			// assertion, so later tests see only the seed data.
			synchronized (st) {
				st.rows("advice").removeAll(advice);
				st.rows("message").removeAll(notices);
			}
		}
	}

	@Test
	public void anotherUserSeesNoneOfThoseReplies() {
		Activity centre = centreLoggedInAs("450102199002025678", "654321");
		centre.findViewById(R.id.rl_message_rlxctb).performClick();
		Activity replies = Host.follow();
		// The reply list shows a dialog while it loads; once the dialog closes, this user has no
		// rows.
		Host.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000);
		assertEquals(0, LostAndFoundTest.rows(replies.findViewById(R.id.infolistView)));
	}

	@Test
	public void aStoredReplyShowsAndItsTitleOpensTheRequest() {
		// The splash prepares the local databases before the reply is stored.
		Host.launch(); // the splash prepares the local databases
		// a reply the push sync stored in the local table, as GetSocketSave stores it
		Advice a = new Advice();
		a.setIGUID("1");
		a.setCode("ZX202611200001");
		a.setTitle("身份证丢失如何补办");
		a.setRevertContent("请携带户口簿到户籍所在地派出所申请补领，工本费20元。");
		a.setInputTime("2026/11/20 10:00:00");
		// Add reports success with true; the info screen then shows the stored reply, found by the
		// IGUID extra.
		assertTrue(new GetAdvice(RuntimeEnvironment.getApplication()).Add(a));

		Activity info = Host.start(new Intent(RuntimeEnvironment.getApplication(), MessageHdtxInfoActivity.class)
				.putExtra("IGUID", "1").putExtra("type", "求助咨询"));
		assertEquals("身份证丢失如何补办|请携带户口簿到户籍所在地派出所申请补领，工本费20元。|2026/11/20 10:00:00", shown(info));
		// Tapping the title opens the request itself, passing the same IGUID.
		info.findViewById(R.id.message_de_title).performClick();
		Intent open = Host.nextStarted();
		assertEquals(QzzxInfoActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("IGUID"));
	}
}
