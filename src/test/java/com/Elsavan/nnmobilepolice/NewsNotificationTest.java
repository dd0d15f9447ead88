package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.Elsavan.nnmobilepolice.activity.InfoDetailActivity;
import com.Elsavan.nnmobilepolice.bll.GetInfoModule;
import com.Elsavan.nnmobilepolice.service.MessageService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.TreeSet;

/** MessageService polls five news columns into InfoModule and notifies their new items. */
@RunWith(RobolectricTestRunner.class)
public class NewsNotificationTest {

	private static final int[] COLUMNS = { R.string.value_listname_1, R.string.value_listname_2, R.string.value_listname_10,
			R.string.value_listname_5, R.string.value_listname_6 };

	@Test
	public void pollStoresTheColumnsAndNotifiesTheirNewestItems() {
		Host.server();
		Host.newProcess();
		Host.launch(); // first run: the splash stores IsPush "1" and asks for the service
		MessageService service = startMessageService();
		firstPass(service);
		ShadowNotificationManager nm = notifications();
		Host.waitUntil(() -> nm.size() == COLUMNS.length, 5000); // each is posted from its own thread
		TreeSet<Integer> ids = new TreeSet<Integer>();
		for (StatusBarNotification n : nm.getActiveNotifications()) {
			ids.add(n.getId());
		}
		// the newest item of each column; the posted notification opens it
		assertEquals("[1001, 2001, 5001, 6001, 10001]", ids.toString());
		// each was posted with a link of its own (request code = IGUID), which the later ones leave in place
		for (int id : ids) {
			PendingIntent own = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), id, new Intent(
					RuntimeEnvironment.getApplication(), InfoDetailActivity.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
			assertNotNull("link of " + id, own);
			assertEquals(String.valueOf(id), shadowOf(own).getSavedIntent().getStringExtra("IGUID"));
		}
		Notification last = nm.getNotification(6001);
		assertEquals("寻找走失老人陈某", last.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(last.contentIntent).getSavedIntent();
		assertEquals("6001", open.getStringExtra("IGUID"));
		Activity article = Host.start(open);
		assertEquals(InfoDetailActivity.class, article.getClass());
		Host.waitUntil(() -> Host.texts(article).contains("寻找走失老人陈某"), 10000);
	}

	@Test
	public void pushesTurnedOffStillStoreTheColumnsButNotifyNothing() {
		Host.server();
		Host.newProcess();
		RuntimeEnvironment.getApplication().getSharedPreferences("NNMobilePolice", Context.MODE_PRIVATE).edit()
				.putString("IsPush", "0").commit();
		Host.launch();
		MessageService service = startMessageService();
		firstPass(service);
		long end = System.currentTimeMillis() + 500;
		Host.waitUntil(() -> System.currentTimeMillis() > end, 2000);
		assertEquals(0, notifications().size());
	}

	private static MessageService startMessageService() {
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1).get();
	}

	/**
	 * Runs the main looper at once, as a device does (the service's handler reads fields its polling
	 * thread keeps changing), until the first pass has stored all five columns and the loop sleeps.
	 */
	private static void firstPass(Context c) {
		long end = System.currentTimeMillis() + 30000;
		while (!(polling() != null && polling().getState() == Thread.State.TIMED_WAITING && stored(c))) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the first poll did not finish");
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean stored(Context c) {
		for (int id : COLUMNS) {
			if (new GetInfoModule(c).GetListByHlMoudleID(c.getString(id)).isEmpty()) {
				return false;
			}
		}
		return true;
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static Thread polling() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().equals(MessageService.class.getName() + "$GetDataThread") && t.isAlive()) {
				return t;
			}
		}
		return null;
	}

	/** Ends the polling loop through its own isRunning switch, so it does not run into later tests. */
	@After
	public void stopPolling() throws Exception {
		for (Thread t; (t = polling()) != null;) {
			java.lang.reflect.Field running = t.getClass().getField("isRunning");
			running.setAccessible(true);
			running.setBoolean(t, false);
			t.interrupt();
			t.join(30000);
		}
	}
}
