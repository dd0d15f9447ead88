// Stand-in for the police web service (any POST path ending in info.asmx): SOAP 1.1 as ksoap2 sends it
// (dotNet). The method is the first element in Body, its children the parameters; the answer is the
// .NET shape <XResponse><XResult>TEXT</XResult></XResponse>, or a SOAP Fault (HTTP 500) when there is
// nothing to say (ksoap2 would turn an empty result into "anyType{}"). Also builds the push messages
// (GetMessageSocket) that the TCP socket and GetSocketCount/GetSocketList share.
package stubserver;

import static stubserver.Store.*;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class Soap {
	static final String USER = "nnmobile", PWD = "nnpolice123";
	static final String MEMBER = "IGUID,M_NAME,PWD,M_TYPE=0,USERNAME,ID_CARD@M_NAME,LINK_NAME,PHONE,MOBILE,EMAIL,ADDRESS,"
			+ "POSTCODE,REG_TIME,REG_IP_L=0,LAST_LOGIN_TIME,STATE=1,IsReal=0,NickName,ApplyRealTime=1900/01/01 00:00:00,"
			+ "WorkUnit,PoliceStation,PoliceStationName,SWITCH=0,AppointAuditUser,AppointAuditUser2,AuditState=0,AuditUser,"
			+ "AuditContent,AuditTime,APPOINTAUDITTIME,APPOINTAUDITTIME2,POLICESTATIONOFFICE";
	static final String MEMBER_IN = "NickName,M_TYPE,USERNAME,MOBILE,ADDRESS,STATE,SWITCH,PoliceStation,PoliceStationName,"
			+ "POLICESTATIONOFFICE,LINK_NAME,PHONE,POSTCODE,EMAIL";
	static final String AREA = "IGUID,AreaName,Seq,DeptID,Memo,CreateTime,UpdateTime";
	static final String STATION = "IGUID,AreaID,Title,Address,APhone,DPhone,Memo,Seq,DeptID,CreateTime,UpdateTime";
	static final String NEWS = "IGUID,ModuleID,Title,ShowTime,SimpleTitle,SubTitle,ShowColor,Memo,KeyWords,Picture,PictureMemo,"
			+ "Source,SourceUrl,Author,Editor,Photoer,Creator,DeptID,PubDate,PubDateEnd,InputTime@ShowTime,RefID,ClassifyID,"
			+ "ClassifyName,Tags,CommonLink,RedHeadFolder,RedHeadFileName,Publisher,Created,HttpPath,Survey,Comment,OrgCode";
	static final String SWZL = "IGUID,Publisher,State,OrgCode,DeptID,DeptName,Type,Title,Memo,InputTime,ClaimUnit,ContactPerson,"
			+ "ContactPhone,photo,Switch,More,Source,SWName,SWCard,SWPhone,LQName,LQCard,LQPhone,PubPhone,IsPic,OutPublisher,"
			+ "IsPub,EndTTime,SWPlace";
	static final String QLML = "deptid,deptname,ChildSign,QL_ID,QL_CODE,QL_I_CODE,QL_TYPE,QL_NAME,QL_DEPART,DEL_WAY,DEL_TIME,"
			+ "DEL_TIME_UNIT,SER_TIME,GREEN_ROAD_TIME,SER_PAY,SER_ADDRESS,SER_LINKTEL,LAW_TIME,SER_STREAM,SER_DIR,SERVICE_SCOPE,"
			+ "APPLY_TARGET,SQCLXX,SQBXX,SL_DEPT_NAME,SBLCTZLJ";
	static final String JTWF = "XH,CJJG,HPZL,HPZL_ZW,HPHM,JDCSYR,XXDZ,WFSJ,WFDDBH,WFDD,WFXW,WFXW_zw,JDSBH,JDSLX,JDSLX_zw,"
			+ "INPUTTIME,ISDEL,SWITCH,SFZMHM";
	static final String HYCX = "DWRID,QYZCMC,ALLJYDZ,FDDBR,HYLB,ReturnZt,PDQK,YZCS,LXDH";
	static final String ADVICE = "IGUID,Code,Pwd,TypeID,TypeName,MemberID,FromId,LinkMan,Sex,Age=0,Email,Phone,Address,ZIP,"
			+ "OpenSubject,Title,Content,Process=1,Handler,HandleMemo,Auditor,RevertContent,IsPub,InputTime,UpdateTime,EndTime,"
			+ "SIP,LIP=0";
	static final String XSJB = "IGUID,FormID,CName,Sex,Gjadreess,JjCodeReport,Jjunit,Gxunit,Bjtype,BjLB,BjxL,MemberID,CardID,"
			+ "Company,Address,InputTime,LIP=0,SIP,Type,SentAddress,SentTime,Memo,FilePath,IsReply=1,ReplyContent,"
			+ "ReplyTime=1900/1/1 0:00:00,ReplyStatus=0,Status=1,Mobile,TelPhone,Telphone@TelPhone,shotUrl,ReturnValue,ToJJPT,"
			+ "EndTime,Auditor,AuditorMore,Switch,IsDiscuss,DeptID";
	static final String MSG = "IGUID,TYPE,TITLE,DEPARTMENT,AUTHOR,STATUS,DATETIME,CONTENT,REMARK,Title@TITLE,"
			+ "Department@DEPARTMENT,DateTime@DATETIME,Content@CONTENT";
	static final String EXIT = "ID,WindowsID,UserName,CardID,TelePhone,OrderDate,SubmitTime,Number,FeedBack,FeedBackTime,"
			+ "FeedBackUser,State=0,Switch=0,OrderID,DeptCode,ItemCode,Age,Iswork,Iswhere,Yycard";
	private static final String ENV = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope "
			+ "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>";
	private static final Comparator<Map<String, ?>> BY_TIME = Comparator.comparingLong((Map<String, ?> e) -> ts(g(e, "InputTime"))).reversed();

	private final Store st;
	private final Map<String, Function<Map<String, String>, String>> methods = new HashMap<>();

	Soap(Store st) {
		this.st = st;
		account();
		info();
		queries();
		submissions();
		messages();
		reservation();
	}

	/** Answers one request body: {HTTP status, XML}. */
	String[] handle(byte[] body) {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
			Element auth = child(child(env, "Header"), "ServiceSoapHeader");
			if (auth != null && !(USER.equals(text(auth, "UserName")) && md5(PWD).equalsIgnoreCase(text(auth, "Password")))) {
				return fault("soap:Client", "ServiceSoapHeader: 用户名或密码错误");
			}
			Element call = child(child(env, "Body"), null);
			String name = call.getLocalName(), ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
			Map<String, String> p = new HashMap<>();
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					p.put(n.getLocalName(), n.getTextContent());
				}
			}
			Function<Map<String, String>, String> m = methods.get(name);
			if (m == null) {
				return fault("soap:Client", "未知方法 " + name);
			}
			String r;
			synchronized (st) {
				r = m.apply(p);
			}
			if (r == null) {
				return fault("soap:Server", "没有数据");
			}
			return new String[] {"200", ENV + "<" + name + "Response xmlns=\"" + esc(ns) + "\"><" + name + "Result>" + esc(r)
					+ "</" + name + "Result></" + name + "Response></soap:Body></soap:Envelope>"};
		} catch (Exception e) {
			return fault("soap:Server", String.valueOf(e));
		}
	}

	private static String[] fault(String code, String text) {
		return new String[] {"500", ENV + "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + esc(text)
				+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>"};
	}

	private static Element child(Element parent, String localName) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String text(Element parent, String localName) {
		Element e = child(parent, localName);
		return e == null ? "" : e.getTextContent().trim();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private void m(String name, Function<Map<String, String>, String> f) {
		methods.put(name, f);
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static String json(Object o) {
		return Json.write(o);
	}

	/** {key:[rows]} */
	private static String table(String key, List<Map<String, String>> rows, String fields) {
		return json(map(key, shape(rows, fields)));
	}

	/** {key:[the requested page], itemCount:total} */
	private static String list(String key, List<Map<String, String>> rows, String fields, Map<String, String> p) {
		return json(map(key, shape(page(rows, g(p, "pageSize"), g(p, "currPage")), fields), "itemCount", rows.size()));
	}

	private String one(String table, String col, String value, String fields) {
		Map<String, String> r = st.find(table, col, value);
		return r == null ? null : json(shape(r, fields));
	}

	private Map<String, String> member(String mName) {
		return st.find("member", "M_NAME", mName.trim());
	}

	private Map<String, String> module(String id) {
		Map<String, String> r = st.find("module", "ID", id);
		return r != null ? r : st.find("module", "No", id);
	}

	/** The news of a module (by its id or number), newest first. */
	List<Map<String, String>> news(String moduleId) {
		Map<String, String> mod = module(moduleId);
		return newest(mod == null ? new ArrayList<>() : st.all("news", "ModuleID", g(mod, "ID")), "ShowTime");
	}

	/** Why member self can't have the nickname or mobile of j, or null. */
	private String taken(Map<String, ?> j, Map<String, String> self) {
		Map<String, String> o = st.find("member", "NickName", g(j, "NickName"));
		if (o != null && o != self) {
			return "昵称已被使用";
		}
		o = st.find("member", "MOBILE", g(j, "MOBILE"));
		return o != null && o != self ? "手机号码已被注册" : null;
	}

	private void account() {
		m("Login", p -> {
			Map<String, String> u = member(g(p, "M_NAME"));
			if (u == null || !g(u, "PWD").equalsIgnoreCase(g(p, "PWD"))) {
				return "0";
			}
			u.put("LAST_LOGIN_TIME", now());
			return json(shape(u, MEMBER));
		});
		m("GetUserId", p -> member(g(p, "UserId")) == null ? "1" : "0");
		m("GetMobile", p -> st.find("member", "MOBILE", g(p, "Mobile")) == null ? "1" : "0");
		m("GetNickName", p -> st.find("member", "NickName", g(p, "NickName")) == null ? "1" : "0");
		m("Register", p -> {
			Map<String, Object> j = Json.object(g(p, "RegModel"));
			String id = g(j, "M_NAME").trim().toUpperCase();
			if (id.isEmpty() || g(j, "PWD").isEmpty() || member(id) != null || taken(j, null) != null) {
				return "0";
			}
			Map<String, String> u = shape(j, MEMBER_IN);
			u.put("IGUID", st.nextId("member", "IGUID"));
			u.put("M_NAME", id);
			u.put("PWD", g(j, "PWD").toUpperCase());
			u.put("IsReal", "0");
			u.put("REG_TIME", now());
			u.put("LAST_LOGIN_TIME", now());
			return json(shape(st.add("member", u), MEMBER));
		});
		m("UpdateMember", p -> {
			Map<String, Object> j = Json.object(g(p, "MemberModel"));
			Map<String, String> u = member(g(j, "M_NAME"));
			if (u == null || !g(u, "PWD").equalsIgnoreCase(g(j, "PWD"))) {
				return "0";
			}
			String why = taken(j, u);
			if (why != null) {
				return why;
			}
			u.putAll(shape(j, "NickName,MOBILE,ADDRESS,PoliceStation,PoliceStationName,POLICESTATIONOFFICE,PHONE,POSTCODE,EMAIL"));
			return "1";
		});
		m("UpdatePWD", p -> {
			Map<String, String> u = st.find("member", "IGUID", g(p, "iguid"));
			if (u == null || g(p, "pwd").isEmpty()) {
				return "0";
			}
			u.put("PWD", g(p, "pwd").toUpperCase());
			return "1";
		});
		m("GetAllStationAreaList", p -> table("Table", where("area", g(p, "str")), AREA));
		m("GetAllStationBasicList", p -> table("Table", where("station", g(p, "str")), STATION));
	}

	/** Rows matching every Column = 'value' term of a SQL WHERE fragment. */
	private List<Map<String, String>> where(String table, String sql) {
		Matcher m = Pattern.compile("(\\w+)\\s*=\\s*'([^']*)'").matcher(sql);
		List<String[]> terms = new ArrayList<>();
		while (m.find()) {
			terms.add(new String[] {m.group(1), m.group(2)});
		}
		return st.filter(table, r -> terms.stream().allMatch(t -> t[1].equalsIgnoreCase(g(r, t[0]))));
	}

	private void info() {
		m("GetInfoByModule", p -> list("GetInfoByModule", news(g(p, "moduleID")), NEWS, p));
		m("GetInfoDetail", p -> one("news", "IGUID", g(p, "infoID"), NEWS + ",Intro"));
		m("GetModuleName", p -> {
			Map<String, String> mod = module(g(p, "moduleID"));
			return table("GetModuleName", mod == null ? List.of() : List.of(mod), "ModuleName");
		});
		m("GetInfoListByModule", p -> {
			List<Map<String, String>> l = news(g(p, "moduleID"));
			l.removeIf(r -> !eq(r, "DeptID", g(p, "deptid")));
			return page(l, g(p, "pageSize"), g(p, "currPage")).isEmpty() ? "null" : list("GetInfoListByModule", l, NEWS, p);
		});
		// no match (or a page past the last): nothing, which SearchActivity reports as no more information
		m("QueryInfo", p -> {
			String q = g(p, "content").trim();
			List<Map<String, String>> l = newest(st.filter("news", r -> !q.isEmpty()
					&& (g(r, "Title").contains(q) || g(r, "SimpleTitle").contains(q) || g(r, "Intro").contains(q))), "ShowTime");
			return page(l, g(p, "pageSize"), g(p, "currPage")).isEmpty() ? null : list("GetPCSInfoList", l, NEWS, p);
		});
		m("GetSWZL", p -> list("GetSWZL", newest(st.filter("swzl", r -> has(r, "Title", g(p, "title"))
				&& is(r, "Type", g(p, "type")) && is(r, "State", g(p, "state"))), "InputTime"), SWZL, p));
		m("GetInfoSwzlDetail", p -> one("swzl", "IGUID", g(p, "infoID"), SWZL));
		m("GetQLML", p -> list("GetQLML", st.filter("qlml", r -> eq(r, "Dept", g(p, "dept").trim())
				&& g(r, "QL_I_CODE").isEmpty() && g(r, "Grp").isEmpty()), QLML, p));
		m("GetIQLML", p -> list("GetIQLML", st.filter("qlml", r -> eq(r, "QL_I_CODE", g(p, "QL_I_CODE"))
				&& g(r, "Grp").isEmpty()), QLML, p));
		m("GetQLMLDept", p -> table("GetQLMLDept", st.all("qlml", "Grp", g(p, "deptname")), QLML));
		m("GetGovQlmlInfoDetail", p -> {
			Map<String, String> r = st.find("qlml", "QL_CODE", g(p, "infoID"));
			if (r == null) {
				return null;
			}
			Map<String, Object> o = new LinkedHashMap<>(shape(r, QLML));
			o.put("qlsx_according", numbered(g(r, "Basis"), "ACCORDING_TITLE"));
			o.put("qlml_data", numbered(g(r, "Materials"), "TITLE"));
			return json(o);
		});
	}

	/** "a；b" as [{SEQ:"1",key:"a"},{SEQ:"2",key:"b"}]; "" when empty. */
	private static Object numbered(String v, String key) {
		if (v.isEmpty()) {
			return "";
		}
		List<Object> l = new ArrayList<>();
		for (String s : v.split("；")) {
			l.add(map("SEQ", String.valueOf(l.size() + 1), key, s));
		}
		return l;
	}

	private void queries() {
		m("SFZCX", p -> progress("idcard", "SFZCX", p, "SLSJ,PCSMC,SPZT,PCS,XFDATE,XFPID"));
		m("SPCX", p -> progress("hukou", "SPCX", p, "APP_WHEN_APPLY,COME_ORG_NAME,BLJG"));
		m("AJJDCX", p -> {
			List<Map<String, String>> l = st.all("case", "CaseNum", g(p, "CaseNum").trim());
			return l.isEmpty() ? null : table("AJJDCX", l, "Iguid,CaseNum,CaseTime,CaseStatus,CaseUser");
		});
		m("WZCX", p -> {
			List<Map<String, String>> l = st.filter("violation", r -> eq(r, "HPHM", g(p, "HPHM").trim()) && eq(r, "SFZMHM", g(p, "SFZMHM").trim()));
			return l.isEmpty() ? "0" : table("WZCX", newest(l, "WFSJ"), JTWF);
		});
		m("CMCX", p -> json(map("CMCX", List.of(map("Count", String.valueOf(st.all("person", "Name", g(p, "Name").trim()).size()))))));
		m("GetHYCXList", p -> {
			String name = g(p, "cyry"), code = g(p, "cyrydah");
			List<Map<String, String>> out = new ArrayList<>();
			for (Map<String, String> b : st.rows("business")) {
				if (!(has(b, "QYZCMC", g(p, "QYZCMC")) && has(b, "QYSJYYMC", g(p, "QYSJYYMC")) && has(b, "FDDBR", g(p, "FDDBR"))
						&& is(b, "DOCUMENTRID", g(p, "DOCUMENTRID")) && has(b, "XZQH", g(p, "XZQH"))
						&& has(b, "ALLJYDZ", g(p, "JYDZ")) && is(b, "JYFW", g(p, "JYFW")))) {
					continue;
				}
				if (name.isEmpty() && code.isEmpty()) {
					out.add(shape(b, HYCX));
				}
				for (Map<String, String> w : st.all("worker", "DWRID", g(b, "DWRID"))) {
					if (!(name.isEmpty() && code.isEmpty()) && has(w, "XM", name) && is(w, "CYRYDAH", code)) {
						Map<String, String> j = new HashMap<>(b);
						j.putAll(w);
						out.add(shape(j, "XM,ZW,QYZCMC,ALLJYDZ,LXDH"));
					}
				}
			}
			return out.isEmpty() ? "{}" : json(map("Table", out));
		});
	}

	/** Application progress by applicant name and ID number; an empty result when there is none. */
	private String progress(String table, String key, Map<String, String> p, String fields) {
		List<Map<String, String>> l = st.filter(table, r -> eq(r, "CardID", g(p, "CardID").trim()) && eq(r, "Name", g(p, "Name").trim()));
		return l.isEmpty() ? "" : table(key, l, fields);
	}

	private void submissions() {
		m("AddAdvice", p -> {
			Map<String, Object> j = Json.object(g(p, "Advice"));
			if (member(g(j, "MemberID")) == null || g(j, "Title").isEmpty()) {
				return null;
			}
			Map<String, String> r = shape(j, ADVICE + ",FromId@FromID,IsPub@OpenSubject");
			String id = st.nextId("advice", "IGUID");
			Map<String, String> type = st.find("advicetype", "ID", g(j, "TypeID"));
			r.put("IGUID", id);
			r.put("TypeName", g(type, "Name"));
			r.put("Code", "ZX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", Long.parseLong(id)));
			r.put("Pwd", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
			r.put("InputTime", now());
			r.put("UpdateTime", now());
			return json(shape(st.add("advice", r), ADVICE));
		});
		m("GetAdviceList", p -> list("GetAdviceList", newest(st.filter("advice", r -> eq(r, "MemberID", g(p, "MemberID"))
				&& ("-1".equals(g(p, "TypeID")) || is(r, "TypeID", g(p, "TypeID")))), "InputTime"), ADVICE, p));
		m("GetAdviceInfoDetail", p -> {
			String id = g(p, "iguid"), code = g(p, "recordno");
			List<Map<String, String>> l = st.filter("advice", r -> (id.isEmpty() || eq(r, "IGUID", id)) && (code.isEmpty() || eq(r, "Code", code)));
			return l.isEmpty() || id.isEmpty() && code.isEmpty() ? null : json(shape(l.get(0), ADVICE));
		});
		m("NetXsjbAdd", p -> {
			Map<String, Object> j = Json.object(g(p, "XsjbModel"));
			if (st.find("member", "IGUID", g(j, "MemberID")) == null || g(j, "Memo").isEmpty()) {
				return null;
			}
			Map<String, String> r = shape(j, "CName,MemberID,CardID,Company,Address,LIP,SIP,Type,SentAddress,Sex,Memo,IsReply,"
					+ "ReplyStatus,Status,Mobile,TelPhone,Gjadreess,DeptID,ToJJPT,IsDiscuss,shotUrl,JjCodeReport,Jjunit,Gxunit,Bjtype,BjLB,BjxL");
			String id = st.nextId("xsjb", "IGUID"), img = g(p, "imageBase64String");
			r.put("IGUID", id);
			r.put("SentTime", date(g(j, "SentTime")));
			r.put("EndTime", date(g(j, "EndTime")));
			r.put("InputTime", now());
			if (!img.isEmpty()) {
				r.put("FilePath", "/upload/xsjb/" + id + ".jpg");
				st.files.put(r.get("FilePath"), Base64.getMimeDecoder().decode(img));
			}
			return json(shape(st.add("xsjb", r), XSJB));
		});
		m("GetXSJBList", p -> list("GetXSJBList", newest(st.all("xsjb", "MemberID", g(p, "MemberID")), "InputTime"), XSJB, p));
		m("GetXSJBInfoDetail", p -> {
			Map<String, String> r = st.find("xsjb", "IGUID", g(p, "iguid"));
			if (r == null) {
				return null;
			}
			Map<String, String> o = shape(r, XSJB), s = st.find("station", "IGUID", g(r, "Gxunit"));
			Map<String, String> a = st.find("area", "IGUID", g(s, "AreaID")), t = st.find("xsjbtype", "IGUID", g(r, "Bjtype"));
			o.put("Gxunit", g(a, "AreaName") + "||" + g(s, "Title"));
			o.put("Bjtype", t == null ? g(r, "Bjtype") : g(t, "Name"));
			return json(o);
		});
	}

	private void messages() {
		m("GetSocketListBy", p -> {
			List<Map<String, Object>> l = new ArrayList<>();
			for (String name : g(p, "JsonName").split(",")) {
				l.addAll(entries(name.trim(), g(p, "M_NAME"), g(p, "InputTime"), true));
			}
			l.sort(BY_TIME);
			return json(map("itemCount", l.size(), "GetSocketListBy", page(l, g(p, "pageSize"), g(p, "currPage"))));
		});
		m("GetSocketList", p -> json(map("GetMessageSocket",
				page(entries(g(p, "JsonName"), g(p, "M_NAME"), g(p, "InputTime"), false), g(p, "pageSize"), g(p, "currPage")))));
		m("GetSocketCount", p -> counts(g(p, "InputTime"), g(p, "M_NAME")));
	}

	/**
	 * The messages of one JsonName (a news module, Advice, NetXSJB or MessageContent) newer than since,
	 * for one member (all when mName is empty), newest first. hdtx: the reply-list form, where every
	 * content is read under "GetAdvice".
	 */
	List<Map<String, Object>> entries(String name, String mName, String since, boolean hdtx) {
		Map<String, String> mod = module(name);
		String id = mod == null ? name : g(mod, "ID");
		long t = ts(since);
		List<Map<String, Object>> out = new ArrayList<>();
		if (id.equals("Advice")) {
			for (Map<String, String> r : st.filter("advice", r -> !g(r, "RevertContent").isEmpty() && is(r, "MemberID", mName))) {
				entry(out, name, r, "UpdateTime", t, map("GetAdvice", List.of(shape(r, ADVICE))));
			}
		} else if (id.equals("NetXSJB")) {
			for (Map<String, String> r : st.filter("xsjb", r -> !g(r, "ReplyContent").isEmpty() && is(r, "CardID", mName))) {
				entry(out, name, r, "ReplyTime", t, hdtx ? map("GetAdvice", List.of(shape(r, "IGUID,MemberID,CardID,Title=线索举报,"
						+ "Code@JjCodeReport,TypeID@Type,LinkMan@CName,Sex,Phone@Mobile,Address,Content@Memo,RevertContent@ReplyContent,"
						+ "Auditor,InputTime@ReplyTime,UpdateTime@ReplyTime"))) : map("GetNetXSJB", List.of(shape(r, XSJB))));
			}
		} else if (id.equals("MessageContent")) {
			for (Map<String, String> r : st.rows("message")) {
				entry(out, name, r, "DATETIME", t, map("GetMessageContent", List.of(shape(r, MSG))));
			}
		} else {
			for (Map<String, String> r : news(id)) {
				entry(out, name, r, "ShowTime", t, map("GetInfoByModule", List.of(shape(r, NEWS))));
			}
		}
		out.sort(BY_TIME);
		return out;
	}

	private static void entry(List<Map<String, Object>> out, String name, Map<String, String> r, String time, long since, Object content) {
		if (ts(g(r, time)) > since) {
			out.add(map("JsonIGUID", name + "-" + g(r, "IGUID"), "IGUID", g(r, "IGUID"), "JsonName", name,
					"JsonContent", json(content), "InputTime", g(r, time), "Sign", "0"));
		}
	}

	/** The GetCount message: for each "JsonName*time" pair ("&"-joined), how many messages are newer. */
	String counts(String pairs, String mName) {
		List<Object> l = new ArrayList<>();
		for (String pair : (pairs.isEmpty() ? "Advice*&NetXSJB*&MessageContent*" : pairs).split("&")) {
			int k = pair.indexOf('*');
			String name = k < 0 ? pair : pair.substring(0, k), since = k < 0 ? "" : pair.substring(k + 1);
			if (!name.isEmpty()) {
				StringJoiner codes = new StringJoiner(",");
				List<Map<String, Object>> e = entries(name, mName, since, false);
				e.forEach(x -> codes.add(g(x, "IGUID")));
				l.add(map("JsonName", name, "UpdateTime", since, "JsonCount", e.size(), "JsonCodes", codes.toString()));
			}
		}
		return json(map("GetMessageSocket", List.of(map("JsonName", "GetCount", "JsonContent", json(map("GetCount", l)), "InputTime", now()))));
	}

	/** The socket's answer to one request {M_NAME,ChuanHao,SpNum,JsonName,DATETIME}; null when nothing is new. */
	String push(String request) {
		Map<String, Object> j = Json.object(request);
		String name = g(j, "JsonName");
		if (name.equals("GetCount")) {
			return counts(g(j, "DATETIME"), g(j, "M_NAME"));
		}
		List<Map<String, Object>> e = entries(name, g(j, "M_NAME"), g(j, "DATETIME"), false);
		return e.isEmpty() ? null : json(map("GetMessageSocket", e.subList(0, Math.min(10, e.size()))));
	}

	private void reservation() {
		m("CRJYyTypeGetList", p -> {
			List<Object> l = new ArrayList<>();
			for (Map<String, String> t : st.rows("crjtype")) {
				Map<String, Object> o = new LinkedHashMap<>(shape(t, "ID,TypeID,TypeName,DeptID"));
				o.put("TypeChildContent", json(map("CRJYyTypeGetSmallList", shape(st.all("crjitem", "ItemType", g(t, "ID")),
						"ID,ItemType,ItemCode,ItemName,Notice,Memo,DeptID,Switch=0,TypeContent"))));
				l.add(o);
			}
			return json(map("CRJYyTypeGetBigList", l));
		});
		m("CRJYyFilesGetList", p -> table("CRJYyFilesGetList", st.filter("crjfile", r -> eq(r, "ItemCode", g(p, "strItemCode"))
				&& when(r, "Age", g(p, "selectid")) && when(r, "Work", g(p, "checkbox")) && when(r, "Where", g(p, "radios"))),
				"ID,DataType,ItemCode,DataID,FileName,FilePath,FilePath1,Memo,Switch=0"));
		m("CRJYySiteGetList", p -> {
			List<String> items = new ArrayList<>(Arrays.asList(g(p, "ItemCodes").replace(" ", "").split(",")));
			items.remove("");
			return table("CRJYySiteGetList", st.filter("crjsite", r -> Arrays.asList(g(r, "Items").split(",")).containsAll(items)),
					"ID,DeptName,Address,Phone");
		});
		m("CRJYyDaysGetList", p -> {
			LocalDate d;
			try {
				d = LocalDate.parse(g(p, "ftime").trim());
			} catch (RuntimeException e) {
				d = LocalDate.now();
			}
			List<Object> l = new ArrayList<>();
			while (l.size() < num(g(p, "days"), 10)) {
				d = d.plusDays(1);
				if (d.getDayOfWeek().getValue() < 6) {
					l.add(map("ORDERDATE", d.toString()));
				}
			}
			return json(map("CRJYyDateGetList", l));
		});
		m("CRJYySiteAndTypeGetList", p -> {
			String day = g(p, "YyTime").trim();
			if (st.find("crjsite", "ID", g(p, "DeptCode")) == null) {
				return null;
			}
			List<Object> l = new ArrayList<>();
			for (Map<String, String> s : day.matches("\\d{4}-\\d\\d-\\d\\d") ? st.all("crjslot", "SiteID", g(p, "DeptCode")) : List.<Map<String, String>>of()) {
				l.add(map("ORDERCOUNT", String.valueOf(free(s, day)), "ORDERTIME", g(s, "ORDERTIME"), "WIDOWSID", g(s, "WIDOWSID")));
			}
			return json(map("CRJYyTimeGetList", l));
		});
		m("ExitOrderInfoAdd", p -> {
			Map<String, String> o = shape(Json.object(g(p, "strExitOrderInfo")), "WindowsID@_windowsid,UserName@_username,CardID@_cardid,"
					+ "TelePhone@_telephone,OrderDate@_orderdate,Number@_number,DeptCode@_deptcode,ItemCode@_itemcode,Age@_age,"
					+ "Iswork@_iswork,Iswhere@_iswhere,Yycard@_yycard");
			String day = date(o.get("OrderDate")).replace('/', '-');
			o.put("OrderDate", day.length() < 10 ? "" : day.substring(0, 10));
			Map<String, String> slot = st.filter("crjslot", s -> eq(s, "SiteID", o.get("DeptCode")) && eq(s, "WIDOWSID", o.get("WindowsID")))
					.stream().findFirst().orElse(null);
			String today = now().substring(0, 10);
			if (slot == null || o.get("CardID").isEmpty() || o.get("UserName").isEmpty() || o.get("OrderDate").isEmpty()) {
				return "0";
			}
			if (!st.filter("crjorder", r -> eq(r, "CardID", o.get("CardID")) && g(r, "SubmitTime").startsWith(today)).isEmpty()) {
				return "1";
			}
			if (free(slot, o.get("OrderDate")) <= 0) {
				return "0";
			}
			String id = st.nextId("crjorder", "ID");
			o.put("ID", id);
			o.put("SubmitTime", now());
			o.put("OrderID", "YY" + o.get("OrderDate").replace("-", "") + o.get("DeptCode") + String.format("%04d", Long.parseLong(id)));
			Map<String, String> r = shape(st.add("crjorder", o), EXIT);
			// the app keeps the reply's OrderDate and reads it back as yyyy/MM/dd hh:mm:ss (my appointments)
			r.put("OrderDate", o.get("OrderDate").replace('-', '/') + " 00:00:00");
			return json(r);
		});
	}

	/** An empty condition column applies to every answer. */
	private static boolean when(Map<String, String> r, String col, String answer) {
		return g(r, col).isEmpty() || g(r, col).equalsIgnoreCase(answer);
	}

	/** Free places of a time slot on a day: its quota less the orders booked into it. */
	private int free(Map<String, String> slot, String day) {
		return num(g(slot, "Quota"), 0) - st.filter("crjorder", o -> eq(o, "DeptCode", g(slot, "SiteID"))
				&& eq(o, "WindowsID", g(slot, "WIDOWSID")) && eq(o, "OrderDate", day)).size();
	}
}
