/*
 * Covers editing the signed-in member's profile from the account centre. open() signs in, taps the
 * profile row on MoreActivity and starts the edit screen with Host.follow(). It waits for the
 * station picker, which is filled from the server. The first test saves edits and checks three
 * copies of the data: the server store, the local copy and the user after a new login. The second
 * test checks the local form checks, a nickname the server refuses, and the no-network case.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.MoreActivity;
import com.Elsavan.nnmobilepolice.activity.UpdateInfoActivity;
import com.Elsavan.nnmobilepolice.bll.GetMEMBER_BASIC;
import com.Elsavan.nnmobilepolice.config.MyContant;
import com.Elsavan.zkcm.model.MEMBER_BASIC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Edit my profile from the account centre (pickers from the server, UpdateMember, local copy, later login). */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

	private static UpdateInfoActivity open(String id, String pwd) {
		Account.signedIn(id, pwd);
		MoreActivity more = Host.start(MoreActivity.class);
		more.findViewById(R.id.trow_xxzl).performClick();
		UpdateInfoActivity edit = Host.follow();
		// The station field stays empty until the server's answer has been applied, so the
		// returned screen is ready for picking. waitUntil idles the main looper every 20 ms and
		// fails after 15 s.
		Host.waitUntil(() -> Account.text(edit, R.id.updateinfo_edit_yhsspcs).length() > 0, 15000);
		return edit;
	}

	private static String check(UpdateInfoActivity edit) {
		edit.findViewById(R.id.btn_update).performClick();
		// Local checks answer with a toast before anything is sent, so the latest toast text is
		// the check's verdict; server replies come as dialogs instead.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void editMyProfileAndLogInAgain() {
		UpdateInfoActivity edit = open("450103198703156787", "777777");
		assertEquals("韦杰", Account.text(edit, R.id.updateinfo_edit_name));
		assertEquals("青秀区", Account.text(edit, R.id.updateinfo_edit_yhsscq));
		assertEquals("中山派出所", Account.text(edit, R.id.updateinfo_edit_yhsspcs));
		Account.pick(edit, R.id.updateinfo_edit_yhsspcs, "新竹派出所");
		// another district: its first station is shown and is the one saved
		Account.pick(edit, R.id.updateinfo_edit_yhsscq, "兴宁区");
		// The district change reloads the station list from the server, so the test waits until
		// the first station of the new list shows.
		Host.waitUntil(() -> Account.text(edit, R.id.updateinfo_edit_yhsspcs).equals("朝阳派出所"), 15000);
		Account.type(edit, R.id.updateinfo_edit_nicheng, "杰哥");
		Account.type(edit, R.id.updateinfo_edit_mobile, "13607718899");
		Account.type(edit, R.id.updateinfo_edit_Adress, "南宁市兴宁区民生路66号\"A座\"");

		// The server row must carry the district and station left showing, not the 新竹派出所 picked
		// before the district changed.
		edit.findViewById(R.id.btn_update).performClick();
		Host.waitUntil(() -> Account.dialogTexts().contains("您的资料已成功提交"), 15000);
		// The store object stays locked while it is read, so the read is ordered with any server
		// code that locks the same object.
		synchronized (Host.server().store()) {
			Map<String, String> m = Host.server().store().find("member", "M_NAME", "450103198703156787");
			assertEquals("杰哥", m.get("NickName"));
			assertEquals("2", m.get("PoliceStation"));
			assertEquals("21", m.get("PoliceStationName"));
		}
		// The edited mobile and station must also be in the local copy, read straight from the
		// device store.
		MEMBER_BASIC local = new GetMEMBER_BASIC(edit).GetModel("450103198703156787");
		assertEquals("13607718899", local.getMOBILE());
		assertEquals("21", local.getPOLICESTATIONNAME());

		Account.home();
		Account.logIn(Host.start(LoginActivity.class), "450103198703156787", "777777", false);
		// CurrentUser is set by the new login, so these values prove the server returns the edited
		// member.
		assertEquals("杰哥", MyContant.CurrentUser.getNickName());
		// The embedded quotes must survive the whole trip unchanged.
		assertEquals("南宁市兴宁区民生路66号\"A座\"", MyContant.CurrentUser.getADDRESS());
		assertEquals("21", MyContant.CurrentUser.getPOLICESTATIONNAME());
	}

	@Test
	public void checksATakenNicknameAndNoNetwork() {
		UpdateInfoActivity edit = open("45010319850101123X", "123456");
		// A single space counts as no nickname, so the check trims before testing for empty.
		Account.type(edit, R.id.updateinfo_edit_nicheng, " ");
		assertEquals("请输入昵称", check(edit));
		Account.type(edit, R.id.updateinfo_edit_nicheng, "小李");
		Account.type(edit, R.id.updateinfo_edit_mobile, "");
		assertEquals("请输入手机号码", check(edit));
		// Ten digits starting with 2 is not a valid mobile format, so this is rejected after the
		// empty check passes.
		Account.type(edit, R.id.updateinfo_edit_mobile, "2380771123");
		assertEquals("手机号码格式不正确", check(edit));
		Account.type(edit, R.id.updateinfo_edit_mobile, "13807711234");
		Account.type(edit, R.id.updateinfo_edit_Adress, "");
		assertEquals("请输入地址", check(edit));
		Account.type(edit, R.id.updateinfo_edit_Adress, "南宁市青秀区民族大道100号");

		// the server refuses another member's nickname; its words are shown as they come
		Account.type(edit, R.id.updateinfo_edit_nicheng, "强子");
		edit.findViewById(R.id.btn_update).performClick();
		Host.waitUntil(() -> Account.dialogTexts().contains("昵称已被使用"), 15000);
		// The dialog shows the failure title alongside the server's own words.
		assertTrue(Account.dialogTexts().contains("提交失败"));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the check stops before any request is sent.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("当前没有可用网络", check(edit));
	}
}
