/*
 * Robolectric tests of what starting LoginActivity does against the store served through
 * Host.server(). With the "zkcm" version row raised to verCode 2, a VersionUpActivity is offered;
 * its positive button starts a download service whose run yields an install intent for
 * ZKCMPhone.apk in external storage. The second test follows the "brank" dictionary: loaded at
 * version 1, not fetched again when a row is added at the same version, and fetched again after
 * verCode becomes 2. finally blocks put the version rows back and remove the added row.
 */
package com.Elsavan.zkcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.Elsavan.nnmobilepolice.Host;
import com.Elsavan.zkcm.activity.LoginActivity;
import com.Elsavan.zkcm.activity.VersionUpActivity;
import com.Elsavan.zkcm.db.BrankDao;
import com.Elsavan.zkcm.service.DownLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The check the login screen runs: a newer app version is offered and downloaded; a newer dictionary is fetched. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/**
	 * Returns the store's own row for that Name. The tests change the served version by calling
	 * put on it.
	 */
	private static Map<String, String> version(String name) {
		synchronized (Host.server().store()) {
			return Host.server().store().find("version", "Name", name);
		}
	}

	private static int dictionaryVersion() {
		// Reads the dictionary version kept in the "Dictionary" preferences, or 0 when none is
		// stored yet. Reaching 1 shows the first fetch is done.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Dictionary", 0).getInt("version", 0);
	}

	private static List<String> phones() {
		// The "ESJ" brand names as the local database holds them, after whatever the login screen
		// fetched.
		return BrankDao.getListModel(RuntimeEnvironment.getApplication(), "ESJ");
	}

	@Test
	public void newerAppIsOfferedAndDownloaded() {
		Host.server();
		version("zkcm").put("verCode", "2");
		version("zkcm").put("verName", "1.1");
		try {
			Host.start(LoginActivity.class);
			Intent offer = Shop.started();
			assertEquals(VersionUpActivity.class.getName(), offer.getComponent().getClassName());
			VersionUpActivity up = Host.start(offer);
			// The offer must show current 1.0 against the newest 1.1 set above.
			assertTrue(Host.texts(up).contains("当前版本：1.0,最新版本：1.1"));
			up.findViewById(R.id.btn_positive).performClick();
			assertTrue(up.isFinishing());

			// Robolectric records a started service instead of running it. The test therefore
			// takes that intent and runs DownLoadService itself with create() and startCommand.
			Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertEquals("http://127.0.0.1:18080/download/ZKCMPhone.apk", download.getStringExtra("path"));
			Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
			Intent install = Shop.started();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			File apk = new File(Environment.getExternalStorageDirectory(), "ZKCMPhone.apk");
			assertEquals(apk.getPath(), install.getData().getPath());
			// A non-empty file shows the apk was actually written, not just named in the intent.
			assertTrue(apk.length() > 0);
		} finally {
			// Restored so other tests see version 1.0 again.
			version("zkcm").put("verCode", "1");
			version("zkcm").put("verName", "1.0");
		}
	}

	@Test
	public void dictionaryIsFetchedOnlyWhenItsVersionIsNewer() {
		Host.server();
		Host.start(LoginActivity.class);
		Host.waitUntil(() -> dictionaryVersion() == 1, 15000);
		assertEquals(Arrays.asList("苹果", "华为", "小米"), phones());

		// The same map object is kept so finally can remove this exact row from rows("brank").
		Map<String, String> nokia = new LinkedHashMap<>();
		nokia.put("RecordID", "99");
		nokia.put("Name", "诺基亚");
		nokia.put("Type", "ESJ");
		synchronized (Host.server().store()) {
			Host.server().store().add("brank", nokia);
		}
		try {
			// same version: the local dictionary stays
			Host.start(LoginActivity.class);
			// A fixed wait of about 3000 ms of wall time. The condition turns true only after end,
			// and the 5000 limit lies above it. This gives a refetch time to happen before the
			// count is checked to still be 3.
			long end = System.currentTimeMillis() + 3000;
			Host.waitUntil(() -> System.currentTimeMillis() > end, 5000);
			assertEquals(3, phones().size());

			// newer version: it is fetched again
			version("brank").put("verCode", "2");
			Host.start(LoginActivity.class);
			Host.waitUntil(() -> dictionaryVersion() == 2, 15000);
			assertEquals(Arrays.asList("苹果", "华为", "小米", "诺基亚"), phones());
		} finally {
			synchronized (Host.server().store()) {
				Host.server().store().rows("brank").remove(nokia);
				version("brank").put("verCode", "1");
			}
		}
	}
}
