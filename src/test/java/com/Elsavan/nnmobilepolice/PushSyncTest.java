package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.activity.MainMenuActivity;
import com.Elsavan.nnmobilepolice.appcode.SocketClient;
import com.Elsavan.nnmobilepolice.bll.GetAdvice;
import com.Elsavan.nnmobilepolice.bll.GetInfoModule;
import com.Elsavan.nnmobilepolice.bll.GetMessageContent;
import com.Elsavan.nnmobilepolice.bll.GetNetXSJB;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/** Requests over the TCP push socket, and what comes back stored by GetSocketSave. */
@RunWith(RobolectricTestRunner.class)
public class PushSyncTest {

	private static final String[] HOME_MODULES = { "9999d843-6195-43f4-8ccb-0a223ecc8a02", "04ca419c-9c51-4613-998a-ec99bfc840f2",
			"10176", "10165", "e43d396b-c8bd-4b9d-8e94-240af629afc5", "7c7c3cc5-f89d-4bca-9eda-d74a8398b01e",
			"9f666f6d-d07d-4945-a4ca-11fbf93b021d", "06c3d272-56ab-42f0-959d-55378e84c0a7", "10177" };

	@Test
	public void homeAndTabHostRequestsArePushedBackIntoTheLocalTables() {
		Host.server();
		Host.newProcess();
		Host.launch(); // the splash opens the socket
		Host.logIn("45010319850101123X", "123456", false);

		// home with a user asks for nine news columns; each push replaces the column's rows (10 at most)
		MainActivity home = Host.start(MainActivity.class);
		Host.waitUntil(() -> {
			for (String m : HOME_MODULES) {
				if (new GetInfoModule(home).GetListByHlMoudleID(m).isEmpty()) {
					return false;
				}
			}
			return true;
		}, 30000);
		assertEquals(10, new GetInfoModule(home).GetListByHlMoudleID(HOME_MODULES[0]).size());
		assertEquals("市公安局召开年终新闻发布会", new GetInfoModule(home).GetListByHlMoudleID(HOME_MODULES[5]).get(0).getTitle());

		// the host starts the tab host before any socket is open: its own SocketClient connects, and its
		// timer sends GetCount, Advice, NetXSJB and MessageContent over the socket
		SocketClient.iSign = false;
		MainMenuActivity tabs = Host.start(MainMenuActivity.class);
		TextView badge = (TextView) shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("news"))
				.getIndicatorAsView().findViewById(R.id.txtCount);
		Host.waitUntil(() -> "4".equals(badge.getText().toString()) && new GetMessageContent(tabs).GetList().size() == 3, 30000);
		assertEquals(true, SocketClient.socketLink);
		assertEquals("寒潮降温提醒", new GetMessageContent(tabs).GetModel("1").getTitle());
		assertEquals("经查属实，已依法查处。感谢您的举报！", new GetNetXSJB(tabs).GetModelByCode("202611283021").getReplyContent());
		assertEquals("求助咨询", new GetAdvice(tabs).GetModelByCode("ZX202611200001").getTypeName());
	}

	@Test
	public void aReplyInPiecesAndTwoRepliesInOneReadAreEachSavedWhole() {
		Host.server();
		Host.newProcess();
		Host.launch();
		SocketClient client = new SocketClient(RuntimeEnvironment.getApplication());
		byte[] wire = (notice("91", "停水通知") + notice("92", "封路通知")).getBytes(StandardCharsets.UTF_8);
		// at most seven bytes a read: the first reply comes in pieces, and a read joins the two
		client.receievmessage(new ByteArrayInputStream(wire) {
			@Override
			public synchronized int available() {
				return Math.min(6, super.available());
			}
		});
		Host.idle(100);
		GetMessageContent saved = new GetMessageContent(RuntimeEnvironment.getApplication());
		assertEquals("停水通知|封路通知", saved.GetModel("91").getTitle() + "|" + saved.GetModel("92").getTitle());
	}

	/** One MessageContent push as the server sends it. */
	private static String notice(String id, String title) {
		String content = "{\"GetMessageContent\":[{\"IGUID\":\"" + id + "\",\"TYPE\":\"1\",\"TITLE\":\"" + title
				+ "\",\"DEPARTMENT\":\"\",\"AUTHOR\":\"\",\"STATUS\":\"0\",\"DATETIME\":\"2026/12/16 09:00:00\",\"CONTENT\":\"\",\"REMARK\":\"\"}]}";
		return "{\"GetMessageSocket\":[{\"JsonName\":\"MessageContent\",\"InputTime\":\"2026/12/16 09:00:00\",\"JsonContent\":"
				+ JSONObject.quote(content) + "}]}";
	}
}
