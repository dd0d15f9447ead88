/*
 * Walks the user through one appointment booking: it collects the applicant's identity details,
 * loads the service sites, lets the user pick a site, a date and a time slot, and then submits the
 * appointment to a web service. Four AsyncTask classes call the service and post their results as
 * Message codes to mHandler, which updates views and shared fields such as flag, radioSelectedID,
 * selected, list_yyDate, sjd and windowsid. The order matters: the site list must load (flag true)
 * and a site and a date must be chosen before a slot can be requested. Choosing a slot sets
 * windowsid, which the submission then sends. On a successful save the returned record is stored
 * locally, the step 4 screen opens with its details, and ExitApplication.exit() is called.
 */
package com.Elsavan.nnmobilepolice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.Elsavan.nnmobilepolice.appcode.ExitApplication;
import com.Elsavan.nnmobilepolice.appcode.TemplatePage;
import com.Elsavan.nnmobilepolice.bll.GetExitOrderInfo;
import com.Elsavan.nnmobilepolice.model.ExitOrderInfo;
import com.Elsavan.nnmobilepolice.model.ExitOrderInfos;
import com.Elsavan.nnmobilepolice.model.YySite;
import com.Elsavan.nnmobilepolice.utils.NetUtils;
import com.Elsavan.nnmobilepolice.utils.StringUtils;
import com.Elsavan.nnmobilepolice.utils.TimeUtils;
import com.Elsavan.nnmobilepolice.utils.WebServiceUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reservation_service_step3_Activity extends TemplatePage {
	private ImageView img_infoyyfw_ivback;// 面包屑里后退
	private TextView txt_xz;// 预约选择文本
	private TextView txt_slwd;// "找不到同时预约网点！"

	private EditText edt_txtname;// 姓名
	private EditText edt_txtidcard;// 身份证
	private EditText edt_txtphone;// 手机号码
	private EditText edt_txtidcardparent;// 监护人身份证

	private Button btn_last;// 上一步
	private Button btn_next;// 下一步

	private ImageView img_yysj;// 预约时间
	private ImageView img_sjd;// 时间段

	private TextView txt_yysj_value;// 预约时间 值
	private TextView txt_yysjd_value;// 时间段 值

	private RadioGroup radioGroup_web;// 预约网点 单选组

	/**
	 * Dates from the last date request, set in the Date_SUCCESS case; the slot request reads the
	 * entry at index selected, not the date text shown.
	 */
	private List<String> list_yyDate;// 预约日期

	private List<String> list_yyTime;// 预约时间段

	/**
	 * Slots with their remaining counts from the last slot request; the slot dialog searches it by
	 * ORDERTIME to find windowsid.
	 */
	private List<sjd> sjd;// 时间段

	/**
	 * Endpoint and credentials for every web service call, filled from string resources in
	 * initdata before any task runs.
	 */
	private String wsURL = "";
	private String wsNAMESPACE = "";
	private String wsUser = "";
	private String wspwd = "";

	private LinearLayout lins1;// 预约网点隐藏层1
	private LinearLayout lins2;// 预约网点隐藏层2

	private LinearLayout lin_mit;
	private LinearLayout lin_yysj;
	private LinearLayout lin_yysjd;

	private TextView txt_mit;// 提示

	private String counts = "";// 办理项目预约人员数量
	private String ItemCodes = "";// 办理项目ID序列 0000,0001,0003,0004,0002,

	/**
	 * Index into list_yyDate of the chosen date; it is also the checked item when the date dialog
	 * opens, and it keeps its value between dialogs.
	 */
	private int selected = 0;// 单选框 默认选中

	/**
	 * Message.what codes; each AsyncTask posts one of them and the mHandler switch handles it on
	 * the main thread.
	 */
	private static final int Date_SUCCESS = 0;
	private static final int Time_SUCCESS = 1;
	private static final int Web_SUCCESS = 2;
	private static final int Web_FAILURE = 3;
	private static final int Time_FAILURE = 4;

	private static final int Save_SUCCESS = 5;// 预约保存成功
	private static final int Save_FAILURE = 6;// 预约保存失败
	private static final int Save_FAILURE_2 = 7;// 预约保存失败

	/**
	 * Sites from the last successful site request, one radio button per entry.
	 */
	List<YySite> list_radioGroup_web = new ArrayList<YySite>();

	/**
	 * Empty means no site has been chosen; it is reset on every site result and checked before the
	 * slot request and before submission.
	 */
	private String radioSelectedID = "";// 单选 选中 ID
	private String radioSelectedName = "";// 预约网点 选中 name
	/**
	 * Becomes true only in the Web_SUCCESS case; while false, the slot dialog and submission
	 * refuse with a toast.
	 */
	private Boolean flag = false;// 假设无网点 可预约

	private String age;// 年龄
	private String iswork;// 是否公务员
	private String iswhere;// 有无住所

	private Handler mHandler;

	/**
	 * WIDOWSID of the chosen slot; it is sent as _windowsid and stays empty until a slot is
	 * picked.
	 */
	private String windowsid = "";

	/**
	 * Today's date as yyyy-MM-dd; together with days it forms the parameters of the date-list
	 * request.
	 */
	private String ftime;// 从什么时间开始可以看见预约时间
	private String days;// 10

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_service_step3_activity);
		findview();
		initdata();
		// Registers this screen so that the exit() call after a successful save closes it along
		// with the other booking steps.
		ExitApplication.getInstance().addActivity(this);

	}

	/**
	 * Must run before initdata, which uses every view bound here.
	 */
	public void findview() {
		img_infoyyfw_ivback = (ImageView) findViewById(R.id.infoyyfw_ivback);
		txt_xz = (TextView) findViewById(R.id.txt_xz);// 预约选择 须知
		txt_slwd = (TextView) findViewById(R.id.txt_slwd);

		edt_txtname = (EditText) findViewById(R.id.txt_name);// 姓名
		edt_txtidcard = (EditText) findViewById(R.id.txt_idcard);// 身份证
		edt_txtphone = (EditText) findViewById(R.id.txt_phone);// 手机号码
		edt_txtidcardparent = (EditText) findViewById(R.id.txt_idcard_parent);// 监护人身份证

		btn_last = (Button) findViewById(R.id.btn_last);// 上一步
		btn_next = (Button) findViewById(R.id.btn_next);// 下一步

		img_yysj = (ImageView) findViewById(R.id.img_yysj);// 预约时间 时钟图片
		img_sjd = (ImageView) findViewById(R.id.img_sjd);// 时间段 时钟图片

		txt_yysj_value = (TextView) findViewById(R.id.yysj_value);// 预约时间
																	// 值
		txt_yysjd_value = (TextView) findViewById(R.id.yysjd_value);// 时间段 值

		radioGroup_web = (RadioGroup) findViewById(R.id.radioGroup_web);

		lins1 = (LinearLayout) findViewById(R.id.lins1);
		lins2 = (LinearLayout) findViewById(R.id.lins2);

		lin_mit = (LinearLayout) findViewById(R.id.lin_mit);
		txt_mit = (TextView) findViewById(R.id.txt_mit);

		lin_yysj = (LinearLayout) findViewById(R.id.lin_yysj);
		lin_yysjd = (LinearLayout) findViewById(R.id.lin_yysjd);

	}

	/**
	 * 判断中国的身份证号码是否有效。
	 * 
	 * @param socialno
	 *            待验证的字符串
	 * @return 传入的字符串为身份证号码，则返回true；否则，返回false。
	 */

	public boolean IsIDCard(Context context, String socialno) {
		// StringUtils.IDCardValidate returns an empty string for a valid number and otherwise an
		// error text, which is shown as the toast; a blank value gets its own prompt instead.
		boolean flag_ = false;
		if (socialno.trim().toString().equals("")) {
			Toast.makeText(context, "请填写身份证号码", Toast.LENGTH_SHORT).show();
		} else {
			String flag = StringUtils.IDCardValidate(socialno);
			if (flag.equals("")) {
				flag_ = true;
			} else {
				Toast.makeText(context, flag, Toast.LENGTH_SHORT).show();
				flag_ = false;
			}
		}
		return flag_;

	}

	/**
	 * 判断手机号码
	 */
	public boolean isMobileNo(Context context, String mobileNO) {
		boolean flag = false;
		if (mobileNO.trim().toString().equals("")) {
			Toast.makeText(context, "请填写电话号码", Toast.LENGTH_SHORT).show();
		} else {
			// Shows a prompt for a blank value and a format error when StringUtils.isMobileNO
			// rejects the number; it returns true only in the valid case.
			flag = StringUtils.isMobileNO(mobileNO);
			if (flag) {
				flag = true;
			} else {
				Toast.makeText(context, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
				flag = false;
			}
		}
		return flag;

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// menuDialog and menuView are inherited; the dialog is built on first use and reused after
		// that, and returning false keeps the system menu from appearing.
		if (menuDialog == null) {
			menuDialog = new AlertDialog.Builder(this).setView(menuView) // 设置菜单的界面
					.show();
		} else {
			menuDialog.show();
		}
		return false;
	}

	public void initdata() {

		// Extras from the previous step. age "0" means a guardian, "1" means no second ID, and any
		// other value means an agent.
		iswork = getIntent().getStringExtra("iswork");
		age = getIntent().getStringExtra("age");// 年龄
		iswhere = getIntent().getStringExtra("iswhere");// 有无住所

		// Prefills the form from the logged-in user; the user can still edit these fields before
		// submitting.
		edt_txtname.setText(CurrentUser.getUSERNAME());// 姓名
		edt_txtidcard.setText((CurrentUser.getM_NAME().toString()));// 身份证
		edt_txtphone.setText(CurrentUser.getMOBILE());// 手机号码

		sjd = new ArrayList<sjd>();

		// The age code decides which second-ID row is shown here and, at submit time, whether that
		// ID is required ("0"), optional but checked ("2"), or not checked.
		if (age.equals("0")) {
			lin_mit.setVisibility(View.VISIBLE);
			txt_mit.setText("监护人身份证号码 |");
		} else if (age.equals("1")) {
			lin_mit.setVisibility(View.GONE);
		} else {
			lin_mit.setVisibility(View.VISIBLE);
			txt_mit.setText("代理人身份证号码 |");
		}

		counts = getIntent().getStringExtra("counts");
		ItemCodes = getIntent().getStringExtra("ItemCodes");

		// Together with ftime this asks the service for dates starting today; the service decides
		// how "10" is used.
		days = "10";

		ftime = TimeUtils.getCurrentTimeInString(new SimpleDateFormat(
				"yyyy-MM-dd"));

		// Both site panels stay hidden until the site request answers; Web_SUCCESS then shows
		// lins2 and Web_FAILURE shows lins1.
		lins1.setVisibility(View.GONE);
		lins2.setVisibility(View.GONE);

		wsURL = getString(R.string.webserviceurl) + "/info.asmx";
		wsNAMESPACE = getString(R.string.webservicenamespace);
		wsUser = getString(R.string.webserviceuser);
		wspwd = getString(R.string.webservicepwd);

		edt_txtname.clearFocus();
		img_infoyyfw_ivback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String str_zzjs = "";
		str_zzjs += "    1、每个预约号只能一个人使用；\n";
		str_zzjs += "    2、用预约号办理业务是必须出示身份证原件；\n";
		str_zzjs += "    3、每个人只能预约一个时间，多次预约将视为恶意预约，取消预约资格；\n";
		str_zzjs += "    4、一个预约号可以办理该预约人的多项业务。\n";
		txt_xz.setText(str_zzjs);

		txt_slwd.setText("    找不到同时预约的网点！请重新预约！");

		btn_last.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in this order: name, ID card, phone, second ID, site, date, slot. The
				// first failure shows a toast and stops the submission.
				if ("".equals(edt_txtname.getText().toString())) {
					Toast.makeText(Reservation_service_step3_Activity.this,
							"请填写姓名", Toast.LENGTH_SHORT).show();
					return;
				}

				if (!IsIDCard(getApplicationContext(), edt_txtidcard.getText()
						.toString())) {
					return;
				}

				if (!isMobileNo(getApplicationContext(), edt_txtphone.getText()
						.toString())) {
					return;
				}

				// For age "0" the guardian ID is required and must pass IDCardValidate.
				if (age.equals("0")) {// 监护人身份证
					if ("".equals(edt_txtidcardparent.getText().toString())) {
						Toast.makeText(Reservation_service_step3_Activity.this,
								"请填写监护人身份证号码", Toast.LENGTH_SHORT).show();
						return;
					} else {
						String flag = StringUtils
								.IDCardValidate(edt_txtidcardparent.getText()
										.toString());
						if (!flag.equals("")) {
							Toast.makeText(Reservation_service_step3_Activity.this,
									flag, Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}

				// For age "2" the second ID may be left empty, but a value that is entered must be
				// valid.
				if (age.equals("2")) {// 委托人
					if (!"".equals(edt_txtidcardparent.getText().toString())) {
						String flag = StringUtils
								.IDCardValidate(edt_txtidcardparent.getText()
										.toString());
						if (!flag.equals("")) {
							Toast.makeText(Reservation_service_step3_Activity.this,
									flag, Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}

				if (flag) {

					if ("".equals(radioSelectedID)) {
						Toast.makeText(Reservation_service_step3_Activity.this,
								"请先选择受理网点", Toast.LENGTH_SHORT).show();
						return;
					} else {

						if ("".equals(txt_yysj_value.getText().toString())) {
							Toast.makeText(
									Reservation_service_step3_Activity.this,
									"请选择预约时间", Toast.LENGTH_SHORT).show();
						} else if ("".equals(txt_yysjd_value.getText()
								.toString())) {
							Toast.makeText(
									Reservation_service_step3_Activity.this,
									"请选择时间段", Toast.LENGTH_SHORT).show();
						} else {
							// Builds the record to send. ID "0" and an empty OrderID go out as
							// sent; the order number shown later is read from the service's reply.
							ExitOrderInfo ei = new ExitOrderInfo();
							ei.setID("0");
							ei.setWindowsID(windowsid);// 顺序号

							ei.setUserName(edt_txtname.getText().toString());// 姓名
							ei.setCardID(edt_txtidcard.getText().toString());// 身份证
							ei.setTelePhone(edt_txtphone.getText().toString());// 电话

							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd");
							Date date;
							try {
								// Parses the chosen date as local midnight and stores it as epoch
								// milliseconds. If parsing fails, OrderDate stays unset and the
								// submission still goes ahead.
								date = sdf.parse(txt_yysj_value.getText()
										.toString());
								ei.setOrderDate(String.valueOf(date.getTime()));// 预约日期
							} catch (ParseException e) {
								e.printStackTrace();
							}

							// The same millisecond value is used as both submit time and feedback
							// time.
							long currentmills = new Date().getTime();// 当前时间
							TimeUtils.getCurrentTimeInString(new SimpleDateFormat(
									"yyyy-MM-dd"));
							ei.setSubmitTime(String.valueOf(currentmills));// 提交时间

							ei.setNumber("10");

							ei.setFeedBack("");// 反馈
							ei.setFeedBackTime(String.valueOf(currentmills));// 反馈时间
							ei.setFeedBackUser("");// 反馈人
							ei.setState("0");// 已经预约
							ei.setSwitch("0");// 预约可用
							ei.setOrderID("");

							ei.setDeptCode(radioSelectedID);// 网点
							ei.setItemCode(ItemCodes);// 办理项目

							ei.setAge(age);// 年龄
							ei.setIswork(iswork);// 公务员
							ei.setIswhere(iswhere);// 居住地址

							ei.setYycard(edt_txtidcardparent.getText()
									.toString());// 监护人身份证

							// Hand-built JSON in the field layout the service expects; see
							// getJson.
							String json = getJson(ei);

							Log.i("xx", "string=" + json);

							if (NetUtils
									.isConnected(Reservation_service_step3_Activity.this)) {
								new FExitOrderInfoAdd().execute(json);
							} else {
								NetUtils.setNetWorkSetting(Reservation_service_step3_Activity.this);
							}
						}
					}

				} else {
					Toast.makeText(
							Reservation_service_step3_Activity.this,
							"找不到同时预约的网点！请重新预约！", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Created on the main thread before any task starts, so every task result has a target and
		// handleMessage can touch views.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {

				case Date_SUCCESS:

					list_yyDate = (List<String>) msg.obj;
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Reservation_service_step3_Activity.this);
					builder.setTitle("预约时间");
					final String[] multiChoiceItems = new String[list_yyDate
							.size()];
					// If the shown date appears in the new list, selected moves to its index; for
					// example, text equal to the second entry gives selected 1. Otherwise selected
					// keeps its earlier value.
					String temp = txt_yysj_value.getText().toString();// 获取前面文本

					for (int i = 0; i < list_yyDate.size(); i++) {
						multiChoiceItems[i] = list_yyDate.get(i);
						if (temp.equals(list_yyDate.get(i).toString())) {
							selected = i;
						}
					}

					builder.setSingleChoiceItems(multiChoiceItems, selected,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Records the index that the slot request uses through
									// list_yyDate.get(selected).
									selected = which;

									txt_yysj_value
											.setText(multiChoiceItems[which]);

									dialog.dismiss();
								}
							});
					builder.create().show();

					break;

				case Time_SUCCESS:

					sjd = (List<sjd>) msg.obj;

					list_yyTime = new ArrayList<String>();

					for (int i = 0; i < sjd.size(); i++) {
						// Each label reads "time 剩余 n 个预约号". A click takes the text before the
						// first space back as the slot time, so ORDERTIME must contain no space
						// for the lookup below to match.
						list_yyTime.add(sjd.get(i).getORDERTIME() + " " + "剩余"
								+ sjd.get(i).getORDERCOUNT() + "个预约号");
					}

					final AlertDialog.Builder builder1 = new AlertDialog.Builder(
							Reservation_service_step3_Activity.this);
					builder1.setTitle("预约时间段");
					final String[] multiChoiceItems1 = new String[list_yyTime
							.size()];
					for (int i = 0; i < list_yyTime.size(); i++) {
						multiChoiceItems1[i] = list_yyTime.get(i);
					}
					txt_yysjd_value.getText().toString();
					// The slot dialog always opens with the first slot checked, whatever slot was
					// chosen before.
					builder1.setSingleChoiceItems(multiChoiceItems1, 0,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									String temp = multiChoiceItems1[which]
											.toString();
									String[] temp1 = temp.split(" ");

									String temp2 = temp1[0].toString();

									txt_yysjd_value.setText(temp2);

									// Finds the slot with the same time to get its WIDOWSID. If
									// nothing matches, windowsid keeps its previous value.
									for (int i = 0; i < sjd.size(); i++) {
										if (sjd.get(i).getORDERTIME()
												.equals(temp2)) {
											windowsid = sjd.get(i).getWIDOWSID();// 拿到顺序号
											break;
										}
									}

									dialog.dismiss();
								}
							});
					builder1.create().show();
					break;

				case Time_FAILURE:

					// Clearing the slot text makes the next submission stop with the "请选择时间段"
					// prompt.
					txt_yysjd_value.setText("");
					Toast.makeText(Reservation_service_step3_Activity.this,
							"暂无时间段", Toast.LENGTH_SHORT).show();
					break;

				case Web_SUCCESS:

					lins1.setVisibility(View.GONE);
					lins2.setVisibility(View.VISIBLE);

					list_radioGroup_web = (List<YySite>) msg.obj;

					// A new site list drops any earlier choice, so the user has to pick a site
					// again.
					radioSelectedID = "";
					radioSelectedName = "";

					flag = true;
					for (int i = 0; i < list_radioGroup_web.size(); i++) {
						final RadioButton rdbtn = new RadioButton(
								Reservation_service_step3_Activity.this);
						// The site ID rides on the tag, and the click listener reads it back from
						// there.
						rdbtn.setTag(list_radioGroup_web.get(i).getID()
								.toString());
						rdbtn.setTextSize(12);
						rdbtn.setText(String.valueOf(list_radioGroup_web.get(i)
								.getDeptName()));

						rdbtn.setButtonDrawable(android.R.color.transparent);// 图片

						rdbtn.setButtonDrawable(R.drawable.radio);

						// Left padding equals the unchecked drawable's intrinsic width plus 5 px,
						// so the label clears the custom indicator; a 30 px drawable gives 35 px
						// of padding.
						Drawable drawable = getResources().getDrawable(
								R.drawable.radio_unchecked);
						int rb_paddingLeft = drawable.getIntrinsicWidth() + 5;
						rdbtn.setPadding(rb_paddingLeft, 0, 0, 0);
						rdbtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Selection is tracked through these click listeners rather than
								// through the RadioGroup's checked id.
								radioSelectedID = String.valueOf(rdbtn.getTag()
										.toString());// 设置ID
								radioSelectedName = rdbtn.getText().toString();// 设置网点
																				// name
							}
						});

						radioGroup_web.addView(rdbtn);// 添加单选按钮
					}

					break;
				case Web_FAILURE:

					lins1.setVisibility(View.VISIBLE);
					lins2.setVisibility(View.GONE);

					radioSelectedID = "";
					radioSelectedName = "";

					// With flag false, both slot selection and submission refuse, showing the
					// "找不到同时预约网点" toast.
					flag = false;

					break;

				case Save_SUCCESS:

					Toast.makeText(Reservation_service_step3_Activity.this,
							"保存成功", Toast.LENGTH_SHORT).show();

					ExitOrderInfos mo = (ExitOrderInfos) msg.obj;
					if (mo != null) {
						// 将对象插入数据库 本地 保存返回数据，可以到查询界面显示
						GetExitOrderInfo bll = new GetExitOrderInfo(
								Reservation_service_step3_Activity.this);
						// Before the local save, the display values overwrite the record's codes:
						// the site name replaces the dept code and the slot text replaces the
						// window id.
						mo.setDeptCode(radioSelectedName);// 设置网点名称
						mo.setWindowsID(txt_yysjd_value.getText().toString());

						if (bll.Add(mo)) {
							Log.i("xx", "本地添加成功");
						} else {
							Log.i("xx", "本地添加失败");
						}
						bll.Closed();

						Intent in = new Intent();
						String tjsj = mo.getSubmitTime();// 提交时间
						String sjlw = radioSelectedName;// 受理网点
						String yyh = mo.getOrderID();// 预约号
						String yyr = mo.getUserName();// 预约人
						String yyrdh = mo.getTelePhone();// 预约人电话
						String sfzhm = mo.getCardID();// 身份证号码
						String dlrsfzhm = mo.getYycard();// 代理人身份证号码

						// The shown appointment time is the date text and the slot text joined by
						// a space.
						String yysj = txt_yysj_value.getText().toString() + " "
								+ txt_yysjd_value.getText().toString();// 预约时间

						in.putExtra("tjsj", tjsj);
						in.putExtra("sjlw", sjlw);
						in.putExtra("yyh", yyh);
						in.putExtra("yyr", yyr);
						in.putExtra("yyrdh", yyrdh);
						in.putExtra("sfzhm", sfzhm);
						in.putExtra("dlrsfzhm", dlrsfzhm);
						in.putExtra("age", age);
						in.putExtra("yysj", yysj);

						in.setClass(Reservation_service_step3_Activity.this,
								Reservation_service_step4_Activity.class);
						startActivity(in);
						// Runs after startActivity, so step 4 is already launched when the
						// registered screens close.
						ExitApplication.getInstance().exit();
					}
					break;

				case Save_FAILURE:

					Toast.makeText(Reservation_service_step3_Activity.this,
							"保存失败", Toast.LENGTH_SHORT).show();
					break;

				case Save_FAILURE_2:

					Toast.makeText(Reservation_service_step3_Activity.this,
							"您今天已经预约过1次，请明天再预约", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};

		// The site list is requested once, when the screen is created; without a connection the
		// network settings prompt appears instead.
		if (NetUtils.isConnected(this)) {
			new FGetCRJYySiteGetList().execute();// 网络获取预约网点
		} else {
			NetUtils.setNetWorkSetting(this);
		}

		lin_yysj.setOnClickListener(new View.OnClickListener() { // 预约时间

					@Override
					public void onClick(View v) {
						if (NetUtils
								.isConnected(Reservation_service_step3_Activity.this)) {
							// A new date list is fetched on every click, and the dialog opens only
							// when that list comes back non-empty.
							new FGetCRJYyDaysGetList()
									.execute(days, ftime);// 网络获取预约日期
						} else {
							NetUtils.setNetWorkSetting(Reservation_service_step3_Activity.this);
						}

					}
				});

		lin_yysjd.setOnClickListener(new View.OnClickListener() { // 预约时间段

					@Override
					public void onClick(View v) {
						// The checks mirror submission: a site list must exist, a site must be
						// chosen, and a date must be set before slots are requested.
						if (!flag) {
							Toast.makeText(Reservation_service_step3_Activity.this,
									"找不到同时预约网点！请重新预约！", Toast.LENGTH_SHORT).show();
						} else if ("".equals(radioSelectedID) && flag) {
							Toast.makeText(Reservation_service_step3_Activity.this,
									"请先选择受理网点", Toast.LENGTH_SHORT).show();
						} else if ("".equals(txt_yysj_value.getText()
								.toString())) {
							Toast.makeText(Reservation_service_step3_Activity.this,
									"请先选择预约时间", Toast.LENGTH_SHORT).show();
						} else {
							if (NetUtils
									.isConnected(Reservation_service_step3_Activity.this)) {
								new FGetCRJYySiteAndTypeGetList()
										.execute(
												radioSelectedID,
												list_yyDate.get(selected)
														.toString());// 网络获取预约时间段
							} else {
								NetUtils.setNetWorkSetting(Reservation_service_step3_Activity.this);
							}
						}
					}
				});

	}

	public String getJson(ExitOrderInfo ei) {

		// Keys are written in a fixed order with an underscore prefix. Every value is a quoted
		// string; only the last one has no trailing comma.
		StringBuffer str = new StringBuffer();

		str.append("{");

		// 0=>年龄, 1=>身份证号码,2=>科室, 3=>反馈信息, 4=>反馈时间, 5=>反馈人, 6=>惟一标识, 7=>是否有住所,
		// 8=>是否公务员?,9=>办理项目(0000,0011,), 10=>序号, 11=>预约号, 12=>预约人,13=>预约时间
		// 14=>预约状态(0=>预约, 1=>取消预约. 2=>已叫号)
		// 15=>提交时间, 16=>是否可用, 17=>顺序号, 18=>联系电话, 19=>监护人身份证号

		str.append("\"_age\":");
		str.append("\"" + ei.getAge() + "\",");

		str.append("\"_cardid\":");
		str.append("\"" + ei.getCardID() + "\",");

		str.append("\"_deptcode\":");
		str.append("\"" + ei.getDeptCode() + "\",");

		str.append("\"_feedback\":");
		str.append("\"" + ei.getFeedBack() + "\",");

		str.append("\"_feedbacktime\":");
		// The Java literal "\\" emits one backslash, so milliseconds 1000 come out as
		// "\/Date(1000+0800)\/" in the JSON text. OrderDate and SubmitTime use the same form.
		str.append("\"" + "\\" + "/Date(" + ei.getFeedBackTime() + "+0800)"
				+ "\\" + "/" + "\",");

		str.append("\"_feedbackuser\":");
		str.append("\"" + ei.getFeedBackUser() + "\",");

		str.append("\"_id\":");
		str.append("\"" + ei.getID() + "\",");

		str.append("\"_iswhere\":");
		str.append("\"" + ei.getIswhere() + "\",");

		str.append("\"_iswork\":");
		str.append("\"" + ei.getIswork() + "\",");

		str.append("\"_itemcode\":");
		str.append("\"" + ei.getItemCode() + "\",");

		str.append("\"_number\":");
		str.append("\"" + ei.getNumber() + "\",");

		str.append("\"_orderdate\":");
		str.append("\"" + "\\" + "/Date(" + ei.getOrderDate() + "+0800)"
				+ "\\" + "/" + "\",");

		str.append("\"_orderid\":");
		str.append("\"" + ei.getOrderID() + "\",");

		str.append("\"_state\":");
		str.append("\"" + ei.getState() + "\",");

		str.append("\"_submittime\":");
		str.append("\"" + "\\" + "/Date(" + ei.getSubmitTime() + "+0800)"
				+ "\\" + "/" + "\",");

		str.append("\"_switch\":");
		str.append("\"" + ei.getSwitch() + "\",");

		str.append("\"_telephone\":");
		str.append("\"" + ei.getTelePhone() + "\",");

		str.append("\"_username\":");
		str.append("\"" + ei.getUserName() + "\",");

		str.append("\"_windowsid\":");
		str.append("\"" + ei.getWindowsID() + "\",");// 顺序号

		str.append("\"_yycard\":");
		str.append("\"" + ei.getYycard() + "\"");

		str.append("}");

		return str.toString();
	}

	/**
	 * 预约保存接口的读取
	 */
	private class FExitOrderInfoAdd extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// The whole JSON record goes to ExitOrderInfoAdd as the single parameter
			// strExitOrderInfo.
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("strExitOrderInfo", params[0].toString());

			String sResult = WebServiceUtils.GetWebService("ExitOrderInfoAdd",
					tempMap, wsURL, wsNAMESPACE, wsUser, wspwd);

			if ("".equals(sResult) || sResult == null) {
			} else {
				Log.i("xx", "保存结果=sResult=" + sResult);
			}

			return sResult;
		}

		@Override
		protected void onPostExecute(String result) {
			// Reply codes: "" shows an error toast, "0" means the save failed, and "1" means the
			// user already booked today. Any other reply is parsed as the saved record.
			if ("".equals(result)) {
				Toast.makeText(Reservation_service_step3_Activity.this, "异常",
						Toast.LENGTH_SHORT).show();
			} else if ("0".equals(result)) {// 预约保存失败
				Message msg = Message.obtain();
				msg.what = Save_FAILURE;
				mHandler.sendMessage(msg);
			}

			if ("1".equals(result)) {// 今天已经预约过一次，明天再约

				Message msg = Message.obtain();
				msg.what = Save_FAILURE_2;
				mHandler.sendMessage(msg);

			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					Gson gson = new Gson();
					ExitOrderInfos py = gson.fromJson(jsonObject.toString(),
							ExitOrderInfos.class);
					// A random UUID becomes the local key for the row that Save_SUCCESS stores.
					py.setID(UUID.randomUUID().toString());// 设置ID 进行存储

					Message msg = Message.obtain();
					msg.what = Save_SUCCESS;
					msg.obj = py;
					mHandler.sendMessage(msg);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * 预约日期
	 */
	private class FGetCRJYyDaysGetList extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// params is (days, ftime), as passed by the date row's click listener.
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("days", params[0].toString());
			tempMap.put("ftime", params[1].toString());

			String sResult = WebServiceUtils.GetWebService("CRJYyDaysGetList",
					tempMap, wsURL, wsNAMESPACE, wsUser, wspwd);

			if ("".equals(sResult) || sResult == null) {
			} else {
				Log.i("xx", "sResult=" + sResult);
			}
			return sResult;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Reads ORDERDATE from each entry of CRJYyDateGetList. An empty reply, an empty
				// array or a JSON error posts nothing, so no dialog appears.
				if (!"".equals(result) && result != null) {
					List<String> list_yyDate = new ArrayList<String>();

					JSONObject jsonObject = new JSONObject(result);
					JSONArray array = jsonObject.getJSONArray("CRJYyDateGetList");
					for (int i = 0; i < array.length(); i++) {
						String date = array.getJSONObject(i).getString(
								"ORDERDATE");
						list_yyDate.add(date);
					}

					if (list_yyDate != null && list_yyDate.size() > 0) {
						Message msg = Message.obtain();
						msg.what = Date_SUCCESS;
						msg.obj = list_yyDate;
						mHandler.sendMessage(msg);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 预约网点剩余预约数目 和 预约时间段进行返回
	 * 
	 */
	private class FGetCRJYySiteAndTypeGetList extends
			AsyncTask<String, Void, String> {
		/**
		 * Asks for the slots of one site on one date; params is (site ID, yyyy-MM-dd date).
		 */
		@Override
		protected String doInBackground(String... params) {
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("DeptCode", params[0].toString());
			tempMap.put("YyTime", params[1].toString());

			String sResult = WebServiceUtils.GetWebService(
					"CRJYySiteAndTypeGetList", tempMap, wsURL, wsNAMESPACE,
					wsUser, wspwd);

			if ("".equals(sResult) || sResult == null) {
			} else {
				Log.i("xx", "预约时间段sResult=" + sResult);
			}
			return sResult;
		}

		@Override
		protected void onPostExecute(String result) {

			List<sjd> list = new ArrayList<sjd>();// 时间段

			if ("".equals(result) || result == null) {
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray array = jsonObject.getJSONArray("CRJYyTimeGetList");
					for (int i = 0; i < array.length(); i++) {
						JSONObject tempjson = array.getJSONObject(i);
						sjd sj = new sjd();
						String count = tempjson.getString("ORDERCOUNT");// 预约数量
						String time = tempjson.getString("ORDERTIME");// 预约时间
						String windowsid = tempjson.getString("WIDOWSID");// 顺序号

						// Slots whose ORDERCOUNT is "0" are dropped, so a fully booked date ends
						// in Time_FAILURE.
						if (!count.equals("0")) {
							sj.setORDERCOUNT(count);
							sj.setORDERTIME(time);
							sj.setWIDOWSID(windowsid);

							list.add(sj);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The list is never null here; an empty reply, a parse error or an all-full date all
			// lead to Time_FAILURE.
			if (list != null && list.size() > 0) {
				Message msg = Message.obtain();
				msg.what = Time_SUCCESS;
				msg.obj = list;
				mHandler.sendMessage(msg);
			} else {
				Message msg = Message.obtain();
				msg.what = Time_FAILURE;
				mHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * 预约网点
	 */
	private class FGetCRJYySiteGetList extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> tempMap = new HashMap<String, String>();
			// ItemCodes and counts come unchanged from the previous step's extras.
			tempMap.put("ItemCodes", ItemCodes);
			tempMap.put("counts", counts);
			Log.i("xx", "ItemCodes=" + ItemCodes + "————counts=" + counts);
			String sResult = WebServiceUtils.GetWebService("CRJYySiteGetList",
					tempMap, wsURL, wsNAMESPACE, wsUser, wspwd);
			if ("".equals(sResult) || sResult == null) {
			} else {
				Log.i("xx", "预约网点sResult=" + sResult);
			}
			return sResult;
		}

		@Override
		protected void onPostExecute(String result) {

			List<YySite> list = new ArrayList<YySite>();// 预约网点

			// An empty reply, or a parse error that leaves the list empty, both post Web_FAILURE
			// and hide the site choice.
			if ("".equals(result) || result == null) {
				Message msg = Message.obtain();
				msg.what = Web_FAILURE;
				mHandler.sendMessage(msg);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray array = jsonObject.getJSONArray("CRJYySiteGetList");
					for (int i = 0; i < array.length(); i++) {
						JSONObject tempjson = array.getJSONObject(i);
						Gson gson = new Gson(); // 创建Gson对象
						YySite model = gson.fromJson(tempjson.toString(),
								YySite.class);
						list.add(model);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (list != null && list.size() > 0) {
					Message msg = Message.obtain();
					msg.what = Web_SUCCESS;
					msg.obj = list;
					mHandler.sendMessage(msg);
				} else {
					Message msg = Message.obtain();
					msg.what = Web_FAILURE;
					mHandler.sendMessage(msg);
				}
			}
		}
	}

	/**
	 * 剩余 预约时间段 时间段列表
	 */
	public class sjd {
		/**
		 * Slot label; it also serves as the lookup key when a slot is picked in the dialog.
		 */
		private String ORDERTIME;// 时间段
		/**
		 * Remaining bookings as text; lists built in this file never contain "0".
		 */
		private String ORDERCOUNT;
		/**
		 * Sent as _windowsid when the matching slot is chosen.
		 */
		private String WIDOWSID;// 顺序号

		public String getORDERTIME() {
			return ORDERTIME;
		}

		public void setORDERTIME(String oRDERTIME) {
			ORDERTIME = oRDERTIME;
		}

		public String getORDERCOUNT() {
			return ORDERCOUNT;
		}

		public void setORDERCOUNT(String oRDERCOUNT) {
			ORDERCOUNT = oRDERCOUNT;
		}

		public String getWIDOWSID() {
			return WIDOWSID;
		}

		public void setWIDOWSID(String wIDOWSID) {
			WIDOWSID = wIDOWSID;
		}

	}
}
