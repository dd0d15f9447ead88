package com.Elsavan.nnmobilepolice;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every screen of both packages opens with the extras it reads, and its layout has the views its class casts. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void everyScreenOpens() throws Exception {
		ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		Host.server();
		// the app has been started once: its databases are in place
		Host.launch();
		Host.idle(3500);
		// a reply the message centre lists (MessageHdtxInfoActivity opens it by IGUID)
		com.Elsavan.nnmobilepolice.model.Advice advice = new com.Elsavan.nnmobilepolice.model.Advice();
		advice.setIGUID("1");
		advice.setTitle("求助");
		new com.Elsavan.nnmobilepolice.bll.GetAdvice(RuntimeEnvironment.getApplication()).Add(advice);
		// screens behind a login gate open for a logged-in user and shop, as the app sets them
		com.Elsavan.zkcm.model.MEMBER_BASIC user = new com.Elsavan.zkcm.model.MEMBER_BASIC();
		user.setM_NAME("45010319850101123X");
		user.setUSERNAME("李明");
		user.setPOLICESTATION("11");
		com.Elsavan.nnmobilepolice.config.MyContant.CurrentUser = user;
		com.Elsavan.zkcm.base.BaseApplication app = (com.Elsavan.zkcm.base.BaseApplication) RuntimeEnvironment.getApplication();
		app.setCurrentUser(user);
		app.setShopeUser(new com.google.gson.Gson().fromJson("{\"ShopCode\":\"SH001\",\"UserType\":\"1\"}",
				com.Elsavan.zkcm.model.SHOPE_BASIC.class));
		List<String> failed = new ArrayList<String>();
		for (ActivityInfo info : activities) {
			Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name);
			intent.putExtras(extras(info.name));
			try {
				Host.start(intent);
				Host.idle(1000);
			} catch (Throwable e) {
				Throwable c = e;
				while (c.getCause() != null) {
					c = c.getCause();
				}
				failed.add(info.name + ": " + c + " at " + java.util.Arrays.toString(java.util.Arrays.copyOf(c.getStackTrace(), Math.min(4, c.getStackTrace().length))));
			}
		}
		// the tab host's timer, left running, finds no user in later tests
		app.setCurrentUser(null);
		com.Elsavan.nnmobilepolice.config.MyContant.CurrentUser = null;
		// and a fetch that a tick started just before ends here, not in the next test
		long settled = System.currentTimeMillis() + 1500;
		Host.waitUntil(() -> System.currentTimeMillis() > settled, 5000);
		if (!failed.isEmpty()) {
			throw new AssertionError(failed.size() + " screens fail:\n" + String.join("\n", failed));
		}
	}

	/** The extras each screen reads, as its callers pass them. */
	private static Bundle extras(String name) {
		Bundle b = new Bundle();
		String[][] pairs = {
				{ "Reservation_service_step2_notice_Activity", "content", "须知" },
				{ "Reservation_service_step4_Activity", "age", "1", "dlrsfzhm", "", "sfzhm", "45010319850101123X", "sjlw", "1",
						"tjsj", "2026/12/16 09:00:00", "yyh", "1", "yyr", "李明", "yyrdh", "13800000000", "yysj", "2026/12/18 09:00" },
				{ "ReservationSelTimeListActivity", "appDate", "2026-12-18", "deptCode", "CRJ01", "deptName", "出入境", "idCard",
						"45010319850101123X", "name", "李明", "phone", "13800000000", "typeCode", "1101", "typeName", "护照" },
				{ "ReservationFinishActivity", "keyValue", "none" },
				{ "Reservation_service_step3_Activity", "iswork", "0", "age", "1", "iswhere", "1", "counts", "1", "ItemCodes", "1101" },
				{ "InfoCxfwBsjdDetailActivity", "type", "1", "sfz", "45010319850101123X", "slbh", "", "txm", "" },
				{ "InfoCxfwBsjdSelectActivity", "type", "1" },
				{ "InfoZaywListActivity", "keyName", "户政业务", "keyValue", "1" },
				{ "MapSignDetailXzspDisActivity", "type", "3", "id", "1" },
				{ "MessageHdtxInfoActivity", "type", "求助咨询", "IGUID", "1" },
				{ "PoliceWorkListActivity", "moduleid", "10177" },
				{ "MapResultListActivity", "Key", "派出所" },
				{ "ZswrlListActivity", "moduleid", "10176" } };
		for (String[] p : pairs) {
			if (name.endsWith("." + p[0])) {
				for (int i = 1; i < p.length; i += 2) {
					b.putString(p[i], p[i + 1]);
				}
			}
		}
		if (name.endsWith(".MapResultListActivity")) {
			b.putDouble("mlat", 22.817);
			b.putDouble("mlon", 108.3665);
		}
		if (name.endsWith(".EsjInfoActivity")) {
			b.putSerializable("ch", new com.Elsavan.zkcm.model.EsjModel());
		}
		return b;
	}
}
