/*
 * Tests registration reached from the login screen. The district and police-station pickers start
 * from local tables, and choosing a district changes the station. Validation messages appear one
 * per tap, in a fixed order. A successful registration lands in both the local member table and
 * the server's store and can then be used to log in. The last test shows that an ID, mobile number
 * or nickname that is already registered is refused before anything is stored.
 */
package com.Elsavan.nnmobilepolice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Elsavan.nnmobilepolice.activity.LoginActivity;
import com.Elsavan.nnmobilepolice.activity.RegisterActivity;
import com.Elsavan.nnmobilepolice.bll.GetMEMBER_BASIC;
import com.Elsavan.nnmobilepolice.config.MyContant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Register from the login screen (pickers from the local tables, checks in order, taken values refused). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/**
	 * Starts from home with nobody signed in. The register link on the login screen opens the
	 * form.
	 */
	private static RegisterActivity openForm() {
		Account.home();
		LoginActivity login = Host.start(LoginActivity.class);
		login.findViewById(R.id.tv_regist).performClick();
		return Host.follow();
	}

	/**
	 * Fills every text field with valid values except the three that the taken-value test varies.
	 */
	private static void fill(RegisterActivity reg, String id, String nick, String mobile) {
		Account.type(reg, R.id.yhzc_yhxm, "周敏");
		Account.type(reg, R.id.yhzc_sfzhm, id);
		Account.type(reg, R.id.yhzc_yhnc, nick);
		Account.type(reg, R.id.yhzc_pwd, "8888");
		Account.type(reg, R.id.yhzc_qrmm, "8888");
		Account.type(reg, R.id.yhzc_sjhm, mobile);
		Account.type(reg, R.id.yhzc_email, "zhoumin@example.com");
		Account.type(reg, R.id.yhzc_yhdz, "南宁市兴宁区民主路8号");
	}

	/** Submits the form and returns the texts of the answer dialog. */
	private static List<String> submit(RegisterActivity reg) {
		reg.findViewById(R.id.btn_reg).performClick();
		// Submission is answered asynchronously by a dialog. The presence of its 确定 button signals
		// that the answer has arrived.
		Host.waitUntil(() -> Account.dialogTexts().contains("确定"), 15000);
		return Account.dialogTexts();
	}

	/**
	 * Validation failures show a toast synchronously on the tap, so the latest toast can be read
	 * at once.
	 */
	private static String check(RegisterActivity reg) {
		reg.findViewById(R.id.btn_reg).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void registerThenLogIn() {
		RegisterActivity reg = openForm();
		// The pickers open preset to the first district and its first station.
		assertEquals("青秀区", Account.text(reg, R.id.yhzc_yhsscq));
		assertEquals("新竹派出所", Account.text(reg, R.id.yhzc_yhsspcs));
		Account.pick(reg, R.id.yhzc_yhsscq, "兴宁区");
		// Choosing another district replaces the station with that district's first one.
		assertEquals("朝阳派出所", Account.text(reg, R.id.yhzc_yhsspcs));
		Account.pick(reg, R.id.yhzc_yhsspcs, "民生派出所");
		fill(reg, "450122199609093218", "敏敏", "13877712345");

		assertTrue(submit(reg).contains("注册成功，欢迎您：敏敏"));
		Account.press("确定");
		assertTrue(reg.isFinishing());
		assertEquals("周敏", new GetMEMBER_BASIC(reg).GetModel("450122199609093218").getUSERNAME());
		synchronized (Host.server().store()) {
			Map<String, String> m = Host.server().store().find("member", "M_NAME", "450122199609093218");
			assertEquals("周敏", m.get("USERNAME"));
			// The chosen district and station reach the server as these codes, not as their
			// display names.
			assertEquals("2", m.get("PoliceStation"));
			assertEquals("22", m.get("PoliceStationName"));
			assertEquals("13877712345", m.get("MOBILE"));
		}

		Account.home();
		// The new account logs in with the password chosen at registration. The nickname and
		// station code come back on CurrentUser.
		Account.logIn(Host.start(LoginActivity.class), "450122199609093218", "8888", false);
		assertEquals("敏敏", MyContant.CurrentUser.getNickName());
		assertEquals("22", MyContant.CurrentUser.getPOLICESTATIONNAME());
	}

	@Test
	public void everyCheckSpeaksInTheCodesOrder() {
		RegisterActivity reg = openForm();
		assertEquals("请输入姓名", check(reg));
		Account.type(reg, R.id.yhzc_yhxm, "周敏");
		assertEquals("请输入身份证号码", check(reg));
		Account.type(reg, R.id.yhzc_sfzhm, "450122199609093219");
		assertEquals("身份证号码格式不正确", check(reg));
		Account.type(reg, R.id.yhzc_sfzhm, "450122199609093218");
		assertEquals("请输入昵称", check(reg));
		Account.type(reg, R.id.yhzc_yhnc, "敏敏");
		assertEquals("请输入密码", check(reg));
		Account.type(reg, R.id.yhzc_pwd, "888");
		// A three-character password is refused, while the four-character 8888 passes.
		assertEquals("密码长度不能少于4位", check(reg));
		Account.type(reg, R.id.yhzc_pwd, "8888");
		Account.type(reg, R.id.yhzc_qrmm, "8889");
		assertEquals("两次输入的密码不一致", check(reg));
		Account.type(reg, R.id.yhzc_qrmm, "8888");
		assertEquals("请输入手机号码", check(reg));
		// A ten-digit mobile is refused, while the eleven-digit 13877712345 passes.
		Account.type(reg, R.id.yhzc_sjhm, "1387771234");
		assertEquals("手机号码格式不正确", check(reg));
		Account.type(reg, R.id.yhzc_sjhm, "13877712345");
		assertEquals("邮箱不能为空", check(reg));
		Account.type(reg, R.id.yhzc_email, "zhoumin@example.com");
		assertEquals("请输入地址", check(reg));
	}

	@Test
	public void theIdCardRule() {
		RegisterActivity reg = openForm();
		Account.type(reg, R.id.yhzc_yhxm, "周敏");
		// wrong check digit, 30 February, no such province, born in the future, 17 digits, a letter inside
		for (String bad : new String[] {"45010319850101123X".replace('X', '1'), "450103198502301239", "000103198501011236",
				"45010320990101123X", "45010319850101123", "4501031985010A123X"}) {
			// Each bad ID is passed as the assertion message so a failure names the rejected
			// number.
			Account.type(reg, R.id.yhzc_sfzhm, bad);
			assertEquals(bad, "身份证号码格式不正确", check(reg));
		}
		// valid: lower-case check letter, the old 15-digit number
		for (String good : new String[] {"45010319850101123x", "450103850101123"}) {
			Account.type(reg, R.id.yhzc_sfzhm, good);
			// A valid ID moves the checks on to the nickname, which is still empty.
			assertEquals(good, "请输入昵称", check(reg));
		}
	}

	@Test
	public void takenIdMobileAndNicknameAreRefused() {
		RegisterActivity reg = openForm();
		fill(reg, "45010319850101123X", "敏儿", "13877700001");
		// The main seeded account's ID is already registered.
		assertTrue(submit(reg).contains("该身份证号码已注册"));
		// The ID is now free, but the mobile number belongs to an existing member.
		fill(reg, "450123199704172623", "敏儿", "13807711234");
		assertTrue(submit(reg).contains("该手机号码已注册"));
		// With a free ID and mobile, the nickname alone clashes.
		fill(reg, "450123199704172623", "小李", "13877700001");
		assertTrue(submit(reg).contains("该用户名已被注册"));
		synchronized (Host.server().store()) {
			// None of the three refusals stored the otherwise free ID on the server.
			assertNull(Host.server().store().find("member", "M_NAME", "450123199704172623"));
		}
	}
}
