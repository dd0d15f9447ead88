/*
 * Tests the account centre for a signed-in user: the about page, feedback, database export, the
 * hand-off to the trade-record module, the update check with its APK download and notification,
 * and logout. The second test checks the rows a logged-out user sees and the answer when the
 * server's version equals the app's. The tests share the server's store. The second test lowers
 * the stored version code to 1 and restores it to 2 in a finally block, so the first test still
 * finds a newer version to download whichever test runs first.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.activity.MainActivity;
import com.Elsavan.nnmobilepolice.activity.MoreActivity;
import com.Elsavan.nnmobilepolice.activity.ToFeedBackActivity;
import com.Elsavan.nnmobilepolice.activity.ToGyActivity;
import com.Elsavan.nnmobilepolice.appcode.CreateDbPath;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.nnmobilepolice.view.DownLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The account centre (MoreActivity) of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {

	@Test
	public void aboutFeedbackExportTradeModuleUpdateAndLogOut() throws Exception {
		Host.server();
		Host.newProcess();
		Host.launch();
		// The login is remembered (last argument true). That is what makes the final check
		// meaningful: after logout, a fresh process must restore no user despite the earlier
		// remember choice.
		Host.logIn("45010319850101123X", "123456", true);
		MainActivity home = Host.start(MainActivity.class);
		// The account-centre entry lives in the action bar's custom view, not in the activity
		// layout, so it is looked up there.
		home.getActionBar().getCustomView().findViewById(R.id.ll_toolbar_right).performClick();
		MoreActivity more = Host.follow();

		more.findViewById(R.id.trow_gy).performClick();
		// The explicit type argument fixes what follow returns, because texts is also called with
		// a Dialog elsewhere and the bare call would leave the overload open.
		assertTrue(Host.texts(Host.<ToGyActivity>follow()).contains("版本号:1.0"));

		more.findViewById(R.id.trow_yjfk).performClick();
		ToFeedBackActivity feedback = Host.follow();
		((EditText) feedback.findViewById(R.id.et_toshare_text)).setText("希望增加夜间户籍窗口");
		feedback.findViewById(R.id.btn_share).performClick();
		assertTrue(Host.texts(ShadowDialog.getLatestDialog()).contains("感谢您的反馈，我们会尽快处理！"));

		more.findViewById(R.id.tv_menu_dcsjk).performClick();
		assertTrue(Host.texts(ShadowDialog.getLatestDialog()).contains("导出数据库成功"));
		// The export must copy the database file byte for byte into the sd path under the name
		// nnpolice.db.
		assertArrayEquals(Files.readAllBytes(new File(CreateDbPath.dbPath).toPath()),
				Files.readAllBytes(new File(CreateDbPath.sdPath, "nnpolice.db").toPath()));

		// the trade-record module opens with the account (its own login is tested in zkcm.LoginTest)
		more.findViewById(R.id.trow_jywp).performClick();
		// The trade-record row is not followed into its screen. Only its start intent is checked,
		// which must carry the current account's name and password as extras.
		Intent zkcm = Host.nextStarted();
		assertEquals(com.Elsavan.zkcm.activity.LoginActivity.class.getName(), zkcm.getComponent().getClassName());
		assertEquals("45010319850101123X", zkcm.getStringExtra("name"));
		assertEquals("123456", zkcm.getStringExtra("pwd"));

		// the server has version 2, the app is 1: update, then the APK download with its notification
		more.findViewById(R.id.trow_bbxx).performClick();
		// The version check answers asynchronously, so this waits up to 10 s for a showing dialog
		// that offers the update button.
		Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& Host.texts(ShadowDialog.getLatestDialog()).contains("立即更新"), 10000);
		Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新");
		java.util.List<Intent> services = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
		// The last service started is taken as the one the update button launched.
		Intent download = services.get(services.size() - 1);
		assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
		// Robolectric does not run a started service on its own, so the test builds the service
		// from the same intent and calls onStartCommand by hand.
		DownLoadService service = Robolectric.buildService(DownLoadService.class, download).create().get();
		service.onStartCommand(download, 0, 1);
		awaitDownload(); // the main looper does not run meanwhile: the progress notification stays up
		ShadowNotificationManager nm = shadowOf((NotificationManager) more.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification progress = nm.getNotification(0);
		assertEquals("开始下载", progress.tickerText.toString());
		// The progress notification's remote views are inflated against the activity so that the
		// percentage text can be read; a finished download reads 100%.
		View shown = progress.contentView.apply(more, null);
		assertEquals("100%", ((TextView) shown.findViewById(R.id.tv_update)).getText().toString());
		// The install intent is started from the download thread, so this polls for up to 5 s
		// instead of expecting it at once.
		Intent install = waitForStartedActivity(5000);
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(CreateDbPath.sdPath, "NNMobilePolice.apk"), apk);
		// The path extra is the URL the service fetched. Reading it again and comparing bytes
		// proves the saved APK is complete.
		try (InputStream served = new URL(download.getStringExtra("path")).openStream()) {
			assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
		}
		// Once the install is started, notification 0 has been cancelled.
		assertNull(nm.getNotification(0));

		// log out ends the remembered login: the next start restores nobody
		more.findViewById(R.id.btn_logout).performClick();
		assertTrue(more.isFinishing());
		assertNull(MyContant.CurrentUser);
		// The relaunch stands for a new process, so a null user here shows that logout also
		// removed the remembered login.
		Host.newProcess();
		Host.launch();
		assertNull(MyContant.CurrentUser);
	}

	@Test
	public void sameVersionAndLoggedOutRows() {
		Host.server();
		Host.newProcess();
		Host.launch();
		MoreActivity more = Host.start(MoreActivity.class);
		// With nobody logged in, the third table and the logout button are hidden, and the
		// trade-record row only asks the user to log in first.
		assertEquals(View.GONE, more.findViewById(R.id.tab_tableLayout3).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.btn_logout).getVisibility());
		more.findViewById(R.id.trow_jywp).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		java.util.Map<String, String> version;
		// The store is shared with the server's thread, so the version row is edited under its
		// lock. The test relies on the returned map being the row the server reads, so setting
		// verCode to 1 makes the app's version the latest.
		synchronized (Host.server().store()) {
			version = Host.server().store().find("version", "Name", "nnmobilepolice");
			version.put("verCode", "1");
		}
		try {
			more.findViewById(R.id.trow_bbxx).performClick();
			Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
			assertTrue(Host.texts(ShadowDialog.getLatestDialog()).contains("当前已是最新版本"));
		} finally {
			synchronized (Host.server().store()) {
				version.put("verCode", "2");
			}
		}
	}

	/** Waits for the service's download thread to end. */
	private static void awaitDownload() throws InterruptedException {
		// Nested and anonymous classes of DownLoadService have names that start with its name plus
		// "$". Each such thread is joined for up to 20 s; if none is running, the loop returns at
		// once.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().startsWith(DownLoadService.class.getName() + "$")) {
				t.join(20000);
			}
		}
	}

	private static Intent waitForStartedActivity(long timeoutMillis) {
		// A one-element array lets the lambda keep the intent it polled, since a lambda cannot
		// assign a local variable. The first non-null intent is what gets returned.
		Intent[] next = new Intent[1];
		Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null, timeoutMillis);
		return next[0];
	}
}
