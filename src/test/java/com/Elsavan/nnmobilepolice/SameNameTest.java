/*
 * Drives the same-name query screen. count types a name, empties the result view, taps query and
 * waits up to ten seconds for the result to fill. It then checks that the name is echoed and
 * returns the count text. Emptying the view first ensures the wait sees this reply and not the
 * previous one.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** How many people share a name (CmcxActivity, CMCX). */
@RunWith(RobolectricTestRunner.class)
public class SameNameTest {

	private static String count(Activity a, String name) {
		((EditText) a.findViewById(R.id.txt_name)).setText(name);
		TextView result = (TextView) a.findViewById(R.id.tv_womenreturn);
		result.setText("");
		a.findViewById(R.id.btn_queryname).performClick();
		Host.waitUntil(() -> result.getText().length() > 0, 10000);
		assertEquals(name, ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
		return result.getText().toString();
	}

	@Test
	public void countsPeopleWithTheNameFromHome() {
		Host.server();
		Host.home().findViewById(R.id.main_cmcx).performClick();
		Activity query = Host.follow();
		assertEquals("重名人数：3", count(query, "张伟"));
		assertEquals("重名人数：2", count(query, "李娜"));
	}

	@Test
	public void emptyNameIsRefusedAndAnUnknownNameCountsNone() {
		Host.server();
		Activity query = Host.start(com.Elsavan.nnmobilepolice.activity.CmcxActivity.class);
		query.findViewById(R.id.btn_queryname).performClick();
		// An empty name is refused with a toast, and the result view stays unfilled.
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		// A name the server does not know still gets a count reply, with zero.
		assertEquals("重名人数：0", count(query, "欧阳无名"));
	}
}
